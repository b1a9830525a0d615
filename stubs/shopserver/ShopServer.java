package shopserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the shop's servers (app init, mobile API, API log and web hosts): a small HTTP server on
 * 127.0.0.1 that answers from the data files under stubs/shopserver/data and from each request. Nothing in a
 * run or test reaches an address outside this machine: the launcher and the tests start it and point the app's
 * init host at it with the app's own setting, {@code UrlConfig.setWmpInitUrl(server.baseUrl())}; the init
 * answer then points every other host (mapi, apiLog, app, the URLs it hands out) back at this server.
 *
 * <h2>Convention: how a part adds its endpoints (no part edits another part's files)</h2>
 * <ol>
 * <li><b>Data files.</b> A request for {@code /a/b/c.json} (any method, any host: only the path counts) is
 *   answered from {@code data/a/b/c.json}. A directory or file named {@code _} (or {@code _.ext}) matches any
 *   one path segment, e.g. {@code data/api/deal/_.json} answers {@code /api/deal/123.json}; the matched
 *   values are {@code {{_1}}}, {@code {{_2}}}, ... A path without extension may answer from {@code name.html},
 *   a directory path from its {@code index.html}.
 *   The content type follows the extension (.json, .html, else text/plain).</li>
 * <li><b>Placeholders</b> in a data file: {@code {{base}}} is this server's base URL (with a trailing '/');
 *   {@code {{name}}} or {@code {{name:default}}} is a request parameter (query string, form body or a field
 *   of a JSON body, or a cookie) or a server variable (see {@link #set}); values are escaped for JSON/HTML files.</li>
 * <li><b>Paging:</b> {@code {{#page param size total}}...{{/page}}} repeats its body, joined by commas, for
 *   the items of page {@code param} (1-based, default 1): inside, {@code {{n}}} is the item's number (1..total),
 *   usable as an id. Afterwards {@code {{more}}} is true when further pages follow.</li>
 * <li><b>Handlers</b> for answers a file can't give: a file {@code data/<path>.handler} holds the name of a
 *   class implementing {@link Handler} (put it in {@code stubs/shopserver/handlers/}); it is created once and
 *   called for every request of that path.</li>
 * <li>Keep each part's files under its own paths; a path that two parts need is answered by the first one
 *   written and extended, not copied.</li>
 * </ol>
 * Tests may set variables ({@link #set}), replace one path's answer ({@link #answer}) and read the request log
 * ({@link #requests}, {@link #lastBody}); {@link #reset} undoes all three. Unknown paths answer 404 and are logged to stderr.
 */
public final class ShopServer {

    /** Answers a request whose data file is a {@code .handler} file. */
    public interface Handler {
        Answer handle(Request request) throws Exception;
    }

    /** One answer: status, content type and body. */
    public static final class Answer {
        public final int status;
        public final String contentType;
        public final String body;
        /** Extra response headers, set by a handler. */
        public final Map<String, String> headers = new HashMap<>();

        public Answer(int status, String contentType, String body) {
            this.status = status;
            this.contentType = contentType;
            this.body = body;
        }

        public static Answer json(String body) {
            return new Answer(200, "application/json; charset=utf-8", body);
        }
    }

    /** One request as a handler or template sees it. */
    public static final class Request {
        public final ShopServer server;
        public final String method;
        public final String path;
        public final String body;
        public final Map<String, String> params = new HashMap<>();
        public final List<String> wildcards = new ArrayList<>();

        Request(ShopServer server, String method, String path, String body) {
            this.server = server;
            this.method = method;
            this.path = path;
            this.body = body;
        }

        /** A request parameter, else a server variable, else {@code def}. */
        public String param(String name, String def) {
            String v = params.get(name);
            if (v == null) v = server.vars.get(name);
            return v != null ? v : def;
        }

        /** Renders a data file (path under the data directory) with this request's values. */
        public String render(String dataPath) throws IOException {
            Path file = server.dataDir.resolve(dataPath);
            return server.fill(Files.readString(file), this, file.toString().endsWith(".html"));
        }
    }

    private static ShopServer shared;

    private final HttpServer http;
    private final Path dataDir;
    private final Map<String, String> vars = new ConcurrentHashMap<>();
    private final Map<String, Answer> answers = new ConcurrentHashMap<>();
    private final Map<String, Handler> handlers = new ConcurrentHashMap<>();
    private final List<String> requests = new CopyOnWriteArrayList<>();
    private final Map<String, String> bodies = new ConcurrentHashMap<>();

    private ShopServer(int port, Path dataDir) throws IOException {
        this.dataDir = dataDir;
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::serve);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "shopserver");
            t.setDaemon(true);
            return t;
        }));
        http.start();
    }

    /**
     * Starts a server on 127.0.0.1 with port {@code -Dshopserver.port} (default: any free port) and the data
     * directory {@code -Dshopserver.data} (default stubs/shopserver/data).
     */
    public static ShopServer start() throws IOException {
        return new ShopServer(Integer.getInteger("shopserver.port", 0),
                Paths.get(System.getProperty("shopserver.data", "stubs/shopserver/data")).toAbsolutePath());
    }

    /** One server for the whole JVM (class loader), started on first use. */
    public static synchronized ShopServer shared() throws IOException {
        if (shared == null) shared = start();
        return shared;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    /** Sets a server variable, read by {@code {{name}}} when the request has no such parameter. */
    public ShopServer set(String name, String value) {
        vars.put(name, value);
        return this;
    }

    /** Answers {@code path} with this status and body until {@link #reset}. */
    public ShopServer answer(String path, int status, String body) {
        answers.put(path, new Answer(status, contentType(path), body));
        return this;
    }

    /** The requests served so far, each "METHOD /path?query". */
    public List<String> requests() {
        return Collections.unmodifiableList(requests);
    }

    /** The body of the last request to {@code path}, null when none came. */
    public String lastBody(String path) {
        return bodies.get(path);
    }

    public ShopServer reset() {
        vars.clear();
        answers.clear();
        requests.clear();
        bodies.clear();
        return this;
    }

    private void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        String query = ex.getRequestURI().getRawQuery();
        requests.add(ex.getRequestMethod() + " " + path + (query != null ? "?" + query : ""));
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        bodies.put(path, body);
        Request req = new Request(this, ex.getRequestMethod(), path, body);
        parseForm(query, req.params);
        String cookies = ex.getRequestHeaders().getFirst("Cookie"); // cookies, e.g. the login cookie, as parameters
        if (cookies != null) parseForm(cookies.replace("; ", "&"), req.params);
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.contains("x-www-form-urlencoded")) parseForm(body, req.params);
        else if (body.startsWith("{")) parseJsonFields(body, req.params);
        Answer a;
        try {
            a = answers.containsKey(path) ? answers.get(path) : find(req);
        } catch (Exception e) {
            e.printStackTrace();
            a = new Answer(500, "text/plain", String.valueOf(e));
        }
        if (a.status == 404) System.err.println("[shopserver] 404 " + req.method + " " + path);
        byte[] out = a.body.getBytes(a.contentType.matches("(image|video)/.*") ? StandardCharsets.ISO_8859_1 : StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", a.contentType);
        a.headers.forEach(ex.getResponseHeaders()::set);
        ex.sendResponseHeaders(a.status, ex.getRequestMethod().equals("HEAD") ? -1 : out.length);
        try (OutputStream os = ex.getResponseBody()) {
            if (!ex.getRequestMethod().equals("HEAD")) os.write(out);
        }
    }

    private Answer find(Request req) throws Exception {
        Path dir = dataDir;
        String[] segs = req.path.replaceAll("^/+|/+$", "").split("/");
        for (int i = 0; i < segs.length; i++) {
            String seg = segs[i];
            if (seg.isEmpty()) continue;
            boolean last = i == segs.length - 1;
            int dot = seg.lastIndexOf('.');
            String ext = dot > 0 ? seg.substring(dot) : "";
            Path next = null;
            for (String cand : new String[]{seg, ext.isEmpty() ? seg + ".html" : seg, ext.isEmpty() && last ? "_.html" : "_" + ext, "_"}) {
                Path p = dir.resolve(cand);
                if (last && Files.isRegularFile(dir.resolve(cand + ".handler"))) {
                    if (cand.startsWith("_") && !cand.equals(seg)) req.wildcards.add(dot > 0 ? seg.substring(0, dot) : seg);
                    return handler(dir.resolve(cand + ".handler")).handle(req);
                }
                if (Files.exists(p) && (last || Files.isDirectory(p))) {
                    if (cand.startsWith("_") && !cand.equals(seg)) req.wildcards.add(last && dot > 0 ? seg.substring(0, dot) : seg);
                    next = p;
                    break;
                }
            }
            if (next == null) return new Answer(404, "text/plain", "no data for " + req.path);
            dir = next;
        }
        if (Files.isDirectory(dir)) dir = dir.resolve("index.html");
        if (!Files.isRegularFile(dir)) return new Answer(404, "text/plain", "no data for " + req.path);
        String name = dir.getFileName().toString();
        if (contentType(name).matches("(image|video)/.*")) return new Answer(200, contentType(name), new String(Files.readAllBytes(dir), StandardCharsets.ISO_8859_1));
        return new Answer(200, contentType(name), fill(Files.readString(dir), req, name.endsWith(".html")));
    }

    private Handler handler(Path file) throws Exception {
        String name = Files.readString(file).trim();
        Handler h = handlers.get(name);
        if (h == null) {
            h = (Handler) Class.forName(name).getDeclaredConstructor().newInstance();
            handlers.put(name, h);
        }
        return h;
    }

    private static final Pattern PAGE = Pattern.compile(
            "\\{\\{#page (\\w+) (\\d+) (\\d+)}}(.*?)\\{\\{/page}}", Pattern.DOTALL);
    private static final Pattern VAR = Pattern.compile("\\{\\{([\\w.]+)(?::([^}]*))?}}");

    String fill(String text, Request req, boolean html) {
        Map<String, String> local = new HashMap<>();
        local.put("base", baseUrl());
        for (int i = 0; i < req.wildcards.size(); i++) local.put("_" + (i + 1), req.wildcards.get(i));
        Matcher m = PAGE.matcher(text);
        StringBuilder sb = new StringBuilder();
        while (m.find()) {
            int size = Integer.parseInt(m.group(2));
            int total = Integer.parseInt(m.group(3));
            int page = Math.max(1, parseInt(req.param(m.group(1), "1")));
            List<String> items = new ArrayList<>();
            for (int n = (page - 1) * size + 1; n <= Math.min(page * size, total); n++) {
                items.add(m.group(4).replace("{{n}}", String.valueOf(n)));
            }
            local.put("more", String.valueOf(page * size < total));
            m.appendReplacement(sb, Matcher.quoteReplacement(String.join(",", items)));
        }
        m.appendTail(sb);
        m = VAR.matcher(sb.toString());
        sb = new StringBuilder();
        while (m.find()) {
            String v = local.get(m.group(1));
            if (v == null) {
                v = req.param(m.group(1), m.group(2) != null ? m.group(2) : "");
                v = html ? v.replace("&", "&amp;").replace("<", "&lt;").replace("\"", "&quot;")
                        : v.replace("\\", "\\\\").replace("\"", "\\\"");
            }
            m.appendReplacement(sb, Matcher.quoteReplacement(v));
        }
        m.appendTail(sb);
        return sb.toString();
    }

    private static int parseInt(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return 1;
        }
    }

    private static String contentType(String name) {
        if (name.endsWith(".json")) return "application/json; charset=utf-8";
        if (name.endsWith(".html") || !name.contains(".")) return "text/html; charset=utf-8";
        if (name.endsWith(".png")) return "image/png";
        if (name.endsWith(".mp4")) return "video/mp4";
        return "text/plain; charset=utf-8";
    }

    private static void parseForm(String s, Map<String, String> into) {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            into.putIfAbsent(k, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
    }

    private static final Pattern JSON_FIELD = Pattern.compile(
            "\"(\\w+)\"\\s*:\\s*(?:\"((?:[^\"\\\\]|\\\\.)*)\"|([-\\w.]+))");

    private static void parseJsonFields(String s, Map<String, String> into) {
        Matcher m = JSON_FIELD.matcher(s);
        while (m.find()) into.putIfAbsent(m.group(1), m.group(2) != null ? m.group(2) : m.group(3));
    }
}
