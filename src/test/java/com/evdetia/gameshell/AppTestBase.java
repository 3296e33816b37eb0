/*
 * Base for the Robolectric tests: start() brings up the test game server, a connected Wi-Fi
 * network and MainActivity, and waitFor() drives the main looper until a condition holds. logs()
 * and logged() read the log tags that the engine bridges write to. After each test the server is
 * shut down, and the base waits for the connection state to leave NW and NU.
 */
package com.evdetia.gameshell;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.appsflyer.socket.ConnectionState;
import com.evdetia.gameshell.activity.MainActivity;

import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;

import server.GameServer;

/** Starts the app against the game server stand-in, as the device would. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected GameServer server;
    protected MainActivity activity;

    protected static String loginFrame() throws IOException {
        // Read from the root of the test classpath; a missing resource gives a null stream and so
        // a NullPointerException.
        try (InputStream in = AppTestBase.class.getResourceAsStream("/login.json")) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** Starts the server on the settings' port with this login frame, a connected network, and the activity. */
    protected void start(String login) throws IOException {
        server = new GameServer(login);
        // The server takes the port of the first configured URL, so the app reaches it without any
        // change to its settings.
        server.start(URI.create(com.appsflyer.GameServers.urls[0]).getPort());
        Context app = RuntimeEnvironment.getApplication();
        // The network is marked as connected Wi-Fi before the activity is built, so the app sees
        // the device as online from its first step.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, true));
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Runs the main looper's due work until the condition holds, or fails after ten seconds. */
    protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Each of the 500 rounds runs the main looper's due tasks and then sleeps 20 ms so the
        // socket threads can work; the assert checks once more after the loop.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(condition.getAsBoolean());
    }

    protected static List<String> logs(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(log -> log.msg).collect(Collectors.toList());
    }

    protected static boolean logged(String tag, String text) {
        return logs(tag).stream().anyMatch(msg -> msg.contains(text));
    }

    @After
    public void stopServer() throws Exception {
        if (server != null) {
            server.shutdown();
            // The next test starts only after this connection has left NW and NU.
            waitFor(() -> ConnectionState.getInstance().getState() != ConnectionState.State.NW && ConnectionState.getInstance().getState() != ConnectionState.State.NU);
        }
    }
}
