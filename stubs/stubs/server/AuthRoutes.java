/*
 * Part of the stand-in REST server (see StandInServer): the sign-in service (OpenID Connect, the
 * authorization code flow with PKCE). GET <realm>/.well-known/openid-configuration serves the
 * discovery document; GET <realm>/protocol/openid-connect/auth serves the sign-in page, whose form
 * POSTs a user name to .../auth/signin: the stand-in makes up a user of that name (Users.add) and
 * answers a page linking to the redirect URI with a one-time code; POST .../token exchanges the
 * code (redirect URI and code verifier checked) for a signed access token whose claims carry the
 * user (its avatar an image the user stand-in serves), and a refresh token that POST .../token
 * exchanges (grant_type refresh_token) for a new access token with the user's claims as they are
 * then. The access token is the user's token for the chat,
 * check-in, score and documents stand-ins. GET <realm>/edit-profile/...?token= serves the
 * edit-profile page, whose form POSTs a new user name for the token's user.
 */
package stubs.server;

import java.io.IOException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

final class AuthRoutes {

    private static final String HOST = "/sso.example";
    private static final String DISCOVERY = "/.well-known/openid-configuration";
    private static final String ENDPOINTS = "/protocol/openid-connect";
    private static final byte[] KEY = "sign-in stand-in key".getBytes(StandardCharsets.UTF_8);

    /** A sign-in page's request (its query) per session id, until the user signs in. */
    private static final Map<String, Map<String, String>> SESSIONS = new HashMap<>();
    /** Per unused code: the request it answers and the user who signed in. */
    private static final Map<String, Object[]> CODES = new HashMap<>();
    /** The user per refresh token handed out. */
    private static final Map<String, Users.User> REFRESH_TOKENS = new HashMap<>();

    private AuthRoutes() {
    }

    static void register() {
        StandInServer.route("GET", HOST + "/", AuthRoutes::get);
        StandInServer.route("POST", HOST + "/", AuthRoutes::post);
    }

    private static StandInServer.Response get(StandInServer.Request request) throws IOException {
        String path = request.path;
        if (path.endsWith(DISCOVERY)) {
            String issuer = "https:/" + path.substring(0, path.length() - DISCOVERY.length());
            Map<String, Object> document = new LinkedHashMap<>();
            document.put("issuer", issuer);
            document.put("authorization_endpoint", issuer + ENDPOINTS + "/auth");
            document.put("token_endpoint", issuer + ENDPOINTS + "/token");
            document.put("jwks_uri", issuer + ENDPOINTS + "/certs");
            document.put("response_types_supported", new String[] {"code"});
            document.put("subject_types_supported", new String[] {"public"});
            document.put("id_token_signing_alg_values_supported", new String[] {"HS256"});
            document.put("code_challenge_methods_supported", new String[] {"S256", "plain"});
            return StandInServer.Response.json(document);
        }
        if (path.endsWith(ENDPOINTS + "/auth")) {
            // Only response_type and redirect_uri are read, so client_id goes unchecked and any
            // redirect URI is taken; an OpenID provider checks both against the registered client.
            if (!"code".equals(request.query.get("response_type")) || request.query.get("redirect_uri") == null) {
                return StandInServer.Response.status(400);
            }
            String session = UUID.randomUUID().toString();
            synchronized (SESSIONS) {
                SESSIONS.put(session, new HashMap<>(request.query));
            }
            return html("<form method=\"post\" action=\"https:/" + path + "/signin?session=" + session + "\">"
                    + "<input name=\"username\"><button>Anmelden</button></form>");
        }
        if (path.contains("/edit-profile/")) {
            Users.User user = Users.byToken(request.query.getOrDefault("token", ""));
            if (user == null) return StandInServer.Response.status(401);
            return html("<form method=\"post\" action=\"https:/" + path + "?token=" + user.token + "\">"
                    + "<input name=\"username\" value=\"" + user.username + "\"><button>Speichern</button></form>");
        }
        return StandInServer.Response.status(404);
    }

