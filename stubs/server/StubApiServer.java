/*
 * Stand-in for the third-party HTTP APIs the app calls through Retrofit: HeWeather current
 * weather, Ximalaya albums/tracks/search, 360 news search and Face++ mergeface. One local server
 * answers their routes; every answer is computed from a JSON data file (stubs/server/api-data.json)
 * and the request's parameters. Point the app at it with the api.*.base system properties (see the
 * README).
 *
 * Start: java -cp gson.jar stubs/server/StubApiServer.java PORT DATA_FILE, or StubApiServer.start.
 */
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.function.Predicate;

import javax.imageio.ImageIO;

public final class StubApiServer {
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private final JsonObject data;

    private StubApiServer(JsonObject data) {
        this.data = data;
    }

    public static void main(String[] args) throws IOException {
        if (args.length < 2) {
            System.err.println("usage: StubApiServer PORT DATA_FILE");
            System.exit(2);
        }
        HttpServer server = start(Integer.parseInt(args[0]), args[1]);
        System.out.println("stub API server on http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }

    /**
     * Starts the server on 127.0.0.1:port (0 picks a free port) with the given data file and
     * returns it; stop it with stop(0).
     */
    public static HttpServer start(int port, String dataFile) throws IOException {
        System.setProperty("java.awt.headless", "true");
        JsonObject data;
        try (Reader reader = Files.newBufferedReader(Paths.get(dataFile), StandardCharsets.UTF_8)) {
            data = JsonParser.parseReader(reader).getAsJsonObject();
        }
        StubApiServer api = new StubApiServer(data);
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", api::handle);
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
        return server;
    }

    // ---- dispatch ----

    private void handle(HttpExchange exchange) throws IOException {
        try {
            Map<String, String> params = params(exchange);
            String path = exchange.getRequestURI().getPath();
            switch (path) {
                case "/s6/weather/now":
                    json(exchange, 200, weatherNow(params));
                    break;
                case "/revision/category/queryCategoryPageAlbums":
                    json(exchange, 200, xmlyCategoryAlbums(params));
                    break;
                case "/m-revision/common/album/queryAlbumTrackRecordsByPage":
                    json(exchange, 200, xmlyAlbumTracks(params));
                    break;
                case "/m-revision/page/search":
                    json(exchange, 200, xmlySearch(params));
                    break;
                case "/s":
                    json(exchange, 200, news360Search(params));
                    break;
                case "/imagepp/v1/mergeface":
                    mergeFace(exchange, params);
                    break;
                default:
                    JsonObject error = new JsonObject();
                    error.addProperty("error", "no route " + path);
                    json(exchange, 404, error);
            }
        } catch (RuntimeException e) {
            JsonObject error = new JsonObject();
            error.addProperty("error", String.valueOf(e));
            json(exchange, 500, error);
        } finally {
            exchange.close();
        }
    }

    // ---- HeWeather: GET /s6/weather/now?key=&location= ----

    private JsonObject weatherNow(Map<String, String> p) {
        String location = p.getOrDefault("location", "").trim();
        JsonObject entry = new JsonObject();
        if (p.getOrDefault("key", "").isEmpty()) {
            entry.addProperty("status", "invalid key");
        } else {
            // A location is found only by an exact cid or name here; HeWeather also accepts
            // coordinates, IP addresses and auto_ip.
            List<JsonObject> cities = filter(array("weather"),
                    city -> location.equalsIgnoreCase(str(city, "cid")) || location.equals(str(city, "location")));
            if (cities.isEmpty()) {
                entry.addProperty("status", "unknown location");
            } else {
                JsonObject city = cities.get(0);
                // basic carries only cid and location and no update block is added, where the
                // HeWeather s6 answer also gives fields such as admin_area, cnty, lat and lon.
                JsonObject basic = new JsonObject();
                basic.addProperty("cid", str(city, "cid"));
                basic.addProperty("location", str(city, "location"));
                JsonObject now = city.get("now").getAsJsonObject();
                entry.add("basic", basic);
                entry.addProperty("status", "ok");
                entry.add("now", now);
            }
        }
        JsonArray list = new JsonArray();
        list.add(entry);
        JsonObject answer = new JsonObject();
        answer.add("HeWeather6", list);
        return answer;
    }

    // ---- Ximalaya ----

    // GET /revision/category/queryCategoryPageAlbums?category=&subcategory=&page=&perPage=
    // (sort, meta and useCache are accepted and not used)
    private JsonObject xmlyCategoryAlbums(Map<String, String> p) {
        String category = p.getOrDefault("category", "");
        String subcategory = p.getOrDefault("subcategory", "");
        List<JsonObject> found = filter(array("xmlyAlbums"),
                album -> (category.isEmpty() || category.equals(str(album, "category")))
                        && (subcategory.isEmpty() || subcategory.equals(str(album, "subcategory"))));
        int page = intParam(p, "page", 1);
        int perPage = intParam(p, "perPage", 30);
        JsonArray albums = new JsonArray();
        for (JsonElement e : page(found, page, perPage)) {
            JsonObject album = e.getAsJsonObject();
            JsonObject out = new JsonObject();
            out.addProperty("albumId", album.get("id").getAsLong());
            out.addProperty("title", str(album, "title"));
            out.addProperty("anchorName", str(album, "anchorName"));
            out.addProperty("coverPath", str(album, "cover"));
            out.addProperty("playCount", album.get("playCount").getAsLong());
            out.addProperty("trackCount", album.getAsJsonArray("tracks").size());
            albums.add(out);
        }
        JsonObject d = new JsonObject();
        d.add("albums", albums);
        d.addProperty("page", page);
        d.addProperty("pageSize", perPage);
        d.addProperty("total", found.size());
        d.add("pageConfig", new JsonObject());
        return ok(d);
    }

    // GET /m-revision/common/album/queryAlbumTrackRecordsByPage?albumId=&page=&pageSize=&asc=
    private JsonObject xmlyAlbumTracks(Map<String, String> p) {
        String albumId = p.getOrDefault("albumId", "");
        List<JsonObject> tracks = new ArrayList<>();
        for (JsonObject album : filter(array("xmlyAlbums"), a -> albumId.equals(str(a, "id")))) {
            for (JsonElement t : album.getAsJsonArray("tracks")) {
                JsonObject info = new JsonObject();
                info.addProperty("title", str(t.getAsJsonObject(), "title"));
                info.addProperty("playPath", str(t.getAsJsonObject(), "playPath"));
                info.addProperty("duration", t.getAsJsonObject().get("duration").getAsInt());
                info.addProperty("cover", "http://" + str(album, "cover"));
                JsonObject track = new JsonObject();
                track.add("trackInfo", info);
                tracks.add(track);
            }
        }
        // The file lists tracks in album order; asc=false asks for the newest first.
        if ("false".equals(p.get("asc"))) Collections.reverse(tracks);
        int page = intParam(p, "page", 1);
        int pageSize = intParam(p, "pageSize", 30);
        JsonObject d = new JsonObject();
        d.add("trackDetailInfos", page(tracks, page, pageSize));
        d.addProperty("page", page);
        d.addProperty("pageSize", pageSize);
        d.addProperty("total", tracks.size());
        return ok(d);
    }

    // GET /m-revision/page/search?kw=&core=album|track&page=&rows=
    private JsonObject xmlySearch(Map<String, String> p) {
        String kw = p.getOrDefault("kw", "");
        String core = p.getOrDefault("core", "album");
        int page = intParam(p, "page", 1);
        int rows = intParam(p, "rows", 20);
        JsonObject d = new JsonObject();
        if (!"track".equals(core)) {
            List<JsonObject> albums = new ArrayList<>();
            for (JsonObject album : filter(array("xmlyAlbums"), a -> matches(kw, a, "title", "intro", "anchorName"))) {
                JsonObject info = new JsonObject();
                info.addProperty("id", album.get("id").getAsLong());
                info.addProperty("title", str(album, "title"));
                info.addProperty("intro", str(album, "intro"));
                info.addProperty("nickname", str(album, "anchorName"));
                info.addProperty("play", album.get("playCount").getAsLong());
                info.addProperty("tracks", album.getAsJsonArray("tracks").size());
                info.addProperty("cover_path", "http://" + str(album, "cover"));
                JsonObject item = new JsonObject();
                item.add("albumInfo", info);
                albums.add(item);
            }
            d.add("albumViews", pageView("albums", albums, page, rows));
        }
        if (!"album".equals(core)) {
            List<JsonObject> tracks = new ArrayList<>();
            for (JsonObject album : array("xmlyAlbums")) {
                for (JsonElement t : album.getAsJsonArray("tracks")) {
                    if (!matches(kw, t.getAsJsonObject(), "title")) continue;
                    JsonObject info = new JsonObject();
                    info.addProperty("album_id", album.get("id").getAsLong());
                    info.addProperty("album_title", str(album, "title"));
                    info.addProperty("album_cover_path", "http://" + str(album, "cover"));
                    info.addProperty("cover_path", "http://" + str(album, "cover"));
                    info.addProperty("title", str(t.getAsJsonObject(), "title"));
                    info.addProperty("duration", t.getAsJsonObject().get("duration").getAsLong());
                    JsonObject item = new JsonObject();
                    item.add("trackInfo", info);
                    tracks.add(item);
                }
            }
            d.add("trackViews", pageView("tracks", tracks, page, rows));
        }
        return ok(d);
    }

    private JsonObject pageView(String key, List<JsonObject> all, int page, int rows) {
        JsonObject view = new JsonObject();
        view.add(key, page(all, page, rows));
        view.addProperty("total", all.size());
        return view;
    }

    private static JsonObject ok(JsonObject d) {
        JsonObject answer = new JsonObject();
        answer.addProperty("ret", 200);
        answer.addProperty("msg", "成功");
        answer.add("data", d);
        return answer;
    }

    // ---- 360 news: GET /s?q=&f= ----

    private JsonObject news360Search(Map<String, String> p) {
        String q = p.getOrDefault("q", "");
        List<JsonObject> found = filter(array("news360"), n -> matches(q, n, "title", "summary"));
        JsonArray result = new JsonArray();
        for (JsonObject n : found) {
            JsonObject r = new JsonObject();
            r.addProperty("t", str(n, "title"));
            r.addProperty("semantic_str", str(n, "title"));
            r.addProperty("u", str(n, "url"));
            r.addProperty("pcurl", str(n, "url"));
            r.addProperty("i", String.join("|", strings(n.getAsJsonArray("images"))));
            r.addProperty("p", String.valueOf(n.get("time").getAsLong()));
            r.addProperty("f", str(n, "source"));
            r.addProperty("c", str(n, "summary"));
            result.add(r);
        }
        JsonObject d = new JsonObject();
        d.addProperty("q", q);
        d.addProperty("count", result.size());
        d.addProperty("total", found.size());
        d.add("result", result);
        JsonObject answer = new JsonObject();
        answer.addProperty("errno", 0);
        answer.addProperty("errmsg", "");
        answer.add("data", d);
        return answer;
    }

    // ---- Face++: POST /imagepp/v1/mergeface ----

    /**
     * Blends the merge image into the face area of the template at merge_rate percent (default
     * 50). The face area is an ellipse in the middle of the template. The template comes as
     * template_url naming an entry of the data file's faceImages, the merge image as merge_base64.
     */
    private void mergeFace(HttpExchange exchange, Map<String, String> p) throws IOException {
        long started = System.currentTimeMillis();
        JsonObject answer = new JsonObject();
        answer.addProperty("request_id", started / 1000 + "," + UUID.randomUUID());
        String error = null;
        BufferedImage result = null;
        if (p.getOrDefault("api_key", "").isEmpty() || p.getOrDefault("api_secret", "").isEmpty()) {
            error = "MISSING_ARGUMENTS: api_key, api_secret";
        } else {
            // Other Face++ mergeface inputs, such as template_base64, merge_url, file uploads,
            // template_rectangle and feature_rate, are ignored here.
            String templateUrl = p.getOrDefault("template_url", "");
            BufferedImage template = null;
            for (JsonObject face : filter(array("faceImages"), f -> templateUrl.equals(str(f, "url")))) {
                template = image(str(face, "base64"));
            }
            BufferedImage merge = image(p.get("merge_base64"));
            int rate = intParam(p, "merge_rate", 50);
            if (template == null) error = "INVALID_IMAGE_URL: template";
            else if (merge == null) error = "INVALID_IMAGE_URL: merge";
            else if (rate < 0 || rate > 100) error = "BAD_ARGUMENTS: merge_rate";
            else result = blend(template, merge, rate / 100f);
        }
        int status = 200;
        if (error != null) {
            status = 400;
            answer.addProperty("error_message", error);
        } else {
            ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
            ImageIO.write(result, "jpg", jpeg);
            answer.addProperty("result", Base64.getEncoder().encodeToString(jpeg.toByteArray()));
        }
        answer.addProperty("time_used", System.currentTimeMillis() - started);
        json(exchange, status, answer);
    }

    private static BufferedImage image(String base64) {
        if (base64 == null || base64.isEmpty()) return null;
        try {
            return ImageIO.read(new ByteArrayInputStream(Base64.getMimeDecoder().decode(base64)));
        } catch (IOException | IllegalArgumentException e) {
            return null;
        }
    }

    private static BufferedImage blend(BufferedImage template, BufferedImage merge, float rate) {
        int w = template.getWidth();
        int h = template.getHeight();
        BufferedImage scaled = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = scaled.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
        g.drawImage(merge, 0, 0, w, h, null);
        g.dispose();
        // Face area: top, left, width, height.
        double top = h * 0.15, left = w * 0.2, fw = w * 0.6, fh = h * 0.6;
        double cx = left + fw / 2, cy = top + fh / 2;
        BufferedImage out = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int t = template.getRGB(x, y);
                double dx = (x - cx) / (fw / 2), dy = (y - cy) / (fh / 2);
                if (dx * dx + dy * dy > 1) {
                    out.setRGB(x, y, t);
                    continue;
                }
                int m = scaled.getRGB(x, y);
                int rgb = 0;
                for (int shift = 0; shift <= 16; shift += 8) {
                    int a = (t >> shift) & 0xff, b = (m >> shift) & 0xff;
                    rgb |= Math.round(a * (1 - rate) + b * rate) << shift;
                }
                out.setRGB(x, y, rgb);
            }
        }
        return out;
    }

