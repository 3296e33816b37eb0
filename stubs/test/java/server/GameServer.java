// Stand-in for the game server (test scope), on OkHttp's MockWebServer: it accepts every web
// socket, keeps the frames it receives, answers the first frame of each connection (the relogin)
// with the login frame it was given, and can push a frame or drop the connections.
package server;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.internal.ws.RealWebSocket;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

public class GameServer extends WebSocketListener {
    public final List<String> received = new CopyOnWriteArrayList<>();
    private final List<WebSocket> sockets = new CopyOnWriteArrayList<>();
    private final List<WebSocket> answered = new CopyOnWriteArrayList<>();
    private final MockWebServer server = new MockWebServer();
    private final String loginFrame;

    /** A server that answers each relogin with the login frame, or not at all when it is null. */
    public GameServer(String loginFrame) {
        this.loginFrame = loginFrame;
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return new MockResponse().withWebSocketUpgrade(GameServer.this);
            }
        });
    }

    public void start(int port) throws IOException {
        server.start(port);
    }

    /** The connections opened so far. */
    public int connections() {
        return server.getRequestCount();
    }

    @Override
    public void onOpen(WebSocket webSocket, Response response) {
        sockets.add(webSocket);
    }

    @Override
    public void onMessage(WebSocket webSocket, String text) {
        received.add(text);
        if (!answered.contains(webSocket)) {
            answered.add(webSocket);
            if (loginFrame != null) {
                webSocket.send(loginFrame);
            }
        }
    }

    public void push(String frame) {
        for (WebSocket socket : sockets) {
            socket.send(frame);
        }
    }

    /** Closes each connection's socket, as a server that goes away does. */
    public void drop() {
        for (WebSocket socket : sockets) {
            ((RealWebSocket) socket).failWebSocket(new IOException("dropped"), null);
        }
        sockets.clear();
    }

    public void shutdown() throws IOException {
        drop();
        server.shutdown();
    }
}
