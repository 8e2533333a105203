// Stand-in for the backup storage server and its blob store (not reachable from here): GET storage/api/store opens a
// store (directory URL, SAS token, store token), PUT <directory>/<file><sas> keeps each uploaded file, PUT
// storage/api/store checks the files' MD5 checksums page by page and, once every file is confirmed, issues a restore
// token; POST storage/api/restore gives the store's URLs back for a token it issued, and GET of a blob URL returns the
// file. Everything is kept in memory, on the shared LocalServer (the address of the weldevik.backupUrl setting).
package standin.backup;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import standin.server.LocalServer;

public final class BackupStorageServer {

    /** One backup: its uploaded files, the files confirmed so far and, once complete, its restore token. */
    private static final class Store {
        final String sas = "?sv=standin&sig=" + randomToken();
        final Map<String, byte[]> files = new ConcurrentHashMap<>();
        final Map<String, String> confirmed = new HashMap<>();
        String restoreToken;
    }

    private static final Map<String, Store> stores = new ConcurrentHashMap<>();
    private static final Map<String, String> restoreTokens = new ConcurrentHashMap<>();
    private static final SecureRandom random = new SecureRandom();
    private static String base;

    private BackupStorageServer() {
    }

    /** Serves the storage API and the blob store at {@code backupUrl} (e.g. http://127.0.0.1:8080/). */
    public static synchronized void start(String backupUrl) throws IOException {
        base = backupUrl.endsWith("/") ? backupUrl : backupUrl + "/";
        LocalServer.serve("/storage/api/", BackupStorageServer::api);
        LocalServer.serve("/blob/", BackupStorageServer::blob);
    }

    private static String randomToken() {
        byte[] bytes = new byte[16];
        random.nextBytes(bytes);
        return Base64.getUrlEncoder().withoutPadding().encodeToString(bytes);
    }

    private static void api(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String method = exchange.getRequestMethod();
        if (path.equals("/storage/api/store") && method.equals("GET")) {
            String storeToken = randomToken();
            Store store = new Store();
            stores.put(storeToken, store);
            JsonObject data = new JsonObject();
            data.addProperty("storeToken", storeToken);
            data.addProperty("directoryUrl", base + "blob/" + storeToken + "/");
            data.addProperty("sasToken", store.sas);
            reply(exchange, 200, status(0, "OK", data));
        } else if (path.equals("/storage/api/store") && method.equals("PUT")) {
            validate(exchange);
        } else if (path.equals("/storage/api/restore") && method.equals("POST")) {
            String token = exchange.getRequestHeaders().getFirst("restoreToken");
            String storeToken = token != null ? restoreTokens.get(token) : null;
            if (storeToken == null) {
                reply(exchange, 404, status(404, "Unknown restore token", null));
                return;
            }
            Store store = stores.get(storeToken);
            String directory = base + "blob/" + storeToken + "/";
            JsonObject data = new JsonObject();
            data.addProperty("directoryUrl", directory);
            data.addProperty("metaDataFileUrl", directory + "Backup_File_Info.json" + store.sas);
            data.addProperty("sasToken", store.sas);
            JsonObject body = status(0, "OK", data);
            body.addProperty("status", "0");
            reply(exchange, 200, body);
        } else {
            reply(exchange, 404, status(404, "Not found", null));
        }
    }

    /** Confirms one page of file details; the last page that makes every file confirmed gets the restore token. */
    private static void validate(HttpExchange exchange) throws IOException {
        JsonObject request = new Gson().fromJson(
                new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), JsonObject.class);
        Store store = request == null || !request.has("storeToken") ? null : stores.get(request.get("storeToken").getAsString());
        if (store == null) {
            reply(exchange, 404, status(404, "Unknown store token", null));
            return;
        }
        JsonArray details = request.getAsJsonArray("fileDetails");
        for (JsonElement element : details) {
            JsonObject detail = element.getAsJsonObject();
            String name = detail.get("fileName").getAsString();
            byte[] content = store.files.get(name);
            if (content == null || !md5(content).equals(detail.get("fileChecksum").getAsString())) {
                reply(exchange, 200, status(422, "File missing or checksum mismatch: " + name, null));
                return;
            }
        }
        JsonObject data = new JsonObject();
        synchronized (store) {
            for (JsonElement element : details) {
                JsonObject detail = element.getAsJsonObject();
                store.confirmed.put(detail.get("fileName").getAsString(), detail.get("fileChecksum").getAsString());
            }
            if (store.confirmed.size() >= request.get("totalCount").getAsInt() && store.restoreToken == null) {
                store.restoreToken = randomToken();
                restoreTokens.put(store.restoreToken, request.get("storeToken").getAsString());
            }
            data.addProperty("restoreToken", store.restoreToken);
        }
        reply(exchange, 200, status(0, "OK", data));
    }

    /** PUT keeps the body as the file, GET returns it; both need the store's SAS token. */
    private static void blob(HttpExchange exchange) throws IOException {
        String[] parts = exchange.getRequestURI().getPath().split("/", 4); // "", "blob", store, file
        Store store = parts.length == 4 ? stores.get(parts[2]) : null;
        String query = exchange.getRequestURI().getRawQuery();
        if (store == null || query == null || !store.sas.equals("?" + query)) {
            reply(exchange, 403, status(403, "Bad blob address or signature", null));
            return;
        }
        if (exchange.getRequestMethod().equals("PUT")) {
            store.files.put(parts[3], exchange.getRequestBody().readAllBytes());
            exchange.sendResponseHeaders(201, -1);
            exchange.close();
            return;
        }
        byte[] content = store.files.get(parts[3]);
        if (content == null) {
            reply(exchange, 404, status(404, "No such blob", null));
            return;
        }
        exchange.getResponseHeaders().set("Content-Type", "application/octet-stream");
        exchange.sendResponseHeaders(200, content.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(content);
        }
    }

    private static String md5(byte[] content) {
        try {
            return Base64.getEncoder().encodeToString(MessageDigest.getInstance("MD5").digest(content));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static JsonObject status(int status, String message, JsonObject data) {
        JsonObject body = new JsonObject();
        body.addProperty("status", status);
        body.addProperty("message", message);
        if (data != null) {
            body.add("data", data);
        }
        return body;
    }

    private static void reply(HttpExchange exchange, int code, JsonObject body) throws IOException {
        byte[] bytes = body.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
