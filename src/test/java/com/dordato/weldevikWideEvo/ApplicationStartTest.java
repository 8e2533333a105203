/*
 * Checks, under Robolectric, that starting the application leaves its shared pieces in place.
 * These are the application singleton, the camera connection manager that its own BLE service
 * points back to, the region and language preferences, and a database that opens and starts empty.
 * The one test reads each singleton once, after Robolectric has created the application and run
 * its start.
 */
package com.dordato.weldevikWideEvo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.dordato.weldevikWideEvo.utils.RegionType;
import com.dordato.weldevikWideEvo.utils.WeldevikPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Locale;
import java.util.concurrent.Executors;

import app.bluetooth.service.CameraConnectionManager;
import app.database.AppDatabaseHolder;

@RunWith(RobolectricTestRunner.class)
public class ApplicationStartTest {

    @Test
    public void onCreateWiresTheConnectionManagerPreferencesAndDatabase() throws Exception {
        // Robolectric has already created the application and run its onCreate, so the static
        // instance must be this very object.
        WeldevikWideEvoApplication app = (WeldevikWideEvoApplication) RuntimeEnvironment.getApplication();
        assertSame(app, WeldevikWideEvoApplication.Companion.getInstance());

        CameraConnectionManager manager = CameraConnectionManager.Companion.getShared();
        // assertSame checks identity: the BLE service's connectionState field must hold the
        // manager object itself, not some other listener.
        assertSame(manager, manager.bleConnectionService.connectionState);

        // The flavour is Chinese, so every start forces the CN region.
        assertEquals(RegionType.CN, WeldevikPreferences.shared.getSelectedRegion());
        // The stored system language is the default locale's toString form, e.g. "en_US".
        assertEquals(Locale.getDefault().toString(), WeldevikPreferences.shared.getSystemLanguage());

        // The database opens with the schema Room generated, and starts empty (Room refuses
        // queries on the main thread).
        assertTrue(Executors.newSingleThreadExecutor()
                .submit(() -> AppDatabaseHolder.shared.getImages(0)).get().isEmpty());
    }
}
