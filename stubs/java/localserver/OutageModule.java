// Stands in for the app's servers (self-service API, payment gateway, outage API) for the tests and
// the start command: the outage module's API (/token, /api/accounts, /api/outages,
// /api/outageswithpush), its places/push API (/search, /push) and the Places lookups the Places
// stand-in asks for (/places/autocomplete, /places/details, /places/photo) on the local server.
package localserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import localserver.LocalServer.Req;
import localserver.LocalServer.Resp;

import static localserver.Api.o;
import static localserver.Api.s;

/** server.md 4.13: password grant with AccountID + PIN, then the account's premises and outages. */
final class OutageModule {

    static final int TOKEN_SECONDS = 3600;

    private final Store store;

    private OutageModule(Store store) {
        this.store = store;
    }

    static void register(LocalServer sv) {
        OutageModule m = new OutageModule(sv.store);
        sv.on("POST /token", false, m::token);
        sv.on("GET /api/accounts", false, m::accounts);
        sv.on("GET /api/outages", false, r -> Resp.json(m.status(r.str("PremID"))));
        sv.on("POST /api/outageswithpush", false, m::report);
        sv.on("POST /search", false, m::search);
        sv.on("POST /push", false, r -> {
            m.store.list("pushRegistrations").add(r.params.deepCopy());
            return Resp.json(o("registered", true));
        });
        sv.on("GET /places/autocomplete", false, m::autocomplete);
        sv.on("GET /places/details", false, m::details);
        // Every photo request gets the same bundled PNG whatever it asks for, while the Places
        // photo service returns the image of the photo it is asked for.
        sv.on("GET /places/photo", false, r -> Resp.text(200, "image/png", Assets.PNG));
        sv.on("GET /push/{premiseId}/{deviceId}", false, r -> {
            for (JsonElement e : m.store.list("pushRegistrations")) {
                JsonObject p = e.getAsJsonObject();
                if (s(p, "premise_id").equals(r.var("premiseId")) && s(p, "device_id").equals(r.var("deviceId"))) {
                    return Resp.json(o("registered", true, "restoration", p.has("restoration") && p.get("restoration").getAsBoolean(),
                            "etr", p.has("etr") && p.get("etr").getAsBoolean()));
                }
            }
            return Resp.json(o("registered", false, "restoration", false, "etr", false));
        });
    }

    private static Resp oauthError(int code, String error, String description) {
        return Resp.json(code, o("error", error, "error_description", description));
    }

    private Resp token(Req r) {
        if (!"password".equals(r.str("grant_type"))) return oauthError(400, "unsupported_grant_type", "Use grant_type=password.");
        JsonObject account = store.find("outageAccounts", "accountId", r.str("AccountID"));
        if (account == null || !s(account, "pin").equals(r.str("PIN"))) {
            return oauthError(400, "invalid_grant", "The account ID or PIN is incorrect.");
        }
        String token = store.outageSignIn(s(account, "accountId"), TOKEN_SECONDS);
        return Resp.json(o("access_token", token, "token_type", "bearer", "expires_in", TOKEN_SECONDS));
    }

    private Resp accounts(Req r) {
        JsonObject account = store.outageAccount(r.bearer());
        if (account == null) return Resp.json(401, o("Message", "Authorization has been denied for this request."));
        JsonArray rows = new JsonArray();
        for (JsonElement id : account.getAsJsonArray("premIds")) {
            JsonObject p = store.find("outagePremises", "premId", id.getAsString());
            if (p != null) rows.add(o("premId", s(p, "premId"), "serviceAddress", p.get("serviceAddress")));
        }
        return Resp.json(rows);
    }

    /** OutageStatusRemoteEntity for a premise: "09" with an ETR while a report is open. */
    private JsonObject status(String premId) {
        JsonObject premise = store.find("outagePremises", "premId", premId);
        if (premise == null) return o("returnCode", "98", "result", "FAILURE", "messageText", "Premise not found.");
        JsonObject open = store.obj("premiseOutages").getAsJsonObject(premId);
        if (open != null) return open;
        return o("returnCode", "00", "result", "SUCCESS", "outage", "N", "outageStatus", "", "outageCause", "",
                "restoration", "N", "restorationCode", "", "troubleCallFound", "N", "workOrderNumber", "", "avgEtrHours", "",
                "etrFrmDate", "", "etrFrmTime", "", "etrToDate", "", "etrToTime", "", "commentCode", "", "commentDesc", "",
                "commentText", "", "messageText", "No outage is known at this address.", "premisePhNo", s(premise, "premisePhNo"),
                "servicePremise", s(premise, "servicePremise"), "serviceGrid", s(premise, "serviceGrid"),
                "serviceDevice", s(premise, "serviceDevice"), "serviceOffice", s(premise, "serviceOffice"));
    }

    private boolean isCancel(String troubleCode) {
        if (troubleCode.toUpperCase(Locale.ROOT).startsWith("CANCEL")) return true;
        for (JsonElement c : store.list("cancelTroubleCodes")) if (c.getAsString().equalsIgnoreCase(troubleCode)) return true;
        return false;
    }

