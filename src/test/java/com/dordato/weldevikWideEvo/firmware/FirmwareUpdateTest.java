/*
 * Robolectric tests for the camera firmware update run from Settings against a simulated camera: a
 * full update to the bundled firmware, a refusal when the battery is low, an app-update prompt for
 * a camera with newer firmware, and checks on single Intel HEX records. Its static helpers idle,
 * waitFor, connect and connectedCamera are also used by other test classes; connect delegates to
 * PairingTest and asserts that the link is up. Settings dialogs are read through
 * ShadowDialog.getLatestDialog and cast to ProgressMessageDialog.
 */
package com.dordato.weldevikWideEvo.firmware;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;


import com.dordato.weldevikWideEvo.ui.settings.SettingsActivity;
import com.dordato.weldevikWideEvo.utils.WeldevikPreferences;
import com.dordato.weldevikWideEvo.utils.language.LanguageManagerKt;
import com.elsadex.weldevikWideEvo.R;

import org.junit.Rule;
import com.dordato.weldevikWideEvo.ble.NoCameraRule;
import com.dordato.weldevikWideEvo.ble.PairingTest;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import app.firmware.ProgressMessageDialog;
import app.firmware2.HexRecord;
import app.firmware2.IntelHexParser;
import app.util2.ConnectionFlags;
import standin.device.CameraPrinter;

@RunWith(RobolectricTestRunner.class)
public class FirmwareUpdateTest {

    @Rule
    public final NoCameraRule noCamera = new NoCameraRule();

    /**
     * Moves the main looper's clock ahead by millis and runs the tasks due in that span; it does
     * not sleep in real time.
     */
    public static void idle(long millis) {
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Each round advances the main looper by 100 ms and sleeps 5 ms of real time so that
     * background threads can progress; the deadline is wall-clock time, so seconds = 20 gives end
     * = now + 20,000 ms. A condition that is already true returns without idling.
     */
    public static void waitFor(String what, long seconds, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + seconds * 1000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) fail("timed out waiting for " + what);
            idle(100);
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** A registered camera, connected from the Bluetooth settings screen. */
    public static CameraPrinter connectedCamera(String fwRevision) {
        // Switches on a camera with serial "12345678", sets its revision, and adds it to the
        // connected devices before connecting.
        CameraPrinter camera = CameraPrinter.switchOn("12345678");
        camera.fwRevision = fwRevision;
        WeldevikPreferences.shared.addConnectedDevice(camera.name);
        connect();
        return camera;
    }

    /** Connects from the Bluetooth settings screen, as the user does. */
    public static void connect() {
        PairingTest.connect();
        assertTrue(ConnectionFlags.isConnected);
    }

    /** Opens Settings and taps the firmware row; returns the dialog it shows. */
    static ProgressMessageDialog tapFirmwareUpdate(SettingsActivity settings) {
        // The 1500 ms idle lets the screen's posted work run before the tap, and the 200 ms after
        // it lets the dialog show; the cast throws if the latest dialog is of another type.
        idle(1500);
        settings.binding.btnFirmwareUpdate.performClick();
        idle(200);
        return (ProgressMessageDialog) ShadowDialog.getLatestDialog();
    }

    static String text(Dialog dialog) {
        return ((ProgressMessageDialog) dialog).binding.tvMessage.getText().toString();
    }

    static String localized(int id, SettingsActivity settings) {
        return LanguageManagerKt.localized(id, settings);
    }

    @Test
    public void anOlderCameraIsUpdatedToTheBundledFirmware() {
        CameraPrinter camera = connectedCamera("00F0");
        // Settings opened to update (as the top screen's update prompt does) asks at once
        Intent open = new Intent(RuntimeEnvironment.getApplication(), SettingsActivity.class).putExtra("start_auto_fw_update", true);
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, open).setup().get();
        idle(300);
        ProgressMessageDialog ask = (ProgressMessageDialog) ShadowDialog.getLatestDialog();
        // The prompt names the camera's revision and the bundled one, joined by ">>>".
        assertTrue(text(ask), text(ask).contains("00F0 >>> 0100"));
        idle(1000);
        ask.binding.btnPositive.performClick();

        // the bundled image goes over block by block with its progress, then the camera installs it
        waitFor("the camera to install the firmware", 60, () -> "0100".equals(camera.fwRevision));
        // At the end of the transfer the progress bar stands at 100, the camera holds program
        // number 2, and it received exactly three FW_DOWNLOAD_DATA commands.
        assertEquals(100, ((ProgressMessageDialog) ShadowDialog.getLatestDialog()).progressBar.getProgress());
        assertEquals(2, camera.fwProgramNumber);
        assertEquals(3, camera.received.stream().filter(r -> r.command == device.protocol.CommandType.FW_DOWNLOAD_DATA).count());
        // it restarts (the link drops; the app waits, saying it is reconnecting); once the user
        // connects again the app reads the new program number and says the update is done
        waitFor("the camera to restart", 30, () -> !ConnectionFlags.isConnected);
        idle(3000);
        assertEquals(localized(R.string.reconnecting, settings), text(ShadowDialog.getLatestDialog()));
        connect();
        String done = localized(R.string.firmware_update_completed, settings);
        waitFor("the completion message", 60, () -> ShadowDialog.getLatestDialog() instanceof ProgressMessageDialog
                && ShadowDialog.getLatestDialog().isShowing() && text(ShadowDialog.getLatestDialog()).equals(done));
        assertEquals("0100", ConnectionFlags.weldevikInfo.fwRevision);
    }

