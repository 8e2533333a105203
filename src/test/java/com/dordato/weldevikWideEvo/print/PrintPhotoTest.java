package com.dordato.weldevikWideEvo.print;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import com.dordato.weldevikWideEvo.ui.lantaNia.LantaNiaActivity;
import com.dordato.weldevikWideEvo.utils.I2FiltersHelper;
import com.dordato.weldevikWideEvo.utils.LiveFilters;
import com.dordato.weldevikWideEvo.utils.PrintPreviewType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
public class PrintPhotoTest {

    /** A picked photo: a 64x48 JPEG, bluish on the left half and reddish on the right. */
    static File pickedPhoto(Application app) throws Exception {
        BufferedImage image = new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < 48; y++)
            for (int x = 0; x < 64; x++)
                image.setRGB(x, y, x < 32 ? new Color(40, 60, 160).getRGB() : new Color(200, 90, 60).getRGB());
        File file = new File(app.getExternalFilesDir(null), "picked.jpg");
        file.getParentFile().mkdirs();
        ImageIO.write(image, "jpg", file);
        return file;
    }

    /** The print screen as the top screen opens it for a picked or shared photo. */
    static LantaNiaActivity openPrintScreen(Application app, File photo) {
        Intent intent = new Intent(app, LantaNiaActivity.class);
        intent.putExtra("image_uri", Uri.fromFile(photo).toString());
        intent.putExtra("print_type", PrintPreviewType.DIRECT_PRINT);
        LantaNiaActivity activity = Robolectric.buildActivity(LantaNiaActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    /** A tap, after the debounce interval of the app's click listeners has passed. */
    static void click(android.view.View view) {
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        view.performClick();
    }

    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
    }

    @Test
    public void theAutoFilterRunsThroughTheNativeLibraryWhoseLicenceIsRefused() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        LantaNiaActivity activity = openPrintScreen(app, pickedPhoto(app));
        Uri shown = activity.customImageView.currentUri;

        // Opening the editor sets the filter library up (on the IO dispatcher).
        click(activity.getBinding().btnEditImage);
        Field context = I2FiltersHelper.class.getDeclaredField("context");
        context.setAccessible(true);
        waitFor(() -> {
            try { return context.get(I2FiltersHelper.shared) != null; } catch (IllegalAccessException e) { throw new RuntimeException(e); }
        });
        // The library refuses the placeholder key; the app goes on without checking it.
        assertEquals(10001, I2FiltersHelper.shared.initI2(app));

        activity.onFilterSelected(LiveFilters.AUTO, null);
        Uri filtered = activity.customImageView.currentUri;
        assertNotEquals(shown, filtered);
        assertTrue(new File(filtered.getPath()).length() > 0);
    }
}
