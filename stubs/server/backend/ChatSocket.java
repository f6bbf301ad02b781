// Backend replacement: the chat socket the app's JWebSocketClientService connects to
// (ws://host:port/websocket/<userId_orgId>), on a free local port. It keeps the open connections by the
// account in their path.
package backend;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import java.net.InetSocketAddress;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;

public class ChatSocket extends WebSocketServer {

    public final Map<String, WebSocket> accounts = new ConcurrentHashMap<>();
    private final CountDownLatch started = new CountDownLatch(1);

    public ChatSocket() {
        super(new InetSocketAddress("127.0.0.1", 0));
        setReuseAddr(true);
    }

    public String url() throws InterruptedException {
        started.await();
        return "ws://127.0.0.1:" + getPort() + "/websocket";
    }

    @Override
    public void onOpen(WebSocket conn, ClientHandshake handshake) {
        String path = handshake.getResourceDescriptor();
        accounts.put(path.substring(path.lastIndexOf('/') + 1), conn);
    }

    @Override
    public void onClose(WebSocket conn, int code, String reason, boolean remote) {
        accounts.values().remove(conn);
    }

    @Override
    public void onMessage(WebSocket conn, String message) {
    }

    @Override
    public void onError(WebSocket conn, Exception ex) {
    }

    @Override
    public void onStart() {
        started.countDown();
    }
}
