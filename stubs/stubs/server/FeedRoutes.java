/*
 * Part of the stand-in REST server (see StandInServer): the feed and reactions services. GET
 * api/feed pages through stubs/data/feed-page-<n>.json (the next link is given while a next page
 * file exists; person=<slug> gives all items of that author on one page); GET api/feed/entry/<id> finds one
 * item; GET api/persons serves stubs/data/feed-persons.json and GET api/person/<slug> one person
 * with that person's items. POST /emote counts a reaction up or down per item and emoji, GET
 * /emotes/<ids> gives the counts.
 */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public final class FeedRoutes {

    private static final String FEED = "/feed.example/api/feed";

    /** Per feed item id: emoji id to count. */
    private static final Map<Integer, TreeMap<Integer, Integer>> REACTIONS = new HashMap<>();

    private FeedRoutes() {
    }

    static void register() {
        StandInServer.route("GET", FEED + "/entry/", FeedRoutes::entry);
        StandInServer.route("GET", FEED, FeedRoutes::page);
        StandInServer.route("GET", "/feed.example/api/persons", request -> StandInServer.Response.file("feed-persons.json"));
        StandInServer.route("GET", "/feed.example/api/person/", FeedRoutes::person);
        StandInServer.route("POST", "/reactions-api.example/emote", FeedRoutes::emote);
        StandInServer.route("GET", "/reactions-api.example/emotes/", FeedRoutes::emotes);
    }

    /** The query of each feed page request, in order. */
    private static final List<String> PAGE_REQUESTS = new ArrayList<>();

    public static List<String> pageRequests() {
        synchronized (PAGE_REQUESTS) {
            return new ArrayList<>(PAGE_REQUESTS);
        }
    }

    /** The count the server holds for this item and emoji. */
    public static int reactionCount(int itemId, int emojiId) {
        synchronized (REACTIONS) {
            return REACTIONS.getOrDefault(itemId, new TreeMap<>()).getOrDefault(emojiId, 0);
        }
    }

    private static JsonArray pageItems(int page) throws IOException {
        String name = "feed-page-" + page + ".json";
        if (!new File(StandInServer.dataDir(), name).isFile()) return null;
        return JsonParser.parseString(StandInServer.dataFile(name)).getAsJsonArray();
    }

    private static List<JsonObject> allItems() throws IOException {
        List<JsonObject> items = new ArrayList<>();
        JsonArray page;
        for (int n = 1; (page = pageItems(n)) != null; n++) {
            for (JsonElement item : page) items.add(item.getAsJsonObject());
        }
        return items;
    }

    private static String authorSlug(JsonObject item) {
        JsonObject author = item.getAsJsonObject("author");
        return author != null && author.has("slug") ? author.get("slug").getAsString() : null;
    }

    private static StandInServer.Response page(StandInServer.Request request) throws IOException {
        if (!request.path.equals(FEED)) return StandInServer.Response.status(404);
        int page = Integer.parseInt(request.query.getOrDefault("page", "1"));
        synchronized (PAGE_REQUESTS) {
            PAGE_REQUESTS.add(request.query.toString());
        }
        JsonArray items = pageItems(page);
        if (items == null) items = new JsonArray();
        String person = request.query.get("person");
        // A person's feed holds all of that person's items, on one page.
        if (person != null) {
            items = new JsonArray();
            for (JsonObject item : allItems()) if (person.equals(authorSlug(item))) items.add(item);
        }
        JsonObject links = new JsonObject();
        if (person == null && pageItems(page + 1) != null) {
            links.addProperty("next", "https://feed.example/api/feed?page=" + (page + 1));
        }
        JsonObject pagination = new JsonObject();
        pagination.add("links", links);
        pagination.addProperty("current_page", page);
        JsonObject meta = new JsonObject();
        meta.add("pagination", pagination);
        JsonObject response = new JsonObject();
        response.add("data", items);
        response.add("meta", meta);
        return StandInServer.Response.json(response);
    }

    private static StandInServer.Response entry(StandInServer.Request request) throws IOException {
        String id = request.path.substring((FEED + "/entry/").length());
        for (JsonObject item : allItems()) {
            if (item.has("id") && item.get("id").getAsString().equals(id)) return StandInServer.Response.json(item);
        }
        return StandInServer.Response.status(404);
    }

    private static StandInServer.Response person(StandInServer.Request request) throws IOException {
        String slug = request.path.substring("/feed.example/api/person/".length());
        JsonArray persons = JsonParser.parseString(StandInServer.dataFile("feed-persons.json")).getAsJsonArray();
        for (JsonElement element : persons) {
            JsonObject person = element.getAsJsonObject();
            if (slug.equals(person.get("slug").getAsString())) {
                JsonArray entries = new JsonArray();
                for (JsonObject item : allItems()) if (slug.equals(authorSlug(item))) entries.add(item);
                person.add("entries", entries);
                return StandInServer.Response.json(person);
            }
        }
        return StandInServer.Response.status(404);
    }

    private static Map<String, Object> counts(int itemId) {
        TreeMap<Integer, Integer> counts = new TreeMap<>();
        // Every item has the four emojis of the reaction set; counted ones carry their count.
        for (int emoji = 1; emoji <= 4; emoji++) counts.put(emoji, 0);
        counts.putAll(REACTIONS.getOrDefault(itemId, new TreeMap<>()));
        List<Map<String, Object>> reactions = new ArrayList<>();
        for (Map.Entry<Integer, Integer> count : counts.entrySet()) {
            Map<String, Object> reaction = new LinkedHashMap<>();
            reaction.put("id", count.getKey());
            reaction.put("value", count.getValue());
            reactions.add(reaction);
        }
        Map<String, Object> model = new LinkedHashMap<>();
        model.put("feedItemId", itemId);
        model.put("reactions", reactions);
        return model;
    }

    private static StandInServer.Response emote(StandInServer.Request request) {
        JsonObject body = JsonParser.parseString(request.bodyText()).getAsJsonObject();
        int itemId = body.get("id").getAsInt();
        int emoji = body.get("emote").getAsInt();
        int step = "down".equals(body.get("direction").getAsString()) ? -1 : 1;
        List<Map<String, Object>> result = new ArrayList<>();
        synchronized (REACTIONS) {
            TreeMap<Integer, Integer> item = REACTIONS.computeIfAbsent(itemId, id -> new TreeMap<>());
            item.put(emoji, Math.max(0, item.getOrDefault(emoji, 0) + step));
            result.add(counts(itemId));
        }
        return StandInServer.Response.json(result);
    }

    private static StandInServer.Response emotes(StandInServer.Request request) {
        String ids = request.path.substring("/reactions-api.example/emotes/".length());
        List<Map<String, Object>> result = new ArrayList<>();
        synchronized (REACTIONS) {
            for (String id : ids.split(",")) {
                if (!id.trim().isEmpty()) result.add(counts(Integer.parseInt(id.trim())));
            }
        }
        return StandInServer.Response.json(result);
    }
}
