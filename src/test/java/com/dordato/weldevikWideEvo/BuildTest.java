package com.dordato.weldevikWideEvo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.dordato.weldevikWideEvo.utils.enums.ProductFlavor;
import com.elsadex.weldevikWideEvo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BuildTest {

    @Test
    public void resourcesLoadAndTheFlavorIsChinese() {
        Application app = RuntimeEnvironment.getApplication();
        assertEquals("Weldevik Wide Evo", app.getString(R.string.app_name));
        assertTrue(ProductFlavor.Companion.isChineseRegion());
    }
}
