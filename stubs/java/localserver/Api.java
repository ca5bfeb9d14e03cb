// Stands in for the app's servers (self-service API services, payment gateway, outage API) for the
// tests and the start command: the self-service endpoints of the local server, answered from the
// in-memory data in the envelopes the app's parsers read.
package localserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import localserver.LocalServer.Req;
import localserver.LocalServer.Resp;

/** The self-service routes (server.md section 4), registered on a LocalServer. */
final class Api {

    static final String UM = "/UsermanagementAPI/api/1", SVC = "/Service/api/1", SVX = "/ServiceExt/api/1",
            BILL = "/BillingAPI/api/1", CFG = "/configurationapi/api/1", SAP = "/sapadapterapi/api/1",
            AM = "/accountmanagementapi/api/1", OUT = "/OutageAPI/api/1", INBOX = "/notificationinboxapi/api/1",
            NP = "/NotificationPreferenceAPI/api", GU = "/GuestUserManangementApi/api/1", USG = "/usageapi/api/V1";

    private final Store store;

    private Api(Store store) {
        this.store = store;
    }

    // ------------------------------------------------------------------ JSON helpers

    static JsonObject o(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) o.add((String) kv[i], el(kv[i + 1]));
        return o;
    }

    static JsonArray arr(Object... items) {
        JsonArray a = new JsonArray();
        for (Object i : items) a.add(el(i));
        return a;
    }

    static JsonElement el(Object v) {
        if (v == null) return JsonNull.INSTANCE;
        if (v instanceof JsonElement) return (JsonElement) v;
        if (v instanceof String) return new JsonPrimitive((String) v);
        if (v instanceof Number) return new JsonPrimitive((Number) v);
        if (v instanceof Boolean) return new JsonPrimitive((Boolean) v);
        return new JsonPrimitive(v.toString());
    }

    static String s(JsonObject o, String k) {
        return o != null && o.has(k) && !o.get(k).isJsonNull()
                ? (o.get(k).isJsonPrimitive() ? o.get(k).getAsString() : o.get(k).toString()) : "";
    }

    static double d(String v) {
        try {
            return Double.parseDouble(v.replace("$", "").replace(",", "").trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    static String money(double v) {
        return String.format(Locale.US, "%.2f", v);
    }

    static String now(String pattern) {
        return new SimpleDateFormat(pattern, Locale.US).format(new Date());
    }

    static String stripZeros(String n) {
        String t = n == null ? "" : n.trim().replaceFirst("^0+", "");
        return t.isEmpty() ? "0" : t;
    }

    // ------------------------------------------------------------------ data helpers

    JsonObject account(String number) {
        if (number == null || number.isEmpty()) return null;
        for (JsonElement e : store.list("accounts")) {
            JsonObject a = e.getAsJsonObject();
            if (stripZeros(s(a, "accountNumber")).equals(stripZeros(number))) return a;
        }
        return null;
    }

    List<JsonObject> accountsOf(JsonObject user) {
        List<JsonObject> list = new ArrayList<>();
        if (user == null) return list;
        for (JsonElement n : user.getAsJsonArray("accounts")) {
            JsonObject a = account(n.getAsString());
            if (a != null) list.add(a);
        }
        return list;
    }

    boolean owns(JsonObject user, JsonObject account) {
        return user != null && account != null && accountsOf(user).contains(account);
    }

    /** The account a request names (accountNumber and its spellings), else the user's default. */
    JsonObject accountOf(Req r) {
        String n = r.first("accountNumber", "AccountNumber", "ContractAccount", "contractAccount", "accountNo",
                "ServiceAccountNumber", "UtilityAccountNumber", "contractAccountNumber");
        if (n.isEmpty()) n = r.sub("extension", "AccountNumber");
        JsonObject a = account(n);
        if (a == null && r.param("accountNumbers") != null && r.param("accountNumbers").isJsonArray()
                && r.param("accountNumbers").getAsJsonArray().size() > 0) {
            a = account(r.param("accountNumbers").getAsJsonArray().get(0).getAsString());
        }
        if (a == null && !r.var("acct").isEmpty()) a = account(r.var("acct"));
        if (a == null && r.user != null) a = account(s(r.user, "defaultAccount"));
        if (a == null && r.user != null && !accountsOf(r.user).isEmpty()) a = accountsOf(r.user).get(0);
        return a;
    }

    JsonObject accountByPremise(String premise) {
        for (JsonElement e : store.list("accounts")) {
            JsonObject a = e.getAsJsonObject();
            if (!premise.isEmpty() && stripZeros(s(a, "premiseNumber")).equals(stripZeros(premise))) return a;
        }
        return null;
    }

    static Resp ok() {
        return Resp.basic(o("resultCode", 0, "returnMessage", "", "isSuccess", true));
    }

    static Resp fail(String message) {
        return Resp.basicFail(400, message, null);
    }

    // ------------------------------------------------------------------ registration of routes

    static void register(LocalServer server) {
        Api api = new Api(server.store);
        api.config(server);
        api.login(server);
        api.registration(server);
        api.profile2(server);
        api.profile(server);
        api.accounts(server);
        api.messages(server);
        api.preferences(server);
        api.guests(server);
        api.outages(server);
        api.transfer(server);
        api.services(server);
        api.paymentMethods(server);
        api.billing(server);
        api.billingPrograms(server);
        api.usage(server);
        api.contact(server);
        api.fallback(server);
    }

    // registration and re-registration of a legacy profile
    private void registration(LocalServer sv) {
        // the account holder proves the account by its ZIP code and the last four digits of the holder's ID
        sv.on("POST " + SVC + "/account/RegistrationLookUp", false, r -> {
            JsonObject a = account(r.str("accountNumber"));
            JsonObject c = a == null ? null : store.find("registrationCustomers", "customerNumber", s(a, "customerNumber"));
            if (c == null || !s(a.getAsJsonObject("serviceAddress"), "zipCode").equals(r.str("zipCode"))
                    || !s(c, "idLastFour").equals(r.str("IdLastFour"))) {
                return Resp.basic(o("isSuccess", false, "returnmessage", "The account information you entered does not match our records."));
            }
            return Resp.basic(o("isSuccess", true, "accountType", s(a, "accountType"), "accoutNumber", s(a, "accountNumber"),
                    "customerNumber", s(c, "customerNumber"), "bpNumber", s(c, "customerNumber"), "premiseNumber", s(a, "premiseNumber"),
                    "firstName", s(c, "firstName"), "lastName", s(c, "lastName"), "orgName", s(c, "orgName"),
                    "primaryEmail", s(c, "email"), "primaryPhone", s(c, "primaryPhone"), "primaryPhoneType", s(c, "primaryPhoneType"),
                    "amaFlag", "N", "customerType", "R"));
        });
        // a new sign-in, pending until the code mailed to its address activates it
        sv.on("POST " + UM + "/users/createUser", false, r -> {
            String name = r.str("username").toLowerCase(Locale.ROOT);
            if (name.isEmpty() || store.find("users", "userName", name) != null || store.find("users", "email", name) != null) {
                return fail("An account with this email address is already registered.");
            }
            String uuid = store.newId();
            JsonObject user = o("uuid", uuid, "userName", name, "password", r.str("password"), "firstName", r.str("firstName"),
                    "middleName", r.str("middleName"), "lastName", r.str("lastName"), "email", r.str("emailAddress").toLowerCase(Locale.ROOT),
                    "alternateEmail", "", "primaryPhone", r.str("primaryPhone"), "primaryPhoneType", 1, "secondaryPhone", "",
                    "secondaryPhoneType", 0, "status", "Pending", "personas", arr(1), "customerNumber", r.sub("customAttributes", "customerNumber"),
                    "dateOfBirth", "", "lastLogin", "", "accounts", arr(), "defaultAccount", "", "partialRegistration", true,
                    "legacyUuid", r.sub("customAttributes", "legacyUuid"));
            store.list("users").add(user);
            mailActivationCode(user);
            return Resp.basic(o("uuid", uuid, "regToken", "reg-" + uuid, "token", "v-" + uuid));
        });
        sv.on("POST " + UM + "/users/ResendActivation", false, r -> {
            JsonObject user = store.user(r.str("uuid"));
            if (user == null || !user.has("partialRegistration")) return fail("There is no registration to activate.");
            mailActivationCode(user);
            return Resp.basic(o("token", "v-" + s(user, "uuid")));
        });
        // the operator's view of the mails the server has sent (a test reads the activation code here)
        sv.on("GET " + UM + "/outbox", false, r -> Resp.basic(store.list("outbox")));
        sv.on("POST " + UM + "/users/link", false, r -> {
            JsonObject user = store.user(r.str("uuid"));
            if (user == null || r.param("accounts") == null || !r.param("accounts").isJsonArray()) return fail("The user was not found.");
            for (JsonElement e : r.param("accounts").getAsJsonArray()) {
                JsonObject a = account(s(e.getAsJsonObject(), "accountNumber"));
                if (a == null || owns(user, a)) continue;
                user.getAsJsonArray("accounts").add(s(a, "accountNumber"));
                if (s(user, "defaultAccount").isEmpty()) user.addProperty("defaultAccount", s(a, "accountNumber"));
            }
            return ok();
        });
        // landlord properties of the customer are added to the new sign-in
        sv.on("POST /elaapi/api/1/account/AddLandlordAccounts", false, r -> {
            JsonObject c = store.find("registrationCustomers", "customerNumber", r.str("customerNumber"));
            JsonObject user = store.find("users", "email", r.str("email"));
            JsonArray landlord = c == null || !c.has("landlordAccounts") ? new JsonArray() : c.getAsJsonArray("landlordAccounts");
            if (user == null || landlord.size() == 0) return Resp.basic(o("resultCode", 1, "returnMessage", "No landlord accounts were found."));
            for (JsonElement n : landlord) if (!user.getAsJsonArray("accounts").contains(n)) user.getAsJsonArray("accounts").add(n);
            return Resp.basic(o("resultCode", 0, "returnMessage", landlord.size() + " landlord account(s) were added to your profile."));
        });
        // re-registration: the legacy profile, whether it was claimed, and the claim itself
        sv.on("GET " + SVC + "/account/GetCustReRegLookupByUUID", false, r -> {
            JsonObject p = store.find("reRegistrations", "legacyUid", r.str("customerUUID"));
            return p == null ? fail("The profile was not found.") : Resp.basic(o("claimStatus", s(p, "claimStatus")));
        });
        sv.on("GET " + SVC + "/ReRegistrationLookUp", false, r -> {
            JsonObject p = store.find("reRegistrations", "legacyUid", r.str("customeruuid"));
            if (p == null || !s(p, "idLastFour").equals(r.str("pidl4"))) {
                return Resp.basic(o("resultCode", 1, "returnMessage", "The information you entered does not match our records."));
            }
            return Resp.basic(o("resultCode", 0, "customerType", "R", "customerUUID", s(p, "legacyUid"),
                    "primaryBusinessPartner", s(p, "primaryBusinessPartner"), "firstName", s(p, "firstName"), "lastName", s(p, "lastName"),
                    "primaryEmail", s(p, "primaryEmail"), "primaryPhone", s(p, "primaryPhone"), "primaryPhoneType", s(p, "primaryPhoneType"),
                    "zPrimaryAccounts", o("results", legacyAccounts(p.getAsJsonArray("primaryAccounts"))),
                    "zSecondaryAccounts", o("results", legacyAccounts(p.getAsJsonArray("secondaryAccounts")))));
        });
        sv.on("POST " + SVC + "/account/CisPasswordValidation", false, r -> {
            JsonObject pw = store.find("accountPasswords", "accountNumber", r.str("accountnumber"));
            boolean match = pw != null && s(pw, "password").equals(r.str("userinput"));
            return Resp.basic(o("passwordMatch", match));
        });
        sv.on("POST " + SVC + "/account/CustReRegProfileClaim", false, r -> {
            JsonObject p = store.find("reRegistrations", "legacyUid", r.str("oldUuid"));
            JsonObject user = store.user(r.str("newUuid"));
            if (p == null || user == null || "C".equals(s(p, "claimStatus"))) {
                return Resp.basic(o("resultCode", 1, "returnMessage", "This profile can no longer be claimed."));
            }
            for (JsonElement e : r.param("zLegacyAccounts").getAsJsonArray()) {
                JsonObject c = e.getAsJsonObject();
                JsonObject pw = store.find("accountPasswords", "accountNumber", s(c, "accountNumber"));
                if ("C".equals(s(c, "claimStatus")) && pw != null && !s(pw, "password").equals(s(c, "userCisPassword"))) {
                    return Resp.basic(o("resultCode", 1, "returnMessage", "The account password of " + s(c, "accountNumber") + " is not correct."));
                }
            }
            p.addProperty("claimStatus", "C");
            int moved = 0;
            for (JsonElement e : store.list("paymentProfiles")) {
                if (!s(e.getAsJsonObject(), "userId").equals(s(p, "uuid"))) continue;
                e.getAsJsonObject().addProperty("userId", s(user, "uuid"));
                moved++;
            }
            return Resp.basic(o("resultCode", 0, "returnMessage", "", "wallet_reassociation_status", moved > 0 ? "success" : ""));
        });
        sv.on("POST " + SVC + "/UpdateNickname", false, r -> {
            JsonObject user = store.user(r.str("uuid"));
            if (user == null) return fail("The user was not found.");
            for (JsonElement e : r.param("accountDetails").getAsJsonArray()) {
                JsonObject a = account(s(e.getAsJsonObject(), "accountNumber"));
                if (a != null && owns(user, a) && !s(e.getAsJsonObject(), "nickName").isEmpty()) {
                    a.addProperty("nickName", s(e.getAsJsonObject(), "nickName"));
                }
            }
            return ok();
        });
    }

    /** Mails a new activation code to a pending user (kept in the outbox). */
    void mailActivationCode(JsonObject user) {
        String code = String.format(Locale.US, "%06d", new java.util.Random().nextInt(1_000_000));
        user.addProperty("verificationCode", code);
        store.list("outbox").add(o("to", s(user, "email"), "subject", "Activate your account", "code", code));
    }

    /** The accounts of a legacy profile as ReRegisterAccount rows; "Y" in cisPwd: its account password is asked. */
    JsonArray legacyAccounts(JsonArray numbers) {
        JsonArray rows = new JsonArray();
        for (JsonElement n : numbers) {
            JsonObject a = account(n.getAsString());
            if (a == null) continue;
            rows.add(o("contractAccount", s(a, "accountNumber"), "nickName", s(a, "nickName"), "businessPartner", s(a, "customerNumber"),
                    "cisPwd", store.find("accountPasswords", "accountNumber", s(a, "accountNumber")) == null ? "" : "Y"));
        }
        return rows;
    }

    // splash, configuration, maintenance, labels
    private void config(LocalServer sv) {
        sv.on("* " + CFG + "/Configuration/GetLastUpdate", false, r -> Resp.basic(store.obj("config")));
        sv.on("* " + CFG + "/Configuration/UserRoleRights", false, r -> Resp.basic(store.list("roleRights")));
        sv.on("* " + CFG + "/Configuration/GetMatricSystemSettings", false, r -> Resp.basic(store.list("metricSettings")));
        sv.on("* " + CFG + "/Configuration/Features", false, r -> Resp.basic(store.list("features")));
        // a maintenance window scheduled by the operator (a test): added to the list the app reads
        sv.on("PUT " + SVC + "/Configuration/SystemMaintainance", false, r -> {
            store.list("maintenance").add(r.bodyJson);
            return Resp.basic(store.list("maintenance"));
        });
        sv.on("* " + SVC + "/Configuration/SystemMaintainance", false, r -> Resp.basic(store.list("maintenance")));
        sv.on("* /Multilingual/LoadApplicationLabels", false, r -> Resp.scm(o("Table", store.list("labels"))));
        sv.on("* /UserLogin/GetSetFeature", false, r -> Resp.scm(o("objFeatureEnable", store.list("features"))));
        sv.on("* /UserLogin/GetAllUrlInfo", false, r -> Resp.scm(store.obj("allUrlInfo")));
        sv.on("* " + BILL + "/Payment/installmentplan/eligible", false, // flexible due date (PD), autopay (AP), the installment plan (no type) and its months (IP): billing()
                r -> r.str("programType").matches("PD|IP|AP|") ? null : Resp.basic(o("reauthFlag", "", "eligibleInstallmentPlan", o("results", arr()), "riders", o("results", riders(accountOf(r))))));
        sv.on("* " + CFG + "/Configuration/TermsConditions", false, r -> Resp.basic(store.list("terms")));
        sv.on("* " + CFG + "/Configuration/Country", false, r -> Resp.basic(store.list("countries")));
        sv.on("* " + SVC + "/FromDb/GetUsStates", false, r -> Resp.basic(store.list("states")));
        sv.on("* " + CFG + "/Configuration/IPAddress", false, r -> Resp.basic(o("publicIpAddress", "127.0.0.1")));
        sv.on("* " + SVC + "/UserBehaviour/SetUserBehaviour", false, r -> {
            store.list("userBehaviour").add(r.bodyJson);
            return ok();
        });
        // the behaviour log as recorded, for the operator (a test)
        sv.on("GET " + SVC + "/UserBehaviour", false, r -> Resp.basic(store.list("userBehaviour")));
    }

    // sign-in, session, BP number, account lookup
    private void login(LocalServer sv) {
        sv.on("POST " + UM + "/login/auth", false, r -> {
            String name = r.first("userName", "username");
            JsonObject user = store.find("users", "userName", name);
            if (user == null) user = store.find("users", "email", name);
            JsonObject sso = r.str("guestToken").isEmpty() ? null : store.find("users", "guestToken", r.str("guestToken"));
            if (sso != null && name.isEmpty()) return Resp.basic(loginPayload(sso));
            if (user == null || !s(user, "password").equals(r.str("password"))) {
                return Resp.basicError(401, "The username or password you entered is incorrect. Please try again.");
            }
            if (user.has("partialRegistration")) {
                return Resp.basic(o("status", "PARTIAL", "errorcode", "403101", "email", s(user, "email"), "uuid", s(user, "uuid"),
                        "uid", s(user, "uuid"), "regToken", "reg-" + s(user, "uuid"), "vToken", "v-" + s(user, "uuid")));
            }
            if (user.has("loginNeedsCode")) {
                JsonObject status = o("code", 401, "error", true, "message", "A verification code is required.", "msgcode", "LOG068");
                return Resp.json(o("status", status));
            }
            return Resp.basic(loginPayload(user));
        });
        // one-time code at sign-in (MFA): providers, send the code, finish the sign-in with it
        sv.on("POST " + UM + "/accounts/getProviders", false, r -> {
            JsonObject user = store.find("users", "userName", r.str("userName"));
            if (user == null) return fail("The user was not found.");
            String email = s(user, "email");
            return Resp.basic(o("emailresponse", o("uniqueId", s(user, "uuid"), "gigyaAssertion", "ga-" + s(user, "uuid"),
                    "emails", arr(o("id", "email-" + s(user, "uuid"), "obfuscated", email.charAt(0) + "*****" + email.substring(email.indexOf('@')))))));
        });
        sv.on("POST " + UM + "/accounts/initTFA", false, r -> {
            JsonObject user = store.find("users", "userName", r.str("userName"));
            if (user == null) return fail("The user was not found.");
            return Resp.basic(o("uniqueId", s(user, "uuid"), "gigyaAssertion", "ga-" + s(user, "uuid"),
                    "emails", arr(o("id", "email-" + s(user, "uuid"), "obfuscated", s(user, "email").charAt(0) + "*****"))));
        });
        sv.on("POST " + UM + "/accounts/sendVerificationCodeToEmail", false, r -> {
            JsonObject user = store.user(r.str("gigyaAssertion").replaceFirst("^ga-", ""));
            if (user == null || !r.str("id").equals("email-" + s(user, "uuid"))) return fail("The verification code could not be sent.");
            return Resp.basic(o("phvToken", "phv-" + s(user, "uuid")));
        });
        sv.on("POST " + UM + "/accounts/finalizeEmailTFA", false, r -> {
            JsonObject user = store.user(r.str("uniqueId"));
            if (user == null || !r.str("phvToken").equals("phv-" + s(user, "uuid"))) return fail("The verification session has expired.");
            if (!r.str("code").equals(s(user, "verificationCode"))) return fail("The verification code you entered is incorrect.");
            return Resp.basic(loginPayload(user));
        });
        // a migrated (legacy) user sets the user name and password of the new sign-in
        sv.on("POST " + UM + "/users/createLegacyUser", false, r -> {
            JsonObject user = store.user(r.str("userId"));
            if (user == null || !user.has("isMigratedUser")) return fail("There is no legacy account to update.");
            JsonObject other = store.find("users", "userName", r.str("username"));
            if (other != null && other != user) return fail("This username is already taken.");
            user.addProperty("userName", r.str("username"));
            user.addProperty("password", r.str("password"));
            user.remove("isMigratedUser");
            return ok();
        });
        // a partial registration finished at sign-in: the emailed code activates the user
        sv.on("POST " + UM + "/users/Activate", false, r -> {
            JsonObject user = store.user(r.str("uuid"));
            if (user == null || !user.has("partialRegistration") || !r.str("token").equals("v-" + s(user, "uuid"))) {
                return fail("The activation link is not valid.");
            }
            if (!r.str("code").equals(s(user, "verificationCode"))) return fail("The activation code you entered is incorrect.");
            user.remove("partialRegistration");
            user.addProperty("status", "Active");
            return ok();
        });
        sv.on("POST " + SVC + "/account/PostRegistration", false, r ->
                store.user(r.str("uuid")) == null ? fail("The user was not found.") : ok());
        // two-factor authentication after sign-in
        sv.on("POST " + UM + "/users/GetUserTwoFactorAuthentication", false, r -> {
            JsonObject user = store.user(r.str("userId"));
            return user == null ? fail("The user was not found.")
                    : Resp.basic(o("phone", s(user, "primaryPhone"), "email", s(user, "email"), "status", false, "message", ""));
        });
        for (String send : new String[]{"CreateUserTwoFactorAuthenticationToken", "ResentUserTwoFactorAuthenticationToken"}) {
            sv.on("POST " + UM + "/users/" + send, false, r -> {
                JsonObject user = store.user(r.str("userId"));
                if (user == null) return fail("The user was not found.");
                boolean phone = "1".equals(r.str("authenticationType"));
                return Resp.basic(o("phone", s(user, "primaryPhone"), "email", s(user, "email"), "status", true,
                        "message", "A verification code has been sent to " + (phone ? s(user, "primaryPhone") : s(user, "email")) + "."));
            });
        }
        sv.on("POST " + UM + "/users/VerifyUserTwoFactorAuthenticationToken", false, r -> {
            JsonObject user = store.user(r.str("userId"));
            if (user == null || !r.str("token").equals(s(user, "verificationCode"))) {
                return fail("The verification code you entered is incorrect.");
            }
            return Resp.basic(o("phone", s(user, "primaryPhone"), "email", s(user, "email"), "status", true, "message", ""));
        });
        sv.on("POST " + UM + "/login/auth/refresh", false, r -> {
            String[] t = store.refresh(r.str("refreshToken"));
            if (t == null) return Resp.basicError(401, "The refresh token is not valid.");
            return Resp.basic(o("accessToken", t[0], "refreshToken", t[1], "tokenType", "Bearer", "expiresIn", Store.EXPIRES_IN_MINUTES));
        });
        sv.on("POST " + UM + "/login/auth/logout/{uuid}", false, r -> {
            if (r.bearer() != null) store.signOut(r.bearer());
            return ok();
        });
        sv.on("POST /UserLogin/Logout", false, r -> {
            String basic = r.header("Authorization") == null ? "" : r.header("Authorization").replaceFirst("(?i)^Basic ", "");
            String uuid = new String(Base64.getDecoder().decode(basic.trim()), StandardCharsets.UTF_8).split(":", 2)[0];
            return store.user(uuid) == null ? Resp.basicError(401, "The session has already ended.") : ok();
        });
        sv.on("POST " + UM + "/login/auth/revoke", false, r -> {
            if (r.bearer() != null) store.signOut(r.bearer());
            return ok();
        });
        sv.on("* " + SVC + "/FromDb/GetBpNumber", true, r -> Resp.basic(o("customerNumber", s(r.user, "customerNumber"))));
        sv.on("* " + UM + "/users/GetMeterType", true, r -> {
            JsonArray meters = new JsonArray();
            for (JsonObject a : accountsOf(r.user)) {
                JsonObject m = a.getAsJsonObject("meter");
                meters.add(o("accountNumber", s(a, "accountNumber"), "amiMeter", m.get("amiFlag"), "meterNumber", s(m, "meterNumber")));
            }
            return Resp.basic(meters);
        });
        sv.on("* " + SVC + "/BusinessMaster/GetBusinessMaster", true, r -> Resp.basic(arr(businessMaster(r.user))));
        sv.on("* " + SVC + "/Accounts/CheckWatchlight", true, r ->
                Resp.basic(o("data", o("contractAccountMaintToDeviceNav", arr(o("flgWatchLight", "N"))))));
        sv.on("* " + SVC + "/FromDb/SyncCoapp", true, r -> ok());
        sv.on("* " + SVC + "/FromDb/LoginIssueTrace", false, r -> ok());
        sv.on("* " + SVC + "/dashboard/UpdateCDCEmailId", true, r -> ok());
        sv.on("* " + SVC + "/GuestPendingLink", false, r -> ok());
        sv.on("* " + UM + "/users/UpdateUserStatus", false, r -> {
            JsonObject user = store.user(r.str("uuid"));
            return user == null ? fail("Unknown user.") : Resp.basic(loginPayload(user));
        });
        sv.on("* " + UM + "/users/forgotPassword", false, r -> ok());
        sv.on("* " + UM + "/users/forgotUsername", false, r -> ok());
    }

    JsonObject loginPayload(JsonObject user) {
        String[] t = store.signIn(s(user, "uuid"));
        JsonObject u = o("uuid", s(user, "uuid"), "firstName", s(user, "firstName"), "middleName", s(user, "middleName"),
                "lastName", s(user, "lastName"), "email", s(user, "email"), "cdcEmail", s(user, "email"),
                "userName", s(user, "userName"), "status", s(user, "status"), "personas", user.get("personas"));
        return o("status", "SUCCESS", "accessToken", t[0], "refreshToken", t[1], "tokenType", "Bearer",
                "expiresIn", Store.EXPIRES_IN_MINUTES, "errorcode", "", "user", u,
                "customAttribute", o("twoFactorAuthenticate", user.has("twoFactorAuthenticate"), "phoneNumber", s(user, "primaryPhone"),
                        "email", s(user, "email"), "isMigratedUser", user.has("isMigratedUser"), "token", "", "legacyUid", s(user, "legacyUid"), "region", ""));
    }

    /** The GetBusinessMaster record: the user's MM accounts (ServiceAddress.mapWithJSONNewDe). */
    JsonObject businessMaster(JsonObject user) {
        JsonArray results = new JsonArray();
        for (JsonObject a : accountsOf(user)) {
            JsonObject m = a.getAsJsonObject("meter"), sa = a.getAsJsonObject("serviceAddress").deepCopy();
            sa.addProperty("stateAbbr", s(sa, "state"));
            results.add(o("accountType", s(a, "accountType"), "account", s(a, "accountNumber"),
                    "premiseNumber", s(a, "premiseNumber"), "primaryBP", s(a, "customerNumber"), "nickName", s(a, "nickName"),
                    "role", s(a, "role"), "accountActive", s(a, "active"), "ebillStatus", s(a, "ebillStatus"),
                    "accountClass", s(a, "accountClass"), "default", s(user, "defaultAccount").equals(s(a, "accountNumber")),
                    "serviceAddress", sa, "isPIPPAcct", a.has("pipp") ? "Y" : "N",
                    "conDev", arr(o("amiFlag", m.get("amiFlag"), "contract", s(m, "contract"), "device", s(m, "device"), "netMetering", "N")),
                    "mailingAddress", a.get("mailingAddress")));
        }
        return o("firstName", s(user, "firstName"), "lastName", s(user, "lastName"), "dateOfBirth", s(user, "dateOfBirth"),
                "primaryEmail", s(user, "email"), "secondaryEmail", s(user, "alternateEmail"),
                "primaryPhone", o("phoneNumber", s(user, "primaryPhone")), "secondaryPhone", o("phoneNumber", s(user, "secondaryPhone")),
                "inActiveAccounts", new JsonArray(), "zbpMaintRegEnroll_nav", o("results", results));
    }

    /** One row of ServiceAddressesByUserId (ServiceAddress.mapWithJSON). */
    JsonObject addressRow(JsonObject user, JsonObject a) {
        JsonObject sa = a.getAsJsonObject("serviceAddress");
        return o("accountNumber", s(a, "accountNumber"), "customerNumber", s(a, "customerNumber"), "roleId", a.get("roleId"),
                "roleName", s(a, "role"), "premiseNumber", s(a, "premiseNumber"), "nickName", s(a, "nickName"),
                "isDefault", s(user, "defaultAccount").equals(s(a, "accountNumber")), "isPaperless", "Y".equals(s(a, "ebillStatus")),
                "customerName", s(user, "firstName") + " " + s(user, "lastName"), "status", 1,
                "serviceAddress", o("address1", (s(sa, "houseNum1") + " " + s(sa, "street")).trim(), "address2", s(sa, "houseNum2"),
                        "city", s(sa, "city"), "state", s(sa, "state"), "stateAbbr", s(sa, "state"), "country", s(sa, "country"),
                        "countryAbbr", s(sa, "country"), "postalCode", s(sa, "zipCode"), "nickName", s(a, "nickName")));
    }

    // profile and accounts
    // account overview: meter information of an account the user holds
    private void accounts(LocalServer sv) {
        sv.on("* " + SVC + "/FromDb/GetAccountDetailsFromSSA", true, r -> {
            JsonObject a = accountOf(r);
            if (!owns(r.user, a)) return fail("Account not found.");
            JsonObject m = a.getAsJsonObject("meter");
            return Resp.basic(arr(o("meterNumber", s(m, "meterNumber"), "meterType", "E".equals(s(m, "meterType")) ? "Electric" : s(m, "meterType"),
                    "meterStatus", "Y".equals(s(a, "active")) ? "Active" : "Inactive", "meterLocation", s(m, "location"),
                    "netMeter", s(m, "netMeter").isEmpty() ? "N" : s(m, "netMeter"))));
        });
    }

    // ways to save (demand-side programmes), account overview
    private void profile2(LocalServer sv) {
        sv.on("* " + SVC + "/account/DSMProgramsDetails", true, r -> {
            JsonObject a = accountOf(r);
            JsonArray enrolled = new JsonArray(), other = new JsonArray();
            for (JsonElement e : store.list("dsmEnrollments")) {
                if (s(e.getAsJsonObject(), "contractAccount").equals(s(a, "accountNumber"))) enrolled.add(e);
            }
            for (JsonElement e : store.list("dsmPrograms")) other.add(e);
            return Resp.basic(arr(o("resultCode", "00", "zCustomerDetailsNav", o("results", enrolled), "zdsmProgramNav", o("results", other))));
        });
        sv.on("* " + SVC + "/account/DSMProgramEnroll", true, r -> {
            for (JsonElement e : store.list("dsmEnrollments")) {
                JsonObject en = e.getAsJsonObject();
                if (!s(en, "contractAccount").equals(r.str("accountNumber")) || !s(en, "programType").equals(r.str("dsmProgramId"))) continue;
                if (!owns(r.user, account(r.str("accountNumber")))) break;
                if ("3".equals(r.str("action")) && !"N".equals(s(en, "deviceActive"))) {
                    en.addProperty("deEnrollmentDate", now("MM/dd/yyyy") + " 00:00:00");
                    en.addProperty("deviceActive", "N");
                    en.addProperty("dominionDeEnrollment", "X");
                    en.addProperty("dropType", r.str("dropType"));
                    en.addProperty("dropReason", r.str("dropReason"));
                    return ok();
                }
            }
            return fail("The programme enrolment was not found.");
        });
    }

    private void profile(LocalServer sv) {
        sv.on("* " + UM + "/users/{id}/setFirstLastName", true, r -> {
            for (String k : new String[]{"firstName", "middleName", "lastName"}) if (r.param(k) != null) r.user.addProperty(k, r.str(k));
            return ok();
        });
        sv.on("* " + UM + "/users/{id}/UpdateUserName", true, r -> {
            String name = r.str("username");
            JsonObject other = store.find("users", "userName", name);
            if (other != null && other != r.user) return fail("This username is already taken.");
            r.user.addProperty("userName", name);
            return ok();
        });
        sv.on("* " + UM + "/users/UpdatePassword", true, r -> {
            if (!s(r.user, "password").equals(r.str("currentPassword"))) return fail("The current password is incorrect.");
            r.user.addProperty("password", r.str("password"));
            return ok();
        });
        sv.on("* " + UM + "/users/{id}/UpdateContactDetails", true, this::updateContact);
        sv.on("* " + SVC + "/Accounts/UpdateDetails", true, this::updateContact);
        sv.on("* " + SAP + "/account/EmailPhoneUpdate", true, this::updateContact);
        sv.on("* " + UM + "/users/validate", true, r -> {
            if (!r.str("code").equals(s(store.obj("profileCodes"), s(r.user, "uuid")))) return fail("The verification code you entered is incorrect.");
            if (r.user.has("pendingEmail")) r.user.add("email", r.user.remove("pendingEmail"));
            return ok();
        });
        sv.on("* " + UM + "/users/SearchUsers", false, r ->
                store.find("users", "userName", r.str("username")) != null ? fail("This username is already taken.") : ok());
        sv.on("* " + UM + "/users/DeleteUserData", true, r -> ok());
        sv.on("* " + UM + "/users/DownloadUserProfileData", true, r ->
                Resp.basic(o("filePath", "profile/" + s(r.user, "uuid") + ".json", "fileName", "profile.json")));
        sv.on("GET " + UM + "/users/{id}", true, r -> {
            JsonObject u = r.user;
            return Resp.basic(o("userByIdData", o("id", s(u, "uuid"), "userName", s(u, "userName"), "firstName", s(u, "firstName"),
                    "middleName", s(u, "middleName"), "lastName", s(u, "lastName"), "status", s(u, "status"), "email", s(u, "email"),
                    "alternateEmail", s(u, "alternateEmail"), "primaryPhone", s(u, "primaryPhone"),
                    "primaryPhoneType", u.get("primaryPhoneType"), "secondaryPhone", s(u, "secondaryPhone"),
                    "secondaryPhoneType", u.get("secondaryPhoneType"), "lastLogin", s(u, "lastLogin"), "state", "", "utility", "1")));
        });
        sv.on("* " + AM + "/Accounts/ServiceAddressesByUserId/{id}", true, r -> {
            JsonArray rows = new JsonArray();
            for (JsonObject a : accountsOf(r.user)) rows.add(addressRow(r.user, a));
            return Resp.basic(rows);
        });
        sv.on("* " + AM + "/Accounts/Account/Count", true, r -> Resp.basic(o("count", String.valueOf(accountsOf(r.user).size()))));
        sv.on("* " + AM + "/Accounts/Account/{acct}/{userId}", true, r -> {
            JsonObject a = accountOf(r);
            if (!owns(r.user, a)) return fail("Account not found.");
            JsonObject row = addressRow(r.user, a);
            row.addProperty("balance", money(a.get("balance").getAsDouble()));
            return Resp.basic(row);
        });
        sv.on("* " + AM + "/Accounts/SetDefault", true, r -> setDefault(r));
        sv.on("* " + SVC + "/FromDb/SetDefault", true, r -> setDefault(r));
        sv.on("* " + AM + "/Accounts/NickName", true, r -> {
            JsonObject a = accountOf(r);
            if (!owns(r.user, a)) return fail("Account not found.");
            a.addProperty("nickName", r.first("nickName", "NickName"));
            return ok();
        });
        sv.on("* " + SVC + "/account/LinkAccount", false, r -> {
            JsonObject a = account(r.first("accountNumber", "AccountNumber", "lookupAccountNumber"));
            // a guest (stop service) finds the account by its ZIP code and the last four digits of the holder's ID
            if (r.user == null) {
                JsonObject c = a == null ? null : store.find("registrationCustomers", "customerNumber", s(a, "customerNumber"));
                if (c == null || !s(a.getAsJsonObject("serviceAddress"), "zipCode").equals(r.str("zipCode")) || !s(c, "idLastFour").equals(r.str("IdLastFour"))) {
                    return Resp.basic(o("resultCode", "02", "returnMessage", "The account information you entered does not match our records."));
                }
                return Resp.basic(o("resultCode", "00", "returnMessage", "", "accountNumber", s(a, "accountNumber"),
                        "customerNumber", s(a, "customerNumber"), "premiseId", s(a, "premiseNumber")));
            }
            if (a == null) return Resp.basic(o("linkAccountEligible", "N", "returnMessage", "The account number was not found."));
            if (!r.str("zipCode").isEmpty() && !r.str("zipCode").startsWith(s(a.getAsJsonObject("serviceAddress"), "zipCode"))) {
                return Resp.basic(o("linkAccountEligible", "N", "returnMessage", "The zip code does not match the account."));
            }
            JsonObject holder = store.find("registrationCustomers", "customerNumber", s(a, "customerNumber"));
            if (holder == null || !s(holder, "idLastFour").equals(r.str("IdLastFour"))) {
                return Resp.basic(o("linkAccountEligible", "N", "returnMessage", "The ID digits do not match the account holder."));
            }
            if (owns(r.user, a)) return Resp.basic(o("linkAccountEligible", "N", "returnMessage", "This account is already linked."));
            r.user.getAsJsonArray("accounts").add(s(a, "accountNumber"));
            return Resp.basic(o("linkAccountEligible", "Y", "accountType", s(a, "accountType"), "accountNumber", s(a, "accountNumber"),
                    "customerNumber", s(a, "customerNumber"), "premiseNumber", s(a, "premiseNumber"), "returnMessage", ""));
        });
        sv.on("* " + SVC + "/Account/DeLinkAccount", true, r -> {
            // the account to unlink is the first of the "account" list (accountNumber, customerNumber)
            JsonElement list = r.param("account");
            JsonObject a = list != null && list.isJsonArray() && list.getAsJsonArray().size() > 0
                    ? account(s(list.getAsJsonArray().get(0).getAsJsonObject(), "accountNumber")) : null;
            if (!owns(r.user, a)) return fail("Account not found.");
            JsonArray keep = new JsonArray();
            for (JsonElement n : r.user.getAsJsonArray("accounts")) if (account(n.getAsString()) != a) keep.add(n);
            r.user.add("accounts", keep);
            return ok();
        });
        sv.on("* " + AM + "/Accounts/SetPaperlessByAccountNumber", true, r -> setPaperless(r));
        sv.on("* " + SAP + "/account/SetAccountPaperless", true, r -> setPaperless(r));
        sv.on("* " + SAP + "/account/GetBillFormat", true, r -> {
            JsonObject a = accountOf(r);
            return Resp.basic(o("billFormat", "Y".equals(s(a, "ebillStatus")) ? "EBILL" : "PAPER", "accountNumber", s(a, "accountNumber")));
        });
        // The mailing address saved on each listed account the user holds (standard lines:
        // house number, street, unit)
        sv.on("* " + AM + "/Accounts/Mailingaddress/Update", true, r -> {
            JsonArray numbers = r.param("accountNumbers") != null && r.param("accountNumbers").isJsonArray()
                    ? r.param("accountNumbers").getAsJsonArray() : new JsonArray();
            if (numbers.size() == 0 || r.str("city").trim().isEmpty() || r.str("postalCode").trim().isEmpty()) {
                return fail("Please enter the complete mailing address.");
            }
            for (JsonElement n : numbers) if (!owns(r.user, account(n.getAsString()))) return fail("Account not found.");
            for (JsonElement n : numbers) {
                account(n.getAsString()).add("mailingAddress", o("houseNum1", r.str("address1"), "street", r.str("address2"),
                        "houseNum2", r.str("address3"), "city", r.str("city"), "region", r.str("state"), "zipCode", r.str("postalCode"),
                        "country", r.str("country"), "mailingAddrType", "US"));
            }
            return ok();
        });
    }

    private Resp updateContact(Req r) {
        String phone = r.str("primaryPhone"), email = r.str("email");
        if (!phone.isEmpty()) r.user.addProperty("primaryPhone", phone);
        if (!email.isEmpty()) r.user.addProperty("3".equals(r.str("modifiedType")) ? "pendingEmail" : "email", email);
        if (r.param("alternateEmail") != null) r.user.addProperty("alternateEmail", r.str("alternateEmail"));
        if (r.param("secondaryPhone") != null) r.user.addProperty("secondaryPhone", r.str("secondaryPhone"));
        return ok();
    }

    private Resp setDefault(Req r) {
        JsonObject a = accountOf(r);
        if (!owns(r.user, a)) return fail("Account not found.");
        r.user.addProperty("defaultAccount", s(a, "accountNumber"));
        return ok();
    }

    private Resp setPaperless(Req r) {
        JsonObject a = accountOf(r);
        if (!owns(r.user, a)) return fail("Account not found.");
        String flag = r.first("isPaperless", "paperless", "ebillStatus", "flag");
        a.addProperty("ebillStatus", flag.equalsIgnoreCase("false") || flag.equalsIgnoreCase("N") || flag.equals("0") ? "N" : "Y");
        return ok();
    }

    // messages
    private void messages(LocalServer sv) {
        sv.on("* " + INBOX + "/Message/List", true, r -> {
            List<JsonObject> mine = new ArrayList<>();
            JsonArray cats = r.param("categoryType") != null && r.param("categoryType").isJsonArray()
                    ? r.param("categoryType").getAsJsonArray() : new JsonArray();
            // messageType is the box: 7 inbox, 8 sent, 9 trash, 10 starred; status adds 1 read, 2 saved, 4 deleted
            int box = (int) d(r.str("messageType").isEmpty() ? "7" : r.str("messageType"));
            int unread = 0;
            for (JsonElement e : store.list("messages")) {
                JsonObject m = e.getAsJsonObject();
                if (!s(m, "uuid").equals(s(r.user, "uuid"))) continue;
                int status = m.get("status").getAsInt();
                boolean sent = m.has("sent") && m.get("sent").getAsBoolean();
                if (!sent && status < 4 && (status & 1) == 0) unread++;
                boolean inBox = box == 8 ? sent : !sent && (box == 9 ? status >= 4 : status < 4 && (box != 10 || (status & 2) != 0));
                boolean inCats = cats.size() == 0;
                for (JsonElement c : cats) inCats |= c.getAsInt() == m.get("messageCategory").getAsInt();
                if (!inBox || !inCats) continue;
                mine.add(m);
            }
            Comparator<JsonObject> byDate = Comparator.comparing(m -> s(m, "createdDate"));
            mine.sort("asc".equalsIgnoreCase(r.str("sortOrder")) ? byDate : byDate.reversed());
            int size = Math.max(1, (int) d(r.str("pageSize").isEmpty() ? "10" : r.str("pageSize")));
            int page = Math.max(1, (int) d(r.str("pageIndex").isEmpty() ? "1" : r.str("pageIndex")));
            JsonArray items = new JsonArray();
            for (int i = (page - 1) * size; i < Math.min(mine.size(), page * size); i++) items.add(mine.get(i));
            return Resp.basic(o("messages", items, "totalCount", mine.size(), "totalUnreadCount", unread));
        });
        sv.on("* " + INBOX + "/Message/Detail", true, r -> {
            JsonObject m = message(r, r.str("messageId"));
            return m == null ? fail("Message not found.") : Resp.basic(o("messages", arr(m), "totalCount", 1, "totalUnreadCount", 0));
        });
        sv.on("* " + INBOX + "/Message/Id/Update", true, r -> {
            JsonElement list = r.param("messageList");
            if (list != null && list.isJsonArray()) {
                for (JsonElement e : list.getAsJsonArray()) {
                    JsonObject item = e.getAsJsonObject();
                    JsonObject m = message(r, s(item, "messageId"));
                    if (m != null) m.addProperty("status", item.get("status").getAsInt());
                    if (m != null) m.addProperty("toStatus", item.get("status").getAsInt());
                }
            }
            return Resp.basic(new JsonPrimitive(true));
        });
        sv.on("* " + INBOX + "/Message/Delete", true, r -> {
            JsonElement ids = r.param("messageId");
            JsonArray idList = ids != null && ids.isJsonArray() ? ids.getAsJsonArray() : arr(r.str("messageId"));
            for (JsonElement id : idList) {
                JsonObject m = message(r, id.getAsString());
                if (m != null) store.list("messages").remove(m);
            }
            return Resp.basic(new JsonPrimitive(true));
        });
        sv.on("* " + SVC + "/dashboard/BannerMessagDisplayNew", true, r -> {
            JsonArray outages = new JsonArray();
            for (JsonObject a : accountsOf(r.user)) {
                if (activeOutage(a) != null) outages.add(o("outageTitle", "Outage reported", "outageDetail",
                        "An outage was reported at " + addressLine(a) + ".", "colorCode", "#D32F2F", "accountNumber", s(a, "accountNumber")));
            }
            // the CSP banners of the data: one row (vars) per account asked for (or its open request) that the CTA applies to
            JsonArray csp = new JsonArray();
            JsonElement asked = r.param("accountNumbers");
            List<JsonObject> mine = new ArrayList<>();
            for (JsonObject a : accountsOf(r.user)) {
                boolean wanted = asked == null || !asked.isJsonArray();
                for (JsonElement n : wanted ? new JsonArray() : asked.getAsJsonArray()) wanted |= stripZeros(n.getAsString()).equals(stripZeros(s(a, "accountNumber")));
                if (wanted) mine.add(a);
            }
            for (JsonElement b : store.list("banners")) {
                JsonObject banner = b.getAsJsonObject().deepCopy();
                JsonArray vars = new JsonArray();
                for (JsonObject a : s(banner, "cta_Code").equals("PAY_NOW") ? mine : new ArrayList<JsonObject>()) {
                    if (d(s(a, "balance")) <= 0) continue;
                    vars.add(o("messageVar1", s(a, "accountNumber"), "messageVar2", "$" + money(d(s(a, "balance"))),
                            "messageVar3", s(a.getAsJsonObject("bill"), "billDueDate"), "messageVar5", s(banner, "ctaLabel")));
                }
                // open service requests newest first, as the tracker lists them
                JsonArray orders = s(banner, "cta_Code").equals("TRACK_YOUR_SERVICE_ORDER") ? store.list("serviceOrders") : new JsonArray();
                for (int i = orders.size() - 1; i >= 0; i--) {
                    JsonObject so = orders.get(i).getAsJsonObject();
                    if (!mine.contains(account(s(so, "accountNumber"))) || s(so, "serviceOrderStatus").matches("Completed|Cancelled")) continue;
                    vars.add(o("messageVar1", s(so, "accountNumber"), "messageVar2", s(so, "serviceOrderNumber"),
                            "messageVar3", s(so, "scheduleDate"), "messageVar5", s(banner, "ctaLabel") + " " + s(so, "serviceOrderNumber")));
                }
                banner.remove("ctaLabel");
                banner.add("vars", vars);
                if (vars.size() > 0) csp.add(banner);
            }
            return Resp.basic(o("totalNotification", outages.size() + csp.size(), "outageNotifications", outages,
                    "preferencesNotifications", new JsonArray(), "dnpNotifications", new JsonArray(),
                    "serviceOrderNotifications", new JsonArray(), "cspNotifications", csp));
        });
    }

    private JsonObject message(Req r, String id) {
        for (JsonElement e : store.list("messages")) {
            JsonObject m = e.getAsJsonObject();
            if (s(m, "messageId").equals(id) && s(m, "uuid").equals(s(r.user, "uuid"))) return m;
        }
        return null;
    }

    // notification preferences
    private JsonObject preference(Req r) {
        JsonObject a = accountOf(r);
        String key = a != null ? s(a, "accountNumber") : r.first("ContractAccount", "contractAccount");
        JsonObject all = store.obj("preferences");
        if (!all.has(key)) {
            JsonObject p = store.obj("preferenceDefaults").deepCopy();
            p.addProperty("contractAccount", key);
            p.addProperty("customerNumber", a != null ? s(a, "customerNumber") : r.first("CustomerNumber", "customerNumber"));
            p.addProperty("userid", r.user != null ? s(r.user, "uuid") : r.first("uuid", "userid"));
            all.add(key, p);
        }
        return all.getAsJsonObject(key);
    }

    private boolean preferenceAuth(Req r) {
        String h = r.header("Authorization");
        return r.user != null || (h != null && (h.regionMatches(true, 0, "Basic ", 0, 6) || h.regionMatches(true, 0, "Bearer ", 0, 7)));
    }

    private void preferences(LocalServer sv) {
        sv.on("* " + NP + "/NotificationPreference/GetPreference", false, r ->
                preferenceAuth(r) ? Resp.statusContent(preference(r)) : Resp.basicError(401, "Not authorized."));
        sv.on("* " + NP + "/NotificationPreference/UpdatePreference", false, r -> {
            if (!preferenceAuth(r)) return Resp.basicError(401, "Not authorized.");
            JsonObject p = preference(r);
            for (String k : new String[]{"HighUsageThreshold", "quiethour", "notificationpreference", "threshold", "isAgent",
                    "timestamp", "updatedby", "Isquiethour"}) {
                JsonElement v = r.param(k);
                // a form post carries the nested objects as JSON text
                if (v != null && v.isJsonPrimitive() && v.getAsString().trim().matches("(?s)[\\[{].*")) {
                    v = com.google.gson.JsonParser.parseString(v.getAsString());
                }
                if (v == null) continue;
                if (k.equals("notificationpreference") && v.isJsonArray()) {
                    // only the categories sent are replaced; the others keep their settings
                    JsonArray all = p.has(k) && p.get(k).isJsonArray() ? p.getAsJsonArray(k) : new JsonArray();
                    for (JsonElement c : v.getAsJsonArray()) {
                        for (int i = all.size() - 1; i >= 0; i--) {
                            if (s(all.get(i).getAsJsonObject(), "notificationtype").equals(s(c.getAsJsonObject(), "notificationtype"))) all.remove(i);
                        }
                        all.add(c);
                    }
                    v = all;
                }
                p.add(k, v);
            }
            p.addProperty("timestamp", now("yyyy-MM-dd'T'HH:mm:ss"));
            return Resp.basic(o("resultCode", 0, "returnMessage", ""));
        });
        sv.on("* " + NP + "/UserDevice/SetToken", false, r -> ok());
        sv.on("* " + NP + "/UserDevice/DeleteToken", false, r -> ok());
        sv.on("* " + NP + "/NotificationPreference/**", false, r -> ok());
        sv.on("* " + SVC + "/Notification/GetCustomerPreference", false, r ->
                Resp.basic(o("zPreference_Eligibility", o("results", store.list("preferenceEligibility")))));
        sv.on("* " + SVC + "/Notification/CreateCustomerPreference", false, r -> servicePreference(r));
        sv.on("* " + SVC + "/Notification/setEbillPreference", false, r -> servicePreference(r));
        sv.on("* " + SVC + "/Notification/UpdateQuietHours", false, r -> {
            JsonObject p = preference(r);
            JsonObject q = p.has("quiethour") && p.get("quiethour").isJsonObject() ? p.getAsJsonObject("quiethour") : new JsonObject();
            q.addProperty("from", clock(r.sub("zPreference_QuietHours", "startTime")));
            q.addProperty("to", clock(r.sub("zPreference_QuietHours", "endTime")));
            q.addProperty("quietHour", "1".equals(r.str("action")));
            p.add("quiethour", q);
            return Resp.basic(o("resultCode", 0, "returnMessage", ""));
        });
    }

    /** "PT22H00M00S" (the service's duration form) as the "10:00 PM" that GetPreference gives. */
    static String clock(String duration) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("PT(\\d+)H(\\d+)M").matcher(duration);
        if (!m.find()) return duration;
        int h = Integer.parseInt(m.group(1)) % 24;
        return String.format(Locale.US, "%d:%02d %s", h % 12 == 0 ? 12 : h % 12, Integer.parseInt(m.group(2)), h < 12 ? "AM" : "PM");
    }

    private Resp servicePreference(Req r) {
        JsonObject p = preference(r);
        JsonElement details = r.param("preferenceDetails");
        if (details != null && details.isJsonPrimitive()) details = com.google.gson.JsonParser.parseString(details.getAsString());
        if (details != null) p.add("preferenceDetails", details);
        // each programme's e-mail and text choices become its category of the preferences that GetPreference gives
        if (details != null && details.isJsonArray()) for (JsonElement e : details.getAsJsonArray()) {
            JsonObject d = e.getAsJsonObject();
            JsonArray prefs = null, all = p.getAsJsonArray("notificationpreference");
            for (JsonElement c : all) if (s(c.getAsJsonObject(), "notificationtype").equals(s(d, "programID"))) prefs = c.getAsJsonObject().getAsJsonArray("prefrences");
            if (prefs == null) all.add(o("notificationtype", s(d, "programID"), "prefrences", prefs = new JsonArray()));
            for (JsonElement m : d.getAsJsonArray("preferenceCommunicationDetails")) {
                boolean mail = s(m.getAsJsonObject(), "medium").equals("MAIL");
                String key = mail ? "email" : "sms", value = s(m.getAsJsonObject(), "value");
                JsonObject row = null;
                for (JsonElement x : prefs) if (s(x.getAsJsonObject(), key).equalsIgnoreCase(value)) row = x.getAsJsonObject();
                if (row == null) prefs.add(row = o(key, value));
                row.addProperty(key + "status", Integer.parseInt(s(m.getAsJsonObject(), "communicationStatus")));
            }
            if (!s(d, "thresholdValue").isEmpty()) {
                JsonArray th = p.getAsJsonArray("threshold");
                for (int i = th.size() - 1; i >= 0; i--) if (s(th.get(i).getAsJsonObject(), "ThresholdType").equals(s(d, "programID"))) th.remove(i);
                th.add(o("ThresholdType", s(d, "programID"), "ThresholdValue", s(d, "thresholdValue")));
            }
        }
        return Resp.basic(o("resultCode", 0, "returnMessage", ""));
    }

    // guest users
    private void guests(LocalServer sv) {
        sv.on("* " + GU + "/GuestUser/User", true, r -> {
            JsonArray mine = new JsonArray();
            for (JsonElement e : store.list("guests")) {
                if (s(e.getAsJsonObject(), "ownerUuid").equals(s(r.user, "uuid"))) mine.add(e);
            }
            return Resp.basic(o("guestUsersData", mine));
        });
        sv.on("* " + GU + "/GuestUser/Roles", false, r -> Resp.basic(o("guestRoles", store.list("guestRoles"))));
        sv.on("* " + SVC + "/InviteGuestUser", true, r -> {
            String email = r.str("guestEmail");
            for (JsonElement e : store.list("guests")) {
                JsonObject g = e.getAsJsonObject();
                if (s(g, "ownerUuid").equals(s(r.user, "uuid")) && s(g, "guestEmail").equalsIgnoreCase(email) && g.get("status").getAsInt() < 2) {
                    return Resp.basic(o("resultCode", "02", "returnMessage", "This guest has already been invited."));
                }
            }
            JsonArray accounts = new JsonArray();
            int roleId = 5;
            String expiry = r.str("accessExpiryDate");
            JsonElement details = r.param("accountDetails");
            if (details != null && details.isJsonArray()) {
                for (JsonElement d : details.getAsJsonArray()) {
                    JsonObject dj = d.getAsJsonObject();
                    accounts.add(s(dj, "accountNumber"));
                    if (dj.has("roleId")) roleId = dj.get("roleId").getAsInt();
                    if (expiry.isEmpty()) expiry = s(dj, "accessExpiryDate");
                }
            }
            if (accounts.size() == 0 && !r.str("accountNumber").isEmpty()) accounts.add(r.str("accountNumber"));
            String id = store.newId();
            store.list("guests").add(o("guestId", id, "guestIdentifier", "g-" + id, "ownerUuid", s(r.user, "uuid"),
                    "firstName", r.str("firstName"), "lastName", r.str("lastName"), "guestEmail", email, "guestPhone", r.str("guestPhone"),
                    "roleId", roleId, "roleName", roleId == 37 ? "Guest Admin" : "Guest User", "status", 0, "statusName", "Pending",
                    "accessExpiryDate", expiry, "dateCreated", now("yyyy-MM-dd'T'HH:mm:ss.SSS"), "accountNumber", accounts));
            return Resp.basic(o("resultCode", "00", "returnMessage", "", "guestIdentifier", "g-" + id));
        });
        sv.on("* " + SVC + "/GuestUser/Update", true, r -> {
            JsonObject g = guest(r);
            if (g == null) return fail("Guest not found.");
            for (String k : new String[]{"firstName", "lastName", "guestEmail", "guestPhone", "accessExpiryDate"}) {
                if (!r.str(k).isEmpty()) g.addProperty(k, r.str(k));
            }
            return ok();
        });
        sv.on("* " + SVC + "/RevokeGuestUser", true, this::revokeGuest);
        sv.on("* " + GU + "/GuestUser/Revoke", true, this::revokeGuest);
        sv.on("* " + GU + "/GuestUser/ResendActivation", true, r -> guest(r) == null ? fail("Guest not found.") : ok());
    }

    private JsonObject guest(Req r) {
        String id = r.first("guestIdentifier", "guestId");
        for (JsonElement e : store.list("guests")) {
            JsonObject g = e.getAsJsonObject();
            if ((s(g, "guestIdentifier").equals(id) || s(g, "guestId").equals(id)) && s(g, "ownerUuid").equals(s(r.user, "uuid"))) return g;
        }
        return null;
    }

    private Resp revokeGuest(Req r) {
        JsonObject g = guest(r);
        if (g == null) return fail("Guest not found.");
        g.addProperty("status", 2);
        g.addProperty("statusName", "Revoked");
        return ok();
    }

    // outages (self-service side)
    JsonObject activeOutage(JsonObject account) {
        for (JsonElement e : store.list("outages")) {
            JsonObject o = e.getAsJsonObject();
            if (s(o, "accountNumber").equals(s(account, "accountNumber"))) return o;
        }
        return null;
    }

    static String addressLine(JsonObject a) {
        JsonObject sa = a.getAsJsonObject("serviceAddress");
        return (s(sa, "houseNum1") + " " + s(sa, "street") + ", " + s(sa, "city")).trim();
    }

    private JsonObject outageAccount(Req r) {
        JsonObject a = account(r.first("accountNumber", "AccountNumber"));
        if (a == null) a = account(r.sub("extension", "AccountNumber"));
        if (a == null) a = account(r.sub("extension", "accountNumber"));
        if (a == null) a = accountByPremise(r.first("premiseNumber", "premiseId"));
        if (a == null) a = accountByPremise(r.sub("extension", "premiseNumber"));
        if (a == null) a = accountByPremise(r.sub("extension", "customAttribute1"));
        if (a == null && r.user != null) a = accountOf(r);
        return a;
    }

    /** A guest's account (pay bill step 1): found only when the ZIP code of its service address and its owner's e-mail address match. */
    private Resp preLoginAccount(JsonObject a, String zipCode, String email) {
        JsonObject sa = a == null ? null : a.getAsJsonObject("serviceAddress"), owner = a == null ? null : store.find("users", "customerNumber", s(a, "customerNumber"));
        if (owner == null || !s(sa, "zipCode").equals(zipCode.trim()) || !s(owner, "email").equalsIgnoreCase(email.trim())) {
            return fail("The information you entered cannot be validated. Please try again.");
        }
        return Resp.basic(o("accountNumber", s(a, "accountNumber"), "accountAttribute5", s(a, "accountClass").equals("RES") ? "DOM" : s(a, "accountClass"),
                "customerName", (s(owner, "firstName") + " " + s(owner, "lastName")).trim(),
                "serviceAddressVm", o("city", s(sa, "city"), "state", s(sa, "state"), "country", s(sa, "country"), "postalCode", s(sa, "zipCode"))));
    }

    private JsonObject reportOutage(JsonObject a, String eventType, String phone, String name) {
        JsonObject existing = activeOutage(a);
        if (existing != null) return existing;
        String ref = "OUT-" + store.newId();
        JsonObject outage = o("accountNumber", s(a, "accountNumber"), "premiseNumber", s(a, "premiseNumber"),
                "referenceNumber", ref, "workOrderNumber", "", "eventType", eventType.isEmpty() ? "No Power" : eventType,
                "dateReported", now("yyyy-MM-dd'T'HH:mm:ss.SSS"), "status", "Reported", "avgEtrHours", "2",
                "outageCause", "Under investigation", "phone", phone, "reporterName", name);
        store.list("outages").add(outage);
        store.list("outageHistory").add(outage);
        return outage;
    }

    private void outages(LocalServer sv) {
        // The outage map centres on the account's service address.
        sv.on("GET " + AM + "/Accounts/Details/{acct}", false, r -> {
            JsonObject a = account(r.var("acct"));
            if (r.user == null) return preLoginAccount(a, r.str("zipCode"), r.str("email"));
            if (!owns(r.user, a)) return fail("Account not found.");
            JsonObject sa = a.getAsJsonObject("serviceAddress");
            return Resp.basic(o("adrress1", s(sa, "houseNum1") + " " + s(sa, "street"), "city", s(sa, "city"), "state", s(sa, "state"),
                    "zipCode", s(sa, "zipCode"), "country", s(sa, "country"), "premise", s(a, "premiseNumber"),
                    "latitude", s(sa, "latitude"), "longitude", s(sa, "longitude")));
        });
        sv.on("* " + SVC + "/outage/eligibility", false, r -> Resp.basic(o("outageEligibility", outageAccount(r) != null)));
        sv.on("* " + SVC + "/outage/ReportOutages", false, r -> {
            JsonObject a = outageAccount(r);
            if (a == null) return fail("We could not find this account.");
            JsonObject outage = reportOutage(a, r.str("eventType"), r.str("primaryPhoneNumber"), r.str("reporterName"));
            return Resp.basic(o("extension", o("avgEtrHours", s(outage, "avgEtrHours")), "referenceNumber", s(outage, "referenceNumber")));
        });
        sv.on("* " + OUT + "/outage/report", false, r -> {
            JsonObject a = outageAccount(r);
            if (a == null) return fail("We could not find this account.");
            reportOutage(a, r.str("eventType"), r.str("phoneNumber"), r.str("name"));
            return Resp.basic(o("isSuccess", "true"));
        });
        sv.on("* " + SVC + "/Correspondence/CorrespondenceSet", false, r -> ok());
        sv.on("* " + SVC + "/outage/status", false, r -> {
            JsonObject a = outageAccount(r);
            if (a == null) return fail("We could not find this account.");
            JsonObject out = activeOutage(a);
            // No open report, the account's last report restored: code 8 with restoration "Y" and no work order.
            JsonObject last = null;
            for (JsonElement e : store.list("outageHistory")) {
                if (s(e.getAsJsonObject(), "accountNumber").equals(s(a, "accountNumber"))) last = e.getAsJsonObject();
            }
            if (out == null && last != null && "Restored".equals(s(last, "status"))) {
                return Resp.basic(o("returnCode", 8, "outageStatus", "Restored", "outageCause", s(last, "outageCause"), "restoration", "Y",
                        "avgEtrHours", "", "workOrderNumber", "", "statusReceived", s(last, "dateReported"), "accountNumber", s(a, "accountNumber")));
            }
            if (out == null) {
                return Resp.basic(o("returnCode", 0, "outageStatus", "No outage", "outageCause", "", "restoration", "",
                        "avgEtrHours", "", "workOrderNumber", "", "statusReceived", "", "accountNumber", s(a, "accountNumber")));
            }
            return Resp.basic(o("returnCode", 9, "outageStatus", s(out, "status"), "outageCause", s(out, "outageCause"),
                    "restoration", "N", "avgEtrHours", s(out, "avgEtrHours"), "workOrderNumber", s(out, "workOrderNumber"),
                    "statusReceived", s(out, "dateReported"), "referenceNumber", s(out, "referenceNumber"),
                    "accountNumber", s(a, "accountNumber")));
        });
        sv.on("* " + SVC + "/outage/cancel", false, r -> {
            JsonObject a = outageAccount(r);
            JsonObject out = a == null ? null : activeOutage(a);
            if (out == null) return fail("There is no open outage report for this account.");
            store.list("outages").remove(out);
            out.addProperty("status", "Cancelled");
            out.addProperty("cancelReason", r.str("message"));
            return Resp.basic(o("messageText", "Your outage report has been cancelled."));
        });
        sv.on("* " + SVC + "/outage/tracker", true, r -> {
            JsonObject a = accountOf(r);
            JsonArray rows = new JsonArray();
            for (JsonElement e : store.list("outageHistory")) {
                JsonObject out = e.getAsJsonObject();
                if (a != null && s(out, "accountNumber").equals(s(a, "accountNumber"))) {
                    rows.add(o("dateReported", s(out, "dateReported").replace('T', ' '), "eventType", s(out, "eventType"),
                            "referenceNumber", s(out, "referenceNumber"), "referenceId", s(out, "referenceNumber"),
                            "status", s(out, "status"), "accountNumber", s(out, "accountNumber")));
                }
            }
            return Resp.basic(rows);
        });
        sv.on("* " + SVC + "/lookup/account", false, r -> {
            JsonArray rows = new JsonArray();
            JsonObject a = account(r.str("AccountNumber"));
            for (JsonElement e : store.list("accounts")) {
                JsonObject x = e.getAsJsonObject();
                String zip = s(x.getAsJsonObject("serviceAddress"), "zipCode");
                if ((a != null && a == x) || (a == null && zip.equals(r.str("ZipCode")))) {
                    rows.add(o("address1", addressLine(x), "accountNumber", s(x, "accountNumber"), "premiseNumber", s(x, "premiseNumber")));
                }
            }
            return Resp.basic(rows);
        });
        sv.on("* " + SVC + "/account/GetAccountBySearchType", false, r -> {
            JsonArray rows = new JsonArray();
            // a phone search (TEL) finds the accounts of the customers with that phone number on file
            List<String> onPhone = new ArrayList<>();
            for (JsonElement u : store.list("users")) {
                if (s(u.getAsJsonObject(), "primaryPhone").equals(r.str("AreaCode") + r.str("PhoneNumber"))) {
                    for (JsonElement n : u.getAsJsonObject().getAsJsonArray("accounts")) onPhone.add(n.getAsString());
                }
            }
            for (JsonElement e : store.list("accounts")) {
                JsonObject x = e.getAsJsonObject();
                boolean byAccount = "ACC".equals(r.str("SearchType")) ? s(x, "accountNumber").equals(r.str("accountNumber"))
                        : onPhone.contains(s(x, "accountNumber"));
                if (byAccount && s(x.getAsJsonObject("serviceAddress"), "zipCode").equals(r.first("Zip", "ZipCode"))) {
                    rows.add(o("addressLine1", addressLine(x),
                            "idBa", Base64.getEncoder().encodeToString(s(x, "accountNumber").getBytes(StandardCharsets.UTF_8)),
                            "premise", Base64.getEncoder().encodeToString(s(x, "premiseNumber").getBytes(StandardCharsets.UTF_8))));
                }
            }
            return Resp.basic(o("zAcctSearchNav", o("results", rows)));
        });
        sv.on("* " + OUT + "/outage/alloutages/**", false, r -> Resp.basic(areaOutages()));
        sv.on("* " + OUT + "/outage/get/count/**", false, r -> {
            JsonArray rows = new JsonArray();
            for (JsonElement e : areaOutages()) {
                JsonObject a = e.getAsJsonObject();
                rows.add(o("countyName", s(a, "countyName"), "locationName", s(a, "locationName"),
                        "accountsAffected", a.get("affectedCount"), "accountsServed", a.get("accountsServed"), "numberOfOutages", 1));
            }
            return Resp.basic(rows);
        });
        sv.on("* " + OUT + "/Outage/GetOutageById/{id}", false, r -> {
            for (JsonElement e : areaOutages()) if (s(e.getAsJsonObject(), "incidentId").equals(r.var("id"))) return Resp.basic(e);
            return fail("Outage not found.");
        });
        // The app sends the account number where the path names a premise; the incident id is left out when no outage is open there.
        sv.on("* " + OUT + "/outage/account/{premise}", false, r -> {
            JsonObject a = accountByPremise(r.var("premise"));
            if (a == null) a = account(r.var("premise"));
            JsonObject out = a == null ? null : activeOutage(a);
            return Resp.basic(out == null ? new JsonObject() : o("incidentId", s(out, "referenceNumber")));
        });
        // An outage of the map within about 1 km of the place.
        sv.on("* " + OUT + "/Outage/OutageExistsByLatLong/{lat}/{lng}", false, r -> {
            for (JsonElement e : areaOutages()) {
                JsonObject out = e.getAsJsonObject();
                if (Math.abs(d(s(out, "lat")) - d(r.var("lat"))) < 0.01 && Math.abs(d(s(out, "lon")) - d(r.var("lng"))) < 0.01) {
                    return Resp.basic(o("exists", true, "incidentId", s(out, "incidentId")));
                }
            }
            return Resp.basic(o("exists", false, "incidentId", ""));
        });
        sv.on("* " + OUT + "/Outage/TerritoryExistsByLatLong/**", false, r -> Resp.basic(o("exists", true)));
        sv.on("* " + OUT + "/Outage/GetAddressList/{q}", false, r -> {
            JsonArray rows = new JsonArray();
            for (JsonElement e : store.list("accounts")) {
                String line = addressLine(e.getAsJsonObject());
                if (line.toLowerCase(Locale.ROOT).contains(r.var("q").toLowerCase(Locale.ROOT))) {
                    rows.add(o("address", line, "placeId", "prem-" + s(e.getAsJsonObject(), "premiseNumber")));
                }
            }
            return Resp.basic(rows);
        });
        sv.on("* " + OUT + "/Outage/GetAddressDetailsByPlaceId/{id}", false, r -> {
            JsonObject a = accountByPremise(r.var("id").replace("prem-", ""));
            return a == null ? fail("Place not found.") : Resp.basic(o("formattedAddress", addressLine(a), "lat", 37.54, "lng", -77.43));
        });
        sv.on("* " + OUT + "/Outage/GetCareTeamLocation", false, r -> Resp.basic(store.list("careTeamLocations")));
    }

    /** The map's outages: the shipped area outages plus one per open report. */
    private JsonArray areaOutages() {
        JsonArray all = store.list("areaOutages").deepCopy();
        for (JsonElement e : store.list("outages")) {
            JsonObject out = e.getAsJsonObject();
            all.add(o("incidentId", s(out, "referenceNumber"), "affectedCount", 1, "name", s(out, "eventType"),
                    "description", s(out, "outageCause"), "startTime", s(out, "dateReported"), "lastUpdateTime", s(out, "dateReported"),
                    "endTime", "", "lat", 37.54, "lon", -77.43, "affectedAreas", new JsonArray(),
                    "countyName", "", "locationName", "", "accountsServed", 1));
        }
        return all;
    }

    // service requests
    private void services(LocalServer sv) {
        // The tracker: the account's orders, newest first, in the shape RequestTrackerData reads.
        sv.on("* " + SVC + "/ServiceOrder/GetServiceOrder", true, r -> {
            JsonObject a = accountOf(r);
            JsonArray rows = new JsonArray();
            for (JsonElement e : store.list("serviceOrders")) {
                JsonObject so = e.getAsJsonObject();
                if (a == null || !s(so, "accountNumber").equals(s(a, "accountNumber"))) continue;
                JsonObject sa = so.has("serviceAddress") ? so.getAsJsonObject("serviceAddress") : new JsonObject();
                JsonObject row = o("actionCode", "01", "premiseId", s(so, "premiseId"), "businessPartner", s(a, "customerNumber"),
                        "contractAccount", s(so, "accountNumber"),
                        "serviceOrderDetails", o("orderType", s(so, "orderType"), "serviceOrderStatus", s(so, "serviceOrderStatus"),
                                "scheduleDate", s(so, "scheduleDate"), "serviceOrderNumber", s(so, "serviceOrderNumber"),
                                "changeAllowed", "true".equals(s(so, "changeAllowed")) ? "Y" : "N", "requestedBy", s(so, "requestedBy"),
                                "contactPhone", s(so, "contactPhone"), "mailingAddress", mailing(so),
                                "serviceAddress", o("zip", s(sa, "zipCode"), "city", s(sa, "city"), "streetname", s(sa, "street"),
                                        "housenumber", s(sa, "houseNum1"), "region", s(sa, "state"), "country", "US")));
                rows.add(row);
            }
            JsonArray newestFirst = new JsonArray();
            for (int i = rows.size() - 1; i >= 0; i--) newestFirst.add(rows.get(i));
            return Resp.basic(newestFirst);
        });
        // Changes an order of the tracker: action 03 cancels it, any other action moves its date.
        sv.on("* " + SVC + "/Services/CreateServiceOrder", true, r -> {
            String number = r.sub("serviceOrderDetails", "serviceOrderNumber");
            for (JsonElement e : store.list("serviceOrders")) {
                JsonObject so = e.getAsJsonObject();
                // a new date (action 01) names no order: it moves the account's open order at the premise
                boolean open = number.isEmpty() && "true".equals(s(so, "changeAllowed")) && s(so, "premiseId").equals(r.str("premiseId"))
                        && stripZeros(s(so, "accountNumber")).equals(stripZeros(r.str("accountNumber")));
                if (!s(so, "serviceOrderNumber").equals(number) && !open) continue;
                if (!"true".equals(s(so, "changeAllowed"))) return Resp.basic(o("resultCode", 1, "returnMessage", "This service request can no longer be changed."));
                if ("03".equals(r.str("actionCode"))) {
                    so.addProperty("serviceOrderStatus", "Cancelled");
                    so.addProperty("changeAllowed", false);
                } else {
                    String date = r.sub("serviceOrderDetails", "scheduleDate").replace("-", "/");
                    if (!date.isEmpty()) so.addProperty("scheduleDate", date);
                    JsonElement mail = r.param("serviceOrderDetails").getAsJsonObject().get("mailingAddress");
                    if ("02".equals(r.str("actionCode")) && mail != null && mail.isJsonObject()) so.add("mailingAddress", mail.deepCopy());
                }
                return Resp.basic(o("resultCode", 0, "returnMessage", ""));
            }
            return Resp.basic(o("resultCode", 1, "returnMessage", "Service request " + number + " was not found."));
        });
        // Documents still owed for the account's open request, and their upload.
        sv.on("* " + SVC + "/Services/PreRequisiteSubmit", true, r -> {
            JsonArray rows = new JsonArray();
            JsonObject a = accountByPremise(r.str("premiseid"));
            for (JsonElement e : store.list("serviceDocuments")) {
                JsonObject d = e.getAsJsonObject();
                if (a != null && s(d, "accountNumber").equals(s(a, "accountNumber")) && "Y".equals(s(d, "uploadDoc"))) rows.add(d);
            }
            return Resp.basic(o("zPreRequisitesNavProp", o("results", rows)));
        });
        sv.on("* " + SVC + "/GetDocUploadParentID", true, r -> {
            for (JsonElement e : store.list("serviceDocuments")) {
                JsonObject d = e.getAsJsonObject();
                if (s(d, "bpemCase").equals(r.str("bpemId"))) return Resp.basic(o("parent_id", s(d, "objectId")));
            }
            return fail("No document is requested for this case.");
        });
        // An uploaded document settles the request's owed document it is sent for.
        sv.on("* " + SVC + "/Services/CreateIDServiceTicket", true, r -> {
            for (JsonElement e : store.list("serviceDocuments")) {
                JsonObject d = e.getAsJsonObject();
                if (s(d, "objectId").equals(r.str("objectID")) && !r.str("binary").isEmpty()) {
                    d.addProperty("uploadDoc", "");
                    d.addProperty("fileName", r.str("name"));
                    return Resp.basic(o("id", "TKT-" + store.newId()));
                }
            }
            return fail("The document could not be attached to this request.");
        });
        sv.on("* " + SVC + "/Services/CreatePriorityServiceTicket", true, r -> ok());
        // Letters of the account (0083 letter of credit, 0164 verification of service), as a small text document.
        sv.on("GET " + SVX + "/Correspondence/GetCorrespondence", true, r -> {
            JsonObject a = accountOf(r);
            if (!owns(r.user, a) || !s(a, "customerNumber").equals(r.str("customerNumber"))) return fail("Account not found.");
            String title = "0083".equals(r.str("letterCode")) ? "Letter of Credit" : "0164".equals(r.str("letterCode")) ? "Verification of Service" : "";
            if (title.isEmpty()) return fail("Unknown letter.");
            String text = "%PDF-1.4\n" + title + "\nAccount " + s(a, "accountNumber") + "\nService address " + addressLine(a) + "\nCustomer " + s(a, "customerNumber") + "\n";
            return Resp.basic(o("pdfBase64String", Base64.getEncoder().encodeToString(text.getBytes(StandardCharsets.UTF_8)),
                    "fileName", title.replace(' ', '_') + "_" + s(a, "accountNumber") + ".pdf"));
        });
        // Stop service: the premise check, the co-applicants on the account, the dates a stop can
        // be scheduled on (from tomorrow for 30 days, weekends excluded by the app), the meter's
        // installation, the forwarding address check and the stop order itself.
        sv.on("GET " + SVC + "/Services/GetPremiseSearchEligibility", false, r -> {
            JsonObject a = account(r.str("accountNumber"));
            if (a == null) a = accountByPremise(r.str("oldpremiseid"));
            if (a == null) return fail("We could not find this premise.");
            return Resp.basic(o("hardStop", "", "hardStopReason", "", "watchlight", false, "resultCode", "0", "returnMessage", ""));
        });
        sv.on("GET " + SVC + "/Services/GetSelfServicRoles", false, r -> Resp.basic(o("zRoleDetailsNav", o("results", new JsonArray()))));
        sv.on("GET " + SVC + "/Services/GetTransfersValidationRules", false, r -> {
            if (accountByPremise(r.str("premiseid")) == null) return fail("We could not find this premise.");
            java.time.LocalDate first = java.time.LocalDate.now().plusDays(1);
            java.time.format.DateTimeFormatter f = java.time.format.DateTimeFormatter.ofPattern("MM/dd/yyyy", Locale.US);
            return Resp.basic(o("zAvailableDatesNav", o("results", arr(o("resultCode", 0, "firstDate", first.format(f),
                            "lastDate", first.plusDays(30).format(f), "businessDays", "30"))),
                    "zsOrderAvlbHolidyNav", o("results", new JsonArray())));
        });
        sv.on("POST " + SVC + "/Services/MovesOrder", false, r -> {
            JsonObject a = accountByPremise(r.first("premiseid", "premiseId"));
            if (a == null) return fail("We could not find this premise.");
            return Resp.basic(o("zInstallationNumbers", o("results", arr(o("installationId", "INST-" + s(a, "premiseNumber"),
                    "matCode", "MO-" + s(a.getAsJsonObject("meter"), "meterType"))))));
        });
        sv.on("POST " + SVC + "/DQMMixed", false, r -> {
            String line1 = r.str("addressLine1").trim(), zip = r.str("zipcode").trim();
            if (!line1.matches("\\d+\\s+\\S.*") || !zip.matches("\\d{5}(-?\\d{4})?") || r.str("city").trim().isEmpty()) {
                return Resp.basic(o("addr_info_code", "2030", "addr_info_code_msg", ""));
            }
            String unit = r.str("addressLine2").replaceFirst("(?i)^unit\\s*", "").trim();
            String[] parts = line1.split("\\s+", 2);
            return Resp.basic(o("addr_info_code", "", "addr_info_code_msg", "", "std_addr_prim_number_full", parts[0],
                    "std_addr_prim_name1_4", parts[1].toUpperCase(Locale.US), "std_addr_secaddr_no_floor_room", unit.toUpperCase(Locale.US),
                    "std_addr_locality_full", r.str("city").trim().toUpperCase(Locale.US), "std_addr_region_full", r.str("state"),
                    "std_addr_postcode_full", zip, "std_addr_country_2char", "US"));
        });
        // the service address of a guest's account
        sv.on("GET " + SVC + "/Services/SearchAddressByAccountNumber", false, r -> {
            JsonObject a = account(r.str("accountnumber"));
            if (a == null) return fail("Account not found.");
            JsonObject sa = a.getAsJsonObject("serviceAddress");
            return Resp.basic(o("adrress1", (s(sa, "houseNum1") + " " + s(sa, "street") + " " + s(sa, "houseNum2")).trim(), "city", s(sa, "city"),
                    "state", s(sa, "state"), "zipCode", s(sa, "zipCode"), "country", "US", "premise", s(a, "premiseNumber")));
        });
        sv.on("POST " + SVC + "/Services/MoveOut", false, r -> {
            JsonObject a = account(r.str("accountNumber"));
            if (r.user == null ? a == null || !s(a, "customerNumber").equals(r.sub("extension", "customerNumber")) : !owns(r.user, a)) return Resp.basic(o("resultCode", 1, "returnMessage", "Account not found."));
            String date = r.str("moveOutDate");
            if (!date.matches("\\d{4}-\\d{2}-\\d{2}")) return Resp.basic(o("resultCode", 1, "returnMessage", "Please choose the date your service stops."));
            JsonObject order = o("accountNumber", s(a, "accountNumber"), "orderType", "SOTF", "serviceOrderNumber", "SO-" + store.newId(),
                    "serviceOrderStatus", "Scheduled", "scheduleDate", date.substring(5, 7) + "/" + date.substring(8) + "/" + date.substring(0, 4),
                    "premiseId", s(a, "premiseNumber"), "changeAllowed", true, "requestedBy", r.sub("extension", "requestorName"),
                    "contactPhone", r.sub("extension", "requestorPH"), "serviceAddress", a.get("serviceAddress").deepCopy(),
                    "mailingAddress", o("mailingAddrType", new String[]{"ST", "PO", "MI", "IN"}[Math.max(0, "0123".indexOf(r.sub("extension", "addressType")))],
                            "houseNum1", r.sub("extension", "houseNumber"), "street", r.sub("extension", "street"), "houseNum2", r.sub("extension", "apartmentNumber"),
                            "poBoxAdress", r.sub("extension", "poBox"), "city", r.sub("extension", "city"), "region", r.sub("extension", "region"),
                            "zipCode", r.sub("extension", "cityPostalCode").isEmpty() ? r.sub("extension", "poPostalCode") : r.sub("extension", "cityPostalCode"),
                            "country", r.sub("extension", "country")));
            store.list("serviceOrders").add(order);
            return Resp.basic(o("resultCode", 0, "returnMessage", "", "serviceOrderNumber", s(order, "serviceOrderNumber")));
        });
        sv.on("POST " + SVC + "/SendStopServiceCompleteMail", true, r -> ok());
        // Start service: the customer search over the customers, a new customer, the
        // customer's eligibility at the premise (a start there, a past-due balance, a deposit for
        // a customer without accounts) and the start order, which the tracker then shows.
        sv.on("GET " + SAP + "/movein/SerachCustomer", false, r -> {
            JsonArray rows = new JsonArray();
            for (JsonElement e : store.list("customers")) {
                JsonObject c = e.getAsJsonObject();
                boolean byName = !r.str("LastName").trim().isEmpty() && s(c, "firstName").equalsIgnoreCase(r.str("FirstName").trim())
                        && s(c, "lastName").equalsIgnoreCase(r.str("LastName").trim());
                boolean byId = !r.str("IDNumber").isEmpty() && s(c, "idNumber").equals(r.str("IDNumber"));
                if (byName || byId) rows.add(o("customerNumber", s(c, "customerNumber"),
                        "isRegistered", store.find("users", "customerNumber", s(c, "customerNumber")) != null ? "Y" : "N"));
            }
            return Resp.basic(rows);
        });
        sv.on("POST " + SAP + "/movein/CreateCustomer", false, r -> {
            if (r.str("firstName").trim().isEmpty() || r.str("lastName").trim().isEmpty()) return fail("Please enter the first and last name.");
            String number = String.valueOf(1000100000L + Long.parseLong(store.newId()));
            store.list("customers").add(o("customerNumber", number, "firstName", r.str("firstName").trim(), "lastName", r.str("lastName").trim(),
                    "email", r.str("email"), "phone", r.str("primaryPhone")));
            return Resp.basic(o("customerNumber", number));
        });
        sv.on("GET " + SAP + "/movein/CheckAccountEligibility", false, r -> {
            if (!"ST".equals(r.str("Action"))) return null;
            JsonObject premise = accountByPremise(r.str("PremiseId"));
            if (premise == null) return fail("We could not find this premise.");
            if (store.find("customers", "customerNumber", r.str("AccountId")) == null) return fail("We could not find this customer.");
            String refusal = moveInRefusal(premise), deposit = moveInDeposit(r.str("AccountId"));
            if (refusal.isEmpty() && deposit == null) refusal = "Please pay the past due balance of your accounts before you start service.";
            java.time.LocalDate first = java.time.LocalDate.now().plusDays(1);
            java.time.format.DateTimeFormatter f = java.time.format.DateTimeFormatter.ofPattern("MM/dd/yyyy", Locale.US);
            return Resp.basic(o("accountEligibility", refusal.isEmpty() ? "Y" : "N", "returnMessage", refusal,
                    "depositReqFlag", "0.00".equals(deposit) || deposit == null ? "N" : "Y", "depositAmount", deposit == null ? "0.00" : deposit,
                    "establishFee", "25.00", "currency", "USD", "dateFrom", first.format(f), "dateTo", first.plusDays(30).format(f)));
        });
        sv.on("POST " + SVC + "/Services/MoveIn", false, r -> {
            JsonObject premise = accountByPremise(r.str("premiseNumber")), c = store.find("customers", "customerNumber", r.str("customerNumber"));
            String refusal = premise == null ? "We could not find this premise." : c == null ? "We could not find this customer." : moveInRefusal(premise);
            String date = r.str("moveInDate"), deposit = moveInDeposit(r.str("customerNumber"));
            if (refusal.isEmpty() && deposit == null) refusal = "Please pay the past due balance of your accounts before you start service.";
            if (refusal.isEmpty() && !date.matches("\\d{4}-\\d{2}-\\d{2}")) refusal = "Please choose the day your service starts.";
            if (!refusal.isEmpty()) return Resp.basic(o("extension", o("ResultCode", 1, "ReturnMessage", refusal)));
            String account = r.str("accountNumber").isEmpty() ? String.valueOf(220000000000L + Long.parseLong(store.newId())) : r.str("accountNumber");
            String type = r.sub("extension", "addressType");
            store.list("serviceOrders").add(o("accountNumber", account, "orderType", "SOTN", "serviceOrderNumber", "SO-" + store.newId(),
                    "serviceOrderStatus", "Scheduled", "scheduleDate", date.substring(5, 7) + "/" + date.substring(8) + "/" + date.substring(0, 4),
                    "premiseId", s(premise, "premiseNumber"), "changeAllowed", true, "requestedBy", r.sub("extension", "requestorName"),
                    "contactPhone", r.sub("extension", "requestorPH"), "serviceAddress", premise.get("serviceAddress").deepCopy(),
                    "mailingAddress", o("mailingAddrType", "1".equals(type) ? "PO" : "2".equals(type) ? "MI" : "3".equals(type) ? "IN" : "ST",
                            "houseNum1", r.str("houseNumber"), "street", r.str("street"), "poBoxAdress", r.str("poBox"), "city", r.str("city"),
                            "region", r.str("region"), "zipCode", r.str("cityPostalCode"), "country", r.str("country"))));
            return Resp.basic(o("customerNumber", s(c, "customerNumber"), "extension", o("ResultCode", 0, "ReturnMessage", "",
                    "ServiceFee", "25.00", "DepositAmount", deposit, "ContractAccount", account)));
        });
        for (String kind : new String[]{"TransferService"}) {
            sv.on("* " + SVC + "/Services/" + kind, false, r -> {
                JsonObject order = addOrder(r, kind);
                return Resp.basic(o("customerNumber", r.user != null ? s(r.user, "customerNumber") : "1000009999",
                        "serviceOrderNumber", s(order, "serviceOrderNumber"),
                        "extension", o("ResultCode", 0, "resultCode", "00", "ReturnMessage", "", "returnMessage", "")));
            });
        }
        sv.on("* " + SAP + "/Transfer/Execute", true, r -> Resp.basic(o("extension", o("ResultCode", 0, "resultCode", "00", "ReturnMessage", ""))));
        sv.on("* " + SAP + "/movein/**", false, r -> Resp.basic(o("customerNumber", "1000009999", "isEligible", true,
                "extension", o("ResultCode", 0, "resultCode", "00", "ReturnMessage", ""))));
        // The hard stop of other actions (1: an edited request): the list the parser reads, with the customer's past-due balance.
        sv.on("* " + SVC + "/Services/GetCustomerDelinquency", true, r -> {
            String bp = r.str("customerNumber").isEmpty() ? s(r.user, "customerNumber") : r.str("customerNumber");
            double due = 0;
            for (JsonElement e : store.list("accounts")) {
                JsonObject a = e.getAsJsonObject();
                if (s(a, "customerNumber").equals(bp)) due += d(s(a.getAsJsonObject("bill"), "pastDueAmount"));
            }
            return Resp.basic(arr(o("hardStop", "", "resultCode", due > 0 ? "02" : "00", "deposit", o("secDepAmount", "0.00"),
                    "zBalanceValidation", o("results", arr(o("amountDue", money(due)))))));
        });
    }

    /** The deposit a customer starts service with: none with accounts in good standing, 150.00 without accounts; null with a past-due balance. */
    private String moveInDeposit(String customerNumber) {
        boolean known = false;
        for (JsonElement e : store.list("accounts")) {
            JsonObject a = e.getAsJsonObject();
            if (!s(a, "customerNumber").equals(customerNumber)) continue;
            if (d(s(a.getAsJsonObject("bill"), "pastDueAmount")) > 0) return null;
            known = true;
        }
        return known ? "0.00" : "150.00";
    }

    /** An order's mailing address in the tracker's shape (its type as mailingaddrType). */
    private static JsonObject mailing(JsonObject so) {
        JsonObject m = so.has("mailingAddress") ? so.getAsJsonObject("mailingAddress") : new JsonObject();
        return o("mailingaddrType", s(m, "mailingAddrType"), "houseNum1", s(m, "houseNum1"), "street", s(m, "street"), "houseNum2", s(m, "houseNum2"),
                "poBoxAdress", s(m, "poBoxAdress"), "city", s(m, "city"), "region", s(m, "region"), "zipCode", s(m, "zipCode"),
                "country", s(m, "country"));
    }

    private JsonObject addOrder(Req r, String kind) {
        JsonObject a = accountOf(r);
        JsonObject order = o("accountNumber", a == null ? r.str("accountNumber") : s(a, "accountNumber"), "orderType", kind,
                "serviceOrderNumber", "SO-" + store.newId(), "serviceOrderStatus", "Open",
                "scheduleDate", r.first("scheduleDate", "moveInDate", "moveOutDate", "startDate", "stopDate"),
                "premiseId", a == null ? r.str("premiseId") : s(a, "premiseNumber"), "changeAllowed", true,
                "serviceAddress", a == null ? new JsonObject() : a.get("serviceAddress").deepCopy(), "request", r.params.deepCopy());
        store.list("serviceOrders").add(order);
        return order;
    }

    // move service: the search for the new premise, its move-in eligibility, the move's
    // hard-stop check and the move itself, saved as the tracker's orders: a stop at the current
    // premise and a start at the new one. What these routes answer null to goes on to services().
    private void transfer(LocalServer sv) {
        // The premises of the territory (the accounts' service addresses) whose address holds the text.
        sv.on("GET " + SVC + "/Services/SearchAddressNew", false, r -> {
            String q = r.str("address").trim().replaceAll("\\s+", " ").toLowerCase(Locale.US);
            JsonArray rows = new JsonArray();
            for (JsonElement e : store.list("accounts")) {
                JsonObject a = e.getAsJsonObject(), sa = a.getAsJsonObject("serviceAddress");
                if (q.length() < 3 || !(addressLine(a) + " " + s(sa, "state") + " " + s(sa, "zipCode")).toLowerCase(Locale.US).contains(q)) continue;
                rows.add(o("address1", s(sa, "houseNum1") + " " + s(sa, "street"), "address2", s(sa, "houseNum2"), "city", s(sa, "city"),
                        "state", s(sa, "state"), "zip", s(sa, "zipCode"), "country", "US", "premiseNumber", s(a, "premiseNumber"),
                        "meterNumber", s(a.getAsJsonObject("meter"), "meterNumber"), "watchLight", false));
            }
            return Resp.basic(rows);
        });
        // Move-in eligibility of a new premise (transaction MI).
        sv.on("GET " + SVC + "/Services/GetPremiseSearchEligibility", false, r -> {
            JsonObject to = "MI".equalsIgnoreCase(r.str("transactiontype")) ? accountByPremise(r.str("newpremiseid")) : null;
            if (to == null) return null;
            String refusal = moveInRefusal(to);
            return Resp.basic(o("hardStop", "", "hardStopReason", "", "watchlight", false,
                    "resultCode", refusal.isEmpty() ? "00" : "02", "returnMessage", refusal));
        });
        // The move's hard stop (action 2): a past-due balance on any of the customer's accounts.
        sv.on("GET " + SVC + "/Services/GetCustomerDelinquency", true, r -> {
            if (!"2".equals(r.str("actioncode"))) return null;
            String bp = r.str("customerNumber").isEmpty() ? s(r.user, "customerNumber") : r.str("customerNumber");
            JsonObject due = null;
            for (JsonElement e : store.list("accounts")) {
                JsonObject a = e.getAsJsonObject();
                if (s(a, "customerNumber").equals(bp) && d(s(a.getAsJsonObject("bill"), "pastDueAmount")) > 0) due = a;
            }
            String amount = due == null ? "0.00" : money(d(s(due.getAsJsonObject("bill"), "pastDueAmount")));
            return Resp.basic(arr(o("hardStop", "", "resultCode", due == null ? "00" : "02",
                    "returnMessage", due == null ? "" : "Account " + s(due, "accountNumber") + " has a past due balance of $" + amount
                            + ". Please pay it before you move your service.",
                    "deposit", o("secDepAmount", "0.00"),
                    "zBalanceValidation", o("results", arr(o("amountDue", amount, "contractAccount", due == null ? "" : s(due, "accountNumber")))))));
        });
        // The move: the user's account stops at its premise on the move-out date and starts at the new premise on the move-in date.
        sv.on("POST " + SVC + "/Services/TransferService", true, r -> {
            JsonObject out = navFirst(r.param("zMoveOutNav")), in = navFirst(r.param("zMoveInNav"));
            JsonObject a = account(s(out, "contractAccount")), to = accountByPremise(s(in, "premiseID"));
            if (!owns(r.user, a)) return Resp.basic(o("resultCode", "01", "returnMessage", "Account not found."));
            if (to == null) return Resp.basic(o("resultCode", "01", "returnMessage", "We could not find the new premise."));
            String refusal = moveInRefusal(to);
            if (!refusal.isEmpty()) return Resp.basic(o("resultCode", "02", "returnMessage", refusal));
            String outDate = s(out, "moveOutDate"), inDate = s(in, "moveInDate");
            if (!outDate.matches("\\d{4}-\\d{2}-\\d{2}") || !inDate.matches("\\d{4}-\\d{2}-\\d{2}")) {
                return Resp.basic(o("resultCode", "01", "returnMessage", "Please choose the date of your move."));
            }
            store.list("serviceOrders").add(moveOrder(a, "SOTF", a, outDate, out, in));
            store.list("serviceOrders").add(moveOrder(a, "SOTN", to, inDate, out, in));
            return Resp.basic(o("resultCode", "00", "returnMessage", "Your request to move your service has been received.", "processCode", "TRAN",
                    "serviceFee", s(store.obj("transferService"), "serviceFee"), "depositAmount", "0.00", "contractAccount", s(a, "accountNumber")));
        });
        // The date of birth sent with a move: kept for the customer's users when one is given.
        sv.on("POST " + SVC + "/Services/UpdateDOB", false, r -> {
            String dob = r.str("dob");
            if (dob.isEmpty()) return ok();
            if (!dob.matches("\\d{2}-\\d{2}-\\d{4}")) return fail("Please enter a valid date of birth.");
            for (JsonElement e : store.list("users")) {
                JsonObject u = e.getAsJsonObject();
                if (s(u, "customerNumber").equals(r.str("customerNumber"))) u.addProperty("dateOfBirth", dob.substring(6) + "-" + dob.substring(0, 5));
            }
            return ok();
        });
    }

    /** Why service cannot start at the premise: it is active, or a start there is already open; "" when it can. */
    private String moveInRefusal(JsonObject premiseAccount) {
        if ("Y".equals(s(premiseAccount, "active"))) return "Service is already active at this address.";
        for (JsonElement e : store.list("serviceOrders")) {
            JsonObject so = e.getAsJsonObject();
            if (s(so, "premiseId").equals(s(premiseAccount, "premiseNumber")) && "SOTN".equals(s(so, "orderType"))
                    && !"Completed".equals(s(so, "serviceOrderStatus")) && !"Cancelled".equals(s(so, "serviceOrderStatus"))) {
                return "A request to start service at this address is already in progress.";
            }
        }
        return "";
    }

    /** A scheduled order of the moving account at a premise on a yyyy-MM-dd date, in the tracker's shape. */
    private JsonObject moveOrder(JsonObject account, String type, JsonObject premiseAccount, String date, JsonObject out, JsonObject in) {
        return o("accountNumber", s(account, "accountNumber"), "orderType", type, "serviceOrderNumber", "SO-" + store.newId(),
                "serviceOrderStatus", "Scheduled", "scheduleDate", date.substring(5, 7) + "/" + date.substring(8) + "/" + date.substring(0, 4),
                "premiseId", s(premiseAccount, "premiseNumber"), "changeAllowed", true, "requestedBy", s(out, "requestorName"),
                "contactPhone", s(in, "requestorPH"), "serviceAddress", premiseAccount.get("serviceAddress").deepCopy());
    }

    private static JsonObject navFirst(JsonElement nav) {
        return nav != null && nav.isJsonArray() && nav.getAsJsonArray().size() > 0 && nav.getAsJsonArray().get(0).isJsonObject()
                ? nav.getAsJsonArray().get(0).getAsJsonObject() : new JsonObject();
    }

    // billing and paying
    JsonObject currentBill(JsonObject a) {
        JsonObject b = a.getAsJsonObject("bill").deepCopy();
        // the payments received since the bill come off its past-due amount first, then its current charges
        double paid = s(b, "invoiceDate").isEmpty() ? 0 : paid(a, s(b, "invoiceDate"), "9999-12-31"), pastDue = d(s(b, "pastDueAmount"));
        b.addProperty("pastDueAmount", money(Math.max(0, pastDue - paid)));
        b.addProperty("currentCharges", money(Math.max(0, d(s(b, "currentCharges")) - Math.max(0, paid - pastDue))));
        b.addProperty("totalAmountDue", money(a.get("balance").getAsDouble()));
        b.addProperty("accountNumber", s(a, "accountNumber"));
        return b;
    }

    /**
     * A bill of a PIPP account with its PIPP amounts: the total PIPP amount due of the PIPP bill before it,
     * its own total (what the payments between the two bills left of that amount, plus the monthly amount)
     * and its on-time credit (the arrears credit once its monthly amount is paid, as the PIPP history counts
     * it). A bill outside the plan is left as it is.
     */
    private JsonObject pippAmounts(JsonObject a, JsonObject bill) {
        JsonObject p = a.getAsJsonObject("pipp");
        JsonArray bills = a.getAsJsonArray("billHistory");
        double monthly = p == null ? 0 : d(s(p, "monthlyAmount")), total = 0;
        String before = "";
        for (int i = bills.size() - 1; p != null && i >= 0; i--) { // oldest first
            JsonObject h = bills.get(i).getAsJsonObject(), c = null;
            for (JsonElement e : p.getAsJsonArray("bills")) {
                if (s(e.getAsJsonObject(), "invoiceId").equals(s(h, "invoiceId"))) c = e.getAsJsonObject();
            }
            if (c == null) continue;
            String date = s(h, "billDate").substring(6) + "-" + s(h, "billDate").substring(0, 5);
            double previous = total;
            total = Math.max(0, previous - paid(a, before, date)) + monthly;
            before = date;
            if (!s(h, "invoiceId").equals(s(bill, "invoiceId"))) continue;
            bill.addProperty("prePIPPAmtDue", money(previous));
            bill.addProperty("totalPIPPAmtDue", money(total));
            bill.addProperty("onTimePIPPCredit", money(d(s(c, "paid")) >= monthly ? d(s(p, "arrearsCreditPerBill")) : 0));
        }
        return bill;
    }

    /** What the account's payments from day `from` up to day `to` (yyyy-MM-dd, `to` excluded) add up to. */
    static double paid(JsonObject a, String from, String to) {
        double sum = 0;
        for (JsonElement e : a.has("payments") ? a.getAsJsonArray("payments") : new JsonArray()) {
            String t = s(e.getAsJsonObject(), "paymentdate"), day = t.substring(6, 10) + "-" + t.substring(0, 2) + "-" + t.substring(3, 5);
            if (day.compareTo(from) >= 0 && day.compareTo(to) < 0) sum += d(s(e.getAsJsonObject(), "paymentamount"));
        }
        return sum;
    }

    // wallet and renewable-energy programmes (the wallet's routes are in billing(), beside the payment gateway's)
    private void paymentMethods(LocalServer sv) {
        // enrol (2), change (4) or leave (6) a renewable-energy rider of the account's contract
        sv.on("POST " + SVC + "/Payment/BillingProgramsEnrollment/{action}", false, r -> {
            JsonElement sent = r.param("riders");
            if (sent != null && sent.isJsonPrimitive()) sent = com.google.gson.JsonParser.parseString(sent.getAsString());
            String code = sent != null && sent.isJsonObject() ? s(sent.getAsJsonObject(), "riderCode") : "";
            for (JsonElement e : riders(accountOf(r))) {
                JsonObject rider = e.getAsJsonObject();
                boolean sameProgram = s(rider, "riderCode").equals(code)
                        || (s(rider, "riderCode") + code).matches("FRKR|KRFR|VBVK|VKVB|RBRK|RKRB");
                if (!sameProgram) continue;
                boolean leave = r.var("action").equals("6");
                if (s(rider, "status").equals("A") == r.var("action").equals("2")) break; // enrol only once, change or leave only when enrolled
                rider.addProperty("status", leave ? "E" : "A");
                rider.addProperty("riderCode", code);
                rider.addProperty("riderVariable", s(sent.getAsJsonObject(), "riderVariable"));
                return Resp.basic(o("resultCode", 0, "riders", o("effectiveStartDate", now("yyyy-MM-dd"), "effectiveEndDate", "")));
            }
            return Resp.basic(o("resultCode", 1, "message", "The account cannot be enrolled in this programme."));
        });
    }

    private void billing(LocalServer sv) {
        // flexible due date: the day of the month the account's bills fall due, chosen at most once a year
        sv.on("* " + BILL + "/Payment/installmentplan/eligible", true, r -> {
            JsonObject a = accountOf(r);
            if (!owns(r.user, a)) return fail("Account not found.");
            if (r.str("programType").equals("PD")) return Resp.basic(flexibleDueDate(a));
            if (r.str("programType").equals("IP")) return installmentMonths(a, (int) d(r.str("numberOfInstallments")));
            if (r.str("programType").equals("AP")) return Resp.basic(autopayEligibility(a));
            return r.str("programType").isEmpty() ? Resp.basic(arr(installmentPlan(a))) : null;
        });
        // payment arrangements: an extension of the balance to two weeks after the due date, or an installment plan of the past-due balance
        sv.on("GET " + BILL + "/Payment/extension/eligible", true, r -> {
            JsonObject a = accountOf(r);
            return owns(r.user, a) ? Resp.basic(arr(extension(a))) : fail("Account not found.");
        });
        sv.on("POST " + BILL + "/payment/extension/request", true, r -> {
            JsonObject a = accountOf(r), ext = extension(a);
            if (!owns(r.user, a)) return fail("Account not found.");
            if (!ext.get("paymentExtensionEligibility").getAsBoolean()) {
                return Resp.basic(o("extension", o("ResultCode", 1, "ReturnMessage", "This account is not eligible for a payment extension.")));
            }
            store.list("paymentExtensions").add(o("accountNumber", s(a, "accountNumber"), "extnDate", s(ext, "extnDate"),
                    "planAmount", money(a.get("balance").getAsDouble()), "paidAmount", "0.00"));
            return Resp.basic(o("extension", o("ResultCode", 0, "ReturnMessage", "")));
        });
        sv.on("POST " + SVC + "/payment/PaymentEnrollmentByInstallment", true, r -> {
            JsonObject a = accountOf(r), plan = installmentPlan(a);
            if (!owns(r.user, a)) return fail("Account not found.");
            JsonElement sent = r.param("installmentPlan"); // the app's plan request: the months chosen
            if (sent != null && sent.isJsonPrimitive()) sent = com.google.gson.JsonParser.parseString(sent.getAsString());
            int months = sent != null && sent.isJsonObject() ? (int) d(s(sent.getAsJsonObject(), "mSelectedInstallment")) : 0;
            if (!offersMonths(plan, months)) {
                return Resp.basic(o("extension", o("ResultCode", "01", "returnMessage", "This account is not eligible for an installment plan.")));
            }
            store.list("installmentPlans").add(o("accountNumber", s(a, "accountNumber"), "total", money(d(s(a.getAsJsonObject("bill"), "pastDueAmount"))),
                    "months", months, "createdon", now("MM/dd/yyyy")));
            return Resp.basic(o("extension", o("ResultCode", "00", "returnMessage", "")));
        });
        sv.on("POST " + SVC + "/Payment/PaymentEnrollmentByDueDate/{type}", true, r -> {
            JsonObject a = accountOf(r), fdd = flexibleDueDate(a);
            int day = (int) d(r.str("dueDate"));
            if (!s(fdd, "eligiblePlan").equals("Y")) {
                return Resp.basic(o("resultCode", 1, "returnMessage", "This account cannot change its due date now."));
            }
            if (day < 1 || day > 28) return Resp.basic(o("resultCode", 1, "returnMessage", "Choose a day from 1 to 28."));
            store.list("flexibleDueDates").remove(store.find("flexibleDueDates", "accountNumber", s(a, "accountNumber")));
            store.list("flexibleDueDates").add(o("accountNumber", s(a, "accountNumber"), "day", String.valueOf(day), "since", java.time.LocalDate.now().toString()));
            return Resp.basic(o("resultCode", 0, "returnMessage", "Your bills will fall due on day " + day + " of the month."));
        });
        // payment locations; with a position, each gets its distance in miles and the nearest come first
        sv.on("* " + CFG + "/Configuration/PaymentLocation", false, r -> {
            JsonArray rows = new JsonArray();
            for (JsonElement e : store.list("paymentLocations")) rows.add(e.getAsJsonObject().deepCopy());
            if (r.str("latitude").isEmpty() || r.str("longitude").isEmpty()) return Resp.basic(rows);
            java.util.List<JsonObject> near = new java.util.ArrayList<>();
            for (JsonElement e : rows) {
                JsonObject l = e.getAsJsonObject();
                double dy = (l.get("latitude").getAsDouble() - d(r.str("latitude"))) * 69,
                        dx = (l.get("longitude").getAsDouble() - d(r.str("longitude"))) * 54.6;
                l.addProperty("distance", money(Math.sqrt(dx * dx + dy * dy)) + " mi");
                near.add(l);
            }
            near.sort(java.util.Comparator.comparingDouble(l -> d(s(l, "distance").split(" ")[0])));
            JsonArray sorted = new JsonArray();
            near.forEach(sorted::add);
            return Resp.basic(sorted);
        });
        sv.on("* " + BILL + "/bill/Current", false, r -> { // a guest's for the account that the guest's pay bill step found
            JsonObject a = accountOf(r);
            return (r.user == null ? a != null : owns(r.user, a)) ? Resp.basic(currentBill(a)) : fail("Account not found.");
        });
        sv.on("* " + SVC + "/Accounts/GetAccountBalance", false, r -> {
            JsonObject a = accountOf(r);
            return a == null ? fail("Account not found.") : Resp.basic(currentBill(a));
        });
        sv.on("* " + SVC + "/bill/GetBillandInvoiceHistory", false, r -> {
            JsonObject a = accountOf(r);
            if (a == null) return fail("Account not found.");
            JsonObject b = a.getAsJsonObject("bill");
            JsonArray bills = a.getAsJsonArray("billHistory");
            for (int i = 0; i < bills.size(); i++) { // an older bill: its row of the history, the balance it carried and the payments since the bill before it
                JsonObject h = bills.get(i).getAsJsonObject();
                if (!s(h, "invoiceId").equals(r.str("invoiceId")) || s(h, "invoiceId").equals(s(b, "invoiceId"))) continue;
                String date = s(h, "billDate"), before = i + 1 < bills.size() ? s(bills.get(i + 1).getAsJsonObject(), "billDate") : "";
                double forward = d(s(h, "amountDue")) - d(s(h, "currentCharges")),
                        paid = paid(a, before.isEmpty() ? "" : before.substring(6) + "-" + before.substring(0, 5), date.substring(6) + "-" + date.substring(0, 5));
                return Resp.basic(o("zBillInvHeadtoItemNav", o("results", arr(pippAmounts(a, o("invoiceId", s(h, "invoiceId"), "invprinted", "X",
                        "invoiceDate", date.substring(6) + "-" + date.substring(0, 5), "totalCurrentCharges", s(h, "currentCharges"),
                        "previousBalance", money(forward + paid), "payments", money(paid), "balanceForward", money(forward),
                        "amountDue", s(h, "amountDue"), "dueDate", s(h, "dueDate"), "billPdStart", s(h, "invStartDate"), "billPdEnd", s(h, "invEndDate"),
                        "totalAccBalance", money(a.get("balance").getAsDouble())))))));
            }
            return Resp.basic(o("zBillInvHeadtoItemNav", o("results", arr(pippAmounts(a, o("invoiceId", s(b, "invoiceId"),
                    "invprinted", "X", "invoiceDate", s(b, "invoiceDate"), "payments", s(b, "paymentReceived"), "totalCurrentCharges", s(b, "currentCharges"),
                    "amountDue", money(a.get("balance").getAsDouble()), "previousBalance", s(b, "previousBalance"),
                    "balanceForward", money(d(s(b, "previousBalance")) - d(s(b, "paymentReceived"))),
                    "dueDate", s(b, "billDueDate"), "billPdStart", s(b, "billPeriodStartDate"), "billPdEnd", s(b, "billPeriodEndDate"),
                    "totalAccBalance", money(a.get("balance").getAsDouble())))))));
        });
        sv.on("* " + BILL + "/bill/History", true, r -> {
            JsonObject a = accountOf(r);
            if (!owns(r.user, a)) return fail("Account not found.");
            JsonArray rows = new JsonArray();
            for (JsonElement e : a.getAsJsonArray("billHistory")) {
                JsonObject row = e.getAsJsonObject().deepCopy();
                row.addProperty("accountNumber", s(a, "accountNumber"));
                rows.add(row);
            }
            return Resp.basic(rows);
        });
        sv.on("* " + BILL + "/Payment/History", true, r -> {
            JsonObject a = accountOf(r);
            if (!owns(r.user, a)) return fail("Account not found.");
            JsonArray rows = new JsonArray();
            java.time.format.DateTimeFormatter range = java.time.format.DateTimeFormatter.ofPattern("MM-dd-yyyy");
            for (JsonElement e : a.getAsJsonArray("payments")) {
                // only the payments made from startDate to endDate (MM-dd-yyyy), when the app gives them
                String day = s(e.getAsJsonObject(), "paymentdate").substring(0, 10).replace('/', '-');
                if (!r.str("startDate").isEmpty() && java.time.LocalDate.parse(day, range).isBefore(java.time.LocalDate.parse(r.str("startDate"), range))) continue;
                if (!r.str("endDate").isEmpty() && java.time.LocalDate.parse(day, range).isAfter(java.time.LocalDate.parse(r.str("endDate"), range))) continue;
                JsonObject row = e.getAsJsonObject().deepCopy();
                row.addProperty("contractaccount", s(a, "accountNumber"));
                rows.add(row);
            }
            return Resp.basic(arr(o("extension", o("ResultCode", 0, "PaymentDetails", o("results", rows)))));
        });
        // PIPP: the enrolment and its credit history, each bill's credits worked out from its charges and what was paid of the monthly amount
        sv.on("* " + SVC + "/Accounts/GetPIPPDetailSet", true, r -> {
            JsonObject a = accountOf(r), p = a == null ? null : a.getAsJsonObject("pipp");
            if (p == null) return Resp.basic(new JsonArray());
            java.time.format.DateTimeFormatter us = java.time.format.DateTimeFormatter.ofPattern("MM/dd/yyyy");
            double monthly = d(s(p, "monthlyAmount")), credited = 0;
            JsonArray rows = new JsonArray();
            for (JsonElement e : p.getAsJsonArray("bills")) {
                JsonObject c = e.getAsJsonObject(), bill = null;
                for (JsonElement h : a.getAsJsonArray("billHistory")) {
                    if (s(h.getAsJsonObject(), "invoiceId").equals(s(c, "invoiceId"))) bill = h.getAsJsonObject();
                }
                if (bill == null) continue;
                boolean complied = d(s(c, "paid")) >= monthly;
                double delta = Math.max(0, d(s(bill, "currentCharges")) - monthly), arrears = complied ? d(s(p, "arrearsCreditPerBill")) : 0;
                credited += arrears;
                rows.add(o("dateBilled", s(bill, "billDate").replace('-', '/'), "dueDate", java.time.LocalDate.parse(s(bill, "dueDate")).format(us),
                        "compliedStatus", complied ? "Y" : "N", "totalPaymentPledges", s(c, "paid"), "currentAmount", s(bill, "currentCharges"),
                        "deltaCredit", money(delta), "arrearsCredit", money(arrears), "incentiveApplied", money(delta + arrears),
                        "adjustmentType", s(c, "adjustmentType"), "adjustmentAmt", s(c, "adjustmentAmt"), "resultcode", "0"));
            }
            return Resp.basic(arr(o("contractAccount", s(a, "accountNumber"), "pippStatus", s(p, "status"), "pippMonthlyAmnt", s(p, "monthlyAmount"),
                    "statusDate", java.time.LocalDate.parse(s(p, "since")).format(us), "pippReverDate", java.time.LocalDate.parse(s(p, "reverifyBy")).format(us),
                    "arrearsCredit", money(credited), "arrearsBal", money(d(s(p, "arrears")) - credited), "zBillCreditHist", o("results", rows))));
        });
        sv.on("* " + SVX + "/bill/Pdf", true, r -> Resp.basic(o("contentArray", Base64.getEncoder().encodeToString(Assets.PDF))));
        sv.on("* " + SVC + "/bill/DownloadExcelBillHistory", true, r -> Resp.basic(o("contentArray", Base64.getEncoder().encodeToString("invoiceId,amount\n".getBytes(StandardCharsets.UTF_8)))));
        sv.on("* " + SVC + "/Payment/PaymentHistoryExcel", true, r -> Resp.basic(o("contentArray", Base64.getEncoder().encodeToString("date,amount\n".getBytes(StandardCharsets.UTF_8)))));
        sv.on("* " + SVC + "/bill/billForecast", true, r -> {
            JsonObject a = accountOf(r);
            JsonArray u = a.getAsJsonArray("usage");
            JsonObject last = u.size() > 0 ? u.get(u.size() - 1).getAsJsonObject() : new JsonObject();
            return Resp.basic(o("currentUsageDollar", s(last, "amount"), "currentUsageKwh", s(last, "consumption"),
                    "totalChange", money(a.get("balance").getAsDouble()), "tou", "N",
                    "billperdstdate", s(a.getAsJsonObject("bill"), "billPeriodStartDate"), "billperdeddate", s(a.getAsJsonObject("bill"), "billPeriodEndDate"),
                    "lastBill", o("charges", s(last, "amount"), "usage", s(last, "consumption")),
                    "lastYear", o("charges", "0", "usage", "0")));
        });
        sv.on("* " + SAP + "/account/GetAccount", false, r -> {
            JsonObject a = accountOf(r);
            if (a == null) return fail("The information you entered cannot be validated. Please try again.");
            JsonObject sa = a.getAsJsonObject("serviceAddress");
            JsonObject owner = store.find("users", "customerNumber", s(a, "customerNumber"));
            return Resp.basic(o("customerNumber", s(a, "customerNumber"), "contractAccountNumber", s(a, "accountNumber"),
                    "street", s(sa, "houseNum1") + " " + s(sa, "street"), "city", s(sa, "city"), "email", s(owner, "email")));
        });
        sv.on("* " + SAP + "/account/GetAccountStatus", false, r -> {
            JsonObject a = accountOf(r);
            JsonArray rows = arr(o("accountNumber", s(a, "accountNumber"), "customerNumber", s(a, "customerNumber"),
                    "fieldName", "ACTIVE", "fieldValue", s(a, "active")));
            // a payment may be scheduled ahead on an active account without a past-due balance
            rows.add(o("accountNumber", s(a, "accountNumber"), "customerNumber", s(a, "customerNumber"), "fieldName", "SCHPymtEligible",
                    "fieldValue", s(a, "active").equals("Y") && d(s(a.getAsJsonObject("bill"), "pastDueAmount")) <= 0 ? "Y" : "N"));
            rows.addAll(programStatus(a));
            return Resp.basic(rows);
        });
        sv.on("* " + SAP + "/account/GetPastDueByAccountNumber", true, r -> {
            JsonObject a = accountOf(r);
            return Resp.basic(o("accountNumber", s(a, "accountNumber"), "pastDueAmount", s(a.getAsJsonObject("bill"), "pastDueAmount")));
        });
        sv.on("* " + SVC + "/Payment/DnacStatus", false, r ->
                Resp.basic(o("dnacExpiryDate", "", "dnacFlag", "N", "token", "", "accountClass", "RES")));
        // a guest's: the account's do-not-accept-cash flag and class, with a token for the guest's payment
        sv.on("* " + SVC + "/Payment/PreDnacStatus", false, r -> {
            JsonObject a = accountOf(r);
            if (a == null) return fail("The information you entered cannot be validated. Please try again.");
            return Resp.basic(o("dnacExpiryDate", "", "dnacFlag", s(a.getAsJsonObject("bill").getAsJsonObject("extension"), "DNACIndicator").equals("X"),
                    "token", "pl-" + store.newId(), "accountClass", s(a, "accountClass")));
        });
        sv.on("* " + BILL + "/payment/autopay/enrollstatus", true, r -> Resp.basic(new JsonArray()));
        sv.on("* " + SVC + "/Payment/ListAutopay", true, r -> {
            JsonObject a = accountOf(r);
            return Resp.basic(a != null && a.has("autopay") ? a.get("autopay") : new JsonObject());
        });
        sv.on("POST " + SVC + "/Payment/AutopayCancel/{ref}", true, r -> {
            for (JsonObject a : accountsOf(r.user)) {
                if (a.has("autopay") && s(a.getAsJsonObject("autopay"), "referenceNumber").equals(r.var("ref"))) {
                    a.remove("autopay");
                    a.getAsJsonObject("bill").getAsJsonObject("extension").addProperty("AutoPayInd", "");
                    return Resp.basic(o("status", "CANCELLED"));
                }
            }
            return fail("No autopay enrolment was found.");
        });
        // the hosted payment page's form: autopay (iframes 2, 6) enrols the account, the wallet (3) saves a card, any other kind pays the amount
        sv.on("POST /payment/iframe", false, r -> {
            JsonObject a = account(r.str("accountNumber"));
            if (a == null) return Resp.basicError(400, "The account number was not found.");
            if (r.str("mode").equals("3")) { // the wallet: the card entered is saved for the account's owner
                r.user = store.find("users", "customerNumber", s(a, "customerNumber"));
                return addProfile(r, "Card");
            }
            if (!r.str("mode").equals("2") && !r.str("mode").equals("6")) return pay(r, false);
            a.getAsJsonObject("bill").getAsJsonObject("extension").addProperty("AutoPayInd", "X");
            a.add("autopay", o("referenceNumber", "AP" + store.newId(), "loginId", s(store.find("users", "customerNumber", s(a, "customerNumber")), "uuid"),
                    "paymentMethod", o("type", "Bank ", "accountNumber", r.str("bankAccount"), "execDaysBeforeDueDate", "0")));
            return Resp.basic(o("status", "ENROLLED"));
        });
        sv.on("* " + BILL + "/payment/schedulepay/schedule", true, r -> scheduled(r));
        sv.on("* " + SVC + "/Payment/FuturePayment", true, r -> scheduled(r));
        // cancelling a scheduled payment: the app sends its user's id and the payment's transaction id, under the payment gateway's token
        sv.on("* " + SVC + "/payment/VoidPayment", false, r -> {
            String id = r.first("transactionId", "schedulePayId", "paymentId", "referenceNumber", "confirmationNumber");
            JsonObject user = r.user != null ? r.user : store.find("users", "uuid", r.str("id"));
            for (JsonObject a : accountsOf(user)) {
                for (JsonElement e : a.getAsJsonArray("scheduledPayments")) {
                    if (s(e.getAsJsonObject(), "schedulePayId").equals(id)) {
                        a.getAsJsonArray("scheduledPayments").remove(e);
                        return Resp.basic(o("paymentStatus", "VOID"));
                    }
                }
            }
            return Resp.basic(o("paymentStatus", "NOT_FOUND"));
        });
        sv.on("* " + SVC + "/Payment/IframesUrl", false, r -> iframe(sv, r));
        sv.on("* " + SVC + "/Payment/PreMakeAPaymentIframe", false, r -> iframe(sv, r));
        // the user's key and IV (hex) for the card and bank numbers of the add-method forms, made once a user
        sv.on("* " + BILL + "/Payment/GetUserPaymentToken", true, r -> {
            if (!r.user.has("paymentKey")) {
                byte[] k = new byte[44];
                new java.security.SecureRandom().nextBytes(k);
                r.user.addProperty("paymentKey", java.util.HexFormat.of().formatHex(k, 0, 32));
                r.user.addProperty("paymentIv", java.util.HexFormat.of().formatHex(k, 32, 44));
            }
            return Resp.content(arr(o("key", s(r.user, "paymentKey"), "iv", s(r.user, "paymentIv"))));
        });
        // payment gateway (relative paths): a payment lowers the balance and adds to the history
        for (String p : new String[]{"api/Payment/Bank", "api/Payment/Card", "api/Payment/WalletPayment", "api/Payment/TokenizedPayment"}) {
            sv.on("POST /" + p, false, r -> pay(r, false));
        }
        sv.on("POST /api/1/Payment/FutureTokenizedPayment", false, r -> pay(r, true));
        sv.on("* /api/Payment/ConvenienceFee", false, r ->
                Resp.content(o("isCfee", false, "convenienceFee", 0, "maxAmount", 10000, "minAmount", 1)));
        // the wallet: saved payment profiles per user
        sv.on("* /api/Profile/GetAllProfile/{userId}", false, r -> {
            JsonArray rows = new JsonArray();
            for (JsonElement e : store.list("paymentProfiles")) {
                if (s(e.getAsJsonObject(), "userId").equals(r.var("userId"))) rows.add(e);
            }
            return Resp.content(rows);
        });
        sv.on("* /api/Profile/SetDefaultPayment/{userId}/{ref}", false, r -> {
            JsonObject chosen = null;
            for (JsonElement e : store.list("paymentProfiles")) {
                JsonObject p = e.getAsJsonObject();
                if (!s(p, "userId").equals(r.var("userId"))) continue;
                p.addProperty("isDefaultPayment", s(p, "customerRefNum").equals(r.var("ref")));
                if (s(p, "customerRefNum").equals(r.var("ref"))) chosen = p;
            }
            return chosen == null ? Resp.basicError(404, "The payment method was not found.") : Resp.content(profileRef(chosen));
        });
        sv.on("DELETE /api/Profile/{ref}/{userId}", false, r -> {
            for (JsonElement e : store.list("paymentProfiles")) {
                JsonObject p = e.getAsJsonObject();
                if (s(p, "userId").equals(r.var("userId")) && s(p, "customerRefNum").equals(r.var("ref"))) {
                    store.list("paymentProfiles").remove(e);
                    return Resp.content(profileRef(p));
                }
            }
            return Resp.basicError(404, "The payment method was not found.");
        });
        for (String kind : new String[]{"Card", "Bank", "Wallet"}) {
            sv.on("POST /api/Profile/" + kind, false, r -> addProfile(decrypted(r), kind));
        }
        sv.on("* /api/Payment/getPaymentDetails", false, r -> {
            JsonObject a = account(r.first("accountNumber", "AccountNumber", "serviceAccountNumber", "utilityAccountNumber"));
            double amount = d(r.first("Amount", "amount", "paymentAmount"));
            boolean same = false;
            String today = now("MM/dd/yyyy");
            if (a != null) {
                for (JsonElement e : a.getAsJsonArray("payments")) {
                    JsonObject p = e.getAsJsonObject();
                    if (s(p, "paymentdate").startsWith(today) && Math.abs(d(s(p, "paymentamount")) - amount) < 0.005) same = true;
                }
            }
            return Resp.content(o("isDuplicatePayment", same, "isPaymentUnderProcess", false, "isScheduled", false,
                    "utilityAccountNumber", a == null ? "" : s(a, "accountNumber"), "lastPaymentAmount", same ? amount : 0,
                    "message", same ? "A payment of the same amount was made on this account today." : "", "messageCode", same ? "DUPLICATE" : ""));
        });
        sv.on("* /api/1/Payment/CheckScheduledPayment/{u}", false, r -> Resp.content(o("hasScheduledPayment", false)));
        sv.on("* /api/**", false, r -> Resp.content(o("successful", true)));
        sv.on("POST /", false, r -> {
            if (!r.str("grant_type").isEmpty()) {
                return Resp.json(o("access_token", "pt-" + store.newId(), "token_type", "Bearer", "expires_in", 1800));
            }
            JsonObject bank = store.find("banks", "routingNumber", r.str("routingNumber"));
            return bank == null ? fail("The routing number is not valid.") : Resp.basic(bank);
        });
        sv.on("* /GetSWGAppRating", false, r -> {
            JsonObject rating = store.find("appRatings", "UserID", r.str("UserID"));
            return Resp.basic(o("Table", arr(o("IsCustomerRated", rating != null && Boolean.parseBoolean(s(rating, "IsCustomerRated")),
                    "RateAppAttempt", rating == null ? 0 : (int) d(s(rating, "RateAppAttempt"))))));
        });
        sv.on("* /SetSWGAppRating", false, r -> {
            JsonObject rating = store.find("appRatings", "UserID", r.str("UserID"));
            if (rating == null) store.list("appRatings").add(rating = o("UserID", r.str("UserID")));
            rating.addProperty("RateAppAttempt", r.str("RateAppAttempt"));
            rating.addProperty("IsCustomerRated", r.str("IsCustomerRated"));
            return Resp.content(o("successful", true));
        });
    }

    /**
     * The account's flexible due date: the day chosen (else its bill's due day); an active account
     * without a past-due balance may choose, and then again a year later (eligiblePlan "" until then).
     */
    private JsonObject flexibleDueDate(JsonObject a) {
        JsonObject chosen = store.find("flexibleDueDates", "accountNumber", s(a, "accountNumber")), bill = a.getAsJsonObject("bill");
        java.time.LocalDate again = chosen == null ? null : java.time.LocalDate.parse(s(chosen, "since")).plusYears(1);
        String eligible = again != null && again.isAfter(java.time.LocalDate.now()) ? ""
                : s(a, "active").equals("Y") && d(s(bill, "pastDueAmount")) <= 0 ? "Y" : "N";
        JsonArray days = new JsonArray();
        for (int day = 1; day <= 28; day++) days.add(o("duedate", String.valueOf(day)));
        return o("reauthFlag", "", "eligibleInstallmentPlan", o("results", new JsonArray()), "activePlanExists", chosen == null ? "N" : "Y",
                "flexCurrentDueDay", chosen == null ? s(bill, "billDueDate").substring(8) : s(chosen, "day"),
                "flexFutureEligibleDate", again == null ? "" : again.format(java.time.format.DateTimeFormatter.ofPattern("MM-dd-yyyy")),
                "eligiblePlan", eligible, "pickDueDate", o("results", days));
    }

    /** Autopay: an active account may enrol while nothing of its bill is past due and it may pay by bank (no DNAC flag). */
    private JsonObject autopayEligibility(JsonObject a) {
        boolean eligible = s(a, "active").equals("Y") && d(s(currentBill(a), "pastDueAmount")) <= 0
                && !s(a.getAsJsonObject("bill").getAsJsonObject("extension"), "DNACIndicator").equals("X");
        return o("reauthFlag", "", "eligibleInstallmentPlan", o("results", new JsonArray()), "eligiblePlan", eligible ? "Y" : "N");
    }

    /** The account's payment extension: active (saved), or offered while it owes a balance. */
    private JsonObject extension(JsonObject a) {
        JsonObject bill = a.getAsJsonObject("bill"), active = store.find("paymentExtensions", "accountNumber", s(a, "accountNumber"));
        java.time.LocalDate due = java.time.LocalDate.parse(s(bill, "billDueDate"));
        java.time.format.DateTimeFormatter mdy = java.time.format.DateTimeFormatter.ofPattern("MM/dd/yyyy");
        String extnDate = active != null ? s(active, "extnDate") : due.plusDays(14).format(mdy);
        JsonArray actives = active == null ? new JsonArray() : arr(active);
        return o("accountNumber", s(a, "accountNumber"), "enrollmentStatus", active == null ? "N" : "Y", "extnDate", extnDate,
                "balanceTotal", money(a.get("balance").getAsDouble()), "dueDate", due.format(mdy),
                "paymentExtensionEligibility", active == null && s(a, "active").equals("Y") && a.get("balance").getAsDouble() > 0,
                "extension", o("ProgramType", "PE", "EligExtnDt", extnDate, "ActivePaymentExtension", o("results", actives),
                        "AccountBalance", o("pastDue", s(bill, "pastDueAmount"), "currentDueDate", due.format(mdy),
                                "totalAmountDue", money(a.get("balance").getAsDouble()))));
    }

    /** Whether the installment plan offers to spread the past-due balance over these months. */
    private boolean offersMonths(JsonObject plan, int months) {
        for (JsonElement offer : plan.getAsJsonObject("extension").getAsJsonObject("EligibleInstallmentPlan").getAsJsonArray("results")) {
            for (JsonElement m : offer.getAsJsonObject().getAsJsonObject("installmentDetails").getAsJsonArray("results")) {
                if (s(m.getAsJsonObject(), "installmentseq").equals(String.valueOf(months))) return true;
            }
        }
        return false;
    }

    /** The plan over the months chosen, as enrolling would make it (action 5, a simulation). */
    private Resp installmentMonths(JsonObject a, int months) {
        if (!offersMonths(installmentPlan(a), months)) return fail("This account is not eligible for an installment plan over these months.");
        JsonArray rows = new JsonArray();
        for (double amount : installments(d(s(a.getAsJsonObject("bill"), "pastDueAmount")), months)) {
            rows.add(o("installmentseq", String.format("%03d", rows.size() + 1), "installmentamt", money(amount)));
        }
        return Resp.basic(o("programType", "IP", "action", "5", "resultCode", "00", "returnMessage", "IP Simulation Successful", "reauthFlag", "",
                "noOfInstallment", String.format("%03d", months), "eligibleInstallmentPlan", o("results", arr(o("instPlanCat", "LP", "downPayPercent", "000",
                        "downPayDate", now("MM/dd/yyyy"), "downPayAmount", "0", "maxInstallments", "6", "noOfInstallments", String.format("%03d", months),
                        "installmentDetails", o("results", rows))))));
    }

    /** A total in equal monthly amounts, the last month taking the cents left over. */
    static double[] installments(double total, int months) {
        double[] amounts = new double[Math.max(months, 0)];
        double each = Math.round(total * 100 / months) / 100.0;
        for (int i = 0; i < months; i++) amounts[i] = i < months - 1 ? each : Math.round((total - each * (months - 1)) * 100) / 100.0;
        return amounts;
    }

    /** The account's installment plan: enrolled (saved), or offered over up to six months while it has a past-due balance. */
    private JsonObject installmentPlan(JsonObject a) {
        JsonObject plan = store.find("installmentPlans", "accountNumber", s(a, "accountNumber"));
        double pastDue = d(s(a.getAsJsonObject("bill"), "pastDueAmount"));
        JsonArray months = new JsonArray();
        for (int n = 2; n <= 6 && plan == null && pastDue > 0; n++) months.add(o("installmentseq", String.valueOf(n), "installmentamt", money(pastDue / n)));
        JsonArray offers = months.size() == 0 ? new JsonArray()
                : arr(o("instPlanCat", "LP", "downPayAmount", "0", "maxInstallments", "6", "installmentDetails", o("results", months)));
        JsonArray rows = new JsonArray();
        for (double amount : plan == null ? new double[0] : installments(d(s(plan, "total")), (int) d(s(plan, "months")))) {
            rows.add(o("installmentnumber", String.format("%04d", rows.size() + 1), "installmentamount", money(amount), "paidamount", "0.00", "downpaymentint", ""));
        }
        JsonArray actives = plan == null ? new JsonArray() : arr(o("createdon", s(plan, "createdon"), "totalinstallmentamt", s(plan, "total"),
                "totalamountpaid", "0.00", "planStatus", "P", "downPayDueDate", s(plan, "createdon"), "installmentDetails", o("results", rows)));
        return o("accountNumber", s(a, "accountNumber"), "enrollStatus", plan == null ? "N" : "Y", "totalDue", money(a.get("balance").getAsDouble()),
                "pastDue", money(pastDue), "extension", o("ProgramType", "IP", "EligiblePlan", plan != null || pastDue > 0 ? "Y" : "N",
                        "EligibleInstallmentPlan", o("results", offers), "ActiveInstallmentPlan", o("results", actives)));
    }

    /** The renewable-energy riders of an account's contract (data.json "renewableRiders", by account number). */
    JsonArray riders(JsonObject account) {
        JsonObject all = store.root.getAsJsonObject("renewableRiders");
        return account == null || all == null || !all.has(s(account, "accountNumber")) ? new JsonArray() : all.getAsJsonArray(s(account, "accountNumber"));
    }

    static JsonObject profileRef(JsonObject p) {
        return o("bpNumber", s(p, "bpNumber"), "paymentTokenId", s(p, "paymentTokenGuid"), "customerRefNum", s(p, "customerRefNum"),
                "userId", d(s(p, "userId")));
    }

    /** The request with the card and bank numbers that the add-method form encrypted (AES-GCM) with its user's key and IV in clear. */
    private Req decrypted(Req r) {
        JsonObject u = store.find("users", "uuid", r.first("uuid", "userId"));
        for (String f : new String[]{"ccAccountNum", "bankAccountNum"}) {
            if (u == null || !u.has("paymentKey") || r.str(f).isEmpty()) continue;
            try {
                javax.crypto.Cipher c = javax.crypto.Cipher.getInstance("AES/GCM/NoPadding");
                c.init(javax.crypto.Cipher.DECRYPT_MODE, new javax.crypto.spec.SecretKeySpec(java.util.HexFormat.of().parseHex(s(u, "paymentKey")), "AES"),
                        new javax.crypto.spec.GCMParameterSpec(128, java.util.HexFormat.of().parseHex(s(u, "paymentIv"))));
                r.params.addProperty(f, new String(c.doFinal(Base64.getMimeDecoder().decode(r.str(f))), StandardCharsets.UTF_8));
            } catch (java.security.GeneralSecurityException e) {
                r.params.addProperty(f, "");
            }
        }
        return r;
    }

    /** A new wallet entry from the add-method form (its numbers in clear) or the hosted page; the last four digits are kept. */
    private Resp addProfile(Req r, String kind) {
        String uid = r.first("userId", "uuid", "UserId");
        if (uid.isEmpty() && r.user != null) uid = s(r.user, "uuid");
        String id = store.newId();
        while (store.find("paymentProfiles", "paymentProfileId", id) != null) id = store.newId();
        String ref = "CR" + id;
        boolean bank = kind.equals("Bank");
        String account = r.first("paymentAccount", "bankAccountNumber", "bankAccountNum", "ccAccountNum", "walletEmail");
        String last4 = account.length() > 4 ? account.substring(account.length() - 4) : account;
        JsonObject p = o("userId", uid, "paymentProfileId", id, "customerRefNum", ref, "paymentTokenGuid", "T" + ref,
                "paymentType", bank ? "2" : kind.equals("Card") ? "1" : "5", "isDefaultPayment", Boolean.parseBoolean(r.first("setDefaultPayment", "isDefault")),
                "customerName", r.first("customerName", "nickname"), "bpNumber", r.first("bpNumber"),
                "serviceAccountNumber", r.first("serviceAccountNumber", "accountNumber"));
        if (bank) {
            p.addProperty("bankName", r.first("bankName").isEmpty() ? "Example Bank" : r.first("bankName"));
            p.addProperty("bankRouting", r.first("bankRoutingNumber", "routingNumber"));
            p.addProperty("bankAccountNumber", "****" + last4);
            p.addProperty("achType", r.first("achType"));
        } else if (kind.equals("Card")) {
            p.addProperty("ccAccountNumber", "****" + last4);
            p.addProperty("ccExp", r.first("ccExp"));
            p.addProperty("paymentMethodSubType", r.first("paymentMethodSubType"));
        } else {
            p.addProperty("walletEmail", account);
        }
        if (p.get("isDefaultPayment").getAsBoolean()) {
            for (JsonElement e : store.list("paymentProfiles")) {
                if (s(e.getAsJsonObject(), "userId").equals(uid)) e.getAsJsonObject().addProperty("isDefaultPayment", false);
            }
        }
        store.list("paymentProfiles").add(p);
        JsonObject reply = o("paymentProfileId", s(p, "paymentProfileId"), "customerRefNum", ref, "paymentTokenId", "T" + ref,
                "bpNumber", s(p, "bpNumber"), "serviceAccountNumber", s(p, "serviceAccountNumber"), "nickname", s(p, "customerName"),
                "setDefaultPayment", p.get("isDefaultPayment"), "customerName", s(p, "customerName"), "paymentAccount", "****" + last4);
        if (bank) {
            reply.addProperty("routingNumber", s(p, "bankRouting"));
            reply.addProperty("bankRoutingNumber", s(p, "bankRouting"));
            reply.addProperty("bankName", s(p, "bankName"));
            reply.addProperty("achType", d(s(p, "achType")));
        }
        return Resp.content(reply);
    }

    /** The account's scheduled payments, each under a header as the app reads them (the date as MMddyyyy). */
    private Resp scheduled(Req r) {
        JsonObject a = accountOf(r);
        JsonArray rows = new JsonArray();
        for (JsonElement e : a == null ? new JsonArray() : a.getAsJsonArray("scheduledPayments")) {
            JsonObject p = e.getAsJsonObject();
            String day = s(p, "paymentDate");
            rows.add(o("header", o("paymentDate", day.length() < 10 ? day : day.substring(5, 7) + day.substring(8, 10) + day.substring(0, 4),
                    "referenceNumber", s(p, "schedulePayId"), "transactionId", s(p, "schedulePayId"), "paymentAmount", p.get("amount"),
                    "paymentStatus", s(p, "paymentStatus"), "accountNumber", s(a, "accountNumber"), "loginId", s(p, "loginId"),
                    "paymentTypeCode", s(p, "paymentTypeCode"), "paymentSource", s(p, "paymentSource"))));
        }
        return Resp.basic(o("paymentHistoryResponse", o("payment", rows)));
    }

    private Resp iframe(LocalServer sv, Req r) {
        JsonObject pay = r.param("paymentPayload") != null && r.param("paymentPayload").isJsonObject()
                ? r.param("paymentPayload").getAsJsonObject() : new JsonObject();
        String acct = s(pay, "ServiceAccountNumber").isEmpty() ? r.str("accountNumber") : s(pay, "ServiceAccountNumber");
        return Resp.basic(o("result", sv.baseUrl() + "payment/iframe?accountNumber=" + acct + "&amount=" + s(pay, "paymentAmount") + "&mode=" + r.str("iframes")));
    }

    private Resp pay(Req r, boolean future) {
        JsonObject a = account(r.first("accountNumber", "AccountNumber", "ServiceAccountNumber"));
        if (a == null) return Resp.basicError(400, "The account number was not found.");
        double amount = d(r.first("Amount", "amount", "paymentAmount"));
        if (amount <= 0) return Resp.basicError(400, "Enter a payment amount greater than zero.");
        String ref = "TX" + store.newId();
        String type = r.path.substring(r.path.lastIndexOf('/') + 1);
        if (future) { // scheduled by the owner of the saved method it is paid with, who may cancel it
            JsonObject profile = store.find("paymentProfiles", "customerRefNum", r.str("customerRefNum"));
            String[] kinds = {"", "Card", "Bank", "", "", "PayPal", "Google Pay", "Venmo"};
            int kind = (int) d(r.str("paymentMethodType"));
            a.getAsJsonArray("scheduledPayments").add(o("scheduleDate", r.first("paymentDate", "scheduleDate"), "schedulePayId", ref,
                    "amount", amount, "paymentDate", r.first("paymentDate", "scheduleDate"), "paymentStatus", "SCHEDULED",
                    "loginId", profile == null ? "" : s(profile, "userId"), "paymentTypeCode", kinds[kind >= 0 && kind < kinds.length ? kind : 0],
                    "paymentSource", r.first("ChannelType", "channel").isEmpty() ? "MOB" : r.first("ChannelType", "channel")));
        } else {
            a.addProperty("balance", Math.round((a.get("balance").getAsDouble() - amount) * 100) / 100.0);
            a.getAsJsonArray("payments").add(o("paymentamount", money(amount), "paymentdate", now("MM/dd/yyyy hh:mm:ss"),
                    "paymentsource", r.first("ChannelType", "channel").isEmpty() ? "MOB" : r.first("ChannelType", "channel"),
                    "paymentstatus", "Posted", "paymenttype", type, "confirmationNumber", ref));
        }
        return Resp.content(o("authorizationCode", "A" + ref.substring(2), "txRefNum", ref, "txid", ref, "orderId", ref,
                "customerRefNum", s(a, "customerNumber"), "successful", true, "responseText", "Approved", "respCode", "00",
                "procStatus", "0", "status", 1, "paymentAmount", money(amount), "convenienceFee", "0.00"));
    }

    // usage
    /**
     * The account's meter readings, served as its latest ones: every date moves by the same whole
     * number of months so that the last reading falls in the previous month. With a startDate and
     * endDate (yyyy-MM-dd) only the readings that end inside [startDate, endDate) come back.
     */
    private List<JsonObject> shiftedReadings(JsonObject a) {
        List<JsonObject> rows = new ArrayList<>();
        JsonArray usage = a == null ? new JsonArray() : a.getAsJsonArray("usage");
        if (usage.size() == 0) return rows;
        java.time.LocalDate last = java.time.LocalDate.parse(s(usage.get(usage.size() - 1).getAsJsonObject(), "readDate"));
        long shift = java.time.temporal.ChronoUnit.MONTHS.between(last.withDayOfMonth(1),
                java.time.LocalDate.now().minusMonths(1).withDayOfMonth(1));
        for (JsonElement e : usage) {
            JsonObject row = e.getAsJsonObject().deepCopy();
            for (String k : new String[]{"readDate", "readingFrom", "readingTo"}) {
                row.addProperty(k, java.time.LocalDate.parse(s(row, k)).plusMonths(shift) + "T00:00:00");
            }
            row.addProperty("accountNumber", s(a, "accountNumber"));
            row.addProperty("meterNumber", s(a.getAsJsonObject("meter"), "device"));
            rows.add(row);
        }
        return rows;
    }

    private JsonArray readings(JsonObject a, String kind, Req r) {
        JsonArray rows = new JsonArray();
        String from = r.str("startDate"), to = r.str("endDate");
        for (JsonObject row : shiftedReadings(a)) {
            String end = s(row, "readingTo").substring(0, 10);
            if (!from.isEmpty() && !to.isEmpty() && (end.compareTo(from) < 0 || end.compareTo(to) >= 0)) continue;
            row.addProperty("usageAttribute2", end);
            row.addProperty("unitGenerated", 0);
            row.addProperty("generation", 0);
            if (!kind.equals("electric")) row.addProperty("consumption", 0);
            rows.add(row);
        }
        return rows;
    }

    /** Compare-me: the readings of the last twelve months (current) and of the twelve before (previous). */
    private JsonObject compareMe(JsonObject a) {
        String yearAgo = java.time.LocalDate.now().minusYears(1).toString(), twoYearsAgo = java.time.LocalDate.now().minusYears(2).toString();
        JsonArray current = new JsonArray(), previous = new JsonArray();
        for (JsonObject row : shiftedReadings(a)) {
            String end = s(row, "readingTo").substring(0, 10);
            JsonObject item = o("accountNumber", s(a, "accountNumber"), "consumption", row.get("consumption"), "amount", row.get("amount"),
                    "mod", end.substring(5, 7), "yod", end.substring(0, 4), "readingFrom", s(row, "readingFrom"),
                    "readingTo", s(row, "readingTo"), "billDate", s(row, "readDate"));
            if (end.compareTo(yearAgo) >= 0) current.add(item);
            else if (end.compareTo(twoYearsAgo) >= 0) previous.add(item);
        }
        return o("current", current, "previous", previous);
    }

    private JsonObject ratePlan(String category) {
        for (JsonElement e : store.list("ratePlans")) {
            if (s(e.getAsJsonObject(), "rateCategory").equalsIgnoreCase(category)) return e.getAsJsonObject();
        }
        return null;
    }

    /** Each offered plan priced over the last twelve months' readings, against the account's own plan. */
    private JsonObject rateComparison(JsonObject a) {
        String yearAgo = java.time.LocalDate.now().minusYears(1).toString();
        List<JsonObject> last12 = new ArrayList<>();
        double kwh = 0;
        for (JsonObject row : shiftedReadings(a)) {
            if (s(row, "readingTo").substring(0, 10).compareTo(yearAgo) < 0) continue;
            last12.add(row);
            kwh += d(s(row, "consumption"));
        }
        JsonObject own = ratePlan(s(a, "rateCategory"));
        double ownCost = own == null ? 0 : kwh * d(s(own, "pricePerKwh"));
        JsonArray high = new JsonArray(), compare = new JsonArray(), rep = new JsonArray();
        for (JsonElement e : store.list("ratePlans")) {
            JsonObject plan = e.getAsJsonObject();
            double price = d(s(plan, "pricePerKwh")), cost = kwh * price;
            JsonArray reasons = new JsonArray(), usage = new JsonArray();
            for (JsonElement reason : plan.getAsJsonArray("enrollReasons")) reasons.add(o("value", reason));
            for (JsonObject row : last12) {
                usage.add(o("startOfBillPeriod", s(row, "readingFrom"), "endOfBillPeriod", s(row, "readingTo"),
                        "consumption", s(row, "consumption"), "netAmount", money(d(s(row, "consumption")) * price)));
            }
            high.add(o("rateCategory", s(plan, "rateCategory"), "rateCategoryDesc", s(plan, "rateCategoryDesc"),
                    "rateCategoryText", s(plan, "rateCategoryText"), "rateTOU", s(plan, "rateTOU"), "rateChangeAuto", "",
                    "estimatedcostperyear", money(cost), "difference", money(cost - ownCost), "enrollReasons", o("results", reasons)));
            compare.add(o("rateCategory", s(plan, "rateCategory"), "lasT12", o("results", usage), "nexT12", o("results", new JsonArray())));
            rep.add(o("rateCategory", s(plan, "rateCategory"), "eligibility", "X"));
        }
        return o("currentRateCategory", s(a, "rateCategory"), "compareFlag", "X", "eligibility", "X", "resultCode", "0",
                "returnMessage", "", "histCompFlag", "X", "highLevel", o("results", high), "rateCompare", o("results", compare),
                "repRateCategory", o("results", rep), "alPrice", o("results", new JsonArray()));
    }

    /** The simulator's state: the plan change the account has asked for, if any, and why one may drop a plan. */
    private JsonObject rateSimulator(JsonObject a) {
        JsonObject pending = ratePlan(s(a, "pendingRateCategory"));
        JsonArray reasons = new JsonArray();
        for (JsonElement reason : store.list("rateDropReasons")) reasons.add(o("value", reason));
        return o("rateCategory", s(a, "rateCategory"), "pendingRateChange", pending == null ? "" : "X",
                "pendRateCatTxt", pending == null ? "" : s(pending, "rateCategoryDesc"), "cancelRateAllowed", pending == null ? "" : "X",
                "returnMessage", pending == null ? "" : "Your account moves to " + s(pending, "rateCategoryDesc") + " from your next bill.",
                "dropReasons", o("results", arr(o("programValue", o("results", reasons)))));
    }

    /** Enrols the account in another plan from its next bill (newRatePlan), or withdraws the pending change. */
    private Resp setRatePlan(JsonObject a, Req r) {
        String target = r.str("newRatePlan"), from = r.str("currentRatePlan");
        if (target.isEmpty()) {
            if (s(a, "pendingRateCategory").isEmpty()) {
                return Resp.basic(o("resultCode", 1, "returnMessage", "There is no pending rate change to cancel."));
            }
            a.remove("pendingRateCategory");
            return Resp.basic(o("resultCode", 0, "returnMessage", "Your pending rate change has been cancelled."));
        }
        JsonObject plan = ratePlan(target), pending = ratePlan(s(a, "pendingRateCategory"));
        if (pending != null) {
            return Resp.basic(o("resultCode", 1, "returnMessage",
                    "A move to " + s(pending, "rateCategoryDesc") + " is already pending for this account."));
        }
        if (plan == null || target.equalsIgnoreCase(s(a, "rateCategory")) || !from.equalsIgnoreCase(s(a, "rateCategory"))) {
            return Resp.basic(o("resultCode", 1, "returnMessage", "This account cannot move from " + from + " to " + target + "."));
        }
        a.addProperty("pendingRateCategory", s(plan, "rateCategory"));
        a.addProperty("rateChangeReason", r.str("reason"));
        return Resp.basic(o("resultCode", 0, "returnMessage",
                "Your account moves to " + s(plan, "rateCategoryDesc") + " from your next bill."));
    }

    /** The rate screens name the account as "ca". */
    private JsonObject rateAccount(Req r) {
        JsonObject a = account(r.str("ca"));
        return a != null ? a : accountOf(r);
    }

    // billing programmes: budget billing (EPP), level pay, energy-share donations, CARE/LIRA; enrolments per account
    private void billingPrograms(LocalServer sv) {
        JsonObject programs = store.obj("billingPrograms");
        sv.on("GET " + BILL + "/billing/epp/eligible", true, r -> {
            JsonObject a = accountOf(r);
            if (!owns(r.user, a)) return fail("Account not found.");
            JsonObject b = a.getAsJsonObject("bill"), epp = enrolment(programs, "epp", a);
            String nextBill = mdy(java.time.LocalDate.parse(s(b, "invoiceDate")).plusMonths(1).toString());
            return Resp.basic(o("accountNumber", s(a, "accountNumber"), "contract", "C" + s(a, "premiseNumber"),
                    "eligibilityFlag", s(a, "active").equals("Y") ? "Y" : "N", "enrolledFlag", epp == null ? "N" : "Y",
                    "enrollPlanAmount", money(epp == null ? averageBill(a) : d(s(epp, "amount"))),
                    "extension", o("EffectiveNextBillDate", nextBill, "BBStartDate", epp == null ? "" : s(epp, "startDate"),
                            "CurrentDueDate", mdy(s(b, "billDueDate")), "CurrentAmountDue", money(a.get("balance").getAsDouble()),
                            "PastDue", s(b, "pastDueAmount"), "PastDueDate", "", "SettlementBalance", "0")));
        });
        sv.on("POST " + BILL + "/billing/epp/enroll", true, r -> {
            JsonObject a = accountOf(r);
            if (!owns(r.user, a) || !s(a, "active").equals("Y")) return fail("The account is not eligible for budget billing.");
            boolean enrol = r.str("mode").equals("1"), enrolled = enrolment(programs, "epp", a) != null;
            if (enrol == enrolled) {
                return Resp.basic(o("extension", o("ResultCode", 1, "ReturnMessage",
                        enrol ? "The account is already enrolled in budget billing." : "The account is not enrolled in budget billing.")));
            }
            if (enrol) {
                programs.getAsJsonArray("epp").add(o("accountNumber", s(a, "accountNumber"), "amount", money(averageBill(a)),
                        "startDate", mdy(java.time.LocalDate.parse(s(a.getAsJsonObject("bill"), "invoiceDate")).plusMonths(1).toString())));
            } else {
                programs.getAsJsonArray("epp").remove(enrolment(programs, "epp", a));
            }
            return Resp.basic(o("extension", o("ResultCode", 0, "ReturnMessage", "")));
        });
        sv.on("POST " + BILL + "/Billing/SendEPPEmail", true, r -> mail(programs, r, "EPP"));
        // level pay (legacy service): the average of the account's bills, and the enrolment
        sv.on("* /Billing/GetAvgBill", true, r -> accountOf(r) == null ? fail("Account not found.") : Resp.scm(o("AvgBill", money(averageBill(accountOf(r))))));
        sv.on("* /Billing/EnrollLevelPlan", true, r -> {
            JsonObject a = accountOf(r), lp = enrolment(programs, "levelPay", a);
            if (a == null) return fail("Account not found.");
            if (r.param("statusId") != null) {
                if (lp == null) return Resp.scm(o("objEnrollLevelPlan", o("Message", "The account is not enrolled in level pay.", "IsAverageBilling", "0")));
                programs.getAsJsonArray("levelPay").remove(lp);
                return Resp.scm(o("objEnrollLevelPlan", o("Message", "You are unenrolled from level pay.", "IsAverageBilling", "0")));
            }
            if (lp == null && r.str("mode").equals("1")) {
                programs.getAsJsonArray("levelPay").add(lp = o("accountNumber", s(a, "accountNumber"), "amount", money(averageBill(a))));
            }
            return Resp.scm(o("objEnrollLevelPlan", o("Message", "", "IsAverageBilling", lp == null ? "0" : "1")));
        });
        // energy-share donations: "Y" eligible, "A" enrolled (amount, months, dates), "N" not eligible
        sv.on("GET " + SVC + "/bill/EnergyShareEligibility/{sa}", true, r -> {
            JsonObject a = account(r.var("sa"));
            if (!owns(r.user, a)) return fail("Account not found.");
            JsonObject es = enrolment(programs, "energyShare", a);
            if (es != null) return Resp.basic(es);
            return Resp.basic(o("resultCode", 0, "contractAccount", s(a, "accountNumber"),
                    "eligiblePlan", s(a, "active").equals("Y") && !s(a.getAsJsonObject("bill").getAsJsonObject("extension"), "PIPPInd").equals("X") ? "Y" : "N"));
        });
        sv.on("POST " + SVC + "/userbehavior/api/js", true, r -> energyShare(programs, r));
        sv.on("POST " + SVC + "/bill/EnergyShare", true, r -> energyShare(programs, r));
        // CARE (California) and LIRA (Arizona): income within the limit for the household's size is eligible,
        // more than eight people must call in ("C"); an enrolment (action E or R) is kept until it is stopped (U)
        sv.on("POST " + SAP + "/billprogram/CheckBillProgramEligibility", false, r -> {
            JsonObject a = accountOf(r);
            int people = (int) (d(r.str("iLastPage")) + d(r.str("iPageSize")));
            if (a == null || !programStatusOf(a).startsWith(r.str("programId") + "_")) return Resp.basic(o("eligibilityFlag", "N"));
            double limit = 39440 + Math.max(0, people - 2) * 10280;
            return Resp.basic(o("eligibilityFlag", people > 8 ? "C" : people >= 1 && d(r.str("logicalDeleteFlag")) <= limit ? "Y" : "N"));
        });
        sv.on("POST " + SAP + "/billprogram/ConfigureBillProgramEligibility", false, r -> {
            JsonObject data = r.param("programData") != null && r.param("programData").isJsonObject() ? r.param("programData").getAsJsonObject() : new JsonObject();
            JsonObject a = account(s(data, "accountNumber"));
            if (a == null || !programStatusOf(a).startsWith(s(data, "programId") + "_")) return fail("The account cannot take part in this programme.");
            JsonObject e = enrolment(programs, "careLira", a);
            if (e != null) programs.getAsJsonArray("careLira").remove(e);
            if (!s(data, "action").equals("U")) {
                programs.getAsJsonArray("careLira").add(o("accountNumber", s(a, "accountNumber"), "programId", s(data, "programId"), "status", "E",
                        "householdIncome", s(data, "householdIncome"), "personsLiving", data.get("personsLiving")));
            }
            return Resp.basic(o("accountNumber", s(a, "accountNumber"), "programId", s(data, "programId")));
        });
        sv.on("POST " + CFG + "/Common/CareLiraSendEmail", false, r -> mail(programs, r, r.str("programId")));
    }

    /** The CARE/LIRA status rows of GetAccountStatus for the account. */
    JsonArray programStatus(JsonObject account) {
        String status = programStatusOf(account);
        if (status.isEmpty()) return new JsonArray();
        return arr(o("accountNumber", s(account, "accountNumber"), "customerNumber", s(account, "customerNumber"),
                "fieldName", status.split("=")[0], "fieldValue", status.split("=")[1]));
    }

    /** "CARE_Status=E" and the like: CARE for active California accounts, LIRA for Arizona ones; "" elsewhere. */
    private String programStatusOf(JsonObject account) {
        String state = s(account.getAsJsonObject("serviceAddress"), "state");
        String program = state.equals("CA") ? "CARE" : state.equals("AZ") ? "LIRA" : "";
        if (program.isEmpty() || !s(account, "active").equals("Y")) return "";
        JsonObject e = enrolment(store.obj("billingPrograms"), "careLira", account);
        return program + "_Status=" + (e == null ? "Y" : s(e, "status"));
    }

    /** Adds (action 1), edits (2) or removes (4) the account's recurring energy-share donation. */
    private Resp energyShare(JsonObject programs, Req r) {
        JsonObject a = account(r.str("serviceAccountNumber"));
        if (!owns(r.user, a)) return fail("Account not found.");
        JsonObject es = enrolment(programs, "energyShare", a);
        String action = r.str("action");
        int amount = (int) d(r.str("amount")), months = (int) d(r.str("monthNum"));
        if (action.equals("4")) {
            if (es == null) return Resp.basic(o("resultCode", 1, "returnMessage", "No energy-share donation was found."));
            programs.getAsJsonArray("energyShare").remove(es);
            return Resp.basic(o("resultCode", 0, "contractAccount", s(a, "accountNumber"), "eligiblePlan", "Y"));
        }
        if (amount <= 0 || months < 1 || months > 99) {
            return Resp.basic(o("resultCode", 1, "returnMessage", "Enter an amount and a number of donations from 1 to 99."));
        }
        if ((es == null) != action.equals("1")) {
            return Resp.basic(o("resultCode", 1, "returnMessage", es == null ? "No energy-share donation was found." : "The account already donates."));
        }
        if (es == null) programs.getAsJsonArray("energyShare").add(es = o("resultCode", 0, "contractAccount", s(a, "accountNumber"), "eligiblePlan", "A"));
        java.time.LocalDate start = java.time.LocalDate.now();
        es.addProperty("contributionAmount", String.valueOf(amount));
        es.addProperty("numberOfMnth", String.valueOf(months));
        es.addProperty("startDate", mdy(start.toString()));
        es.addProperty("endDate", mdy(start.plusMonths(months).toString()));
        return Resp.basic(es);
    }

    /** The account's enrolment in a programme (a list of billingPrograms), or null. */
    private static JsonObject enrolment(JsonObject programs, String program, JsonObject account) {
        if (!programs.has(program)) programs.add(program, new JsonArray());
        for (JsonElement e : programs.getAsJsonArray(program)) {
            String n = e.getAsJsonObject().has("accountNumber") ? s(e.getAsJsonObject(), "accountNumber") : s(e.getAsJsonObject(), "contractAccount");
            if (account != null && stripZeros(n).equals(stripZeros(s(account, "accountNumber")))) return e.getAsJsonObject();
        }
        return null;
    }

    /** The average of the current charges of the account's bills: its past bills and its current one. */
    private static double averageBill(JsonObject account) {
        JsonObject current = account.getAsJsonObject("bill");
        double sum = d(s(current, "currentCharges"));
        int count = 1;
        for (JsonElement e : account.getAsJsonArray("billHistory")) {
            if (s(e.getAsJsonObject(), "invoiceId").equals(s(current, "invoiceId"))) continue;
            sum += d(s(e.getAsJsonObject(), "currentCharges"));
            count++;
        }
        return Math.round(sum / count * 100) / 100.0;
    }

    /** yyyy-MM-dd as MM/dd/yyyy. */
    private static String mdy(String iso) {
        return iso.length() < 10 ? iso : iso.substring(5, 7) + "/" + iso.substring(8, 10) + "/" + iso.substring(0, 4);
    }

    /** Keeps a programme e-mail the app asked for. */
    private Resp mail(JsonObject programs, Req r, String program) {
        JsonObject a = accountOf(r);
        if (a == null) return fail("Account not found.");
        if (!programs.has("mails")) programs.add("mails", new JsonArray());
        programs.getAsJsonArray("mails").add(o("program", program, "accountNumber", s(a, "accountNumber"), "params", r.params));
        return ok();
    }

    private void usage(LocalServer sv) {
        sv.on("* " + SVC + "/Usage/UsageData", true, r -> Resp.basic(o("electricUsages", readings(accountOf(r), "electric", r))));
        sv.on("* " + USG + "/Electric", true, r -> Resp.result(o("electricUsages", readings(accountOf(r), "electric", r))));
        sv.on("* " + USG + "/CompareElectric", true, r -> Resp.result(o("compareElectricMe", compareMe(accountOf(r)))));
        sv.on("* " + SVC + "/account/GetRateCompareAndEligibility", true, r -> Resp.basic(rateComparison(rateAccount(r))));
        sv.on("* " + SVC + "/account/GetRESRateSimulator", true, r -> Resp.basic(rateSimulator(rateAccount(r))));
        sv.on("* " + SVC + "/account/RESRateSimulatorSet", true, r -> setRatePlan(rateAccount(r), r));
        sv.on("* " + USG + "/Gas", true, r -> Resp.result(o("gasUsages", new JsonArray())));
        sv.on("* " + USG + "/Water", true, r -> Resp.result(o("waterUsages", new JsonArray())));
        sv.on("* " + USG + "/Generation", true, r -> Resp.result(o("generationUsages", readings(accountOf(r), "generation", r))));
        sv.on("* " + SVC + "/Usage/ProjectedElectric", true, r -> {
            JsonObject a = accountOf(r);
            JsonArray u = a.getAsJsonArray("usage");
            JsonObject last = u.size() > 0 ? u.get(u.size() - 1).getAsJsonObject() : new JsonObject();
            // the highest month's usage and amount among the readings of the year that compare-me shows as current
            double kwh = 0, amount = 0;
            for (JsonElement e : compareMe(a).getAsJsonArray("current")) {
                kwh = Math.max(kwh, d(s(e.getAsJsonObject(), "consumption")));
                amount = Math.max(amount, d(s(e.getAsJsonObject(), "amount")));
            }
            return Resp.basic(o("projectedAmount", s(last, "amount"), "projectedConsumption", s(last, "consumption"),
                    "soFarThisMonthProjectedAmount", money(d(s(last, "amount")) / 2), "soFarThisMonthProjectedConsumption", d(s(last, "consumption")) / 2,
                    "highestThisYearConsumption", kwh, "highestThisYearAmount", money(amount)));
        });
        sv.on("* " + SVC + "/Usage/GetMeters", true, r -> {
            JsonArray rows = new JsonArray();
            for (JsonObject a : accountsOf(r.user)) {
                JsonObject m = a.getAsJsonObject("meter");
                rows.add(o("amiMeter", m.get("amiFlag"), "meterType", s(m, "meterType"), "meterNumber", s(m, "meterNumber"),
                        "meterId", s(m, "device"), "accountNumber", s(a, "accountNumber")));
            }
            return Resp.basic(rows);
        });
        // the export: the readings of the asked meters that end between startDate and endDate, one a line
        sv.on("* " + SVX + "/Usage/DownloadUsageExcelMobile", true, r -> {
            StringBuilder sheet = new StringBuilder("meter,from,to,kwh,amount\n");
            JsonElement meters = r.param("meterNumber");
            String from = r.str("startDate"), to = r.str("endDate");
            for (JsonObject a : accountsOf(r.user)) {
                if (meters == null || !meters.toString().contains("\"" + s(a.getAsJsonObject("meter"), "device") + "\"")) continue;
                for (JsonObject row : shiftedReadings(a)) {
                    String end = s(row, "readingTo").substring(0, 10);
                    if (end.compareTo(from) < 0 || end.compareTo(to) > 0) continue;
                    sheet.append(s(row, "meterNumber")).append(',').append(s(row, "readingFrom"), 0, 10).append(',').append(end)
                            .append(',').append(s(row, "consumption")).append(',').append(s(row, "amount")).append('\n');
                }
            }
            return Resp.basic(o("fileContents", Base64.getEncoder().encodeToString(sheet.toString().getBytes(StandardCharsets.UTF_8))));
        });
        // Green Button: the meter's readings that end between startDate and endDate as an XML feed
        sv.on("* " + SVX + "/Usage/GreenButtonMobile", true, r -> {
            StringBuilder feed = new StringBuilder("<feed>");
            String from = r.str("startDate"), to = r.str("endDate");
            for (JsonObject a : accountsOf(r.user)) {
                if (!s(a.getAsJsonObject("meter"), "device").equals(r.str("meterNumber"))) continue;
                for (JsonObject row : shiftedReadings(a)) {
                    String end = s(row, "readingTo").substring(0, 10);
                    if (end.compareTo(from) < 0 || end.compareTo(to) > 0) continue;
                    feed.append("<entry meter=\"").append(s(row, "meterNumber")).append("\" from=\"").append(s(row, "readingFrom"), 0, 10)
                            .append("\" to=\"").append(end).append("\" kwh=\"").append(s(row, "consumption")).append("\"/>");
                }
            }
            return Resp.basic(o("fileContents", Base64.getEncoder().encodeToString(feed.append("</feed>").toString().getBytes(StandardCharsets.UTF_8))));
        });
    }

    // contact us and feedback
    private void contact(LocalServer sv) {
        sv.on("* " + CFG + "/Common/ContactUsSendEmail", false, r -> {
            store.list("contactRequests").add(r.params.deepCopy());
            return ok();
        });
        sv.on("* " + CFG + "/Image/Upload", false, r -> {
            String name = "";
            for (java.util.Map.Entry<String, Integer> f : r.files.entrySet()) {
                store.list("uploads").add(o("fileName", f.getKey(), "size", f.getValue()));
                if (name.isEmpty()) name = f.getKey();
            }
            return Resp.basic(o("fileName", name, "isSuccess", true));
        });
        sv.on("* " + INBOX + "/Notification/SetMessage", true, r -> {
            String id = store.newId();
            store.list("messages").add(o("messageId", id, "uuid", s(r.user, "uuid"), "userId", d(s(r.user, "uuid")),
                    "accountId", 0, "name", s(r.user, "firstName") + " " + s(r.user, "lastName"), "subject", r.str("subject"),
                    "messageBody", r.str("messageBody"), "createdDate", now("yyyy-MM-dd'T'HH:mm:ss.SSS"),
                    "messageFrom", s(r.user, "email"), "messageTo", r.str("messageTo"), "emailAddress", s(r.user, "email"),
                    "status", 1, "messageCategory", d(r.str("messageCategory")), "toStatus", 0, "attachment", new JsonArray(), "sent", true));
            return Resp.basic(o("messageId", id, "isSuccess", true));
        });
        sv.on("* " + SVC + "/Configuration/GetFaqs", false, r -> {
            JsonArray faqs = new JsonArray();
            for (JsonElement f : store.list("faqs")) {
                if (r.str("customFAQs").isEmpty() || s(f.getAsJsonObject(), "category").equals(r.str("customFAQs"))) faqs.add(f);
            }
            return Resp.basic(faqs);
        });
        sv.on("* " + CFG + "/Configuration/GetFeedbackCategory", false, r -> Resp.basic(store.list("feedbackCategories")));
        sv.on("* " + CFG + "/Configuration/UserFeedback", false, r -> {
            store.list("feedback").add(r.params.deepCopy());
            return ok();
        });
    }

    // Everything else: a service path gets an empty success in every envelope at once (so each
    // parser finds its own); other GETs are the web self-service site (a page) or images (a PNG).
    private static final String[] SERVICES = {"UsermanagementAPI", "Service", "ServiceExt", "BillingAPI", "configurationapi",
            "sapadapterapi", "accountmanagementapi", "OutageAPI", "notificationinboxapi", "NotificationPreferenceAPI",
            "GuestUserManangementApi", "usageapi", "elaapi", "TwoFactorAuthentication", "UserLogin", "Multilingual",
            "Billing", "Usage", "DR", "CompareMe", "greenbutton-API"};
    private static final String[] AUTH_SERVICES = {"accountmanagementapi", "notificationinboxapi", "GuestUserManangementApi",
            "BillingAPI", "usageapi"};

    private void fallback(LocalServer sv) {
        sv.on("* /**", false, r -> {
            String first = r.path.length() > 1 ? r.path.substring(1).split("/")[0] : "";
            for (String svc : SERVICES) {
                if (!svc.equalsIgnoreCase(first)) continue;
                for (String a : AUTH_SERVICES) {
                    if (a.equalsIgnoreCase(first) && r.user == null) {
                        return Resp.basicError(401, "The request did not include a valid authentication token.");
                    }
                }
                return Resp.json(anyEnvelope());
            }
            if (r.method.equalsIgnoreCase("GET")) return Assets.web(r.path);
            return Resp.json(anyEnvelope());
        });
    }

    static JsonObject anyEnvelope() {
        return o("status", o("code", 200, "error", false, "message", ""), "data", new JsonObject(),
                "Content", new JsonObject(), "StatusCode", 200, "Result", new JsonObject(),
                "status_code", 200, "responsestatus", 1, "result", o("Status", 1, "Data", new JsonObject(), "Message", ""));
    }
}
