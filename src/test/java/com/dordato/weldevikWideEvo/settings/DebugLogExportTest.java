/*
 * Runs two diagnostics checks with the system property weldevik.production set to false for the
 * whole class. The first writes a correction-log line, clicks the export button, answers the
 * folder picker with a tree URI on the PickedFolder provider and reads the HTML written to the
 * output streams registered for each log file name. It then appends an SNS line and answers a
 * create-document request with a named URI. The second inserts camera log rows off the main
 * thread, saves a camera log text file, opens the camera log screen and waits for its totals and
 * the file's text.
 */
package com.dordato.weldevikWideEvo.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.DocumentsContract;
import android.view.View;

import com.dordato.weldevikWideEvo.ui.settings.SettingsActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;

import app.util2.HtmlExporter;
import app.util3.AppContainer;
import com.dordato.weldevikWideEvo.db.entity.CameraLog;
import com.dordato.weldevikWideEvo.ui.settings.checkCameraLog.CameraLogActivity;
import com.dordato.weldevikWideEvo.utils.CameraLogType;
import com.dordato.weldevikWideEvo.utils.FileSaveUtil;
import java.util.Arrays;
import logging.CorrectionLog;

/**
 * Non-production diagnostics: the correction log, written as HTML and exported to a folder the
 * user picks, and the camera log screen. (A sandbox of its own, so that AppConfig reads the setting made here.)
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"config"})
public class DebugLogExportTest {

    /** The folder the user picks: a documents provider that takes the new files. */
    public static class PickedFolder extends ContentProvider {
        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            Bundle out = new Bundle();
            out.putParcelable("uri", Uri.parse("content://picked.folder/document/" + extras.getString("_display_name")));
            return out;
        }

        /**
         * Only call carries behaviour; the other overrides return null, true or zero.
         */
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return null; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    @BeforeClass
    public static void nonProduction() {
        // Set once before any test so the non-production export buttons exist; the @AfterClass
        // method removes it so later classes run as production.
        System.setProperty("weldevik.production", "false");
    }

    @AfterClass
    public static void production() {
        System.clearProperty("weldevik.production");
    }

    @Test
    public void theCorrectionLogIsExportedToThePickedFolder() throws Exception {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        CorrectionLog.log("Connection error <CONNECTION_LOSE>");
        // The logger writes files under the exporter's log directory; at least one must exist, and
        // each is later matched to an output stream by its file name.
        File[] logs = HtmlExporter.getLogDir(settings).listFiles();
        assertTrue(logs.length > 0);

        assertEquals(View.VISIBLE, settings.binding.btnExportLog.getVisibility());
        // click waits past the double-click guard and returns the intent the button started, here
        // the folder picker.
        Intent pick = SettingsScreensTest.click(settings, settings.binding.btnExportLog);
        assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, pick.getAction());

        Robolectric.setupContentProvider(PickedFolder.class, "picked.folder");
        ByteArrayOutputStream exported = new ByteArrayOutputStream();
        // Every registered stream is the same buffer, so the HTML of all log files is concatenated
        // into exported.
        for (File log : logs) {
            Shadows.shadowOf(settings.getContentResolver()).registerOutputStream(
                    Uri.parse("content://picked.folder/document/" + log.getName()), exported);
        }
        Uri tree = DocumentsContract.buildTreeDocumentUri("picked.folder", "root");
        // Delivering the picker's result with the tree URI is what makes the screen write the logs
        // into that folder.
        Shadows.shadowOf(settings).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(tree));

        String html = new String(exported.toByteArray(), StandardCharsets.UTF_8);
        // The angle brackets come out as entities, showing the text is escaped as HTML rather than
        // copied raw.
        assertTrue(html, html.contains("Connection error &lt;CONNECTION_LOSE&gt;"));

        // The SNS API log (its file made at the app's start) is saved to a file the user names.
        FileSaveUtil.INSTANCE.appendSnsLog("GET /api/sns/gallery 200");
        // Unlike the folder export, this asks for one document, and the URI returned as the result
        // is where the bytes are written.
        Intent save = SettingsScreensTest.click(settings, settings.binding.btnExportSnsLog);
        assertEquals(Intent.ACTION_CREATE_DOCUMENT, save.getAction());
        Uri named = Uri.parse("content://picked.folder/document/sns.html");
        ByteArrayOutputStream saved = new ByteArrayOutputStream();
        Shadows.shadowOf(settings.getContentResolver()).registerOutputStream(named, saved);
        Shadows.shadowOf(settings).receiveResult(save, Activity.RESULT_OK, new Intent().setData(named));
        String log = new String(saved.toByteArray(), StandardCharsets.UTF_8);
        assertTrue(log, log.contains("GET /api/sns/gallery 200"));
    }

    @Test
    public void theCameraLogScreenShowsWhatWasReadFromTheCameras() throws Exception {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // Room rejects database work on the main thread, so the insert runs on a worker and get()
        // blocks until it ends. The screen sums the last constructor argument per type across
        // cameras: shots 7 + 4 = 11, prints 5.
        java.util.concurrent.Executors.newSingleThreadExecutor().submit(() ->
                AppContainer.getDatabaseHolder().weldevikWideEvoDatabase.cameraLogDao().insertCameraLogs(Arrays.asList(
                        new CameraLog(0, "cam-1", CameraLogType.PRINTS.getValue(), 1, 2, 0, 5),
                        new CameraLog(0, "cam-1", CameraLogType.SHOTS.getValue(), 1, 2, 0, 7),
                        new CameraLog(0, "cam-2", CameraLogType.SHOTS.getValue(), 3, 0, 0, 4)))).get();
        // Saves a text file whose content must also appear on the screen next to the totals.
        FileSaveUtil.INSTANCE.saveCameraLog(settings, "Log Info cam-1", "2026-12-16-10_00_00.txt");

        Intent open = SettingsScreensTest.click(settings, settings.binding.btnCheckCameraLog);
        CameraLogActivity screen = Robolectric.buildActivity(CameraLogActivity.class, open).setup().get();
        // The screen fills its text asynchronously, so the test polls for the shots total before
        // reading the rest.
        LanguageUpdateTest.await("logs shown", () -> screen.logText.getText().toString().contains("Shots: 11"));
        String shown = screen.logText.getText().toString();
        assertTrue(shown, shown.contains("Prints: 5"));
        assertTrue(shown, shown.contains("Log Info cam-1"));
    }
}
