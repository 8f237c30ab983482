/*
 * Part of the stand-in REST server (see StandInServer): the legal documents service. The
 * documents are those of stubs/data/documents.json. GET unchecked/detailed lists, for the user of
 * the Bearer token, the documents whose current version that user has not answered yet; POST
 * document_acceptance records the user's answer (accepted or not) to a document version.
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

final class DocumentRoutes {

    private static final String PATH = "/documents.example/api/document_acceptance";

    /** Per uid: "documentId/versionId" to the answer given. */
    private static final Map<String, Map<String, Boolean>> ANSWERS = new HashMap<>();

    private DocumentRoutes() {
    }

    static void register() {
        StandInServer.route("GET", PATH + "/unchecked/detailed", DocumentRoutes::unchecked);
        StandInServer.route("POST", PATH, DocumentRoutes::answer);
    }

    private static Users.User user(StandInServer.Request request) throws IOException {
        String header = request.authorization;
        return header != null && header.startsWith("Bearer ") ? Users.byToken(header.substring("Bearer ".length())) : null;
    }

    private static StandInServer.Response unchecked(StandInServer.Request request) throws IOException {
        Users.User user = user(request);
        if (user == null) return StandInServer.Response.status(401);
        boolean onlyOptional = "1".equals(request.query.get("onlyOptional"));
        List<Map<String, Object>> unchecked = new ArrayList<>();
        synchronized (ANSWERS) {
            Map<String, Boolean> answers = ANSWERS.getOrDefault(user.uid, new HashMap<>());
            for (Map<String, Object> document : documents()) {
                boolean mandatory = ((Number) document.get("documentType")).intValue() == 1;
                if (onlyOptional && mandatory) continue;
                if (!answers.containsKey(key(document.get("documentId"), document.get("currentVersionId")))) unchecked.add(document);
            }
        }
        return StandInServer.Response.json(unchecked);
    }

    private static StandInServer.Response answer(StandInServer.Request request) throws IOException {
        Users.User user = user(request);
        if (user == null) return StandInServer.Response.status(401);
        JsonObject body = StandInServer.GSON.fromJson(request.bodyText(), JsonObject.class);
        if (body == null || !body.has("documentId") || !body.has("documentVersionId") || !body.has("accepted")
                || (body.has("userId") && !user.uid.equals(body.get("userId").getAsString()))) {
            return StandInServer.Response.status(400);
        }
        String key = key(body.get("documentId").getAsLong(), body.get("documentVersionId").getAsLong());
        boolean known = false;
        for (Map<String, Object> document : documents()) {
            known |= key.equals(key(document.get("documentId"), document.get("currentVersionId")));
        }
        if (!known) return StandInServer.Response.status(404);
        synchronized (ANSWERS) {
            ANSWERS.computeIfAbsent(user.uid, uid -> new LinkedHashMap<>()).put(key, body.get("accepted").getAsBoolean());
        }
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("success", true);
        return StandInServer.Response.json(result);
    }

    private static String key(Object documentId, Object versionId) {
        return ((Number) documentId).longValue() + "/" + ((Number) versionId).longValue();
    }

    private static List<Map<String, Object>> documents() throws IOException {
        return StandInServer.GSON.fromJson(StandInServer.dataFile("documents.json"),
                new TypeToken<List<Map<String, Object>>>() { }.getType());
    }
}
