/*
 * Owns the socket link to the game servers. connect() cancels any current socket and has
 * ConnectionManager try the server URLs. The socket that ConnectionManager reports becomes the
 * current connection, with this client as its listener. Callbacks are accepted only from the
 * current connection and become SOCKET_OPENED, MESSAGE_RECEIVED, SOCKET_CLOSED and SOCKET_FAILED
 * events on the EventBus. send refuses game messages until ConnectionState reports a login.
 */
package com.appsflyer.socket;

import androidx.annotation.Nullable;

import com.appsflyer.GameSdk;
import com.appsflyer.LogTools;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import app.strings.StringDecoder;

import app.billing.events.EventBus;
import app.billing.events.EventType;

import app.deviceinfo.AppInfo;

import websocket.ConnectionManager;
import app.socket.WebSocketConnection;

import protocol.Envelope;
import protocol.Message;

import commands.PingMessage;
import commands.ReloginMessage;

public class SocketClient extends WebSocketListener {
    private static SocketClient instance;
    private static String TAG = "";
    /**
     * The only socket whose callbacks count; null before the first connect, while connecting, and
     * after a close or failure.
     */
    private WebSocketConnection connection = null;
    private String url = "";

    static {
        TAG = StringDecoder.decode(new byte[]{}, "");
    }

    public String getUrl() {
        return this.url;
    }

    public static SocketClient getInstance() {
        if (instance == null) {
            instance = new SocketClient();
        }
        return instance;
    }

    public void init() {
    }

    /**
     * Built once from GameServers.urls on the first connect and reused after, so later changes to
     * GameServers.urls are not picked up.
     */
    String[] urls;

    public void connect() {
        if (this.urls == null) {
            this.urls = new String[com.appsflyer.GameServers.urls.length];
            // Which suffix is used depends on whether the app is debuggable; it is appended to
            // every base URL.
            String suffix = AppInfo.isDebug(com.appsflyer.SdkContext.getContext()) ? StringDecoder.decode(new byte[]{}, "") : StringDecoder.decode(new byte[]{}, "");
            int i = 0;
            while (true) {
                if (i < this.urls.length) {
                    this.urls[i] = com.appsflyer.GameServers.urls[i] + suffix;
                    i++;
                } else {
                    // The old socket is detached before it is cancelled, so callbacks it fires
                    // during the cancel fail the identity check and are dropped.
                    WebSocket socket = this.connection;
                    this.connection = null;
                    if (socket != null) {
                        socket.cancel();
                    }
                    ConnectionManager.getInstance().start(this.urls, new ConnectionManager.Listener() {
                        @Override
                        public void onConnected(WebSocketConnection connection, Response response) {
                            // The connection is stored before onOpen is called because onOpen
                            // drops any socket that is not the current connection.
                            SocketClient.this.url = connection.getUrl();
                            SocketClient.this.connection = connection;
                            connection.setListener(SocketClient.this);
                            SocketClient.this.onOpen(connection, response);
                        }

                        @Override
                        public void onAllFailed() {
                            // Passes null as the socket. connection is still null because connect
                            // cleared it, so the identity check passes, and SOCKET_CLOSED is
                            // dispatched so that ConnectionState moves to NV.
                            SocketClient.this.onClosed(null, 0, "");
                        }
                    });
                    return;
                }
            }
        } else {
            // Same steps as the first connect, reusing the stored URL list.
            WebSocket socket = this.connection;
            this.connection = null;
            if (socket != null) {
                socket.cancel();
            }
            ConnectionManager.getInstance().start(this.urls, new ConnectionManager.Listener() {
                @Override
                public void onConnected(WebSocketConnection connection, Response response) {
                    SocketClient.this.url = connection.getUrl();
                    SocketClient.this.connection = connection;
                    connection.setListener(SocketClient.this);
                    SocketClient.this.onOpen(connection, response);
                }

                @Override
                public void onAllFailed() {
                    SocketClient.this.onClosed(null, 0, "");
                }
            });
        }
    }

    boolean send(String message) {
        WebSocketConnection webSocketConnection = this.connection;
        // Returns false with no current connection, so sends made during a reconnect are dropped
        // rather than queued.
        if (webSocketConnection == null) {
            return false;
        }
        return webSocketConnection.send(message);
    }

    public boolean send(Message message) {
        // Ping and relogin pass before login; relogin has to, since it is what starts the login.
        if (!(message instanceof PingMessage) && !(message instanceof ReloginMessage) && !ConnectionState.getInstance().isLoggedIn()) {
            return false;
        }
        // The message is serialized with the shared Gson and sent as one text frame.
        return send(GameSdk.getGson().toJson(message));
    }

    @Override
    public void onOpen(WebSocket webSocket, Response response) {
        if (this.connection != webSocket) {
            return;
        }
        LogTools.d(TAG, StringDecoder.decode(new byte[]{}, ""));
        EventBus.getInstance().dispatch(EventType.SOCKET_OPENED, null);
    }

    @Override
    public void onMessage(WebSocket webSocket, String msg) {
        if (this.connection != webSocket) {
            return;
        }
        LogTools.d(TAG, StringDecoder.decode(new byte[]{}, ""));
        // The full text is kept on the envelope so each listener can parse it again into its own
        // reply type.
        Envelope env = GameSdk.getGson().fromJson(msg, Envelope.class);
        env.raw = msg;
        EventBus.getInstance().dispatch(EventType.MESSAGE_RECEIVED, env);
    }

    @Override
    public void onClosing(WebSocket webSocket, int code, String reason) {
        if (this.connection != webSocket) {
            return;
        }
        LogTools.d(TAG, StringDecoder.decode(new byte[]{}, ""));
    }

    @Override
    public void onClosed(WebSocket webSocket, int code, String reason) {
        if (this.connection != webSocket) {
            return;
        }
        // The connection is cleared before the dispatch, so listeners that reconnect at once start
        // with no current socket.
        onClosed();
        LogTools.d(TAG, StringDecoder.decode(new byte[]{}, ""));
        EventBus.getInstance().dispatch(EventType.SOCKET_CLOSED, null);
    }

    private void onClosed() {
        // Later callbacks from the old socket then fail the identity check.
        this.connection = null;
    }

    @Override
    public void onFailure(WebSocket webSocket, Throwable t, @Nullable Response response) {
        if (this.connection != webSocket) {
            return;
        }
        onClosed();
        LogTools.d(TAG, StringDecoder.decode(new byte[]{}, ""));
        EventBus.getInstance().dispatch(EventType.SOCKET_FAILED, null);
    }
}
