/*
 * Checks what billing calls send to the server and how subscription reports reach each engine
 * bridge. Frames are compared in arrival order as exact JSON text, and the first is the relogin
 * sent on connect.
 */
package com.evdetia.gameshell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.billing.events.EventBus;
import app.billing.events.EventType;
import app.billing.manager.BillingManager;
import app.bridge.conch.ConchEventBridge;
import app.bridge.unity.UnityEventBridge;

import com.appsflyer.plugin.AppsFlyerPluginCore;
import com.appsflyer.socket.ConnectionState;
import com.appsflyer.socket.SocketClient;

import commands.PingMessage;

import java.util.Arrays;

import org.junit.Test;

public class BillingTest extends AppTestBase {

    @Test
    public void billingIsReportedToServer() throws Exception {
        start(loginFrame());
        waitFor(() -> ConnectionState.getInstance().isLoggedIn());
        BillingManager billing = BillingManager.getInstance();
        // onPurchase's two arguments arrive as itemId and itemType, with the app's package name
        // added.
        billing.onPurchase("gem_500", "token-1");
        billing.onOrder("{\"\":\"gem_500\"}");
        // A second order, for vip_month, adds no frame: the expected list holds only the one order
        // message.
        billing.onOrder("{\"\":\"vip_month\"}");
        billing.consumeBillingIapPurchase("o-9");
        // Four frames are expected: the relogin, the package, the order and the consume.
        waitFor(() -> server.received.size() >= 4);
        assertEquals(Arrays.asList("{}",
                "{\"data\":{\"itemId\":\"gem_500\",\"itemType\":\"token-1\",\"packageName\":\"com.evdetia.gameshell\"}}",
                "{\"data\":{\"orderId\":\"gem_500\",\"packageName\":\"gem_500\",\"purchaseToken\":\"gem_500\",\"signature\":\"gem_500\"}}",
                "{\"data\":{\"orderId\":\"o-9\"}}"), server.received);
    }

    @Test
    public void beforeLoginOnlyPingAndReloginAreSent() throws Exception {
        // Without a login frame the server never answers the relogin, so the client stays logged
        // out.
        start(null);
        waitFor(() -> server.received.size() == 1);
        // A purchase made before login must be held back, while a ping still goes out, which
        // leaves exactly two {} frames.
        BillingManager.getInstance().onPurchase("gem_500", "token-1");
        assertTrue(SocketClient.getInstance().send(new PingMessage()));
        waitFor(() -> server.received.size() == 2);
        assertEquals(Arrays.asList("{}", "{}"), server.received);
    }

    @Test
    public void unityAndConchBridgesPassBillingEvents() throws Exception {
        start(loginFrame());
        waitFor(() -> ConnectionState.getInstance().isLoggedIn());
        com.appsflyer.plugin.BridgeHolder.setBridge(new UnityEventBridge());
        EventBus.getInstance().dispatch(EventType.REPORT_SUBSCRIPTIONS, null);
        // The Unity bridge forwards the subscription report to UnitySendMessage, and the test sees
        // it in that method's log line.
        assertTrue(logged("UnityPlayer", "[\"{\\\"\\\":2000000000000}\""));

        com.appsflyer.plugin.BridgeHolder.setBridge(new ConchEventBridge());
        EventBus.getInstance().dispatch(EventType.REPORT_SUBSCRIPTIONS, null);
        assertTrue(logged("ConchJNI", "onBillingSubscribeUpdated[{\"id\":\"vip_month\""));

        // With gameInitSuccess false neither bridge may forward reports, so the log counts taken
        // here must not grow.
        AppsFlyerPluginCore.getInstance().gameInitSuccess = false;
        int unity = logs("UnityPlayer").size();
        int conch = logs("ConchJNI").size();
        EventBus.getInstance().dispatch(EventType.REPORT_SUBSCRIPTIONS, null);
        com.appsflyer.plugin.BridgeHolder.setBridge(new UnityEventBridge());
        EventBus.getInstance().dispatch(EventType.REPORT_SUBSCRIPTIONS, null);
        assertEquals(unity, logs("UnityPlayer").size());
        assertEquals(conch, logs("ConchJNI").size());
    }
}
