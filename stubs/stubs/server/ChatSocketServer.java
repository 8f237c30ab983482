/*
 * Stand-in for the app's chat socket server (socket.io), which cannot be had. A netty-socketio
 * server on a free loopback port, in-process, with real state: the messages sent (the last 1000,
 * sent as the history on join), their likes, who is signed in (the "authenticate" token is looked
 * up in stubs/data/users.json), reports (a message reported by REPORT_LIMIT users is removed),
 * replies and likes told to the author as activities, and the pause, slow-down, close countdown
 * and ban the tests set. start() sets the system property "whitelabel.host.chat.example" to
 * this server, so the app's chat URL https://chat.example reaches it through LocalHosts.rewrite as
 * http://127.0.0.1:<port>/chat.example/: socket.io takes that path as the namespace.
 */
package stubs.server;

import com.corundumstudio.socketio.SocketIOClient;
import com.corundumstudio.socketio.SocketIONamespace;
import com.corundumstudio.socketio.SocketIOServer;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public final class ChatSocketServer {

    public static final String NAMESPACE = "/chat.example/";
    /** The setting that points the app's chat host at this server (see rtl2.whitelabel.core.LocalHosts). */
    public static final String HOST_PROPERTY = "whitelabel.host.chat.example";
    static final int HISTORY_LIMIT = 1000;
    static final int REPORT_LIMIT = 3;

    private static SocketIOServer server;
    private static SocketIONamespace namespace;

    /** The messages in the order sent; each is the JSON object the app reads as MessageModel. */
    private static final List<Map<String, Object>> MESSAGES = new ArrayList<>();
    /** Signed-in user per client session. */
    private static final Map<UUID, Users.User> SIGNED_IN = new HashMap<>();
    /** Per message id: the uids that reported it. */
    private static final Map<String, Set<String>> REPORTS = new HashMap<>();
    /** Per uid: when the next message may be sent (ms since the epoch). */
    private static final Map<String, Long> NEXT_MESSAGE_AT = new HashMap<>();
    private static final Set<String> BANNED = new HashSet<>();
    private static boolean paused;
    private static long slowdownMillis;

    private ChatSocketServer() {
    }

    /** Starts the server once on a free loopback port; returns the port. */
    public static synchronized int start() throws IOException {
        if (server == null) {
            server = StandInServer.socketServer();
            namespace = server.addNamespace(NAMESPACE);
            namespace.addEventListener("join", Map.class, (client, data, ack) -> onJoin(client));
            namespace.addEventListener("authenticate", Map.class, (client, data, ack) -> onAuthenticate(client, data));
            namespace.addEventListener("message", Map.class, (client, data, ack) -> onMessage(client, data));
            namespace.addEventListener("like", Map.class, (client, data, ack) -> onLike(client, data));
            namespace.addEventListener("report", Map.class, (client, data, ack) -> onReport(client, data));
            namespace.addDisconnectListener(client -> {
                synchronized (ChatSocketServer.class) {
                    SIGNED_IN.remove(client.getSessionId());
                }
            });
            server.start();
        }
        System.setProperty(HOST_PROPERTY, "127.0.0.1:" + server.getConfiguration().getPort());
        return server.getConfiguration().getPort();
    }

    public static void stop() {
        SocketIOServer running;
        synchronized (ChatSocketServer.class) {
            running = server;
        }
        // Outside the lock: stopping waits for the server's threads, whose handlers take it.
        if (running != null) running.stop();
        synchronized (ChatSocketServer.class) {
            clear();
        }
    }

    private static void clear() {
        server = null;
        namespace = null;
        System.clearProperty(HOST_PROPERTY);
        MESSAGES.clear();
        SIGNED_IN.clear();
        REPORTS.clear();
        NEXT_MESSAGE_AT.clear();
        BANNED.clear();
        paused = false;
        slowdownMillis = 0;
    }

    /** Pauses or resumes the chat for everyone connected. */
    public static synchronized void setPaused(boolean value) {
        paused = value;
        if (namespace != null) namespace.getBroadcastOperations().sendEvent(value ? "paused" : "resumed", new LinkedHashMap<>());
    }

    /** From now on a user who sent a message must wait this long before the next one; 0 ends it. */
    public static synchronized void setSlowdown(long millis) {
        slowdownMillis = millis;
    }

    /** Tells everyone connected that the chat closes in this many milliseconds. */
    public static synchronized void closeCountdown(long remainingMillis) {
        Map<String, Object> countdown = new LinkedHashMap<>();
        countdown.put("remainingTime", remainingMillis);
        if (namespace != null) namespace.getBroadcastOperations().sendEvent("closeCountdown", countdown);
    }

    /** Messages of this user are refused with the banned error code from now on. */
    public static synchronized void ban(String uid) {
        BANNED.add(uid);
    }

    /** A copy of the messages held now. */
    public static synchronized List<Map<String, Object>> messages() {
        List<Map<String, Object>> copy = new ArrayList<>();
        for (Map<String, Object> message : MESSAGES) copy.add(new LinkedHashMap<>(message));
        return copy;
    }

    /**
     * A client that joins gets the history (and the pause). It is not answered with "join": the
     * app takes that event as "joined, not signed in" and logs its user out; a client that sends a
     * valid token is answered "authenticated" (onAuthenticate).
     */
    private static synchronized void onJoin(SocketIOClient client) {
        client.sendEvent("history", new ArrayList<>(MESSAGES));
        if (paused) client.sendEvent("paused", new LinkedHashMap<>());
    }

    private static void onAuthenticate(SocketIOClient client, Map<?, ?> data) throws IOException {
        Object token = data.get("token");
        Users.User user = token != null ? Users.byToken(token.toString()) : null;
        synchronized (ChatSocketServer.class) {
            if (user == null) {
                client.sendEvent("errorCode", "ERR_CODE_NOT_AUTHENTICATED");
            } else {
                SIGNED_IN.put(client.getSessionId(), user);
                client.sendEvent("authenticated", new LinkedHashMap<>());
            }
        }
    }

    private static synchronized void onMessage(SocketIOClient client, Map<?, ?> data) {
        Users.User user = SIGNED_IN.get(client.getSessionId());
        if (user == null) {
            client.sendEvent("errorCode", "ERR_CODE_NOT_AUTHENTICATED");
            return;
        }
        if (BANNED.contains(user.uid)) {
            client.sendEvent("errorCode", "ERR_CODE_USER_BANNED");
            return;
        }
        if (paused) return;
        long now = System.currentTimeMillis();
        Long nextAt = NEXT_MESSAGE_AT.get(user.uid);
        if (nextAt != null && nextAt > now) {
            sendSlowdown(client, nextAt - now);
            return;
        }
        Object text = data.get("text");
        Object repliedId = data.get("id");
        Map<String, Object> message = new LinkedHashMap<>();
        message.put("id", UUID.randomUUID().toString());
        message.put("uid", user.uid);
        message.put("userName", user.username);
        message.put("avatar", user.avatar);
        message.put("text", text != null ? text.toString() : "");
        message.put("likes", 0);
        message.put("timestamp", now / 1000);
        message.put("vip", false);
        message.put("referring", repliedId != null);
        message.put("showLikes", true);
        if (MESSAGES.size() == HISTORY_LIMIT) MESSAGES.remove(0);
        MESSAGES.add(message);
        namespace.getBroadcastOperations().sendEvent("message", message);
        if (repliedId != null) {
            Map<String, Object> replied = find(repliedId.toString());
            if (replied != null) sendActivity(replied, user, message);
        }
        if (slowdownMillis > 0) {
            NEXT_MESSAGE_AT.put(user.uid, now + slowdownMillis);
            sendSlowdown(client, slowdownMillis);
        }
    }

    private static synchronized void onLike(SocketIOClient client, Map<?, ?> data) {
        Users.User user = SIGNED_IN.get(client.getSessionId());
        Object id = data.get("id");
        Map<String, Object> message = id != null ? find(id.toString()) : null;
        if (user == null || message == null) return;
        int direction = data.get("direction") instanceof Number && ((Number) data.get("direction")).intValue() < 0 ? -1 : 1;
        message.put("likes", Math.max(0, ((Number) message.get("likes")).intValue() + direction));
        Map<String, Object> like = new LinkedHashMap<>();
        like.put("id", message.get("id"));
        like.put("direction", direction);
        // The liker's app has counted its own like already; the others are told.
        namespace.getBroadcastOperations().sendEvent("like", client, like);
        if (direction > 0) sendActivity(message, user, null);
    }

    private static synchronized void onReport(SocketIOClient client, Map<?, ?> data) {
        Users.User user = SIGNED_IN.get(client.getSessionId());
        Object id = data.get("id");
        if (user == null || id == null || Boolean.FALSE.equals(data.get("report"))) return;
        Set<String> reporters = REPORTS.computeIfAbsent(id.toString(), key -> new HashSet<>());
        reporters.add(user.uid);
        Map<String, Object> message = find(id.toString());
        if (message != null && reporters.size() >= REPORT_LIMIT) {
            MESSAGES.remove(message);
            namespace.getBroadcastOperations().sendEvent("remove", message);
        }
    }

    private static void sendSlowdown(SocketIOClient client, long remainingMillis) {
        Map<String, Object> slowdown = new LinkedHashMap<>();
        slowdown.put("timeUntilNextMessage", remainingMillis);
        client.sendEvent("slowdown", slowdown);
    }

    /**
     * Tells the author of message that actor liked it (reply null) or replied to it: "linksTo" is
     * the actor's side, "refersTo" the author's message.
     */
    private static void sendActivity(Map<String, Object> message, Users.User actor, Map<String, Object> reply) {
        if (actor.uid.equals(message.get("uid"))) return;
        Map<String, Object> activity = new LinkedHashMap<>();
        activity.put("activityMessageID", UUID.randomUUID().toString());
        activity.put("linksToID", reply != null ? reply.get("id") : null);
        activity.put("linksToMessage", reply != null ? reply.get("text") : null);
        activity.put("linksToUID", actor.uid);
        activity.put("linksToUsername", actor.username);
        activity.put("linksToAvatar", actor.avatar);
        activity.put("refersToID", message.get("id"));
        activity.put("refersToMessage", message.get("text"));
        activity.put("refersToUID", message.get("uid"));
        activity.put("refersToUsername", message.get("userName"));
        activity.put("refersToAvatar", message.get("avatar"));
        activity.put("timestamp", System.currentTimeMillis() / 1000);
        for (SocketIOClient other : namespace.getAllClients()) {
            Users.User signedIn = SIGNED_IN.get(other.getSessionId());
            if (signedIn != null && signedIn.uid.equals(message.get("uid"))) other.sendEvent("activity", activity);
        }
    }

    private static Map<String, Object> find(String id) {
        for (Map<String, Object> message : MESSAGES) {
            if (id.equals(message.get("id"))) return message;
        }
        return null;
    }
}
