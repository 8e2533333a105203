// Stand-in for the SNS server (api/SnsApi.java): registers smartphones and hands out bearer tokens,
// keeps the posts it is sent (image-details) or holds (addPost, posts of other users), makes a
// picture for each (or serves the one it was given), and serves the gallery (filters, periods,
// paging), trending hashtags, import counts, reports (a reported post is hidden) and post details
// from them. Paths are served on standin.server.LocalServer, the address of the app's settings
// (weldevik.snsUrl).
package standin.sns;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;

import javax.imageio.ImageIO;

import standin.server.LocalServer;

/**
 * Keeps posts, bearer tokens and phone registrations in static maps that every synchronized
 * handler and test helper shares, so they last until reset. A phone first posts to
 * register-smartphone and gets a random token, and every other /api/ path then needs it as "Bearer
 * <token>", which maps back to the caller's id; /sns-posts/ and the images answer without one.
 * Posts enter through image-details or addPost, each with a random uid and with image and post
 * URLs built from weldevik.snsUrl. The gallery drops hidden and too-old posts and applies the
 * filters. It sorts newest first for period 0 and by import count otherwise, then pages by skip
 * and limit. A post is hidden once reportsToHide distinct callers have reported it.
 */
public final class SnsServer {

    /** One post as the server keeps it, in the JSON shape of SNSPostData. */
    private static final class Post {
        final JsonObject json;
        final String ownerId;
        final long postedAt;
        boolean hidden;
        int imports;
        /** The post's picture as a file holds it; null: the server draws one. */
        byte[] picture;
        final List<String> reporters = new ArrayList<>();

        Post(JsonObject json, String ownerId, long postedAt) {
            this.json = json;
            this.ownerId = ownerId;
            this.postedAt = postedAt;
        }
    }

    private static final Gson GSON = new Gson();
    private static final Map<String, Post> posts = new LinkedHashMap<>();
    /** Bearer token -> smartphone id. */
    private static final Map<String, String> tokens = new HashMap<>();
    private static final Map<String, JsonObject> phones = new HashMap<>();
    /** Reports a post needs before it is hidden. */
    public static int reportsToHide = 1;

    private SnsServer() {
    }

    /** Serves the SNS paths on the local server (again after a reset). */
    public static synchronized void start() throws IOException {
        LocalServer.serve("/api/sns/", SnsServer::handle);
        LocalServer.serve("/api/smartphone/", SnsServer::handle);
        LocalServer.serve("/sns-images/", SnsServer::image);
        LocalServer.serve("/sns-posts/", SnsServer::handle);
    }

    /** Forgets every post, token and registration. */
    public static synchronized void reset() {
        posts.clear();
        tokens.clear();
        phones.clear();
        reportsToHide = 1;
    }

    /** Holds a post of another user, posted {@code ageHours} ago; returns its uid. */
    public static synchronized String addPost(int filmEffect, int lensEffect, int importCount, long ageHours, String... hashTags) {
        JsonObject body = new JsonObject();
        body.addProperty("filmEffect", filmEffect);
        body.addProperty("lensEffect", lensEffect);
        Post post = newPost(body, "other-user", System.currentTimeMillis() - ageHours * 3_600_000L);
        post.imports = importCount;
        JsonArray tags = new JsonArray();
        for (String tag : hashTags) {
            tags.add(tag);
        }
        post.json.add("hashTags", tags);
        return post.json.get("uid").getAsString();
    }

    /** Holds a post of another user whose picture is that image file (PNG or JPEG); returns its uid. */
    public static synchronized String addPost(File picture, String... hashTags) throws IOException {
        String uid = addPost(0, 0, 0, 0, hashTags);
        posts.get(uid).picture = Files.readAllBytes(picture.toPath());
        return uid;
    }

    /** Hides a post, as the server's moderation does. */
    public static synchronized void hide(String uid) {
        posts.get(uid).hidden = true;
    }

    /** The registrations received, by smartphone id (the request bodies). */
    public static synchronized Map<String, JsonObject> registrations() {
        return new HashMap<>(phones);
    }

    public static synchronized int reportCount(String uid) {
        Post post = posts.get(uid);
        return post == null ? 0 : post.reporters.size();
    }

    public static synchronized int importCount(String uid) {
        Post post = posts.get(uid);
        return post == null ? 0 : post.imports;
    }

