/*
 * Starts the Cocos game activity, records it for the plugin and for billing, then asks for a
 * connection.
 */
package com.appsflyer.plugin.cocos.v242;

import android.os.Bundle;

import app.billing.events.EventBus;
import app.billing.events.EventType;
import app.billing.manager.BillingManager;

import com.appsflyer.plugin.AppsFlyerPluginCore;

import org.cocos2dx.lib.Cocos2dxActivity;

public class AppActivity extends Cocos2dxActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppsFlyerPluginCore.getInstance().activity = this;
        AppsFlyerPluginCore.getInstance().gameInitSuccess = true;
        BillingManager.getInstance().bindActivity(this);
        // Set before the dispatch because the reconnect scheduler only connects once the game has
        // started.
        com.appsflyer.SdkContext.gameStarted = true;
        EventBus.getInstance().dispatch(EventType.CONNECT_REQUESTED, null);
    }
}
