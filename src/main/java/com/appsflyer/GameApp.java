/*
 * Application start-up. It stores the context first, because the network receiver and the
 * reconnect scheduler read it. It then registers every event listener before any activity
 * dispatches a connect request.
 */
package com.appsflyer;

import android.app.Application;

import app.billing.manager.BillingManager;
import app.billing.manager.ServerClock;
import app.state.ReferralManager;
import app.state.RemoteConfigStore;
import app.state.UserSession;

import com.appsflyer.socket.NetworkChangedReceiver;

public class GameApp extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        SdkContext.setContext(this);
        // Constructed for its side effects; the instance is not kept.
        new NetworkChangedReceiver(this);
        // The stores take a frame before the connection state moves on it.
        ServerClock.getInstance().init();
        ReferralManager.getInstance().init();
        RemoteConfigStore.getInstance().init();
        UserSession.getInstance().init();
        com.appsflyer.socket.ConnectionState.getInstance().init();
        // ReconnectScheduler.init reads the current network through the stored context, so it must
        // follow setContext.
        com.appsflyer.socket.ReconnectScheduler.getInstance().init();
        com.appsflyer.socket.SocketClient.getInstance().init();
        BillingManager.getInstance().init();
    }
}
