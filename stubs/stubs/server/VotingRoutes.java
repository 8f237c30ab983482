/*
 * Part of the stand-in REST server (see StandInServer): the TV voting service (voting-api).
 * GET vote/list serves the votings of stubs/data/votings.json, running from ten minutes ago for
 * two hours; GET vote/status?session=&uid= gives one voting with the votes the device has left;
 * POST vote/action {uid, session, hash, candidate[]} and vote/action/pairs {pairs["l-r"], session,
 * uid, hash} count the votes (one vote per candidate or pair, up to the voting's allowance, only
 * with a hash); POST vote/bonus grants the device one more round of the voting's votes and
 * answers with the status. setVotings(file) serves another data file (a test's own call).
 */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

public final class VotingRoutes {

    /** Votes per candidate (or "left-right" pair), per voting session. */
    private static final Map<Long, Map<String, Integer>> VOTES = new LinkedHashMap<>();
    /** Votes used per device, per session. */
    private static final Map<Long, Map<String, Integer>> USED = new HashMap<>();
    /** Bonus votes granted per device, per session. */
    private static final Map<Long, Map<String, Integer>> BONUS = new HashMap<>();

    /** The data file served as the voting list. */
    private static volatile String votingsFile = "votings.json";

    private VotingRoutes() {
    }

    /** Serves the votings of another file of stubs/data. */
    public static void setVotings(String file) {
        votingsFile = file;
    }

    static void register() {
        StandInServer.route("GET", "/voting-api.example/vote/list", request -> StandInServer.Response.json(votings()));
        StandInServer.route("GET", "/voting-api.example/vote/status", VotingRoutes::status);
        StandInServer.route("POST", "/voting-api.example/vote/action/pairs", VotingRoutes::pairs);
        StandInServer.route("POST", "/voting-api.example/vote/action", VotingRoutes::action);
        StandInServer.route("POST", "/voting-api.example/vote/bonus", VotingRoutes::bonus);
    }

    private static String serverDate(long millis) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(new Date(millis));
    }

    /** The data file's votings, open from ten minutes ago for two hours. */
    private static JsonArray votings() throws IOException {
        JsonArray votings = StandInServer.GSON.fromJson(StandInServer.dataFile(votingsFile), JsonArray.class);
        long now = System.currentTimeMillis();
        for (JsonElement element : votings) {
            JsonObject voting = element.getAsJsonObject();
            voting.addProperty("start_date", serverDate(now - 10 * 60 * 1000L));
            voting.addProperty("end_date", serverDate(now + 2 * 60 * 60 * 1000L));
        }
        return votings;
    }

    private static JsonObject voting(long session) throws IOException {
        for (JsonElement element : votings()) {
            if (element.getAsJsonObject().get("id").getAsLong() == session) return element.getAsJsonObject();
        }
        return null;
    }

    private static synchronized int votesLeft(JsonObject voting, long session, String uid) {
        int allowance = voting.get("votes").getAsInt()
                + BONUS.getOrDefault(session, new HashMap<>()).getOrDefault(uid, 0);
        return allowance - USED.getOrDefault(session, new HashMap<>()).getOrDefault(uid, 0);
    }

    private static StandInServer.Response status(StandInServer.Request request) throws IOException {
        long session = parseLong(request.query.get("session"));
        String uid = request.query.getOrDefault("uid", "");
        JsonObject voting = voting(session);
        if (voting == null) return StandInServer.Response.status(404);
        // The device's remaining votes are what the app may still give.
        voting.addProperty("votes", Math.max(0, votesLeft(voting, session, uid)));
        return StandInServer.Response.json(voting);
    }

    private static long parseLong(String value) {
        try {
            return value == null ? -1 : Long.parseLong(value);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private static StandInServer.Response action(StandInServer.Request request) throws IOException {
        JsonObject body = StandInServer.GSON.fromJson(request.bodyText(), JsonObject.class);
        JsonArray candidates = body != null && body.has("candidate") ? body.getAsJsonArray("candidate") : new JsonArray();
        java.util.List<String> keys = new java.util.ArrayList<>();
        for (JsonElement candidate : candidates) keys.add(candidate.getAsString());
        return count(body, keys);
    }

    private static StandInServer.Response pairs(StandInServer.Request request) throws IOException {
        JsonObject body = StandInServer.GSON.fromJson(request.bodyText(), JsonObject.class);
        JsonArray pairs = body != null && body.has("pairs") ? body.getAsJsonArray("pairs") : new JsonArray();
        java.util.List<String> keys = new java.util.ArrayList<>();
        for (JsonElement pair : pairs) keys.add(pair.getAsString());
        return count(body, keys);
    }

    /** Counts the votes if the body is signed and the device has votes enough; answers true/false. */
    private static synchronized StandInServer.Response count(JsonObject body, java.util.List<String> keys)
            throws IOException {
        if (body == null || !body.has("hash") || body.get("hash").isJsonNull() || body.get("hash").getAsString().isEmpty()) {
            return StandInServer.Response.status(403);
        }
        long session = body.has("session") ? body.get("session").getAsLong() : -1;
        String uid = body.has("uid") ? body.get("uid").getAsString() : "";
        JsonObject voting = voting(session);
        if (voting == null) return StandInServer.Response.status(404);
        if (keys.isEmpty() || keys.size() > votesLeft(voting, session, uid)) return StandInServer.Response.json(false);
        Map<String, Integer> votes = VOTES.computeIfAbsent(session, id -> new LinkedHashMap<>());
        for (String key : keys) votes.merge(key, 1, Integer::sum);
        USED.computeIfAbsent(session, id -> new HashMap<>()).merge(uid, keys.size(), Integer::sum);
        return StandInServer.Response.json(true);
    }

    private static synchronized StandInServer.Response bonus(StandInServer.Request request) throws IOException {
        JsonObject body = StandInServer.GSON.fromJson(request.bodyText(), JsonObject.class);
        if (body == null || !body.has("hash") || body.get("hash").isJsonNull()) return StandInServer.Response.status(403);
        long session = body.has("session") ? body.get("session").getAsLong() : -1;
        String uid = body.has("uid") ? body.get("uid").getAsString() : "";
        JsonObject voting = voting(session);
        if (voting == null) return StandInServer.Response.status(404);
        BONUS.computeIfAbsent(session, id -> new HashMap<>()).merge(uid, voting.get("votes").getAsInt(), Integer::sum);
        voting.addProperty("votes", Math.max(0, votesLeft(voting, session, uid)));
        return StandInServer.Response.json(voting);
    }

    /** The votes counted so far for a session, for tests. */
    public static synchronized Map<String, Integer> votes(long session) {
        return new LinkedHashMap<>(VOTES.getOrDefault(session, new LinkedHashMap<>()));
    }
}
