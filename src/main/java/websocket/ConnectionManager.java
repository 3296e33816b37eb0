/*
 * Tries a list of web socket URLs one at a time: a failure starts an attempt on the next index,
 * the first one that opens goes to the listener, and running out of URLs reports onAllFailed. One
 * lazily created instance shares a single OkHttpClient across every attempt.
 */
package websocket;

import app.socket.WebSocketConnection;

import okhttp3.OkHttpClient;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

/**
 * Opens a web socket to the first of the given URLs that answers.
 */
public class ConnectionManager {

    public interface Listener {
        void onConnected(WebSocketConnection connection, Response response);

        void onAllFailed();
    }

    private static ConnectionManager instance;

    public static synchronized ConnectionManager getInstance() {
        if (instance == null) {
            instance = new ConnectionManager();
        }
        return instance;
    }

    private final OkHttpClient client = new OkHttpClient();

    public void start(String[] urls, Listener listener) {
        tryUrl(urls, 0, listener);
    }

    private void tryUrl(final String[] urls, final int index, final Listener listener) {
        // This also covers an empty array, where onAllFailed fires at once and nothing is tried.
        if (index >= urls.length) {
            listener.onAllFailed();
            return;
        }
        new WebSocketConnection(client, urls[index], new WebSocketListener() {
            @Override
            public void onOpen(WebSocket webSocket, Response response) {
                listener.onConnected((WebSocketConnection) webSocket, response);
            }

            @Override
            public void onFailure(WebSocket webSocket, Throwable t, Response response) {
                // With urls {a, b}, a failure on a tries b, and a failure on b ends in
                // onAllFailed.
                tryUrl(urls, index + 1, listener);
            }
        });
    }
}
