/*
 * Part of the stand-in REST server (see StandInServer): the tracking proxy. POST /proxy takes one
 * tracked event as a JSON object (the event's fields plus its dimensions "d<index>" and metrics
 * "m<index>") and keeps it, in the order received; the answer is the number kept so far.
 */
package stubs.server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

public final class TrackingRoutes {

    /** The events received, in order. */
    private static final List<JsonObject> EVENTS = new ArrayList<>();

    private TrackingRoutes() {
    }

    static void register() {
        StandInServer.route("POST", "/proxy.example/proxy", TrackingRoutes::track);
    }

    /** The events received so far, in order. */
    public static synchronized List<JsonObject> events() {
        return new ArrayList<>(EVENTS);
    }

    private static StandInServer.Response track(StandInServer.Request request) {
        JsonObject event;
        try {
            event = JsonParser.parseString(request.bodyText()).getAsJsonObject();
        } catch (RuntimeException e) {
            return StandInServer.Response.status(400);
        }
        int kept;
        synchronized (TrackingRoutes.class) {
            EVENTS.add(event);
            kept = EVENTS.size();
        }
        return StandInServer.Response.json("kept " + kept);
    }
}
