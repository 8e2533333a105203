// Stand-in for the settings server (language configuration, UI dictionaries and legal pages): serves the files it holds, AES-encrypted as the app's SettingsApi expects, on standin.server.LocalServer.
package standin.settings;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;
import java.time.Instant;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import standin.server.LocalServer;

/**
 * Serves the files under a folder the way the settings server lays them out:
 * {@code Config/Android/<version>/config.json} (the list of files with their dates) and
 * {@code Resources/Android/<version>/<type>[/<region>]/<file>}. Each body is the file encrypted with
 * AES/CBC/PKCS5Padding under the key and IV of the settings {@code standin.settings.aes.key} /
 * {@code standin.settings.aes.iv}, else {@code weldevik.aes.key} / {@code weldevik.aes.iv} (Base64);
 * the Last-Modified header is the file's modification time.
 */
public final class SettingsServer {

    private SettingsServer() {
    }

    /** Serves the files under {@code root} on the shared local server. */
    public static void serve(File root) throws IOException {
        LocalServer.serve("/Config/", handler(root));
        LocalServer.serve("/Resources/", handler(root));
    }

    /** The handler that answers with the files under {@code root}. */
    public static HttpHandler handler(File root) throws IOException {
        File base = root.getCanonicalFile();
        return exchange -> answer(base, exchange);
    }

    private static void answer(File root, HttpExchange exchange) throws IOException {
        try {
            File file = new File(root, exchange.getRequestURI().getPath().substring(1)).getCanonicalFile();
            if (!file.isFile() || !file.getPath().startsWith(root.getPath() + File.separator)) {
                exchange.sendResponseHeaders(404, -1);
                return;
            }
            byte[] body = encrypt(Files.readAllBytes(file.toPath()));
            exchange.getResponseHeaders().set("Last-Modified", DateTimeFormatter.RFC_1123_DATE_TIME
                    .format(ZonedDateTime.ofInstant(Instant.ofEpochMilli(file.lastModified()), ZoneOffset.UTC)));
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        } catch (Exception e) {
            exchange.sendResponseHeaders(500, -1);
        } finally {
            exchange.close();
        }
    }

    private static byte[] encrypt(byte[] plain) throws Exception {
        String key = System.getProperty("standin.settings.aes.key", System.getProperty("weldevik.aes.key"));
        String iv = System.getProperty("standin.settings.aes.iv", System.getProperty("weldevik.aes.iv"));
        if (key == null || iv == null) {
            throw new IllegalStateException("no AES key set for the settings server");
        }
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(Base64.getDecoder().decode(key), "AES"),
                new IvParameterSpec(Base64.getDecoder().decode(iv)));
        return cipher.doFinal(plain);
    }
}