    private static Post newPost(JsonObject body, String ownerId, long postedAt) {
        String uid = UUID.randomUUID().toString();
        JsonObject json = new JsonObject();
        for (String key : new String[]{"filmEffect", "lensEffect", "exposureEffect", "whiteBalance", "lensMode",
                "lensEffectLevel", "shootingMode", "rotation", "filmStyle"}) {
            JsonElement value = body.get(key);
            json.addProperty(key, value == null || value.isJsonNull() ? 0 : value.getAsInt());
        }
        json.addProperty("uid", uid);
        String base = LocalServerAddress.base();
        json.addProperty("postedBlobImageUrl", base + "sns-images/" + uid + ".png");
        json.addProperty("postedIgImageUrl", base + "sns-posts/" + uid);
        json.add("hashTags", new JsonArray());
        Post post = new Post(json, ownerId, postedAt);
        posts.put(uid, post);
        return post;
    }

    private static JsonObject view(Post post, String callerId) {
        JsonObject json = post.json.deepCopy();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        json.addProperty("postedDateTime", format.format(new Date(post.postedAt)));
        json.addProperty("importCount", post.imports);
        json.addProperty("isOwner", post.ownerId.equals(callerId));
        json.addProperty("isPostHidden", post.hidden);
        return json;
    }

