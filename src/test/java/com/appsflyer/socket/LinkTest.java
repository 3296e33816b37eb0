/*
 * Robolectric tests of reconnecting once the server side goes away: back-off timing, fail-over
 * across a URL list, a network broadcast and a pause. Time moves by advancing the main looper's
 * clock, while short real sleeps let the socket threads act before connection counts are read.
 */
package com.appsflyer.socket;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.evdetia.gameshell.AppTestBase;

import java.net.ServerSocket;
import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class LinkTest extends AppTestBase {

    /**
     * Leaves the client logged out with one connection recorded, the starting point for each
     * reconnect check.
     */
    private void loginThenDrop() throws Exception {
        start(loginFrame());
        waitFor(() -> ConnectionState.getInstance().isLoggedIn());
        server.drop();
        waitFor(() -> ConnectionState.getInstance().isClosed());
    }

    private static void idleFor(int millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * The port is free when it is chosen and is closed on return, so the URL points at a port that
     * nothing listens on.
     */
    private static String deadUrl() throws Exception {
        try (ServerSocket socket = new ServerSocket(0)) {
            return "ws://localhost:" + socket.getLocalPort() + "/";
        }
    }

    @After
    public void forgetUrls() {
        SocketClient.getInstance().urls = null;
    }

    @Test
    public void droppedConnectionIsRetriedAfterBackOff() throws Exception {
        loginThenDrop();
        // After 900 ms of looper time only the first connection exists, and 100 ms more lets the
        // retry through, so the back-off falls between 900 and 1000 ms.
        idleFor(900);
        Thread.sleep(200);
        assertEquals(1, server.connections());
        idleFor(100);
        waitFor(() -> ConnectionState.getInstance().isLoggedIn() && server.connections() == 2);
    }

    @Test
    public void failsOverToNextUrlAndRetriesWhenAllAreDead() throws Exception {
        String live = com.appsflyer.GameServers.urls[0];
        SocketClient.getInstance().urls = new String[] {deadUrl()};
        start(loginFrame());
        waitFor(() -> ConnectionState.getInstance().isClosed());

        // The dead URL is listed first, so a login on live shows that the client moved past it.
        SocketClient.getInstance().urls = new String[] {deadUrl(), live};
        idleFor(1000);
        waitFor(() -> ConnectionState.getInstance().isLoggedIn());
        assertEquals(live, SocketClient.getInstance().getUrl());
    }

    @Test
    public void networkBroadcastReconnects() throws Exception {
        loginThenDrop();
        // The clock is not advanced here, so the reconnect comes from the broadcast and not from
        // the back-off timer.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(""));
        waitFor(() -> ConnectionState.getInstance().isLoggedIn() && server.connections() == 2);
    }

    @Test
    public void reconnectsAreHeldBackForGivenTime() throws Exception {
        start(loginFrame());
        waitFor(() -> ConnectionState.getInstance().isLoggedIn());
        // pause(5) holds reconnects back for five seconds: at 4000 ms only the first connection
        // exists, and after 5000 ms the second one appears.
        ReconnectScheduler.getInstance().pause(5);
        server.drop();
        waitFor(() -> ConnectionState.getInstance().isClosed());
        idleFor(4000);
        Thread.sleep(200);
        assertEquals(1, server.connections());
        idleFor(1000);
        waitFor(() -> ConnectionState.getInstance().isLoggedIn() && server.connections() == 2);
    }
}
