/*
 * Stand-in for the app's swing-o-meter socket server (socket.io), which cannot be had. A
 * netty-socketio server on a free loopback port, in-process, with real state: per swing-o-meter
 * (feed item id) the sum and number of the votes sent with "wa-value" ({id, mode insert/update,
 * newValue, oldValue}, values in -1..1); an update replaces the user's old value. The swing value
 * is the average vote. "wa-status" ({id}) is answered with {id, value}, and after every vote the
 * new value goes to everyone connected. start() sets the system property
 * "whitelabel.host.socket-host.example", so the app's socket URL https://socket-host.example/
 * reaches it through LocalHosts.rewrite as http://127.0.0.1:<port>/socket-host.example/: socket.io
 * takes that path as the namespace.
 */
package stubs.server;

import com.corundumstudio.socketio.SocketIONamespace;
import com.corundumstudio.socketio.SocketIOServer;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

public final class SwingSocketServer {

    public static final String NAMESPACE = "/socket-host.example/";
    /** The setting that points the app's socket host at this server (see rtl2.whitelabel.core.LocalHosts). */
    public static final String HOST_PROPERTY = "whitelabel.host.socket-host.example";

    private static SocketIOServer server;
    private static SocketIONamespace namespace;

    /** [sum of votes, number of votes] per swing-o-meter id. */
    private static final Map<Integer, double[]> VOTES = new LinkedHashMap<>();

    private SwingSocketServer() {
    }

    /** Starts the server once on a free loopback port; returns the port. */
    public static synchronized int start() throws IOException {
        if (server == null) {
            server = StandInServer.socketServer();
            namespace = server.addNamespace(NAMESPACE);
            namespace.addEventListener("wa-status", Map.class,
                    (client, data, ack) -> client.sendEvent("wa-status", status(idOf(data))));
            namespace.addEventListener("wa-value", Map.class, (client, data, ack) -> onVote(data));
            server.start();
        }
        System.setProperty(HOST_PROPERTY, "127.0.0.1:" + server.getConfiguration().getPort());
        return server.getConfiguration().getPort();
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop();
            server = null;
            namespace = null;
        }
        System.clearProperty(HOST_PROPERTY);
        VOTES.clear();
    }

    /** The number of votes counted for this swing-o-meter. */
    public static synchronized int votes(int id) {
        double[] votes = VOTES.get(id);
        return votes == null ? 0 : (int) votes[1];
    }

    /** The swing value: the average vote, 0 without votes. */
    public static synchronized float value(int id) {
        double[] votes = VOTES.get(id);
        return votes == null || votes[1] == 0 ? 0f : (float) (votes[0] / votes[1]);
    }

    private static int idOf(Map<?, ?> data) {
        Object id = data == null ? null : data.get("id");
        return id instanceof Number ? ((Number) id).intValue() : 0;
    }

    private static double number(Map<?, ?> data, String name) {
        Object value = data.get(name);
        return value instanceof Number ? ((Number) value).doubleValue() : 0;
    }

    private static synchronized Map<String, Object> status(int id) {
        Map<String, Object> status = new LinkedHashMap<>();
        status.put("id", id);
        status.put("value", value(id));
        return status;
    }

    private static void onVote(Map<?, ?> data) {
        int id = idOf(data);
        synchronized (SwingSocketServer.class) {
            double[] votes = VOTES.computeIfAbsent(id, key -> new double[2]);
            if ("update".equals(data.get("mode")) && votes[1] > 0) {
                votes[0] += number(data, "newValue") - number(data, "oldValue");
            } else {
                votes[0] += number(data, "newValue");
                votes[1]++;
            }
        }
        SocketIONamespace current = namespace;
        if (current != null) current.getBroadcastOperations().sendEvent("wa-status", status(id));
    }
}
