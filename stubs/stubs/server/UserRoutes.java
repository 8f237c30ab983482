/*
 * Part of the stand-in REST server (see StandInServer): the user service. POST /avatar/upload
 * keeps the uploaded image (multipart part "image") as the token's user's avatar and answers its
 * URL, under which GET serves it back (a user who uploaded none gets stubs/data/user-avatar.png);
 * the number of images served is counted per user.
 */
package stubs.server;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

public final class UserRoutes {

    private static final String AVATAR_PATH = "/social.example/avatar/image/";
    private static final Map<String, byte[]> AVATARS = new HashMap<>();
    private static final Map<String, Integer> SERVED = new HashMap<>();

    private UserRoutes() {
    }

    static void register() {
        StandInServer.route("POST", "/social.example/avatar/upload", UserRoutes::upload);
        StandInServer.route("GET", AVATAR_PATH, UserRoutes::avatar);
    }

    private static StandInServer.Response upload(StandInServer.Request request) throws IOException {
        Users.User user = Users.byToken(request.query.getOrDefault("token", ""));
        if (user == null) return StandInServer.Response.status(401);
        byte[] image = firstPart(request);
        if (image == null) return StandInServer.Response.status(400);
        synchronized (AVATARS) {
            AVATARS.put(user.uid, image);
        }
        user.avatar = "http://127.0.0.1:" + StandInServer.port() + AVATAR_PATH + user.uid;
        Map<String, Object> result = new HashMap<>();
        result.put("url", user.avatar);
        return StandInServer.Response.json(result);
    }

    private static StandInServer.Response avatar(StandInServer.Request request) throws IOException {
        String uid = request.path.substring(AVATAR_PATH.length());
        byte[] image;
        synchronized (AVATARS) {
            image = AVATARS.get(uid);
            if (image == null && Users.byUid(uid) != null) {
                image = Files.readAllBytes(new File(StandInServer.dataDir(), "user-avatar.png").toPath());
            }
            if (image != null) SERVED.merge(uid, 1, Integer::sum);
        }
        return image == null ? StandInServer.Response.status(404)
                : StandInServer.Response.bytes("image/jpeg", image);
    }

    /** How many times the avatar of this user was served. */
    public static int served(String uid) {
        synchronized (AVATARS) {
            return SERVED.getOrDefault(uid, 0);
        }
    }

    /** The content of the first part of a multipart/form-data body; null if there is none. */
    private static byte[] firstPart(StandInServer.Request request) {
        String type = request.contentType;
        int at = type == null ? -1 : type.indexOf("boundary=");
        if (at < 0) return null;
        byte[] boundary = ("--" + type.substring(at + "boundary=".length())).getBytes(StandardCharsets.ISO_8859_1);
        byte[] body = request.body;
        int start = indexOf(body, boundary, 0);
        if (start < 0) return null;
        int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
        if (headersEnd < 0) return null;
        int contentStart = headersEnd + 4;
        int next = indexOf(body, ("\r\n" + new String(boundary, StandardCharsets.ISO_8859_1))
                .getBytes(StandardCharsets.ISO_8859_1), contentStart);
        if (next < 0) return null;
        byte[] content = new byte[next - contentStart];
        System.arraycopy(body, contentStart, content, 0, content.length);
        return content;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) continue outer;
            }
            return i;
        }
        return -1;
    }
}
