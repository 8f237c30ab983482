/*
 * Part of the stand-in REST server (see StandInServer): the known users, from stubs/data/users.json,
 * with the avatar each one uploaded, and the users who signed in through the sign-in stand-in
 * (AuthRoutes).
 */
package stubs.server;

import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Users {

    static final class User {
        String uid;
        String username;
        String token;
        String avatar;
    }

    private static Map<String, User> byUid;

    private Users() {
    }

    private static synchronized Map<String, User> all() throws IOException {
        if (byUid == null) {
            List<User> users = StandInServer.GSON.fromJson(StandInServer.dataFile("users.json"),
                    new TypeToken<List<User>>() { }.getType());
            byUid = new LinkedHashMap<>();
            for (User user : users) byUid.put(user.uid, user);
        }
        return byUid;
    }

    /** The user with this uid whose token matches; null otherwise. */
    static synchronized User authenticated(String uid, String token) throws IOException {
        User user = all().get(uid);
        return user != null && user.token.equals(token) ? user : null;
    }

    /** The user this token belongs to; null for an unknown token. */
    static synchronized User byToken(String token) throws IOException {
        for (User user : all().values()) {
            if (user.token.equals(token)) return user;
        }
        return null;
    }

    static synchronized User byUid(String uid) throws IOException {
        return all().get(uid);
    }

    /** A new user with this name and a new uid ("sso-1", "sso-2", ...); its token is set by the caller. */
    static synchronized User add(String username) throws IOException {
        User user = new User();
        user.uid = "sso-" + (all().size() + 1);
        user.username = username;
        user.token = "";
        all().put(user.uid, user);
        return user;
    }
}
