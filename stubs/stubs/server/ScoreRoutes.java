/*
 * Part of the stand-in REST server (see StandInServer): the score service. POST add grants the
 * points stubs/data/score-points.json gives the score type and adds them to the user's total;
 * GET list returns the users ranked by total, and the asking user.
 */
package stubs.server;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class ScoreRoutes {

    /** Total points per uid. */
    private static final Map<String, Integer> TOTALS = new HashMap<>();

    private ScoreRoutes() {
    }

    static void register() {
        StandInServer.route("POST", "/api.example/score/add", ScoreRoutes::add);
        StandInServer.route("GET", "/api.example/score/list", ScoreRoutes::list);
    }

    private static StandInServer.Response add(StandInServer.Request request) throws IOException {
        JsonObject body = StandInServer.GSON.fromJson(request.bodyText(), JsonObject.class);
        String uid = body.has("uid") ? body.get("uid").getAsString() : "";
        String token = body.has("token") ? body.get("token").getAsString() : "";
        if (Users.authenticated(uid, token) == null) return StandInServer.Response.status(401);
        String type = body.has("type") ? body.get("type").getAsString() : "";
        Integer points = points().get(type);
        Map<String, Object> result = new LinkedHashMap<>();
        if (points == null) {
            result.put("success", false);
            result.put("points", 0);
        } else {
            synchronized (TOTALS) {
                TOTALS.merge(uid, points, Integer::sum);
            }
            result.put("success", true);
            result.put("points", points);
        }
        return StandInServer.Response.json(result);
    }

    private static StandInServer.Response list(StandInServer.Request request) throws IOException {
        String uid = request.query.getOrDefault("uid", "");
        Users.User me = Users.authenticated(uid, request.query.getOrDefault("token", ""));
        if (me == null) return StandInServer.Response.status(401);
        List<Map.Entry<String, Integer>> ranked;
        synchronized (TOTALS) {
            ranked = new ArrayList<>(TOTALS.entrySet());
        }
        ranked.sort((a, b) -> b.getValue() - a.getValue());
        List<Map<String, Object>> topUsers = new ArrayList<>();
        Map<String, Object> mine = null;
        for (int i = 0; i < ranked.size(); i++) {
            Map<String, Object> entry = userScore(ranked.get(i).getKey(), i + 1, ranked.get(i).getValue());
            topUsers.add(entry);
            if (ranked.get(i).getKey().equals(uid)) mine = entry;
        }
        if (mine == null) mine = userScore(uid, 0, 0);
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("topUsers", topUsers);
        result.put("me", mine);
        return StandInServer.Response.json(result);
    }

    private static Map<String, Object> userScore(String uid, int position, int score) throws IOException {
        Users.User user = Users.byUid(uid);
        Map<String, Object> entry = new LinkedHashMap<>();
        entry.put("uid", uid);
        entry.put("username", user != null ? user.username : uid);
        entry.put("position", position);
        entry.put("score", score);
        entry.put("avatar", user != null ? user.avatar : null);
        return entry;
    }

    private static Map<String, Integer> points() throws IOException {
        return StandInServer.GSON.fromJson(StandInServer.dataFile("score-points.json"),
                new TypeToken<Map<String, Integer>>() { }.getType());
    }
}
