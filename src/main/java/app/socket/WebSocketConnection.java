/*
 * Wraps an OkHttp web socket so that its callbacks reach a listener that can be swapped later,
 * always passing this wrapper rather than the raw socket. That lets a listener compare the socket
 * it is given with the connection it holds. All WebSocket calls are forwarded to the raw socket.
 */
package app.socket;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okio.ByteString;

/**
 * One web socket to one URL, whose callbacks go to the current listener with this connection as
 * the socket.
 */
public class WebSocketConnection implements WebSocket {
    private final String url;
    /**
     * Volatile because it is written on OkHttp's callback thread in onOpen and read by callers on
     * other threads.
     */
    private volatile WebSocket socket;
    /**
     * Read on every callback, so setListener redirects every later callback, including closing and
     * failure.
     */
    private volatile WebSocketListener listener;

    public WebSocketConnection(OkHttpClient client, String url, WebSocketListener listener) {
        this.url = url;
        this.listener = listener;
        this.socket = client.newWebSocket(new Request.Builder().url(url).build(), new WebSocketListener() {
            @Override
            public void onOpen(WebSocket webSocket, Response response) {
                // The socket may open before newWebSocket() has returned it.
                socket = webSocket;
                // Passes the wrapper, not webSocket, so identity checks against a stored
                // WebSocketConnection match.
                WebSocketConnection.this.listener.onOpen(WebSocketConnection.this, response);
            }

            @Override
            public void onMessage(WebSocket webSocket, String text) {
                WebSocketConnection.this.listener.onMessage(WebSocketConnection.this, text);
            }

            @Override
            public void onMessage(WebSocket webSocket, ByteString bytes) {
                WebSocketConnection.this.listener.onMessage(WebSocketConnection.this, bytes);
            }

            @Override
            public void onClosing(WebSocket webSocket, int code, String reason) {
                WebSocketConnection.this.listener.onClosing(WebSocketConnection.this, code, reason);
            }

            @Override
            public void onClosed(WebSocket webSocket, int code, String reason) {
                WebSocketConnection.this.listener.onClosed(WebSocketConnection.this, code, reason);
            }

            @Override
            public void onFailure(WebSocket webSocket, Throwable t, Response response) {
                WebSocketConnection.this.listener.onFailure(WebSocketConnection.this, t, response);
            }
        });
    }

    public String getUrl() {
        return url;
    }

    /**
     * Takes effect on the next callback; the constructor's listener receives everything up to
     * then.
     */
    public void setListener(WebSocketListener listener) {
        this.listener = listener;
    }

    @Override
    public Request request() {
        // Forwards to the raw socket set by the constructor or by onOpen, whichever ran last.
        return socket.request();
    }

    @Override
    public long queueSize() {
        return socket.queueSize();
    }

    @Override
    public boolean send(String text) {
        return socket.send(text);
    }

    @Override
    public boolean send(ByteString bytes) {
        return socket.send(bytes);
    }

    @Override
    public boolean close(int code, String reason) {
        return socket.close(code, reason);
    }

    @Override
    public void cancel() {
        socket.cancel();
    }
}
