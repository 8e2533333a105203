/*
 * An end-to-end Robolectric test in which a simulated camera logs shots, connects, and the app
 * copies that log into the camera-log table, sends the day's shots to analytics and shows
 * per-effect counts on the device info screen opened from the top screen's carousel. shotCount
 * reads the table off the calling thread, and cell forces a layout pass so that a row's text can
 * be read. waitFor and idle come from FirmwareUpdateTest and advance the main looper while
 * polling. The test then checks a reload after a reconnect, and a pair of overlapping reloads.
 */
package com.dordato.weldevikWideEvo.deviceinfo;

import static com.dordato.weldevikWideEvo.firmware.FirmwareUpdateTest.idle;
import static com.dordato.weldevikWideEvo.firmware.FirmwareUpdateTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dordato.weldevikWideEvo.ui.deviceinfo.DeviceInfoActivity;
import com.dordato.weldevikWideEvo.ui.topscreen.TopScreenActivity;
import com.dordato.weldevikWideEvo.utils.CameraLogType;
import com.dordato.weldevikWideEvo.utils.CarouselImageType;
import com.dordato.weldevikWideEvo.utils.DeviceInfoEffects;
import com.dordato.weldevikWideEvo.utils.FilmEffect;
import com.dordato.weldevikWideEvo.utils.LensEffect;
import com.dordato.weldevikWideEvo.utils.WeldevikPreferences;
import com.elsadex.weldevikWideEvo.R;

import org.junit.Rule;
import com.dordato.weldevikWideEvo.ble.NoCameraRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowStatFs;

import java.util.concurrent.Executors;

import app.database.AppDatabaseHolder;
import app.util3.AnalyticsManager;
import com.google.firebase.analytics.FirebaseAnalytics;
import app.util2.ConnectionFlags;
import standin.device.AutoUploadCommands;
import standin.device.CameraLogCommands;
import standin.device.CameraPrinter;
import com.dordato.weldevikWideEvo.firmware.FirmwareUpdateTest;

@RunWith(RobolectricTestRunner.class)
public class DeviceInfoTest {

    @Rule
    public final NoCameraRule noCamera = new NoCameraRule();