    @Test
    public void aLowBatteryStopsTheUpdateAndANewerCameraAsksForAnAppUpdate() {
        CameraPrinter camera = connectedCamera("00F0");
        // A battery level of 10 leads to the low-battery message: the revision stays 00F0 and no
        // FW_DOWNLOAD_START is ever sent.
        camera.battery = 10;
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        ProgressMessageDialog ask = tapFirmwareUpdate(settings);
        idle(1000);
        ask.binding.btnPositive.performClick();
        String low = localized(R.string.battery_low_firmware_update, settings);
        waitFor("the low-battery message", 30, () -> ShadowDialog.getLatestDialog().isShowing()
                && text(ShadowDialog.getLatestDialog()).startsWith(low));
        assertEquals("00F0", camera.fwRevision);
        assertEquals(null, camera.last(device.protocol.CommandType.FW_DOWNLOAD_START));

        // a camera with firmware newer than the app's: the app must be updated, OK opens the store
        connectedCamera("0200");
        ProgressMessageDialog appUpdate = tapFirmwareUpdate(settings);
        assertTrue(text(appUpdate), text(appUpdate).startsWith(localized(R.string.app_update_required_alert, settings)));
        idle(1000);
        appUpdate.binding.btnPositive.performClick();
        Intent store = Shadows.shadowOf(settings).getNextStartedActivity();
        assertNotNull(store);
        assertEquals(Intent.ACTION_VIEW, store.getAction());
    }

    @Test
    public void aCorruptHexLineIsRefused() {
        IntelHexParser parser = new IntelHexParser();
        // Per the Intel HEX format, the line consists of a ':' mark, a byte count of 0x10, a
        // 4-digit address, a type and the data, followed by a checksum; a valid line returns 16,
        // its data length.
        String good = ":1000000046575F303130305F57454C444556494B79";
        assertEquals(16, parse(parser, good));
        // Each damaged line, whether it has a changed data digit, is cut short, or lacks the ':'
        // mark, returns -3.
        assertEquals(-3, parse(parser, good.replace("5F5745", "5F5746"))); // checksum no longer matches
        assertEquals(-3, parse(parser, good.substring(0, 30)));             // line cut short
        assertEquals(-3, parse(parser, "1000000046575F303130305F57454C444556494B79")); // no record mark
    }

    /**
     * Wraps the line's ASCII bytes in a HexRecord with a 256-byte output buffer and returns
     * parseRecord's result unchanged.
     */
    static int parse(IntelHexParser parser, String line) {
        HexRecord record = new HexRecord(parser);
        record.input = line.getBytes(StandardCharsets.US_ASCII);
        record.output = new byte[256];
        return parser.parseRecord(record);
    }
}