    private static StandInServer.Response post(StandInServer.Request request) throws IOException {
        Map<String, String> form = form(request.bodyText());
        if (request.path.contains("/edit-profile/")) {
            Users.User user = Users.byToken(request.query.getOrDefault("token", ""));
            String username = form.getOrDefault("username", "").trim();
            if (user == null) return StandInServer.Response.status(401);
            if (!username.isEmpty()) user.username = username;
            return html("<p>Gespeichert</p>");
        }
        if (request.path.endsWith(ENDPOINTS + "/auth/signin")) {
            Map<String, String> authRequest;
            synchronized (SESSIONS) {
                authRequest = SESSIONS.remove(request.query.getOrDefault("session", ""));
            }
            String username = form.getOrDefault("username", "").trim();
            if (authRequest == null || username.isEmpty()) return StandInServer.Response.status(400);
            // No password is asked for, so any non-blank name signs in; a provider would check
            // credentials at this step.
            Users.User user = Users.add(username);
            user.avatar = "http://127.0.0.1:" + StandInServer.port() + "/social.example/avatar/image/" + user.uid;
            String code = UUID.randomUUID().toString();
            synchronized (CODES) {
                CODES.put(code, new Object[] {authRequest, user});
            }
            String redirect = authRequest.get("redirect_uri") + "?code=" + code
                    + (authRequest.containsKey("state") ? "&state=" + URLEncoder.encode(authRequest.get("state"), "UTF-8") : "");
            // A provider answers with an HTTP redirect to this URI; here the client has to follow
            // the link itself.
            return html("<a href=\"" + redirect + "\">Weiter</a>");
        }
        if (request.path.endsWith(ENDPOINTS + "/token")) {
            if ("refresh_token".equals(form.get("grant_type"))) {
                Users.User user;
                synchronized (REFRESH_TOKENS) {
                    user = REFRESH_TOKENS.get(form.getOrDefault("refresh_token", ""));
                }
                // A refresh token stays valid after use and never expires here, since nothing
                // removes it from REFRESH_TOKENS.
                return user == null ? error("invalid_grant") : tokens(user, form.getOrDefault("scope", ""));
            }
            if (!"authorization_code".equals(form.get("grant_type"))) return error("unsupported_grant_type");
            Object[] granted;
            synchronized (CODES) {
                granted = CODES.remove(form.getOrDefault("code", ""));
            }
            if (granted == null) return error("invalid_grant");
            @SuppressWarnings("unchecked")
            Map<String, String> authRequest = (Map<String, String>) granted[0];
            Users.User user = (Users.User) granted[1];
            if (!authRequest.get("redirect_uri").equals(form.get("redirect_uri"))
                    || !verifierMatches(authRequest, form.get("code_verifier"))) {
                return error("invalid_grant");
            }
            // The answer carries no id_token, which OpenID Connect returns from a code exchange
            // with the openid scope.
            return tokens(user, authRequest.getOrDefault("scope", ""));
        }
        return StandInServer.Response.status(404);
    }

    /** A new access token with the user's current claims. */
    private static StandInServer.Response tokens(Users.User user, String scope) {
        long now = System.currentTimeMillis();
        Map<String, Object> claims = new LinkedHashMap<>();
        claims.put("sub", user.uid);
        claims.put("legacy_uid", user.uid);
        claims.put("preferred_username", user.username);
        claims.put("email", user.uid + "@sso.example");
        if (user.avatar != null) claims.put("avatar", user.avatar);
        claims.put("created_at", now);
        claims.put("iat", now / 1000);
        claims.put("exp", now / 1000 + 3600);
        user.token = token(claims);
        Map<String, Object> response = new LinkedHashMap<>();
        response.put("access_token", user.token);
        response.put("token_type", "Bearer");
        response.put("expires_in", 3600);
        response.put("scope", scope);
        String refreshToken = UUID.randomUUID().toString();
        synchronized (REFRESH_TOKENS) {
            REFRESH_TOKENS.put(refreshToken, user);
        }
        response.put("refresh_token", refreshToken);
        return StandInServer.Response.json(response);
    }

    /** PKCE: the verifier hashes (S256) or equals (plain) the challenge; no challenge, no check. */
    private static boolean verifierMatches(Map<String, String> authRequest, String verifier) {
        String challenge = authRequest.get("code_challenge");
        if (challenge == null) return true;
        if (verifier == null) return false;
        // A challenge sent without a method is checked as S256 here, whereas PKCE takes a missing
        // method to mean plain.
        if ("plain".equals(authRequest.get("code_challenge_method"))) return challenge.equals(verifier);
        try {
            byte[] hash = MessageDigest.getInstance("SHA-256").digest(verifier.getBytes(StandardCharsets.US_ASCII));
            return challenge.equals(Base64.getUrlEncoder().withoutPadding().encodeToString(hash));
        } catch (GeneralSecurityException e) {
            return false;
        }
    }

    /** A JWT over these claims, signed with HS256. */
    private static String token(Map<String, Object> claims) {
        Base64.Encoder encoder = Base64.getUrlEncoder().withoutPadding();
        String content = encoder.encodeToString("{\"alg\":\"HS256\",\"typ\":\"JWT\"}".getBytes(StandardCharsets.UTF_8))
                + "." + encoder.encodeToString(StandInServer.GSON.toJson(claims).getBytes(StandardCharsets.UTF_8));
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(KEY, "HmacSHA256"));
            return content + "." + encoder.encodeToString(mac.doFinal(content.getBytes(StandardCharsets.US_ASCII)));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Map<String, String> form(String body) throws IOException {
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        return form;
    }

    private static StandInServer.Response error(String error) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("error", error);
        StandInServer.Response json = StandInServer.Response.json(body);
        return new StandInServer.Response(400, json.contentType, json.body);
    }

    private static StandInServer.Response html(String body) {
        return StandInServer.Response.bytes("text/html; charset=utf-8",
                ("<!DOCTYPE html><html><body>" + body + "</body></html>").getBytes(StandardCharsets.UTF_8));
    }
}
