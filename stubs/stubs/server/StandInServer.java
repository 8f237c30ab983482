/*
 * Stand-in for the app's REST servers (config, scores, users), which cannot be had. A plain JDK
 * HTTP server on a free loopback port, with real state (posted scores add up) and data files
 * under stubs/data. Started in-process by tests and the start command: start() returns the port
 * and sets the system property "whitelabel.host" (see rtl2.whitelabel.core.LocalHosts), which
 * points the app's placeholder hosts here. A request for https://api.example/score/list then
 * arrives as /api.example/score/list: the first path segment names the placeholder host.
 * Further endpoints are added with route(...).
 */
package stubs.server;

import com.corundumstudio.socketio.Configuration;
import com.corundumstudio.socketio.SocketIOServer;
import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

public final class StandInServer {

    /** The system property the app reads to reach this server. */
    public static final String HOST_PROPERTY = "whitelabel.host";

    static final Gson GSON = new Gson();

    /** Handles one request; returns the response to send. */
    public interface Handler {
        Response handle(Request request) throws IOException;
    }

    private static final class Route {
        final String method;
        final String pathPrefix;
        final Handler handler;

        Route(String method, String pathPrefix, Handler handler) {
            this.method = method;
            this.pathPrefix = pathPrefix;
            this.handler = handler;
        }
    }

    private static final List<Route> ROUTES = new ArrayList<>();
    private static HttpServer server;

    /** The config served instead of stubs/data/appconfig.json; null serves the file. */
    private static volatile String config;

    static {
        route("GET", "/config.example/", request -> config != null
                ? Response.bytes("application/json; charset=utf-8", config.getBytes(StandardCharsets.UTF_8))
                : Response.file("appconfig.json"));
        route("GET", "/feed.example/api/startpage", request -> Response.file("startpage.json"));
        ScoreRoutes.register();
        UserRoutes.register();
        CheckinRoutes.register();
        InteractiveRoutes.register();
        VotingRoutes.register();
        MediaRoutes.register();
        AuthRoutes.register();
        DocumentRoutes.register();
        FeedRoutes.register();
        TrackingRoutes.register();
    }

    private StandInServer() {
    }

    /** Serves this JSON as the app config from now on; null serves stubs/data/appconfig.json again. */
    public static void setConfig(String json) {
        config = json;
    }

    /** The text of stubs/data/appconfig.json, for a test that serves it with a value changed. */
    public static String configFile() throws IOException {
        return dataFile("appconfig.json");
    }

    /** The text of this file of stubs/data. */
    static String dataFile(String name) throws IOException {
        return new String(Files.readAllBytes(new File(dataDir(), name).toPath()), StandardCharsets.UTF_8);
    }

    /**
     * Adds an endpoint: requests with this method whose path starts with pathPrefix (e.g.
     * "/api.example/score/list") go to handler. The first matching route wins.
     */
    public static synchronized void route(String method, String pathPrefix, Handler handler) {
        ROUTES.add(new Route(method, pathPrefix, handler));
    }

    /**
     * Starts the server once, on a free loopback port, and points the app at it; returns the port.
     */
    public static synchronized int start() throws IOException {
        if (server == null) {
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            server.createContext("/", StandInServer::dispatch);
            server.setExecutor(Executors.newCachedThreadPool(runnable -> {
                Thread thread = new Thread(runnable, "stand-in-server");
                thread.setDaemon(true);
                return thread;
            }));
            server.start();
        }
        System.setProperty(HOST_PROPERTY, "127.0.0.1:" + port());
        return port();
    }

    /** A socket.io server (not yet started) on a free loopback port, for the socket stand-ins. */
    static SocketIOServer socketServer() throws IOException {
        int port;
        try (ServerSocket socket = new ServerSocket(0, 0, InetAddress.getLoopbackAddress())) {
            port = socket.getLocalPort();
        }
        Configuration configuration = new Configuration();
        configuration.setHostname("127.0.0.1");
        configuration.setPort(port);
        return new SocketIOServer(configuration);
    }

    public static synchronized int port() {
        if (server == null) throw new IllegalStateException("stand-in server not started");
        return server.getAddress().getPort();
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
        System.clearProperty(HOST_PROPERTY);
    }

    /** The data files: stubs/data under the project directory (the working directory). */
    static File dataDir() {
        return new File(System.getProperty("user.dir"), "stubs/data");
    }

    private static void dispatch(HttpExchange exchange) throws IOException {
        Request request = new Request(exchange);
        Response response = null;
        Handler handler = null;
        synchronized (StandInServer.class) {
            for (Route route : ROUTES) {
                if (route.method.equals(request.method) && request.path.startsWith(route.pathPrefix)) {
                    handler = route.handler;
                    break;
                }
            }
        }
        try {
            response = handler != null ? handler.handle(request) : Response.status(404);
        } catch (IOException | RuntimeException e) {
            response = Response.status(500);
        }
        exchange.getResponseHeaders().set("Content-Type", response.contentType);
        byte[] body = response.body;
        exchange.sendResponseHeaders(response.status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** One request: method, path, query parameters and body. */
    public static final class Request {
        public final String method;
        public final String path;
        public final Map<String, String> query = new LinkedHashMap<>();
        public final byte[] body;
        public final String contentType;
        /** The request's "Authorization" header; null without one. */
        public final String authorization;

        Request(HttpExchange exchange) throws IOException {
            method = exchange.getRequestMethod();
            path = exchange.getRequestURI().getRawPath();
            String rawQuery = exchange.getRequestURI().getRawQuery();
            if (rawQuery != null) {
                for (String pair : rawQuery.split("&")) {
                    int eq = pair.indexOf('=');
                    String key = eq < 0 ? pair : pair.substring(0, eq);
                    String value = eq < 0 ? "" : pair.substring(eq + 1);
                    query.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
                }
            }
            contentType = exchange.getRequestHeaders().getFirst("Content-Type");
            authorization = exchange.getRequestHeaders().getFirst("Authorization");
            try (InputStream in = exchange.getRequestBody()) {
                ByteArrayOutputStream buffer = new ByteArrayOutputStream();
                byte[] chunk = new byte[8192];
                int read;
                while ((read = in.read(chunk)) > 0) buffer.write(chunk, 0, read);
                body = buffer.toByteArray();
            }
        }

        public String bodyText() {
            return new String(body, StandardCharsets.UTF_8);
        }
    }

    /** A status, a content type and a body. */
    public static final class Response {
        final int status;
        final String contentType;
        final byte[] body;

        Response(int status, String contentType, byte[] body) {
            this.status = status;
            this.contentType = contentType;
            this.body = body;
        }

        public static Response json(Object value) {
            return new Response(200, "application/json; charset=utf-8",
                    GSON.toJson(value).getBytes(StandardCharsets.UTF_8));
        }

        /** A data file from stubs/data, as JSON. */
        public static Response file(String name) throws IOException {
            File file = new File(dataDir(), name);
            if (!file.isFile()) return status(404);
            return new Response(200, "application/json; charset=utf-8", Files.readAllBytes(file.toPath()));
        }

        public static Response bytes(String contentType, byte[] body) {
            return new Response(200, contentType, body);
        }

        public static Response status(int status) {
            return new Response(status, "text/plain", new byte[0]);
        }
    }
}