    private static synchronized void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        JsonElement body;
        try (InputStream in = exchange.getRequestBody()) {
            String text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            body = text.isEmpty() ? new JsonObject() : JsonParser.parseString(text);
        }
        String apiKey = System.getProperty("weldevik.apiUrl", "");
        if (!apiKey.isEmpty() && !apiKey.equals(exchange.getRequestHeaders().getFirst("x-api-key"))) {
            reply(exchange, 403, status(403));
            return;
        }
        if (path.equals("/api/smartphone/register-smartphone")) {
            JsonObject request = body.getAsJsonObject();
            String phoneId = request.has("userId") ? request.get("userId").getAsString() : "";
            if (phoneId.isEmpty()) {
                reply(exchange, 400, status(400));
                return;
            }
            phones.put(phoneId, request);
            String token = UUID.randomUUID().toString();
            tokens.put(token, phoneId);
            JsonObject data = new JsonObject();
            data.addProperty("authorizationToken", token);
            JsonObject out = status(0);
            out.add("data", data);
            reply(exchange, 200, out);
            return;
        }
        if (path.startsWith("/sns-posts/")) {
            Post post = posts.get(path.substring("/sns-posts/".length()));
            reply(exchange, post == null ? 404 : 200, post == null ? status(404) : view(post, ""));
            return;
        }
        String auth = exchange.getRequestHeaders().getFirst("Authorization");
        String caller = auth != null && auth.startsWith("Bearer ") ? tokens.get(auth.substring(7)) : null;
        if (caller == null) {
            reply(exchange, 401, status(401));
            return;
        }
        String uidHeader = exchange.getRequestHeaders().getFirst("Uid");
        JsonObject out = status(0);
        switch (path) {
            case "/api/sns/gallery": {
                out.add("data", gallery(body.getAsJsonObject(), caller));
                break;
            }
            case "/api/sns/trending-hashtags": {
                Map<String, Integer> counts = new LinkedHashMap<>();
                for (Post post : posts.values()) {
                    if (post.hidden) continue;
                    for (JsonElement tag : post.json.getAsJsonArray("hashTags")) {
                        counts.merge(tag.getAsString(), 1, Integer::sum);
                    }
                }
                List<String> tags = new ArrayList<>(counts.keySet());
                tags.sort((a, b) -> counts.get(b) - counts.get(a));
                out.add("data", GSON.toJsonTree(tags));
                break;
            }
            case "/api/sns/image-details": {
                Post post = newPost(body.getAsJsonObject(), caller, System.currentTimeMillis());
                JsonArray data = new JsonArray();
                data.add(view(post, caller));
                out.add("data", data);
                break;
            }
            case "/api/sns/import-count": {
                Post post = uidHeader == null ? null : posts.get(uidHeader);
                if (post == null) {
                    reply(exchange, 404, status(404));
                    return;
                }
                post.imports++;
                JsonObject data = new JsonObject();
                long now = System.currentTimeMillis();
                data.addProperty("newArrivalImportedCount", post.imports);
                data.addProperty("monthlyImportedCount", now - post.postedAt <= 30 * 86_400_000L ? post.imports : 0);
                data.addProperty("weeklyImportedCount", now - post.postedAt <= 7 * 86_400_000L ? post.imports : 0);
                data.addProperty("dailyImportedCount", now - post.postedAt <= 86_400_000L ? post.imports : 0);
                out.add("data", data);
                break;
            }
            case "/api/sns/report-post": {
                Post post = uidHeader == null ? null : posts.get(uidHeader);
                if (post == null) {
                    reply(exchange, 404, status(404));
                    return;
                }
                if (!post.reporters.contains(caller)) {
                    post.reporters.add(caller);
                }
                post.hidden = post.reporters.size() >= reportsToHide;
                break;
            }
            case "/api/sns/posts-details": {
                JsonArray data = new JsonArray();
                for (JsonElement uid : body.getAsJsonArray()) {
                    Post post = posts.get(uid.getAsString());
                    if (post != null) data.add(view(post, caller));
                }
                out.add("data", data);
                break;
            }
            default:
                reply(exchange, 404, status(404));
                return;
        }
        reply(exchange, 200, out);
    }

    /** The visible posts matching the request's filters and period, one page of them. */
    private static JsonArray gallery(JsonObject request, String caller) {
        JsonObject options = request.has("filterOptions") ? request.getAsJsonObject("filterOptions") : new JsonObject();
        int period = request.has("dataRetrievalPeriod") ? request.get("dataRetrievalPeriod").getAsInt() : 0;
        long maxAge = period == 1 ? 30 * 86_400_000L : period == 2 ? 7 * 86_400_000L : period == 3 ? 86_400_000L : Long.MAX_VALUE;
        long now = System.currentTimeMillis();
        List<Post> matches = new ArrayList<>();
        for (Post post : posts.values()) {
            if (post.hidden || now - post.postedAt > maxAge) continue;
            if (options.has("isOwnerUser") && options.get("isOwnerUser").getAsBoolean() && !post.ownerId.equals(caller)) continue;
            if (!matchesAny(options, "filmEffects", post.json.get("filmEffect"))) continue;
            if (!matchesAny(options, "lensEffects", post.json.get("lensEffect"))) continue;
            if (options.has("hashTags") && !options.get("hashTags").isJsonNull() && options.getAsJsonArray("hashTags").size() > 0) {
                boolean found = false;
                for (JsonElement wanted : options.getAsJsonArray("hashTags")) {
                    for (JsonElement tag : post.json.getAsJsonArray("hashTags")) {
                        found |= tag.getAsString().equalsIgnoreCase(wanted.getAsString());
                    }
                }
                if (!found) continue;
            }
            matches.add(post);
        }
        if (period == 0) {
            // Of posts added in the same millisecond, the one added later is the newer.
            Collections.reverse(matches);
            matches.sort((a, b) -> Long.compare(b.postedAt, a.postedAt));
        } else {
            matches.sort((a, b) -> b.imports - a.imports);
        }
        int skip = request.has("skip") ? request.get("skip").getAsInt() : 0;
        int limit = request.has("limit") ? request.get("limit").getAsInt() : 0;
        JsonArray data = new JsonArray();
        for (int i = skip; i < matches.size() && (limit <= 0 || i < skip + limit); i++) {
            data.add(view(matches.get(i), caller));
        }
        return data;
    }

    private static boolean matchesAny(JsonObject options, String key, JsonElement value) {
        if (!options.has(key) || options.get(key).isJsonNull() || options.getAsJsonArray(key).size() == 0) {
            return true;
        }
        for (JsonElement wanted : options.getAsJsonArray(key)) {
            if (wanted.getAsInt() == value.getAsInt()) return true;
        }
        return false;
    }

    /** The picture of a post: the one it was given, else a 300x200 PNG in a colour made from its uid and effects. */
    private static synchronized void image(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring("/sns-images/".length());
        Post post = posts.get(name.replace(".png", ""));
        if (post == null) {
            reply(exchange, 404, status(404));
            return;
        }
        byte[] body = post.picture;
        if (body == null) {
            BufferedImage picture = new BufferedImage(300, 200, BufferedImage.TYPE_INT_RGB);
            Graphics2D g = picture.createGraphics();
            g.setColor(new Color(post.json.get("uid").getAsString().hashCode() & 0xFFFFFF));
            g.fillRect(0, 0, 300, 200);
            g.setColor(Color.WHITE);
            g.drawString("film " + post.json.get("filmEffect") + " lens " + post.json.get("lensEffect"), 10, 100);
            g.dispose();
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            ImageIO.write(picture, "png", png);
            body = png.toByteArray();
            exchange.getResponseHeaders().set("Content-Type", "image/png");
        }
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static JsonObject status(int status) {
        JsonObject out = new JsonObject();
        out.addProperty("status", status);
        out.addProperty("message", status == 0 ? "OK" : "error " + status);
        return out;
    }

    private static void reply(HttpExchange exchange, int code, JsonElement json) throws IOException {
        byte[] bytes = GSON.toJson(json).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** The address the app reaches the SNS server at (weldevik.snsUrl, default this machine). */
    private static final class LocalServerAddress {
        static String base() {
            String url = System.getProperty("weldevik.snsUrl", System.getProperty("weldevik.settingsUrl", "http://127.0.0.1:8080/"));
            return url.endsWith("/") ? url : url + "/";
        }
    }
}
