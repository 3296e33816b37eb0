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

public class d_2 extends WebSocketListener {
    private static d_2 Ok;
    private static String TAG = "";
    private WebSocketConnection Ol = null;
    private String Oj = "";

    static {
        TAG = StringDecoder.decode(new byte[]{}, "");
    }

    public String getUrl() {
        return this.Oj;
    }

    public static d_2 kb() {
        if (Ok == null) {
            Ok = new d_2();
        }
        return Ok;
    }

    public void init() {
    }

    String[] Om;

    public void connect() {
        if (this.Om == null) {
            this.Om = new String[com.appsflyer.b_2.j.length];
            String s = AppInfo.isDebug(com.appsflyer.d_2.hc()) ? StringDecoder.decode(new byte[]{}, "") : StringDecoder.decode(new byte[]{}, "");
            int i = 0;
            while (true) {
                if (i < this.Om.length) {
                    this.Om[i] = com.appsflyer.b_2.j[i] + s;
                    i++;
                } else {
                    WebSocket socket = this.Ol;
                    this.Ol = null;
                    if (socket != null) {
                        socket.cancel();
                    }
                    ConnectionManager.getInstance().start(this.Om, new ConnectionManager.Listener() {
                        @Override
                        public void onConnected(WebSocketConnection connection, Response response) {
                            d_2.this.Oj = connection.getUrl();
                            d_2.this.Ol = connection;
                            connection.setListener(d_2.this);
                            d_2.this.onOpen(connection, response);
                        }

                        @Override
                        public void onAllFailed() {
                            d_2.this.onClosed(null, 0, "");
                        }
                    });
                    return;
                }
            }
        } else {
            WebSocket socket = this.Ol;
            this.Ol = null;
            if (socket != null) {
                socket.cancel();
            }
            ConnectionManager.getInstance().start(this.Om, new ConnectionManager.Listener() {
                @Override
                public void onConnected(WebSocketConnection connection, Response response) {
                    d_2.this.Oj = connection.getUrl();
                    d_2.this.Ol = connection;
                    connection.setListener(d_2.this);
                    d_2.this.onOpen(connection, response);
                }

                @Override
                public void onAllFailed() {
                    d_2.this.onClosed(null, 0, "");
                }
            });
        }
    }

    boolean send(String message) {
        WebSocketConnection webSocketConnection = this.Ol;
        if (webSocketConnection == null) {
            return false;
        }
        return webSocketConnection.send(message);
    }

    public boolean a(Message message) {
        if (!(message instanceof PingMessage) && !(message instanceof ReloginMessage) && !a_2.jO().ft()) {
            return false;
        }
        return send(GameSdk.getGson().toJson(message));
    }

    @Override
    public void onOpen(WebSocket webSocket, Response response) {
        if (this.Ol != webSocket) {
            return;
        }
        LogTools.d(TAG, StringDecoder.decode(new byte[]{}, ""));
        EventBus.getInstance().dispatch(EventType.SOCKET_OPENED, null);
    }

    @Override
    public void onMessage(WebSocket webSocket, String msg) {
        if (this.Ol != webSocket) {
            return;
        }
        LogTools.d(TAG, StringDecoder.decode(new byte[]{}, ""));
        Envelope env = GameSdk.getGson().fromJson(msg, Envelope.class);
        env.x = msg;
        EventBus.getInstance().dispatch(EventType.MESSAGE_RECEIVED, env);
    }

    @Override
    public void onClosing(WebSocket webSocket, int code, String reason) {
        if (this.Ol != webSocket) {
            return;
        }
        LogTools.d(TAG, StringDecoder.decode(new byte[]{}, ""));
    }

    @Override
    public void onClosed(WebSocket webSocket, int code, String reason) {
        if (this.Ol != webSocket) {
            return;
        }
        onClosed();
        LogTools.d(TAG, StringDecoder.decode(new byte[]{}, ""));
        EventBus.getInstance().dispatch(EventType.SOCKET_CLOSED, null);
    }

    private void onClosed() {
        this.Ol = null;
    }

    @Override
    public void onFailure(WebSocket webSocket, Throwable t, @Nullable Response response) {
        if (this.Ol != webSocket) {
            return;
        }
        onClosed();
        LogTools.d(TAG, StringDecoder.decode(new byte[]{}, ""));
        EventBus.getInstance().dispatch(EventType.SOCKET_FAILED, null);
    }
}
