/*
 * Checks that one printed bitmap, passed to AnalyticsLogger with an id and an image source, yields
 * exactly one PRINT_IMAGE event in the Firebase log with the id, the source name and face counts.
 * Consent is given first through the preferences and applyAnalyticsConsent, with the US region
 * selected. The analysis does not finish within the call, so the test counts the events first,
 * then advances the main looper until the count changes or 100 rounds pass.
 */
package com.dordato.weldevikWideEvo.settings;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.graphics.Bitmap;
import android.os.Bundle;

import com.dordato.weldevikWideEvo.models.logModels.PrintImageMLKitLogModel;
import com.dordato.weldevikWideEvo.utils.RegionType;
import com.dordato.weldevikWideEvo.utils.WeldevikPreferences;
import com.google.firebase.analytics.FirebaseAnalytics;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import analytics.AnalyticsEvent;
import analytics.AnalyticsLogger;
import analytics.MlKitImageSource;

/** A printed image is analysed on the device and reported as one PRINT_IMAGE event. */
@RunWith(RobolectricTestRunner.class)
public class PrintImageAnalysisTest {

    /**
     * Bundles of every logged PRINT_IMAGE event in log order, so the newest is last.
     */
    private static List<Bundle> printImageEvents() {
        return FirebaseAnalytics.getInstance(null).getLoggedEvents().stream()
                .filter(e -> e.getKey().equals(AnalyticsEvent.PRINT_IMAGE.getEventName()))
                .map(Map.Entry::getValue).collect(Collectors.toList());
    }

    @Test
    public void aPrintedImageIsAnalysedAndSentAsOneEvent() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        WeldevikPreferences.shared.setSelectedRegion(RegionType.US);
        WeldevikPreferences.shared.setAnalyticsEnabled(true);
        AnalyticsLogger.getShared().applyAnalyticsConsent(app);
        int before = printImageEvents().size();

        // A blank 16x16 bitmap, so all detected counts come out as 0.
        Bitmap printed = Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888);
        AnalyticsLogger.getShared().logPrintImageMlKit(app,
                new PrintImageMLKitLogModel("print-1", MlKitImageSource.IMAGE_TRANSFER, printed));

        // Up to 100 rounds, each advancing the main looper by 100 ms and sleeping 50 ms, ending as
        // soon as a new event appears.
        for (int i = 0; i < 100 && printImageEvents().size() == before; i++) {
            ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        }
        List<Bundle> events = printImageEvents();
        // Exactly one new event, so the analysis is reported once and not once per detector.
        assertEquals(before + 1, events.size());
        Bundle event = events.get(events.size() - 1);
        assertEquals("print-1", event.getString("image_id"));
        // IMAGE_TRANSFER is reported by its lower-case name image_transfer.
        assertEquals("image_transfer", event.getString("image_source"));
        // The stand-in detectors have no model: no faces, no labels, no text.
        assertEquals(0, event.getInt("face_count"));
        assertEquals(0, event.getInt("smile_face_count"));
    }
}
