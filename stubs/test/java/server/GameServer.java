// Stand-in for the game server (test scope), on OkHttp's MockWebServer: it accepts every web
// socket, keeps the frames it receives, answers the first frame of each connection (the relogin)
// with the login frame it was given, and can push a frame or drop the connections.
package server;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.net.ServerSocketFactory;

import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

public class GameServer extends WebSocketListener {
    public final List<String> received = new CopyOnWriteArrayList<>();
    private final List<Socket> accepted = new CopyOnWriteArrayList<>();
    private final List<WebSocket> answered = new CopyOnWriteArrayList<>();
    private final MockWebServer server = new MockWebServer();
    private final String loginFrame;

    /** A server that answers each relogin with the login frame, or not at all when it is null. */
    public GameServer(String loginFrame) {
        this.loginFrame = loginFrame;
        server.setServerSocketFactory(new ServerSocketFactory() {
            @Override
            public ServerSocket createServerSocket() throws IOException {
                return new ServerSocket() {
                    @Override
                    public Socket accept() throws IOException {
                        Socket socket = super.accept();
                        accepted.add(socket);
                        return socket;
                    }
                };
            }

            // A port given here throws, whereas the JDK's server socket factories return a socket
            // already bound to it; only the unbound form is served, and MockWebServer binds that
            // socket itself.
            @Override
            public ServerSocket createServerSocket(int port) throws IOException {
                throw new IOException("only unbound server sockets");
            }

            @Override
            public ServerSocket createServerSocket(int port, int backlog) throws IOException {
                throw new IOException("only unbound server sockets");
            }

            @Override
            public ServerSocket createServerSocket(int port, int backlog, InetAddress address) throws IOException {
                throw new IOException("only unbound server sockets");
            }
        });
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
    public void onMessage(WebSocket webSocket, String text) {
        received.add(text);
        if (!answered.contains(webSocket)) {
            answered.add(webSocket);
            if (loginFrame != null) {
                webSocket.send(loginFrame);
            }
        }
    }

    /** Sends the frame on each connection that has logged in. */
    public void push(String frame) {
        for (WebSocket socket : answered) {
            socket.send(frame);
        }
    }

    /** Closes each connection's socket, as a server that goes away does. */
    public void drop() throws IOException {
        for (Socket socket : accepted) {
            socket.close();
        }
        accepted.clear();
        answered.clear();
    }

    public void shutdown() throws IOException {
        drop();
        server.shutdown();
    }
}
