// Stands in for the app's servers (the self-service API services, the payment gateway's relative
// paths and the outage module's API) for the tests and the start command: one small HTTP server on
// 127.0.0.1 that does the real work over the data file it ships (localserver/data.json).
package localserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** The HTTP side: parses a request, finds its route by path (the host is ignored) and answers. */
public final class LocalServer {

    private static LocalServer running;

    private final HttpServer http;
    final Store store;
    private final List<Route> routes = new ArrayList<>();

    private LocalServer(int port) throws IOException {
        // Listens only on the loopback address, so unlike the remote servers it stands in for, it
        // can be reached only from the same machine.
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        store = Store.load(baseUrl());
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "localserver");
            t.setDaemon(true);
            return t;
        }));
        http.createContext("/", this::handle);
        OutageModule.register(this);
        Api.register(this);
    }

    /** Starts the server on a free port, or returns the one already running. */
    public static synchronized LocalServer start() {
        return start(0);
    }

    /** Starts the server on the given port (0 = a free one), with a fresh copy of the data file. */
    public static synchronized LocalServer start(int port) {
        if (running != null) return running;
        try {
            LocalServer server = new LocalServer(port);
            server.http.start();
            running = server;
            return server;
        } catch (IOException e) {
            throw new IllegalStateException("local server did not start", e);
        }
    }

    public static synchronized LocalServer current() {
        return running;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        synchronized (LocalServer.class) {
            http.stop(0);
            if (running == this) running = null;
        }
    }

    /** Runs the server until the process ends; the first argument, if any, is the port. */
    public static void main(String[] args) {
        LocalServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("Local server at " + server.baseUrl());
    }

    // ---------------------------------------------------------------- routing

    /** A route: method ("*" = any), path pattern with {name} parts, compared ignoring case. */
    static final class Route {
        final String method;
        final Pattern pattern;
        final List<String> names = new ArrayList<>();
        final boolean auth;
        final Function<Req, Resp> handler;

        Route(String method, String path, boolean auth, Function<Req, Resp> handler) {
            this.method = method;
            this.auth = auth;
            this.handler = handler;
            StringBuilder regex = new StringBuilder();
            Matcher m = Pattern.compile("\\{(\\w+)}|\\*\\*").matcher(path);
            int last = 0;
            while (m.find()) {
                regex.append(Pattern.quote(path.substring(last, m.start())));
                if (m.group(1) != null) {
                    names.add(m.group(1));
                    regex.append("([^/]*)");
                } else {
                    names.add("rest");
                    regex.append("(.*)");
                }
                last = m.end();
            }
            regex.append(Pattern.quote(path.substring(last)));
            pattern = Pattern.compile(regex.toString(), Pattern.CASE_INSENSITIVE);
        }
    }

    /**
     * Adds a route; "METHOD /path" or "* /path"; auth = a valid bearer token is required. A handler
     * that answers null leaves the request to the next route that matches it.
     */
    void on(String spec, boolean auth, Function<Req, Resp> handler) {
        int sp = spec.indexOf(' ');
        routes.add(new Route(spec.substring(0, sp), spec.substring(sp + 1), auth, handler));
    }

    private void handle(HttpExchange ex) throws IOException {
        Resp resp;
        try {
            Req req = Req.read(ex);
            resp = dispatch(req);
        } catch (Exception e) {
            e.printStackTrace();
            resp = Resp.basicError(500, e.toString());
        }
        byte[] bytes = resp.body;
        ex.getResponseHeaders().set("Content-Type", resp.contentType);
        ex.sendResponseHeaders(resp.code, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            try (OutputStream os = ex.getResponseBody()) {
                os.write(bytes);
            }
        }
        ex.close();
    }

    Resp dispatch(Req req) {
        for (Route route : routes) {
            if (!route.method.equals("*") && !route.method.equalsIgnoreCase(req.method)) continue;
            Matcher m = route.pattern.matcher(req.path);
            if (!m.matches()) continue;
            for (int i = 0; i < route.names.size(); i++) req.pathVars.put(route.names.get(i), m.group(i + 1));
            synchronized (store) {
                req.user = store.userForToken(req.bearer());
                if (route.auth && req.user == null) {
                    return Resp.basicError(401, "The request did not include a valid authentication token.");
                }
                Resp resp = route.handler.apply(req);
                if (resp != null) return resp;
            }
        }
        return Resp.basicError(404, "No such endpoint: " + req.method + " " + req.path);
    }

    // ---------------------------------------------------------------- request

    /** One request: JSON or form body and query parameters merged into params. */
    static final class Req {
        String method;
        String path;
        final Map<String, String> query = new LinkedHashMap<>();
        final Map<String, String> pathVars = new LinkedHashMap<>();
        final Map<String, String> headers = new LinkedHashMap<>();
        JsonElement bodyJson;
        JsonObject params = new JsonObject();
        String rawBody = "";
        /** Uploaded files: name, and size in bytes. */
        final Map<String, Integer> files = new LinkedHashMap<>();
        JsonObject user;

        static Req read(HttpExchange ex) throws IOException {
            Req r = new Req();
            r.method = ex.getRequestMethod();
            r.path = normalisePath(ex.getRequestURI().getRawPath());
            for (Map.Entry<String, List<String>> h : ex.getRequestHeaders().entrySet()) {
                r.headers.put(h.getKey().toLowerCase(Locale.ROOT), h.getValue().get(0));
            }
            String rawQuery = ex.getRequestURI().getRawQuery();
            if (rawQuery != null) parseForm(rawQuery, r.query);
            byte[] body = readAll(ex.getRequestBody());
            String ct = r.headers.getOrDefault("content-type", "");
            if (ct.toLowerCase(Locale.ROOT).startsWith("multipart/")) {
                r.parseMultipart(body, ct);
            } else {
                r.rawBody = new String(body, StandardCharsets.UTF_8).trim();
                r.parseBody();
            }
            for (Map.Entry<String, String> q : r.query.entrySet()) {
                if (!r.params.has(q.getKey())) r.params.add(q.getKey(), valueOf(q.getValue()));
            }
            return r;
        }

        /** Drops the payment gateway's base segment and blanks inside segments ("%20Get..."). */
        static String normalisePath(String raw) {
            String p = URLDecoder.decode(raw.replace("+", "%2B"), StandardCharsets.UTF_8);
            StringBuilder sb = new StringBuilder();
            for (String seg : p.split("/")) {
                String s = seg.trim();
                if (s.isEmpty()) continue;
                if (sb.length() == 0 && s.equalsIgnoreCase("SCM_Development-api")) continue;
                sb.append('/').append(s);
            }
            return sb.length() == 0 ? "/" : sb.toString();
        }

        private void parseBody() {
            if (rawBody.isEmpty()) return;
            if (rawBody.startsWith("{") || rawBody.startsWith("[")) {
                try {
                    bodyJson = JsonParser.parseString(rawBody);
                    if (bodyJson.isJsonObject()) params = bodyJson.getAsJsonObject().deepCopy();
                    return;
                } catch (RuntimeException ignored) {
                    // not JSON after all: try a form below
                }
            }
            if (rawBody.contains("=")) {
                Map<String, String> form = new LinkedHashMap<>();
                parseForm(rawBody, form);
                for (Map.Entry<String, String> e : form.entrySet()) params.add(e.getKey(), valueOf(e.getValue()));
            }
        }

        /** Keeps the part names and file names of a multipart body; text parts become params. */
        private void parseMultipart(byte[] body, String ct) {
            int b = ct.indexOf("boundary=");
            if (b < 0) return;
            String boundary = "--" + ct.substring(b + 9).replace("\"", "").split(";")[0].trim();
            String text = new String(body, StandardCharsets.ISO_8859_1);
            for (String part : text.split(Pattern.quote(boundary))) {
                int headerEnd = part.indexOf("\r\n\r\n");
                if (headerEnd < 0) continue;
                String head = part.substring(0, headerEnd);
                String content = part.substring(headerEnd + 4);
                if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
                Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(head);
                Matcher file = Pattern.compile("filename=\"([^\"]*)\"").matcher(head);
                if (!name.find()) continue;
                if (file.find()) {
                    files.put(file.group(1), content.length());
                    params.addProperty(name.group(1), file.group(1));
                } else {
                    params.add(name.group(1), valueOf(new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8)));
                }
            }
        }

        private static void parseForm(String s, Map<String, String> into) {
            for (String pair : s.split("&")) {
                if (pair.isEmpty()) continue;
                int eq = pair.indexOf('=');
                String k = eq < 0 ? pair : pair.substring(0, eq);
                String v = eq < 0 ? "" : pair.substring(eq + 1);
                into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
            }
        }

        /** A form or query value that holds JSON (an object or array) is kept as JSON. */
        private static JsonElement valueOf(String v) {
            String t = v.trim();
            if (t.startsWith("{") || t.startsWith("[")) {
                try {
                    return JsonParser.parseString(t);
                } catch (RuntimeException ignored) {
                    // plain text
                }
            }
            return new com.google.gson.JsonPrimitive(v);
        }

        private static byte[] readAll(InputStream in) throws IOException {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
            return out.toByteArray();
        }

        String header(String name) {
            return headers.get(name.toLowerCase(Locale.ROOT));
        }

        String bearer() {
            String a = header("Authorization");
            if (a == null) return null;
            return a.regionMatches(true, 0, "Bearer ", 0, 7) ? a.substring(7).trim() : null;
        }

        /** A parameter from the body or query, case-insensitively by name; "" when absent. */
        String str(String name) {
            JsonElement e = param(name);
            if (e == null || e.isJsonNull()) return "";
            return e.isJsonPrimitive() ? e.getAsString() : e.toString();
        }

        JsonElement param(String name) {
            if (params.has(name)) return params.get(name);
            for (Map.Entry<String, JsonElement> e : params.entrySet()) {
                if (e.getKey().equalsIgnoreCase(name)) return e.getValue();
            }
            return null;
        }

        /** A value inside a nested object parameter, e.g. sub("extension", "AccountNumber"). */
        String sub(String object, String name) {
            JsonElement o = param(object);
            if (o == null || !o.isJsonObject()) return "";
            for (Map.Entry<String, JsonElement> e : o.getAsJsonObject().entrySet()) {
                if (e.getKey().equalsIgnoreCase(name) && !e.getValue().isJsonNull()) {
                    return e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString();
                }
            }
            return "";
        }

        String var(String name) {
            return pathVars.getOrDefault(name, "");
        }

        /** The first non-empty of the given parameters. */
        String first(String... names) {
            for (String n : names) {
                String v = str(n);
                if (!v.isEmpty()) return v;
            }
            return "";
        }
    }

    // ---------------------------------------------------------------- response

    /** A reply, with helpers for the envelopes the app's parsers read. */
    static final class Resp {
        final int code;
        final byte[] body;
        final String contentType;

        Resp(int code, byte[] body, String contentType) {
            this.code = code;
            this.body = body;
            this.contentType = contentType;
        }

        static Resp json(int code, JsonElement body) {
            return new Resp(code, body.toString().getBytes(StandardCharsets.UTF_8), "application/json; charset=utf-8");
        }

        static Resp json(JsonElement body) {
            return json(200, body);
        }

        private static JsonObject status(int code, boolean error, String message) {
            JsonObject s = new JsonObject();
            s.addProperty("code", code);
            s.addProperty("error", error);
            s.addProperty("message", message);
            return s;
        }

        /** {"status":{"code":200,"error":false,"message":""},"data":X} (initBasicAppData). */
        static Resp basic(JsonElement data) {
            JsonObject o = new JsonObject();
            o.add("status", status(200, false, ""));
            o.add("data", data == null ? new JsonObject() : data);
            return json(o);
        }

        /** An error in the basic envelope, sent with the given HTTP code. */
        static Resp basicError(int code, String message) {
            JsonObject o = new JsonObject();
            o.add("status", status(code, true, message));
            return json(code, o);
        }

        /** HTTP 200 with status.error:true (the body-level failure the parsers read). */
        static Resp basicFail(int code, String message, String errorCode) {
            JsonObject o = new JsonObject();
            JsonObject s = status(code, true, message);
            if (errorCode != null) s.addProperty("errorcode", errorCode);
            o.add("status", s);
            return json(o);
        }

        /** {"status_code":200,"responsestatus":1,"result":{"Status":1,"Data":X,"Message":""}}. */
        static Resp scm(JsonElement data) {
            JsonObject result = new JsonObject();
            result.addProperty("Status", 1);
            result.add("Data", data == null ? new JsonObject() : data);
            result.addProperty("Message", "");
            JsonObject o = new JsonObject();
            o.addProperty("status_code", 200);
            o.addProperty("responsestatus", 1);
            o.add("result", result);
            return json(o);
        }

        /** {"status":{...},"Content":X} (initPaymentAppData). */
        static Resp content(JsonElement content) {
            JsonObject o = new JsonObject();
            o.add("status", status(200, false, ""));
            o.add("Content", content == null ? new JsonObject() : content);
            return json(o);
        }

        /** {"StatusCode":200,"Content":X} (the preference parser). */
        static Resp statusContent(JsonElement content) {
            JsonObject o = new JsonObject();
            o.addProperty("StatusCode", 200);
            o.add("Content", content == null ? new JsonObject() : content);
            return json(o);
        }

        /** {"StatusCode":200,"Result":X} (initUsageGraphData). */
        static Resp result(JsonElement result) {
            JsonObject o = new JsonObject();
            o.addProperty("StatusCode", 200);
            o.add("Result", result == null ? new JsonObject() : result);
            return json(o);
        }

        static Resp text(int code, String contentType, byte[] body) {
            return new Resp(code, body, contentType);
        }
    }
}
