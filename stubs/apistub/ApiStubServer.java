/*
 * Stand-in for the app's own backend HTTP API (the real server can't be had here). It serves the
 * paths of fr.fensavo.etudeseco.data.remote.api.EzpService from the data file apistub-data.json
 * (publications, catalog, tags, users) and the files under files/ beside it; registrations,
 * preferences, device registrations and logouts are kept in memory.
 * Start: mvn -q compile exec:java -Dexec.mainClass=apistub.ApiStubServer [-Dapistub.port=8080]
 * (not -Dexec.args: the build's own exec step would take it).
 */
package apistub;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ApiStubServer {

    /** Error values of the 400 answers (read by the app as ValueHolder). */
    public static final int BAD_CREDENTIALS = 4001;
    public static final int EMAIL_TAKEN = 4009;
    public static final int NOT_ACTIVATED = 4016;

    private static final Pattern LANG = Pattern.compile("/api(?:/([a-z]{2}))?/(themes|tags)");
    private static final Pattern PUBLICATION = Pattern.compile("/api(?:/([a-z]{2}))?/publications/(\\d+)");
    private static final Pattern USER = Pattern.compile("/api/users/([^/]+)(/preferences|/devices)?");
    private static final Pattern FILE = Pattern.compile("/files/([A-Za-z0-9._-]+)");

    private final JsonObject data;
    private final Path filesDir;
    private final List<JsonObject> users = new ArrayList<>();
    private final Map<String, JsonObject> preferences = new HashMap<>();
    private final List<JsonObject> devices = new ArrayList<>();
    private final List<String> logouts = new ArrayList<>();
    private volatile boolean maintenance;
    private HttpServer http;

    public ApiStubServer(Path dataFile) throws IOException {
        data = new JsonParser().parse(new String(Files.readAllBytes(dataFile), StandardCharsets.UTF_8)).getAsJsonObject();
        filesDir = dataFile.toAbsolutePath().getParent().resolve("files");
        for (JsonElement u : data.getAsJsonArray("users")) {
            users.add(u.getAsJsonObject());
        }
    }

    /** Starts serving on the port (0 = any free one) and returns the port bound. */
    public int start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.start();
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /** While on, every /api call answers 503 (server under maintenance). */
    public void setMaintenance(boolean on) {
        maintenance = on;
    }

    /**
     * An in-process view of what the app registered, which a remote backend offers no client; it
     * is synchronized like route, which adds to these lists, and returns a copy so callers can
     * read it while requests keep arriving.
     */
    public synchronized List<JsonObject> getDevices() {
        return new ArrayList<>(devices);
    }

    public synchronized List<String> getLogouts() {
        return new ArrayList<>(logouts);
    }

    private void handle(HttpExchange ex) throws IOException {
        int code;
        byte[] out;
        String type = "application/json; charset=utf-8";
        try {
            String path = ex.getRequestURI().getPath();
            Matcher file = FILE.matcher(path);
            if (file.matches() && Files.isRegularFile(filesDir.resolve(file.group(1)))) {
                code = 200;
                out = Files.readAllBytes(filesDir.resolve(file.group(1)));
                type = file.group(1).endsWith(".pdf") ? "application/pdf" : "application/octet-stream";
            } else {
                JsonObject body = null;
                if (!"GET".equals(ex.getRequestMethod())) {
                    JsonElement parsed = new JsonParser().parse(new InputStreamReader(ex.getRequestBody(), StandardCharsets.UTF_8));
                    body = parsed.isJsonObject() ? parsed.getAsJsonObject() : new JsonObject();
                }
                Object[] reply = maintenance && path.startsWith("/api") ? answer(503, new JsonObject())
                        : route(ex.getRequestMethod(), path, ex.getRequestURI().getQuery(), body, "http://" + ex.getRequestHeaders().getFirst("Host"));
                code = (Integer) reply[0];
                out = new Gson().toJson((JsonElement) reply[1]).getBytes(StandardCharsets.UTF_8);
            }
        } catch (RuntimeException e) {
            code = 500;
            out = "{}".getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private synchronized Object[] route(String method, String path, String query, JsonObject body, String origin) {
        Matcher m;
        if ("POST".equals(method) && "/api/auth/login".equals(path)) {
            JsonObject user = findUser("email", str(body, "email"));
            if (user == null || !user.get("password").getAsString().equals(str(body, "password"))) {
                return error(BAD_CREDENTIALS);
            }
            if (!user.get("active").getAsBoolean()) {
                return error(NOT_ACTIVATED);
            }
            JsonObject token = new JsonObject();
            token.addProperty("content", user.get("key").getAsString());
            return answer(200, wrap("content", token));
        }
        if ("POST".equals(method) && "/api/auth/logout".equals(path)) {
            logouts.add(str(body, "deviceId"));
            return answer(200, new JsonObject());
        }
        if ("POST".equals(method) && "/api/auth/reset".equals(path)) {
            return answer(findUser("email", str(body, "email")) == null ? 404 : 200, new JsonObject());
        }
        if ("POST".equals(method) && "/api/users".equals(path)) {
            if (findUser("email", str(body, "email")) != null) {
                return error(EMAIL_TAKEN);
            }
            body.addProperty("id", users.size() + 1);
            body.addProperty("key", UUID.randomUUID().toString());
            body.addProperty("active", false);
            users.add(body);
            return answer(200, new JsonObject());
        }
        if ("GET".equals(method) && "/activate".equals(path) && query != null && query.startsWith("email=")) {
            // The link of the activation mail.
            JsonObject user = findUser("email", query.substring(6));
            if (user != null) {
                user.addProperty("active", true);
            }
            return answer(user == null ? 404 : 200, new JsonObject());
        }
        if ("POST".equals(method) && "/api/devices".equals(path)) {
            devices.add(body);
            return answer(200, new JsonObject());
        }
        if ((m = USER.matcher(path)).matches()) {
            JsonObject user = findUser("key", m.group(1));
            if (user == null) {
                return answer(404, new JsonObject());
            }
            String key = m.group(1);
            if (m.group(2) == null && "GET".equals(method)) {
                JsonObject profile = new JsonObject();
                for (String f : new String[]{"id", "email", "gender", "firstname", "lastname"}) {
                    profile.add(f, user.get(f));
                }
                return answer(200, wrap("content", profile));
            }
            if ("/devices".equals(m.group(2)) && "POST".equals(method)) {
                body.addProperty("user", key);
                devices.add(body);
                return answer(200, new JsonObject());
            }
            if ("/preferences".equals(m.group(2)) && "PUT".equals(method)) {
                JsonObject filters = new JsonObject();
                filters.add("sectors", body.get("sectors"));
                filters.add("tags", body.get("tags"));
                JsonObject prefs = new JsonObject();
                prefs.add("formats", body.get("formats"));
                prefs.add("filters", filters);
                preferences.put(key, prefs);
                return answer(200, new JsonObject());
            }
            if ("/preferences".equals(m.group(2)) && "GET".equals(method)) {
                JsonObject prefs = preferences.get(key);
                if (prefs == null) {
                    prefs = new JsonParser().parse("{\"formats\":[],\"filters\":{\"sectors\":[],\"tags\":[]}}").getAsJsonObject();
                }
                return answer(200, wrap("preferences", prefs));
            }
        }
        if ("GET".equals(method) && (m = LANG.matcher(path)).matches()) {
            String locale = m.group(1) == null ? "fr" : m.group(1);
            if ("tags".equals(m.group(2))) {
                return answer(200, wrap("content", catalog("tags", locale)));
            }
            JsonObject catalog = new JsonObject();
            catalog.add("sectors", catalog("sectors", locale));
            catalog.add("products", catalog("countries", locale));
            return answer(200, wrap("catalog", catalog));
        }
        if ("GET".equals(method) && (m = PUBLICATION.matcher(path)).matches()) {
            String locale = m.group(1) == null ? "fr" : m.group(1);
            for (JsonElement e : data.getAsJsonArray("publications")) {
                JsonObject p = e.getAsJsonObject();
                if (p.get("publicationId").getAsString().equals(m.group(2)) && p.get("locale").getAsString().equals(locale)) {
                    return answer(200, wrap("content", withOrigin(p, origin)));
                }
            }
            return answer(404, new JsonObject());
        }
        if ("POST".equals(method) && ("/api/publications".equals(path) || "/api/publications/search".equals(path))) {
            String text = path.endsWith("/search") ? str(body, "text") : null;
            return answer(200, wrap("data", wrap("publications", select(body, text, origin))));
        }
        return answer(404, new JsonObject());
    }

    /** The publications kept by the request's lists and title text, newest first, one page of them. */
    private JsonArray select(JsonObject request, String text, String origin) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("publications")) {
            JsonObject p = e.getAsJsonObject();
            if (keeps(request, "languages", p.get("locale")) && keeps(request, "formats", p.get("type"))
                    && keepsAny(request, "sectors", p) && keepsAny(request, "countries", p) && keepsAny(request, "tags", p)
                    && (text == null || p.get("title").getAsString().toLowerCase().contains(text.trim().toLowerCase()))) {
                found.add(p);
            }
        }
        found.sort((a, b) -> Long.compare(b.get("publicationDate").getAsLong(), a.get("publicationDate").getAsLong()));
        int offset = request.has("offset") ? request.get("offset").getAsInt() : 0;
        int size = request.has("size") ? request.get("size").getAsInt() : found.size();
        JsonArray page = new JsonArray();
        for (JsonObject p : found.subList(Math.min(offset, found.size()), Math.min(offset + size, found.size()))) {
            page.add(withOrigin(p, origin));
        }
        return page;
    }

    /** A null or empty list in the request keeps everything. */
    private static boolean keeps(JsonObject request, String list, JsonElement value) {
        JsonArray wanted = request.has(list) && request.get(list).isJsonArray() ? request.getAsJsonArray(list) : new JsonArray();
        for (JsonElement w : wanted) {
            if (w.getAsString().equalsIgnoreCase(value.getAsString())) {
                return true;
            }
        }
        return wanted.size() == 0;
    }

    private static boolean keepsAny(JsonObject request, String list, JsonObject publication) {
        for (JsonElement id : publication.getAsJsonArray(list)) {
            if (keeps(request, list, id)) {
                return true;
            }
        }
        return !request.has(list) || !request.get(list).isJsonArray() || request.getAsJsonArray(list).size() == 0;
    }

    /** Entries {id, title, locale} of one catalog list in one language. */
    private JsonArray catalog(String list, String locale) {
        JsonArray out = new JsonArray();
        for (JsonElement e : data.getAsJsonArray(list)) {
            JsonObject item = new JsonObject();
            item.add("id", e.getAsJsonObject().get("id"));
            item.add("title", e.getAsJsonObject().getAsJsonObject("title").get(locale));
            item.addProperty("locale", locale);
            out.add(item);
        }
        return out;
    }

    /** A copy of the publication whose links on this server are made absolute. */
    private static JsonObject withOrigin(JsonObject publication, String origin) {
        JsonObject copy = publication.deepCopy();
        for (Map.Entry<String, JsonElement> f : publication.entrySet()) {
            if (f.getValue().isJsonPrimitive() && f.getValue().getAsString().startsWith("/")) {
                copy.addProperty(f.getKey(), origin + f.getValue().getAsString());
            }
        }
        return copy;
    }

    private JsonObject findUser(String field, String value) {
        for (JsonObject u : users) {
            if (value != null && value.equalsIgnoreCase(u.get(field).getAsString())) {
                return u;
            }
        }
        return null;
    }

    private static String str(JsonObject body, String field) {
        return body != null && body.has(field) && !body.get(field).isJsonNull() ? body.get(field).getAsString() : null;
    }

    private static JsonObject wrap(String field, JsonElement value) {
        JsonObject o = new JsonObject();
        o.add(field, value);
        return o;
    }

    private static Object[] answer(int code, JsonElement body) {
        return new Object[]{code, body};
    }

    private static Object[] error(int value) {
        JsonObject o = new JsonObject();
        o.addProperty("value", value);
        return answer(400, o);
    }

    public static void main(String[] args) throws Exception {
        int port = Integer.parseInt(args.length > 0 ? args[0] : System.getProperty("apistub.port", "8080"));
        Path dataFile = Paths.get(args.length > 1 ? args[1] : "stubs/apistub/apistub-data.json");
        ApiStubServer server = new ApiStubServer(dataFile);
        System.out.println("API stand-in on http://localhost:" + server.start(port) + "/ (Ctrl-C stops it)");
        Thread.currentThread().join();
    }
}
