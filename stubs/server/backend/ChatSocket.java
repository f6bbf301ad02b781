// Backend replacement: the chat socket the app's JWebSocketClientService connects to
// (ws://host:port/websocket/<userId_orgId>), on a free local port. It keeps the open connections by the
// account in their path, stores each message it gets in the friendsChats table and passes it to the
// sender and to the users it is addressed to: one user (toUserId_toUserOrgId), or a group's members
// (groupsUserIds of the message, else of the group).
package backend;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import java.net.InetSocketAddress;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;

public class ChatSocket extends WebSocketServer {

    public final Map<String, WebSocket> accounts = new ConcurrentHashMap<>();
    private final CountDownLatch started = new CountDownLatch(1);
    /** The server whose data the messages are stored in (set when the chat paths are registered). */
    BackendServer server;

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
        JsonObject m = JsonParser.parseString(message).getAsJsonObject();
        Set<String> to = new LinkedHashSet<>();
        synchronized (server.db) {
            ChatHandlers.store(server, m);
            String group = BackendServer.str(m, "friendsGroupId");
            if (group.isEmpty()) {
                to.add(BackendServer.str(m, "toUserId") + "&" + BackendServer.str(m, "toUserOrgId"));
                // a connected recipient gets it below, so the history path won't hand it on again
                if (accounts.containsKey(BackendServer.str(m, "toUserId") + "_" + BackendServer.str(m, "toUserOrgId"))) m.addProperty("handedOn", true);
            } else {
                to.addAll(ChatHandlers.recipients(server, m));
            }
        }
        String out = m.toString();
        conn.send(out);
        for (String account : to) {
            WebSocket c = accounts.get(account.replace('&', '_'));
            if (c != null && c != conn) c.send(out);
        }
    }

    @Override
    public void onError(WebSocket conn, Exception ex) {
    }

    @Override
    public void onStart() {
        started.countDown();
    }
}
