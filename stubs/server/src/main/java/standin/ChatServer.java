// Stand-in for the app's chat service: the chat REST calls (getChat, makePairs) on the app's API
// host, and the socket.io server the app's socket connects to (path /socket.io on port 443).
// A socket tells who it is by the query parameter userId when it connects. The events "ping"
// (a message), "typestart" and "typeend" carry a ChatMessage as JSON text; each goes to the other
// user of the message's exchange chat (its exchangeChatId). A "ping" is stored, acknowledged to the
// sender with the same text when the sender asks for an ack, and, if the other user has no socket,
// sent to them when they next connect.
package standin;

import com.corundumstudio.socketio.AckRequest;
import com.corundumstudio.socketio.SocketIOClient;
import com.corundumstudio.socketio.SocketIOServer;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import standin.Http.Req;
import standin.Http.Res;

final class ChatServer {

    /** Two users' exchange chat. */
    static final class Pair {
        int exchangeChatId;
        int userId;
        int withUserId;
        int status;
        String createdOn;
    }

    static final class Message {
        int exchangeChatId;
        int fromUserId;
        int toUserId;
        String createdOn;
        String json;
        boolean delivered;
    }

    private final AppApi app;
    private final List<Pair> pairs = new ArrayList<>();
    private final List<Message> messages = new ArrayList<>();
    private SocketIOServer sockets;

    ChatServer(AppApi app) {
        this.app = app;
    }

    void listen(SocketIOServer server) {
        sockets = server;
        server.addConnectListener(this::connected);
        server.addDisconnectListener(client -> System.out.println("socket.io user " + userId(client) + " disconnected"));
        server.addEventListener("ping", Object.class, (client, data, ack) -> message(client, "ping", data, ack));
        server.addEventListener("typestart", Object.class, (client, data, ack) -> message(client, "typestart", data, ack));
        server.addEventListener("typeend", Object.class, (client, data, ack) -> message(client, "typeend", data, ack));
    }

    // ---- REST

    Res handle(Req r) {
        synchronized (app) {
            switch (r.path) {
                case "/api/a/getChatBB": {
                    int userId = r.intParam("userId");
                    Pair p = pair(r.intParam("chatId"));
                    return AppApi.ok("data", p == null || other(p, userId) == 0 ? null : chat(p, userId));
                }
                case "/api/a/makePairs": {
                    int userId = r.intParam("userId");
                    int withUserId = r.intParam("withUserId");
                    if (app.user(userId) == null || app.user(withUserId) == null || userId == withUserId) {
                        return AppApi.status("fail");
                    }
                    Pair p = pairs.stream().filter(x -> x.userId == userId && x.withUserId == withUserId
                            || x.userId == withUserId && x.withUserId == userId).findFirst().orElse(null);
                    if (p == null) {
                        p = new Pair();
                        p.exchangeChatId = pairs.size() + 1;
                        p.userId = userId;
                        p.withUserId = withUserId;
                        p.status = r.intParam("status");
                        p.createdOn = now();
                        pairs.add(p);
                    }
                    return AppApi.ok("data", chat(p, userId));
                }
                default:
                    return Res.notFound();
            }
        }
    }

    /** The app's chats.vo.Chat as userId sees it; unreadCount counts messages not yet delivered. */
    private JsonObject chat(Pair p, int userId) {
        AppApi.User with = app.user(other(p, userId));
        JsonObject withUser = new JsonObject();
        withUser.addProperty("userId", with.userId);
        withUser.addProperty("name", with.userName);
        withUser.addProperty("avatarImage", "https://media.bookapp.example/avatars/" + with.userId + ".png");
        JsonObject chat = new JsonObject();
        chat.addProperty("createdOn", p.createdOn);
        chat.addProperty("exchangeChatId", p.exchangeChatId);
        chat.addProperty("lastMessageDate", messages.stream().filter(m -> m.exchangeChatId == p.exchangeChatId)
                .reduce((a, b) -> b).map(m -> m.createdOn).orElse(p.createdOn));
        chat.addProperty("status", p.status);
        chat.addProperty("unreadCount", messages.stream()
                .filter(m -> m.exchangeChatId == p.exchangeChatId && m.toUserId == userId && !m.delivered).count());
        chat.add("withUser", withUser);
        chat.addProperty("isRated", false);
        chat.addProperty("isInitiatedByMe", p.userId == userId);
        return chat;
    }

    // ---- socket.io

    /**
     * netty-socketio calls this at the Engine.IO handshake, before the client's socket.io CONNECT
     * is answered, and socket.io-client 2.x hands an event that comes before that answer to its
     * listener with the event's name as first argument. So pending messages go half a second later.
     */
    private void connected(SocketIOClient client) {
        System.out.println("socket.io user " + userId(client) + " connected");
        CompletableFuture.runAsync(() -> deliver(client), CompletableFuture.delayedExecutor(500, TimeUnit.MILLISECONDS));
    }

    private void deliver(SocketIOClient client) {
        int userId = userId(client);
        synchronized (app) {
            if (!client.isChannelOpen()) {
                return;
            }
            for (Message m : messages) {
                if (m.toUserId == userId && !m.delivered) {
                    client.sendEvent("ping", m.json);
                    m.delivered = true;
                }
            }
        }
    }

    private void message(SocketIOClient client, String event, Object data, AckRequest ack) {
        String json = data instanceof String ? (String) data : Http.GSON.toJson(data);
        JsonObject m = Http.GSON.fromJson(json, JsonObject.class);
        int from = userId(client);
        synchronized (app) {
            Pair p = pair(m.has("exchangeChatId") ? m.get("exchangeChatId").getAsInt() : 0);
            int to = p == null ? 0 : other(p, from);
            if (to == 0) {
                System.out.println("socket.io " + event + " from user " + from + ": no such exchange chat for this user");
                return;
            }
            boolean sent = false;
            for (SocketIOClient c : sockets.getAllClients()) {
                if (userId(c) == to) {
                    c.sendEvent(event, json);
                    sent = true;
                }
            }
            System.out.println("socket.io " + event + " " + from + " -> " + to + (sent ? "" : " (not connected)"));
            if (event.equals("ping")) {
                Message stored = new Message();
                stored.exchangeChatId = p.exchangeChatId;
                stored.fromUserId = from;
                stored.toUserId = to;
                stored.createdOn = m.has("createdOn") ? m.get("createdOn").getAsString() : now();
                stored.json = json;
                stored.delivered = sent;
                messages.add(stored);
                if (ack.isAckRequested()) {
                    ack.sendAckData(json);
                }
            }
        }
    }

    private static int userId(SocketIOClient client) {
        String id = client.getHandshakeData().getSingleUrlParam("userId");
        return id == null || id.isEmpty() ? 0 : Integer.parseInt(id);
    }

    // ---- helpers

    private Pair pair(int exchangeChatId) {
        return pairs.stream().filter(p -> p.exchangeChatId == exchangeChatId).findFirst().orElse(null);
    }

    /** The pair's other user, or 0 when userId is not one of the two. */
    private static int other(Pair p, int userId) {
        return p.userId == userId ? p.withUserId : p.withUserId == userId ? p.userId : 0;
    }

    /** The current UTC time, for a pair's createdOn. */
    private static String now() {
        return DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss").withZone(ZoneOffset.UTC).format(Instant.now());
    }
}
