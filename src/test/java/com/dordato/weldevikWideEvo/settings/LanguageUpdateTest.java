/*
 * Sets up a local settings server before the app starts and checks that its Strings and TermsOfUse
 * files replace the bundled ones. holdServerFiles makes a random AES key and IV and publishes them
 * as system properties, writes a config listing both files with the date d2, copies the bundled
 * dictionary with settings_text changed and serves the folder. await, read and write are static
 * helpers shared with the other test classes here, and noServer makes the config path answer 404.
 * The test waits for the terms file and the reloaded dictionary, then checks the settings title
 * and the stored terms date.
 */
package com.dordato.weldevikWideEvo.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.dordato.weldevikWideEvo.ui.settings.SettingsActivity;
import com.dordato.weldevikWideEvo.utils.WeldevikPreferences;
import com.dordato.weldevikWideEvo.utils.language.LanguageManager;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.function.BooleanSupplier;

import standin.server.LocalServer;
import standin.settings.SettingsServer;

/** At start the app fetches the settings server's newer texts and shows them. */
@RunWith(RobolectricTestRunner.class)
public class LanguageUpdateTest {

    /**
     * Config listing one English entry for each type; its lastModifiedDate d2 is what ends up
     * stored as the terms version.
     */
    static final String CONFIG = "{\"platform\":\"Android\",\"metaData\":["
            + "{\"type\":\"Strings\",\"data\":[{\"lang\":\"en\",\"url\":\"en.json\",\"lastModifiedDate\":\"d2\"}]},"
            + "{\"type\":\"TermsOfUse\",\"data\":[{\"lang\":\"en\",\"url\":\"en.html\",\"lastModifiedDate\":\"d2\"}]}]}";

    /** A key made up for the test, the server's files, and the server up before the app starts. */
    static File holdServerFiles() throws Exception {
        // A new random 16-byte key and IV on every call, published as Base64 system properties
        // before the server starts.
        byte[] key = new byte[16];
        byte[] iv = new byte[16];
        new SecureRandom().nextBytes(key);
        new SecureRandom().nextBytes(iv);
        System.setProperty("weldevik.aes.key", Base64.getEncoder().encodeToString(key));
        System.setProperty("weldevik.aes.iv", Base64.getEncoder().encodeToString(iv));
        File root = Files.createTempDirectory("settings-server").toFile();
        // The dictionary source below is a path relative to the working directory, so the tests
        // must run from the module folder.
        write(root, "Config/Android/V1.0.2/config.json", CONFIG);
        // The server's dictionary: the bundled one with one text changed.
        org.json.JSONObject strings = new org.json.JSONObject(new String(Files.readAllBytes(
                new File("src/main/assets/Languages/Strings/en.json").toPath()), StandardCharsets.UTF_8));
        write(root, "Resources/Android/V1.0.2/Strings/en.json", strings.put("settings_text", "Settings (server)").toString());
        write(root, "Resources/Android/V1.0.2/TermsOfUse/en.html", "<html><body>Server terms</body></html>");
        SettingsServer.serve(root);
        return root;
    }

    static void write(File root, String path, String text) throws Exception {
        File file = new File(root, path);
        // Creates missing folders, so nested paths such as Config/Android/V1.0.2 need no setup.
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
    }

    static void await(String what, BooleanSupplier condition) throws InterruptedException {
        // Polls up to 600 times, 50 ms apart (about 30 s), draining the main looper each round so
        // posted callbacks run; the final assert fails with the given message if the condition
        // never held.
        for (int i = 0; i < 600 && !condition.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        assertTrue(what, condition.getAsBoolean());
    }

    static String read(File file) {
        try {
            // Any read failure, a missing file included, gives an empty string, so callers can
            // test contains without checking that the file exists.
            return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return "";
        }
    }

    @BeforeClass
    public static void startServer() throws Exception {
        holdServerFiles();
    }

    /** Later tests start without a settings server. */
    @AfterClass
    public static void noServer() throws Exception {
        // Only the /Config/ handler changes; answering it with 404 leaves later classes with no
        // config to follow.
        LocalServer.serve("/Config/", exchange -> {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
        });
    }

    @Test
    public void theServersNewerTextsReplaceTheBundledOnes() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File terms = new File(app.getFilesDir(), "Languages/TermsOfUse/en.html");
        await("terms downloaded", () -> read(terms).contains("Server terms"));
        // Polls the lookup rather than the file, so it waits until the new dictionary is loaded
        // into memory.
        await("dictionary reloaded", () -> "Settings (server)".equals(LanguageManager.shared.localizedString("settings_text")));

        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // The settings title shows the server's text, so screens built after the reload use the
        // new dictionary.
        assertEquals("Settings (server)", settings.binding.layoutTopBar.tvTitle.getText().toString());
        // The new terms date is what the next start compares with the version the user saw.
        assertEquals("d2", WeldevikPreferences.shared.getTermsOfUseInAppVersion());
    }
}
