/*
 * Part of the stand-in REST server (see StandInServer): the chat check-in service. POST checkin
 * records a signed-in user as checked in to an episode (once; the first time is kept); GET list
 * pages through the episode's check-ins in order; GET count counts them. The episodes list (GET
 * feed/epg, the media stand-in's route) is stubs/data/media-episodes.json plus the episode on air
 * now, stubs/data/chat-episode.json: it started "startedMinutesAgo" minutes before the request
 * and lasts "duration" ms, so the app always finds a running episode to check in to.
 */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

final class CheckinRoutes {

    /** Per episode id: uid to check-in, in check-in order. */
    private static final Map<String, LinkedHashMap<String, Map<String, Object>>> CHECKINS = new HashMap<>();

    private CheckinRoutes() {
    }

    static void register() {
        StandInServer.route("POST", "/checkins.example/checkin", CheckinRoutes::checkin);
        StandInServer.route("GET", "/checkins.example/list", CheckinRoutes::list);
        StandInServer.route("GET", "/checkins.example/count", CheckinRoutes::count);
    }

    /** The episodes list, with the episode on air now (start and end in UTC, as the app reads them). */
    static StandInServer.Response episodes(StandInServer.Request request) throws IOException {
        JsonObject list = StandInServer.GSON.fromJson(StandInServer.dataFile("media-episodes.json"), JsonObject.class);
        JsonObject live = StandInServer.GSON.fromJson(StandInServer.dataFile("chat-episode.json"), JsonObject.class);
        long start = System.currentTimeMillis() / 60_000 * 60_000 - live.remove("startedMinutesAgo").getAsLong() * 60_000;
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        live.addProperty("start", format.format(new java.util.Date(start)));
        live.addProperty("end", format.format(new java.util.Date(start + live.get("duration").getAsLong())));
        JsonArray items = list.getAsJsonArray("items");
        items.add(live);
        return StandInServer.Response.bytes("application/json; charset=utf-8", list.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static StandInServer.Response checkin(StandInServer.Request request) throws IOException {
        Users.User user = Users.authenticated(request.query.getOrDefault("uid", ""), request.query.getOrDefault("token", ""));
        if (user == null) return StandInServer.Response.status(401);
        String episodeId = request.query.getOrDefault("episodeID", "");
        Map<String, Object> checkin;
        synchronized (CHECKINS) {
            checkin = CHECKINS.computeIfAbsent(episodeId, id -> new LinkedHashMap<>()).computeIfAbsent(user.uid, uid -> {
                Map<String, Object> entry = new LinkedHashMap<>();
                entry.put("avatar", user.avatar);
                entry.put("timestamp", System.currentTimeMillis() / 1000);
                entry.put("uid", user.uid);
                entry.put("username", user.username);
                return entry;
            });
        }
        return StandInServer.Response.json(checkin);
    }

    private static StandInServer.Response list(StandInServer.Request request) {
        String episodeId = request.query.getOrDefault("episodeID", "");
        int offset = Math.max(0, Integer.parseInt(request.query.getOrDefault("offset", "0")));
        int limit = Math.max(0, Integer.parseInt(request.query.getOrDefault("limit", "100")));
        List<Map<String, Object>> all;
        synchronized (CHECKINS) {
            all = new ArrayList<>(CHECKINS.getOrDefault(episodeId, new LinkedHashMap<>()).values());
        }
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("list", all.subList(Math.min(offset, all.size()), Math.min(offset + limit, all.size())));
        result.put("offset", offset);
        result.put("limit", limit);
        result.put("count", all.size());
        return StandInServer.Response.json(result);
    }

    private static StandInServer.Response count(StandInServer.Request request) {
        String episodeId = request.query.getOrDefault("episodeID", "");
        int count;
        synchronized (CHECKINS) {
            count = CHECKINS.getOrDefault(episodeId, new LinkedHashMap<>()).size();
        }
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("count", count);
        return StandInServer.Response.json(result);
    }
}