    // ---- helpers ----

    private List<JsonObject> array(String name) {
        List<JsonObject> list = new ArrayList<>();
        JsonElement e = data.get(name);
        if (e != null && e.isJsonArray()) {
            for (JsonElement item : e.getAsJsonArray()) list.add(item.getAsJsonObject());
        }
        return list;
    }

    private static List<JsonObject> filter(List<JsonObject> list, Predicate<JsonObject> keep) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : list) if (keep.test(o)) out.add(o);
        return out;
    }

    /** An empty keyword matches everything; otherwise any named field must contain it. */
    private static boolean matches(String keyword, JsonObject o, String... fields) {
        String k = keyword.trim().toLowerCase(Locale.ROOT);
        if (k.isEmpty()) return true;
        for (String f : fields) {
            if (str(o, f).toLowerCase(Locale.ROOT).contains(k)) return true;
        }
        return false;
    }

    /** Page numbers start at 1. */
    private static JsonArray page(List<JsonObject> all, int page, int size) {
        JsonArray out = new JsonArray();
        int from = Math.max(0, (page - 1) * size);
        for (int i = from; i < Math.min(all.size(), from + Math.max(0, size)); i++) out.add(all.get(i));
        return out;
    }

    private static String str(JsonObject o, String field) {
        JsonElement e = o.get(field);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static List<String> strings(JsonArray array) {
        List<String> out = new ArrayList<>();
        if (array != null) for (JsonElement e : array) out.add(e.getAsString());
        return out;
    }

    private static int intParam(Map<String, String> p, String name, int fallback) {
        try {
            return Integer.parseInt(p.getOrDefault(name, "").trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    /** Query parameters and, for a form POST, the form fields. */
    private static Map<String, String> params(HttpExchange exchange) throws IOException {
        Map<String, String> p = new HashMap<>();
        decode(exchange.getRequestURI().getRawQuery(), p);
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        // Only url-encoded form bodies are read; a multipart/form-data body, which Face++ accepts
        // for its file uploads, adds no parameters here.
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            decode(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), p);
        }
        return p;
    }

    private static void decode(String text, Map<String, String> into) {
        if (text == null || text.isEmpty()) return;
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            into.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
    }

    private static void json(HttpExchange exchange, int status, JsonObject answer) throws IOException {
        byte[] bytes = GSON.toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
