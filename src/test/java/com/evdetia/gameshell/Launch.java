/*
 * A manual run that echoes Robolectric's log to standard output and starts the app with the login
 * frame. It waits for login and the subscription item report, then prints what the server received
 * and the final connection state.
 */
package com.evdetia.gameshell;

import com.appsflyer.socket.ConnectionState;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

/**
 * Starts the app under Robolectric against the game server stand-in and prints what happens:
 * {@code mvn -q test -Dtest=Launch}. Left out of the normal test run.
 */
public class Launch extends AppTestBase {

    @Test
    public void launch() throws Exception {
        // Set before start so that the whole launch is printed, not only the lines logged after
        // login.
        ShadowLog.stream = System.out;
        String login = loginFrame();
        System.out.println("== game server stand-in on " + com.appsflyer.GameServers.urls[0]);
        start(login);
        waitFor(() -> ConnectionState.getInstance().isLoggedIn() && logged("Cocos2dxJavascriptJavaBridge", "onBillingSubscribeItemDetails"));
        System.out.println("== loading view shown: " + (activity.findViewById(R.id.loading_view_layout) != null));
        System.out.println("== the server received (the first frame is the relogin):");
        server.received.forEach(System.out::println);
        System.out.println("== it answered the relogin with the login reply:\n" + login);
        System.out.println("== connection state: " + ConnectionState.getInstance().getState() + " (logged in: " + ConnectionState.getInstance().isLoggedIn() + ")");
    }
}
