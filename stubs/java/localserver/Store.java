// Stands in for the app's servers (self-service API, payment gateway, outage API) for the tests and
// the start command: the in-memory state of the local server, a fresh copy of the shipped data file
// (localserver/data.json) per start, plus the sign-in tokens it has handed out.
package localserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/** The data and the sessions. Callers hold the lock on this object (LocalServer.dispatch). */
final class Store {

    /** Minutes a self-service access token lives (the login reply's expiresIn). */
    static final int EXPIRES_IN_MINUTES = 30;

    final JsonObject root;
    private final Map<String, Session> accessTokens = new HashMap<>();
    private final Map<String, String> refreshTokens = new HashMap<>();
    private final Map<String, Long> outageTokens = new HashMap<>();
    private final Map<String, String> outageTokenAccount = new HashMap<>();
    private long nextId = 9000;

    private static final class Session {
        final String uuid;
        final long expiresAt;

        Session(String uuid, long expiresAt) {
            this.uuid = uuid;
            this.expiresAt = expiresAt;
        }
    }

    private Store(JsonObject root) {
        this.root = root;
    }

    /** Loads the data file; "{server}/" in it stands for this server's own address (files it serves). */
    static Store load(String baseUrl) throws IOException {
        try (InputStream in = Store.class.getResourceAsStream("/localserver/data.json")) {
            if (in == null) throw new IOException("localserver/data.json is not on the class path");
            String data = new String(in.readAllBytes(), StandardCharsets.UTF_8).replace("{server}/", baseUrl);
            JsonObject root = JsonParser.parseString(data).getAsJsonObject();
            for (JsonElement a : root.getAsJsonArray("accounts")) { // an account without these lists has none of them
                for (String list : new String[] {"scheduledPayments", "payments", "billHistory"}) {
                    if (!a.getAsJsonObject().has(list)) a.getAsJsonObject().add(list, new JsonArray());
                }
            }
            return new Store(root);
        }
    }

    String newId() {
        return String.valueOf(++nextId);
    }

    JsonArray list(String name) {
        if (!root.has(name) || !root.get(name).isJsonArray()) root.add(name, new JsonArray());
        return root.getAsJsonArray(name);
    }

    JsonObject obj(String name) {
        if (!root.has(name) || !root.get(name).isJsonObject()) root.add(name, new JsonObject());
        return root.getAsJsonObject(name);
    }

    /** The first element of list whose field equals value (ignoring case), or null. */
    JsonObject find(String list, String field, String value) {
        for (JsonElement e : list(list)) {
            JsonObject o = e.getAsJsonObject();
            if (o.has(field) && !o.get(field).isJsonNull() && o.get(field).getAsString().equalsIgnoreCase(value)) return o;
        }
        return null;
    }

    // ------------------------------------------------------------ self-service sessions

    JsonObject user(String uuid) {
        return find("users", "uuid", uuid);
    }

    /** Issues an access and a refresh token for the user. */
    String[] signIn(String uuid) {
        String access = "at-" + UUID.randomUUID();
        String refresh = "rt-" + UUID.randomUUID();
        accessTokens.put(access, new Session(uuid, System.currentTimeMillis() + EXPIRES_IN_MINUTES * 60_000L));
        refreshTokens.put(refresh, uuid);
        return new String[]{access, refresh};
    }

    /**
     * Swaps a refresh token for new tokens; null when it is unknown. The refresh token is used up;
     * the old access token lives on until it expires, so calls already on their way still pass.
     */
    String[] refresh(String refreshToken) {
        String uuid = refreshTokens.remove(refreshToken);
        if (uuid == null) return null;
        return signIn(uuid);
    }

    void signOut(String accessToken) {
        Session s = accessTokens.remove(accessToken);
        if (s != null) refreshTokens.values().removeIf(u -> u.equals(s.uuid));
    }

    /** The user of a live access token, or null. */
    JsonObject userForToken(String token) {
        if (token == null) return null;
        Session s = accessTokens.get(token);
        if (s == null) return null;
        if (s.expiresAt < System.currentTimeMillis()) {
            accessTokens.remove(token);
            return null;
        }
        return user(s.uuid);
    }

    // ------------------------------------------------------------ outage module sessions

    String outageSignIn(String accountId, long seconds) {
        String token = "ot-" + UUID.randomUUID();
        outageTokens.put(token, System.currentTimeMillis() + seconds * 1000L);
        outageTokenAccount.put(token, accountId);
        return token;
    }

    /** The outage account of a live outage-module token, or null. */
    JsonObject outageAccount(String token) {
        if (token == null) return null;
        Long until = outageTokens.get(token);
        if (until == null || until < System.currentTimeMillis()) return null;
        return find("outageAccounts", "accountId", outageTokenAccount.get(token));
    }
}
