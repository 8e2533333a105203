/*
 * Tests pairing a camera from the Bluetooth settings screen, covering the serial-number check that
 * opens the session and the loss of the link when the camera switches off. The static helpers are
 * shared with FavoriteTest. connect builds the screen, waits out the scan, taps the first row's
 * connect button and waits through the connection set-up. row lays out the device list so its
 * holders exist, and idle advances the paused main looper by simulated time.
 */
package com.dordato.weldevikWideEvo.ble;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.dordato.weldevikWideEvo.ui.bluetooth.BluetoothSettingsActivity;
import com.dordato.weldevikWideEvo.ui.devicelist.DeviceListActivity;
import com.elsadex.weldevikWideEvo.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.time.Duration;

import app.binding.ActionCardBinding;
import app.bluetooth.ui.SerialIdInstructionsDialog;
import app.bluetooth.ui.SerialNumberDialog;
import com.dordato.weldevikWideEvo.utils.language.LanguageManagerKt;
import app.util2.ConnectionFlags;
import standin.device.CameraPrinter;

@RunWith(RobolectricTestRunner.class)
public class PairingTest {

    @Rule
    public final NoCameraRule noCamera = new NoCameraRule();

    static void idle(long millis) {
        // The paused looper runs only the work that falls due within the given span, so every wait
        // here is simulated time, not a real sleep.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Opens the pairing screen, finds the camera and connects to it; returns the screen. */
    public static BluetoothSettingsActivity connect() {
        BluetoothSettingsActivity screen = Robolectric.buildActivity(BluetoothSettingsActivity.class).setup().get();
        idle(2000); // the scan; and the safe-click guard of the row's button needs time since start
        RecyclerView.ViewHolder row = row(screen);
        assertNotNull("the camera is listed", row);
        row.itemView.findViewById(R.id.btnConnectDisconnect).performClick();
        idle(5000); // GATT connect, discovery, MTU, notifications, then the device-info chain
        return screen;
    }

    /** The first camera row of the screen's device list, laid out. */
    static RecyclerView.ViewHolder row(BluetoothSettingsActivity screen) {
        // Without a measure and layout pass the RecyclerView binds no holders, and
        // findViewHolderForAdapterPosition would return null.
        RecyclerView list = screen.binding.rvAvailableDevices;
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(0);
    }

    static void enterSerial(SerialNumberDialog dialog, String serial) {
        // Each character of the serial goes into its own box of the camera id view, in order,
        // before confirming.
        for (int i = 0; i < serial.length(); i++) {
            ((EditText) dialog.binding.cameraIdView.editTexts.get(i)).setText(String.valueOf(serial.charAt(i)));
        }
        dialog.binding.confirmButton.performClick();
        idle(1000);
    }

    static ActionCardBinding instructions(BluetoothSettingsActivity screen) {
        try {
            // The dialog's binding field is private, so it is read by reflection from the screen's
            // permissionDialog; any reflection failure becomes an assertion error.
            java.lang.reflect.Field binding = SerialIdInstructionsDialog.class.getDeclaredField("binding");
            binding.setAccessible(true);
            return (ActionCardBinding) binding.get(screen.permissionDialog);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void pairingEndsWithTheCameraConnectedAndAWrongSerialIsRefused() {
        CameraPrinter camera = CameraPrinter.switchOn("12345678");
        BluetoothSettingsActivity screen = connect();
        assertTrue(camera.isConnected());

        // the instructions, then the serial-number dialog
        assertTrue(screen.permissionDialog.isShowing());
        instructions(screen).btnSerialNumberEnter.performClick();
        idle(500);
        // The serial-number dialog is held in the screen's progressDialog field.
        SerialNumberDialog dialog = screen.progressDialog;
        assertTrue(dialog.isShowing());

        // A serial other than the camera's own shows the hint and does not open a session.
        enterSerial(dialog, "87654321");
        assertEquals(View.VISIBLE, dialog.binding.hintText.getVisibility());
        assertFalse(ConnectionFlags.isSessionActive);

        // its Cancel leads back to the instructions, which open it again
        assertEquals(LanguageManagerKt.localized(R.string.cancel_text, screen), dialog.binding.titleText.getText().toString());
        // The title text acts as the Cancel action.
        dialog.binding.titleText.performClick();
        idle(1000);
        assertFalse(dialog.isShowing());
        assertTrue(screen.permissionDialog.isShowing());
        instructions(screen).btnSerialNumberEnter.performClick();
        idle(1000);
        // Reopening creates a new dialog, so the field is read again.
        dialog = screen.progressDialog;

        enterSerial(dialog, "12345678");
        // The matching serial opens the session, and the row's button then reads Disconnect.
        assertTrue(ConnectionFlags.isSessionActive);
        RecyclerView.ViewHolder row = row(screen);
        assertEquals(LanguageManagerKt.localized(R.string.disconnect_text, screen),
                ((Button) row.itemView.findViewById(R.id.btnConnectDisconnect)).getText().toString());
    }

    @Test
    public void aCameraSwitchedOffDropsTheLinkAndTheDeviceListLeadsBackToPairing() {
        CameraPrinter camera = CameraPrinter.switchOn("12345678");
        BluetoothSettingsActivity screen = connect();
        assertTrue(ConnectionFlags.isConnected);

        // Switching the camera off must, within a second, clear both the app's static flag and the
        // camera's own link.
        CameraPrinter.switchOff();
        idle(1000);
        assertFalse(ConnectionFlags.isConnected);
        assertFalse(camera.isConnected());

        DeviceListActivity list = Robolectric.buildActivity(DeviceListActivity.class).setup().get();
        idle(2000);
        // With no camera connected, the device list's connect button starts the pairing screen.
        list.findViewById(R.id.btnDeviceListConnect).performClick();
        assertEquals(BluetoothSettingsActivity.class.getName(),
                Shadows.shadowOf(list).getNextStartedActivity().getComponent().getClassName());
    }
}