    /** A report adds an open outage the status call then finds; a cancel code removes it. */
    private Resp report(Req r) {
        String premId = r.first("premiseID", "servicePremise");
        JsonObject premise = store.find("outagePremises", "premId", premId);
        if (premise == null) {
            return Resp.json(o("result", "FAILURE", "returnCode", "98", "messageText", "Premise not found."));
        }
        JsonObject outages = store.obj("premiseOutages");
        if (isCancel(r.str("troubleCode"))) {
            if (!outages.has(premId)) return Resp.json(o("result", "FAILURE", "returnCode", "97", "messageText", "No open outage to cancel."));
            outages.remove(premId);
            return Resp.json(o("result", "SUCCESS", "returnCode", "00", "messageText", "Your outage report has been cancelled.",
                    "outage", "N", "workOrderNumber", "", "etrFrmDate", "", "etrFrmTime", "", "etrToDate", "", "etrToTime", "",
                    "commentCode", "", "commentText", "", "avgEtrHours", "", "outageStatus", "Cancelled", "outageCause", ""));
        }
        JsonObject open = outages.getAsJsonObject(premId);
        if (open == null) {
            long nowMs = System.currentTimeMillis();
            SimpleDateFormat day = new SimpleDateFormat("MM/dd/yyyy", Locale.US), time = new SimpleDateFormat("hh:mm aa", Locale.US);
            Date from = new Date(nowMs + 3600_000L), to = new Date(nowMs + 3 * 3600_000L);
            open = o("returnCode", "09", "result", "SUCCESS", "outage", "Y", "outageStatus", "Reported",
                    "outageCause", "Under investigation", "restoration", "N", "restorationCode", "", "troubleCallFound", "Y",
                    "workOrderNumber", "WO-" + store.newId(), "avgEtrHours", "2",
                    "etrFrmDate", day.format(from), "etrFrmTime", time.format(from), "etrToDate", day.format(to), "etrToTime", time.format(to),
                    "commentCode", "", "commentDesc", "", "commentText", "", "messageText", "Your outage has been reported.",
                    "premisePhNo", s(premise, "premisePhNo"), "servicePremise", s(premise, "servicePremise"),
                    "serviceGrid", s(premise, "serviceGrid"), "serviceDevice", s(premise, "serviceDevice"),
                    "serviceOffice", s(premise, "serviceOffice"), "troubleCode", r.str("troubleCode"),
                    "contactName", r.str("contactName"), "callBackPhoneNumber", r.str("callBackPhoneNumber"));
            outages.add(premId, open);
        }
        return Resp.json(o("result", "SUCCESS", "returnCode", s(open, "returnCode"), "messageText", s(open, "messageText"),
                "outage", s(open, "outage"), "workOrderNumber", s(open, "workOrderNumber"), "etrFrmDate", s(open, "etrFrmDate"),
                "etrFrmTime", s(open, "etrFrmTime"), "etrToDate", s(open, "etrToDate"), "etrToTime", s(open, "etrToTime"),
                "commentCode", "", "commentText", "", "avgEtrHours", s(open, "avgEtrHours"), "outageStatus", s(open, "outageStatus"),
                "outageCause", s(open, "outageCause")));
    }

    /** Nearby places: those whose name, address or category holds the search string (all if empty). */
    private Resp search(Req r) {
        if (r.header("Authorization") == null) return Resp.json(401, o("message", "Missing API key."));
        String q = r.str("searchString").toLowerCase(Locale.ROOT), cat = r.str("category").toLowerCase(Locale.ROOT);
        JsonArray places = new JsonArray();
        for (JsonElement e : store.list("places")) {
            JsonObject p = e.getAsJsonObject();
            String text = (s(p, "name") + " " + s(p, "address") + " " + s(p, "category")).toLowerCase(Locale.ROOT);
            if ((q.isEmpty() || text.contains(q)) && (cat.isEmpty() || s(p, "category").equalsIgnoreCase(cat) || !q.isEmpty())) places.add(p);
        }
        return Resp.json(o("nextPageToken", null, "places", places));
    }

    /** Place predictions: the places whose name or address holds the input (all if empty). */
    private Resp autocomplete(Req r) {
        String q = r.str("input").toLowerCase(Locale.ROOT);
        JsonArray predictions = new JsonArray();
        for (JsonElement e : store.list("placeDetails")) {
            JsonObject p = e.getAsJsonObject();
            if (!q.isEmpty() && !(s(p, "name") + " " + s(p, "address")).toLowerCase(Locale.ROOT).contains(q)) continue;
            // An address place is named by its street line, so the rest of the address follows it.
            String name = s(p, "name"), address = s(p, "address");
            String secondary = address.startsWith(name + ", ") ? address.substring(name.length() + 2) : address;
            predictions.add(o("placeId", s(p, "id"), "primaryText", name, "secondaryText", secondary,
                    "fullText", name + ", " + secondary));
        }
        return Resp.json(o("predictions", predictions));
    }

    /** One place's details by id, or 404 when the id is unknown. */
    private Resp details(Req r) {
        JsonObject place = store.find("placeDetails", "id", r.str("placeId"));
        if (place == null) return Resp.json(404, o("status", "NOT_FOUND"));
        return Resp.json(place);
    }
}
