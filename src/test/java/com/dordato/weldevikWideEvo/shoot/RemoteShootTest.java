package com.dordato.weldevikWideEvo.shoot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Looper;
import android.view.View;

import com.dordato.weldevikWideEvo.ui.elsatec.ElsaTecActivity;
import com.dordato.weldevikWideEvo.ui.lantaNia.LantaNiaActivity;
import com.dordato.weldevikWideEvo.ui.topscreen.TopScreenActivity;
import com.dordato.weldevikWideEvo.utils.CarouselImageType;
import com.dordato.weldevikWideEvo.utils.PrintPreviewType;
import com.dordato.weldevikWideEvo.utils.SnapTimer;
import com.dordato.weldevikWideEvo.utils.WeldevikPreferences;

import org.junit.After;
import org.junit.Rule;
import com.dordato.weldevikWideEvo.ble.NoCameraRule;
import com.dordato.weldevikWideEvo.print.PrintPhotoTest;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import app.bluetooth.service.CameraConnectionManager;
import app.util2.ConnectionFlags;
import device.protocol.CommandType;
import device.protocol.FlashMode;
import standin.device.CameraPrinter;
import standin.device.Request;

@RunWith(RobolectricTestRunner.class)
public class RemoteShootTest {

    @Rule
    public final NoCameraRule noCamera = new NoCameraRule();

    /** Waits, letting the main looper's clock run (the live view brings a frame every 100 ms). */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 30000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                CameraPrinter camera = CameraPrinter.current();
                List<Request> received = camera == null ? List.of() : camera.received;
                throw new AssertionError("timed out; the camera's last requests: "
                        + received.subList(Math.max(0, received.size() - 20), received.size()));
            }
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
        }
    }

    /** A tap, after the debounce interval of the screen's click listeners has passed. */
    static void click(View view) {
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        view.performClick();
    }

    /** The remote-shoot screen the test opened. */
    static ElsaTecActivity shown;

    /** The remote-shoot screen, once the live view shows the camera's frames. */
    static ElsaTecActivity liveView(CameraPrinter camera) throws InterruptedException {
        ElsaTecActivity screen = shown = Robolectric.buildActivity(ElsaTecActivity.class).setup().get();
        waitFor(() -> screen.canShoot);
        assertTrue((Integer) camera.state.get("liveView.frames") > 0);
        return screen;
    }

    /**
     * The live view is switched off before the camera goes, so its task ends (it outlives the
     * screen, for the print preview) and the next test's screen starts a new one.
     */
    @After
    public void switchTheLiveViewOff() throws InterruptedException {
        if (shown != null && CameraConnectionManager.Companion.getShared().liveView != null) {
            click(shown.binding.layoutSwitch);
            waitFor(() -> CameraConnectionManager.Companion.getShared().liveView == null);
        }
        shown = null;
    }

    @Test
    public void theLiveViewRunsTheTimerAndFlashCycleAndAShotIsOpenedForPrinting() throws Exception {
        CameraPrinter camera = PrintPhotoTest.connectedCamera();
        camera.state.put("camera.flash", FlashMode.AUTO.code);
        WeldevikPreferences.shared.setSelectedTimer(SnapTimer.OFF.getValue());
        ElsaTecActivity screen = liveView(camera);
        assertEquals(FlashMode.AUTO, ConnectionFlags.flashMode);

        int[] timers = {SnapTimer.TWO_SECONDS.getValue(), SnapTimer.TEN_SECONDS.getValue(), SnapTimer.OFF.getValue()};
        for (int timer : timers) {
            click(screen.binding.timerIcon);
            assertEquals(timer, WeldevikPreferences.shared.getSelectedTimer());
        }
        // each flash setting goes to the camera with the live view's next exchange
        for (FlashMode flash : new FlashMode[]{FlashMode.ON, FlashMode.OFF, FlashMode.AUTO}) {
            click(screen.binding.flashIcon);
            assertEquals(flash, ConnectionFlags.flashMode);
            waitFor(() -> camera.state.get("camera.flash").equals(flash.code));
        }

        // the shot (timer off: at once) is transferred and opened in the print preview
        click(screen.binding.captureIcon);
        Intent[] opened = new Intent[1];
        waitFor(() -> (opened[0] = Shadows.shadowOf(screen).getNextStartedActivity()) != null);
        assertEquals(1, camera.shotCount);
        assertEquals(LantaNiaActivity.class.getName(), opened[0].getComponent().getClassName());
        assertEquals(PrintPreviewType.REMOTE_SHOOTING, opened[0].getSerializableExtra("print_type"));
        Bitmap image = BitmapFactory.decodeFile(opened[0].getStringExtra("image_uri"));
        assertNotNull(image);
        assertEquals(640, image.getWidth());
    }

    @Test
    public void theLiveViewSwitchStopsAndRestartsTheLiveViewAndTheShutterStillShoots() throws Exception {
        CameraPrinter camera = PrintPhotoTest.connectedCamera();
        WeldevikPreferences.shared.setSelectedTimer(SnapTimer.OFF.getValue());
        ElsaTecActivity screen = liveView(camera);

        // off: the camera stops its live view and the task ends, with no error and the switch usable
        click(screen.binding.layoutSwitch);
        waitFor(() -> CameraConnectionManager.Companion.getShared().liveView == null);
        assertEquals(false, camera.state.get("liveView.on"));
        assertNull(camera.last(CommandType.POST_VIEW_UPLOAD_START));
        assertNull(screen.getDialog());
        assertTrue(screen.binding.layoutSwitch.isEnabled());

        // on: a new live view brings the camera's frames again
        int frames = (Integer) camera.state.get("liveView.frames");
        click(screen.binding.layoutSwitch);
        waitFor(() -> screen.canShoot && (Integer) camera.state.get("liveView.frames") > frames);

        click(screen.binding.captureIcon);
        Intent[] opened = new Intent[1];
        waitFor(() -> (opened[0] = Shadows.shadowOf(screen).getNextStartedActivity()) != null);
        assertEquals(1, camera.shotCount);
        assertEquals(LantaNiaActivity.class.getName(), opened[0].getComponent().getClassName());
    }

    @Test
    public void theTopScreensCameraCardOpensRemoteShoot() throws Exception {
        PrintPhotoTest.connectedCamera();
        TopScreenActivity top = Robolectric.buildActivity(TopScreenActivity.class).setup().get();
        // the camera card is shown (the carousel's page with the camera)
        waitFor(() -> top.findCarouselIndex(CarouselImageType.CAMERA_ICON) >= 0);
        top.binding.includedCarouselBinding.effectViewPager.setCurrentItem(top.findCarouselIndex(CarouselImageType.CAMERA_ICON), false);
        // (Robolectric leaves the activity's window GONE: no window manager tells it that it is
        // shown; say so, as the system does, so that the card's animation can play)
        Object root = ReflectionHelpers.callInstanceMethod(top.getWindow().getDecorView(), "getViewRootImpl");
        ReflectionHelpers.callInstanceMethod(root, "dispatchAppVisibility", ReflectionHelpers.ClassParameter.from(boolean.class, true));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        click(top.binding.remotePanel);
        // the card's animation plays, then the screen opens
        Intent[] opened = new Intent[1];
        waitFor(() -> (opened[0] = Shadows.shadowOf(top).getNextStartedActivity()) != null);
        assertEquals(ElsaTecActivity.class.getName(), opened[0].getComponent().getClassName());
    }
}
