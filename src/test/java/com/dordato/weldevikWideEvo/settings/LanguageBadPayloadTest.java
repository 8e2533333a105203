/*
 * Starts the settings server through LanguageUpdateTest with a fresh key, then replaces the
 * Strings path handler with one that returns plain, unencrypted JSON. The test waits until the
 * terms file holds the server's text and the language modified date is stored, which shows the
 * sync went past the dictionary. The in-memory lookup and the copy in the files directory must
 * then still give the bundled settings_text. @AfterClass points the Strings path back at the real
 * files and then makes the config path answer 404.
 */
package com.dordato.weldevikWideEvo.settings;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.dordato.weldevikWideEvo.utils.WeldevikPreferences;
import com.dordato.weldevikWideEvo.utils.language.LanguageManager;

import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import standin.server.LocalServer;
import standin.settings.SettingsServer;

/** A language file that does not decrypt leaves the old texts; the other files still update. */
@RunWith(RobolectricTestRunner.class)
public class LanguageBadPayloadTest {

    /**
     * Root of the served files, kept so the Strings handler can be restored after the class.
     */
    private static File served;

    @BeforeClass
    public static void startServer() throws Exception {
        served = LanguageUpdateTest.holdServerFiles();
        // The dictionary arrives unencrypted.
        LocalServer.serve("/Resources/Android/V1.0.2/Strings/", exchange -> {
            byte[] body = "{\"settings_text\":\"plain\"}".getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Last-Modified", "Tue, 01 Dec 2026 00:00:00 GMT");
            // A 200 with the exact body length, so the response is well formed and only its
            // content is wrong.
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
    }

    @AfterClass
    public static void serveTheFilesAgain() throws Exception {
        LocalServer.serve("/Resources/Android/V1.0.2/Strings/", SettingsServer.handler(served));
        LanguageUpdateTest.noServer();
    }

    @Test
    public void aFileThatDoesNotDecryptKeepsTheBundledText() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File terms = new File(app.getFilesDir(), "Languages/TermsOfUse/en.html");
        LanguageUpdateTest.await("terms downloaded", () -> LanguageUpdateTest.read(terms).contains("Server terms"));
        // A stored modified date marks the end of the sync, so the checks below do not race the
        // download.
        LanguageUpdateTest.await("sync finished", () -> WeldevikPreferences.shared.getLanguageModifiedDate() != null);

        String bundled;
        // The expected value is read from the bundled asset, so the test holds whatever that asset
        // contains.
        try (InputStream in = app.getAssets().open("Languages/Strings/en.json")) {
            bundled = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getString("settings_text");
        }
        assertEquals(bundled, LanguageManager.shared.localizedString("settings_text"));
        // The copy in the files directory must also keep the bundled text, not just the lookup in
        // memory.
        assertEquals(bundled, new JSONObject(LanguageUpdateTest.read(new File(app.getFilesDir(), "Languages/Strings/en.json"))).getString("settings_text"));
    }
}
