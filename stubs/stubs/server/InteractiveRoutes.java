/*
 * Part of the stand-in REST server (see StandInServer): the interactive items. Every answer is
 * counted, and results are computed from the counts:
 * - poll (reactions-api): POST /poll {feedItemId, optionId}; GET /poll/{ids}.
 * - swiper (reactions-api): POST /swipe {feedItemId, options[{id, side left/right}]}, answered
 *   with the left/right counts of every option of the swiper.
 * - power poll (social-interaction): POST /power-poll {feedItemId, questionId, answerId};
 *   GET /power-poll/{ids} (comma-separated).
 * - ranking (social-interaction): POST /ranking {feedItemId, ranking[ids, best first]};
 *   GET /ranking/{feedItemId}; the result orders the options by their average place.
 * - top-or-flop (social-interaction): POST /top-or-flop {feedItemId, optionId, topOrFlop TOP/FLOP},
 *   answered with the top and flop percentages of every answered option of the item;
 *   GET /top-or-flop/{ids} (comma-separated).
 */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class InteractiveRoutes {

    /** Votes per option, per poll (feed item id). */
    private static final Map<Integer, Map<Integer, Integer>> POLLS = new LinkedHashMap<>();
    /** [left, right] counts per option, per swiper. */
    private static final Map<Integer, Map<Integer, int[]>> SWIPES = new LinkedHashMap<>();
    /** Votes per answer, per question, per power poll. */
    private static final Map<Integer, Map<Integer, Map<Integer, Integer>>> POWER_POLLS = new LinkedHashMap<>();
    /** [sum of places, number of rankings] per option, per ranking. */
    private static final Map<Integer, Map<Integer, int[]>> RANKINGS = new LinkedHashMap<>();
    /** [top, flop] counts per option, per top-or-flop. */
    private static final Map<Integer, Map<Integer, int[]>> TOP_OR_FLOPS = new LinkedHashMap<>();

    private InteractiveRoutes() {
    }

    static void register() {
        StandInServer.route("POST", "/reactions-api.example/poll", InteractiveRoutes::postPoll);
        StandInServer.route("GET", "/reactions-api.example/poll/", InteractiveRoutes::getPolls);
        StandInServer.route("POST", "/reactions-api.example/swipe", InteractiveRoutes::postSwipe);
        StandInServer.route("POST", "/social-interaction.example/power-poll", InteractiveRoutes::postPowerPoll);
        StandInServer.route("GET", "/social-interaction.example/power-poll/", InteractiveRoutes::getPowerPolls);
        StandInServer.route("POST", "/social-interaction.example/ranking", InteractiveRoutes::postRanking);
        StandInServer.route("GET", "/social-interaction.example/ranking/", InteractiveRoutes::getRanking);
        StandInServer.route("POST", "/social-interaction.example/top-or-flop", InteractiveRoutes::postTopOrFlop);
        StandInServer.route("GET", "/social-interaction.example/top-or-flop/", InteractiveRoutes::getTopOrFlops);
    }

    private static JsonObject body(StandInServer.Request request) {
        JsonObject body = StandInServer.GSON.fromJson(request.bodyText(), JsonObject.class);
        return body == null ? new JsonObject() : body;
    }

    private static int intOf(JsonObject object, String name) {
        JsonElement element = object.get(name);
        return element == null || element.isJsonNull() ? 0 : element.getAsInt();
    }

    /** The ids after the last slash: "/host/poll/1,2" gives [1, 2]. */
    private static List<Integer> ids(String path) {
        List<Integer> ids = new ArrayList<>();
        for (String part : path.substring(path.lastIndexOf('/') + 1).split(",")) {
            try {
                ids.add(Integer.parseInt(part.trim()));
            } catch (NumberFormatException ignored) {
                // not an id
            }
        }
        return ids;
    }

    /** [{id, value, percent}] for the given counts, percentages of all votes. */
    private static JsonArray percentages(Map<Integer, Integer> votes) {
        int total = 0;
        for (int count : votes.values()) total += count;
        JsonArray options = new JsonArray();
        for (Map.Entry<Integer, Integer> entry : votes.entrySet()) {
            JsonObject option = new JsonObject();
            option.addProperty("id", entry.getKey());
            option.addProperty("value", entry.getValue());
            option.addProperty("percent", total == 0 ? 0f : entry.getValue() * 100f / total);
            options.add(option);
        }
        return options;
    }

    // ---- poll

    private static synchronized StandInServer.Response postPoll(StandInServer.Request request) {
        JsonObject body = body(request);
        int feedItemId = intOf(body, "feedItemId");
        int optionId = intOf(body, "optionId");
        POLLS.computeIfAbsent(feedItemId, id -> new LinkedHashMap<>()).merge(optionId, 1, Integer::sum);
        return StandInServer.Response.json(pollResults(feedItemId));
    }

    private static synchronized StandInServer.Response getPolls(StandInServer.Request request) {
        JsonArray results = new JsonArray();
        for (int id : ids(request.path)) results.add(pollResults(id));
        return StandInServer.Response.json(results);
    }

    private static JsonObject pollResults(int feedItemId) {
        JsonObject results = new JsonObject();
        results.addProperty("feedItemId", feedItemId);
        results.add("options", percentages(POLLS.getOrDefault(feedItemId, new LinkedHashMap<>())));
        return results;
    }

    // ---- swiper

    private static synchronized StandInServer.Response postSwipe(StandInServer.Request request) {
        JsonObject body = body(request);
        int feedItemId = intOf(body, "feedItemId");
        Map<Integer, int[]> counts = SWIPES.computeIfAbsent(feedItemId, id -> new LinkedHashMap<>());
        JsonArray options = body.has("options") ? body.getAsJsonArray("options") : new JsonArray();
        for (JsonElement element : options) {
            JsonObject option = element.getAsJsonObject();
            int[] count = counts.computeIfAbsent(intOf(option, "id"), id -> new int[2]);
            String side = option.has("side") ? option.get("side").getAsString() : "";
            if ("left".equals(side)) count[0]++;
            else if ("right".equals(side)) count[1]++;
        }
        JsonArray results = new JsonArray();
        for (Map.Entry<Integer, int[]> entry : counts.entrySet()) {
            JsonObject result = new JsonObject();
            result.addProperty("id", entry.getKey());
            result.addProperty("left", entry.getValue()[0]);
            result.addProperty("right", entry.getValue()[1]);
            results.add(result);
        }
        return StandInServer.Response.json(results);
    }

    // ---- power poll

    private static synchronized StandInServer.Response postPowerPoll(StandInServer.Request request) {
        JsonObject body = body(request);
        int feedItemId = intOf(body, "feedItemId");
        int questionId = intOf(body, "questionId");
        int answerId = intOf(body, "answerId");
        POWER_POLLS.computeIfAbsent(feedItemId, id -> new LinkedHashMap<>())
                .computeIfAbsent(questionId, id -> new LinkedHashMap<>())
                .merge(answerId, 1, Integer::sum);
        return StandInServer.Response.json(question(feedItemId, questionId));
    }

    private static synchronized StandInServer.Response getPowerPolls(StandInServer.Request request) {
        JsonArray results = new JsonArray();
        for (int feedItemId : ids(request.path)) {
            JsonObject result = new JsonObject();
            result.addProperty("feedItemId", feedItemId);
            JsonArray questions = new JsonArray();
            for (int questionId : POWER_POLLS.getOrDefault(feedItemId, new LinkedHashMap<>()).keySet()) {
                questions.add(question(feedItemId, questionId));
            }
            result.add("questions", questions);
            results.add(result);
        }
        return StandInServer.Response.json(results);
    }

    private static JsonObject question(int feedItemId, int questionId) {
        JsonObject question = new JsonObject();
        question.addProperty("questionId", questionId);
        question.addProperty("feedItemId", feedItemId);
        question.add("options", percentages(POWER_POLLS.getOrDefault(feedItemId, new LinkedHashMap<>())
                .getOrDefault(questionId, new LinkedHashMap<>())));
        return question;
    }

    // ---- ranking

    private static synchronized StandInServer.Response postRanking(StandInServer.Request request) {
        JsonObject body = body(request);
        int feedItemId = intOf(body, "feedItemId");
        Map<Integer, int[]> places = RANKINGS.computeIfAbsent(feedItemId, id -> new LinkedHashMap<>());
        JsonArray ranking = body.has("ranking") ? body.getAsJsonArray("ranking") : new JsonArray();
        for (int place = 0; place < ranking.size(); place++) {
            int[] sum = places.computeIfAbsent(ranking.get(place).getAsInt(), id -> new int[2]);
            sum[0] += place + 1;
            sum[1]++;
        }
        return StandInServer.Response.json(rankingResult(feedItemId));
    }

    private static synchronized StandInServer.Response getRanking(StandInServer.Request request) {
        List<Integer> ids = ids(request.path);
        if (ids.isEmpty() || !RANKINGS.containsKey(ids.get(0))) return StandInServer.Response.status(404);
        return StandInServer.Response.json(rankingResult(ids.get(0)));
    }

    /** {ranking: [ids]} ordered by average place, best first. */
    private static JsonObject rankingResult(int feedItemId) {
        List<Map.Entry<Integer, int[]>> entries =
                new ArrayList<>(RANKINGS.getOrDefault(feedItemId, new LinkedHashMap<>()).entrySet());
        entries.sort((a, b) -> Double.compare(
                a.getValue()[0] / (double) a.getValue()[1], b.getValue()[0] / (double) b.getValue()[1]));
        JsonArray ranking = new JsonArray();
        for (Map.Entry<Integer, int[]> entry : entries) ranking.add(entry.getKey());
        JsonObject result = new JsonObject();
        result.add("ranking", ranking);
        return result;
    }

    // ---- top-or-flop

    private static synchronized StandInServer.Response postTopOrFlop(StandInServer.Request request) {
        JsonObject body = body(request);
        int feedItemId = intOf(body, "feedItemId");
        int[] count = TOP_OR_FLOPS.computeIfAbsent(feedItemId, id -> new LinkedHashMap<>())
                .computeIfAbsent(intOf(body, "optionId"), id -> new int[2]);
        String choice = body.has("topOrFlop") ? body.get("topOrFlop").getAsString() : "";
        if ("TOP".equals(choice)) count[0]++;
        else if ("FLOP".equals(choice)) count[1]++;
        return StandInServer.Response.json(topOrFlopResults(feedItemId));
    }

    private static synchronized StandInServer.Response getTopOrFlops(StandInServer.Request request) {
        JsonArray results = new JsonArray();
        for (int id : ids(request.path)) results.add(topOrFlopResults(id));
        return StandInServer.Response.json(results);
    }

    /** {feedItemId, topOrFlop: [{optionId, topPercent, flopPercent}]}, whole percentages per option. */
    private static JsonObject topOrFlopResults(int feedItemId) {
        JsonArray options = new JsonArray();
        for (Map.Entry<Integer, int[]> entry : TOP_OR_FLOPS.getOrDefault(feedItemId, new LinkedHashMap<>()).entrySet()) {
            int total = entry.getValue()[0] + entry.getValue()[1];
            int top = total == 0 ? 0 : Math.round(entry.getValue()[0] * 100f / total);
            JsonObject option = new JsonObject();
            option.addProperty("optionId", entry.getKey());
            option.addProperty("topPercent", top);
            option.addProperty("flopPercent", total == 0 ? 0 : 100 - top);
            options.add(option);
        }
        JsonObject result = new JsonObject();
        result.addProperty("feedItemId", feedItemId);
        result.add("topOrFlop", options);
        return result;
    }
}
