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

    private void loginThenDrop() throws Exception {
        start(loginFrame());
        waitFor(() -> a_2.jO().ft());
        server.drop();
        waitFor(() -> a_2.jO().fr());
    }

    private static void idleFor(int millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static String deadUrl() throws Exception {
        try (ServerSocket socket = new ServerSocket(0)) {
            return "ws://localhost:" + socket.getLocalPort() + "/";
        }
    }

    @After
    public void forgetUrls() {
        d_2.kb().Om = null;
    }

    @Test
    public void droppedConnectionIsRetriedAfterBackOff() throws Exception {
        loginThenDrop();
        idleFor(900);
        Thread.sleep(200);
        assertEquals(1, server.connections());
        idleFor(100);
        waitFor(() -> a_2.jO().ft() && server.connections() == 2);
    }

    @Test
    public void failsOverToNextUrlAndRetriesWhenAllAreDead() throws Exception {
        String live = com.appsflyer.b_2.j[0];
        d_2.kb().Om = new String[] {deadUrl()};
        start(loginFrame());
        waitFor(() -> a_2.jO().fr());

        d_2.kb().Om = new String[] {deadUrl(), live};
        idleFor(1000);
        waitFor(() -> a_2.jO().ft());
        assertEquals(live, d_2.kb().getUrl());
    }

    @Test
    public void networkBroadcastReconnects() throws Exception {
        loginThenDrop();
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(""));
        waitFor(() -> a_2.jO().ft() && server.connections() == 2);
    }

    @Test
    public void reconnectsAreHeldBackForGivenTime() throws Exception {
        start(loginFrame());
        waitFor(() -> a_2.jO().ft());
        b_2.jU().m(5);
        server.drop();
        waitFor(() -> a_2.jO().fr());
        idleFor(4000);
        Thread.sleep(200);
        assertEquals(1, server.connections());
        idleFor(1000);
        waitFor(() -> a_2.jO().ft() && server.connections() == 2);
    }
}