    /**
     * Submits the count query to a new single-thread executor and blocks on get, so the database
     * call runs off the calling thread; a failure of the query, or an interrupt while waiting,
     * surfaces as IllegalStateException.
     */
    static int shotCount() {
        try {
            return Executors.newSingleThreadExecutor().submit(() -> AppDatabaseHolder.shared.weldevikWideEvoDatabase.cameraLogDao()
                    .fetchAllCameraLogCountWithType(CameraLogType.SHOTS.getValue())).get();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Measures at exactly 1080 by 4000 and lays the list out, so that rows are bound before the
     * lookup; findViewHolderForAdapterPosition returns null for a row that is not laid out, and
     * the call after it would then throw.
     */
    static TextView cell(RecyclerView list, int row, int id) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(row).itemView.findViewById(id);
    }

    @Test
    public void theCameraCardOpensTheEffectUsageOfTheConnectedCamera() throws Exception {
        CameraPrinter camera = CameraPrinter.switchOn("12345678");
        camera.fwRevision = "0100";
        // the camera's own shutter, which it logs: 3 shots with the vivid film, 1 with sepia and the vignette lens
        camera.state.put("shoot.film", FilmEffect.VIVID.getValue());
        for (int i = 0; i < 3; i++) camera.shootAndSend();
        camera.state.put("shoot.film", FilmEffect.SEPIA.getValue());
        camera.state.put("shoot.lens", LensEffect.VIGNETTE.getValue());
        camera.shootAndSend();
        WeldevikPreferences.shared.addConnectedDevice(camera.name);
        WeldevikPreferences.shared.setAnalyticsEnabled(true);
        AnalyticsManager.logger().start(RuntimeEnvironment.getApplication());
        // Registers 100,000 total, free and available blocks for the data directory, so a storage
        // check on the received shots finds space.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 100_000, 100_000, 100_000); // room for the shots it sends
        FirmwareUpdateTest.connect();
        waitFor("the camera's log in the table", 20, () -> shotCount() == 4);
        // Passes once analytics has an event named camera_shooting_date whose shooting_date equals
        // today's date formatted as yyyyMMdd in the US locale.
        waitFor("the day's shots sent to analytics", 20, () -> FirebaseAnalytics.getInstance(null).getLoggedEvents().stream()
                .anyMatch(e -> e.getKey().equals("camera_shooting_date") && new java.text.SimpleDateFormat("yyyyMMdd", java.util.Locale.US).format(new java.util.Date())
                        .equals(e.getValue().getString("shooting_date"))));
        // Once the log has been read, the camera's own shot list is empty.
        assertTrue("the camera cleared what it sent", CameraLogCommands.shots(camera).isEmpty());

        TopScreenActivity top = Robolectric.buildActivity(TopScreenActivity.class).setup().get();
        waitFor("the camera card", 20, () -> top.findCarouselIndex(CarouselImageType.CAMERA_ICON) >= 0);
        // the camera card shown, in a window the system has told it is visible (as RemoteShootTest does),
        // so the card's animation plays and its end opens the screen
        top.binding.includedCarouselBinding.effectViewPager.setCurrentItem(top.findCarouselIndex(CarouselImageType.CAMERA_ICON), false);
        // The carousel page is set to the camera card and the window is told it is visible before
        // the tap; the idle then lets the card's animation run, and the end of that animation
        // opens the screen.
        top.getWindow().getDecorView().getViewRootImpl().dispatchAppVisibility(true);
        idle(1000);
        top.onCarouselItemClick(top.findCarouselIndex(CarouselImageType.CAMERA_ICON));
        // A one-element array lets the lambda keep the started intent, since a lambda can only
        // capture effectively final locals.
        Intent[] opened = new Intent[1];
        waitFor("the device info screen", 20, () -> (opened[0] = Shadows.shadowOf(top).getNextStartedActivity()) != null);
        assertEquals(DeviceInfoActivity.class.getName(), opened[0].getComponent().getClassName());

        DeviceInfoActivity info = Robolectric.buildActivity(DeviceInfoActivity.class, opened[0]).setup().get();
        RecyclerView list = info.binding.rvDeviceList;
        // One row exists for each FilmEffect value, and a row's position equals the effect's
        // value, which is why cells are looked up by getValue().
        waitFor("the film effect rows", 20, () -> list.getAdapter().getItemCount() == FilmEffect.values().length);
        assertEquals(WeldevikPreferences.shared.getFirstConnectedCameraDate(), info.binding.tvFirstConnectedDate.getText().toString());
        // Row 1 is VIVID: its label reads "#02", its name is VIVID's localized name, and its count
        // is 3; SEPIA shows 1 and row 0 shows 0.
        assertEquals("#02", cell(list, 1, R.id.text_effect_count).getText().toString());
        assertEquals(FilmEffect.Companion.getFilmEffectName(FilmEffect.VIVID.getValue(), info), cell(list, 1, R.id.text_effect_name).getText().toString());
        assertEquals("3", cell(list, 1, R.id.text_effect_value).getText().toString());
        assertEquals("1", cell(list, FilmEffect.SEPIA.getValue(), R.id.text_effect_value).getText().toString());
        assertEquals("0", cell(list, 0, R.id.text_effect_value).getText().toString());
        // tvDesc holds the total shot count (4) and tvSubTitle the print count (0); both are
        // joined into one string so they are checked in a single assertion.
        assertEquals("4 shots, 0 prints", info.binding.tvDesc.getText() + " shots, " + info.binding.tvSubTitle.getText() + " prints");
        // the lens tab
        info.findViewById(R.id.tvItem2).performClick();
        waitFor("the lens effect rows", 20, () -> "1".equals(cell(list, LensEffect.VIGNETTE.getValue(), R.id.text_effect_value).getText().toString()));
        assertEquals("3", cell(list, LensEffect.NORMAL.getValue(), R.id.text_effect_value).getText().toString());

        // a log read that ends while the screen is open (the camera shot again, then reconnected) reloads its rows
        waitFor("the shots sent", 30, () -> AutoUploadCommands.shots(camera).isEmpty());
        camera.shootAndSend();
        camera.restart();
        waitFor("the link to drop", 30, () -> !ConnectionFlags.isConnected);
        FirmwareUpdateTest.connect();
        waitFor("the new shot on the open screen", 20, () -> "2".equals(cell(list, LensEffect.VIGNETTE.getValue(), R.id.text_effect_value).getText().toString()));
        assertEquals("5", info.binding.tvDesc.getText().toString());

        // two reloads at once: the shown rows stay until the counts are in, and each effect is listed once
        Object shown = info.deviceInfoViewModel.eventState.getValue();
        info.deviceInfoViewModel.loadEffectData(DeviceInfoEffects.LENS_EFFECT, false);
        info.deviceInfoViewModel.loadEffectData(DeviceInfoEffects.LENS_EFFECT, false);
        assertEquals(LensEffect.values().length, list.getAdapter().getItemCount());
        waitFor("the reloaded rows", 20, () -> info.deviceInfoViewModel.eventState.getValue() != shown);
        idle(2000);
        assertEquals(LensEffect.values().length, list.getAdapter().getItemCount());
    }
}
