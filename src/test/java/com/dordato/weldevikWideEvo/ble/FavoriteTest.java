/*
 * Tests three things on a connected camera: that a print's camera settings can be saved as a
 * favourite, that the favourite can be renamed in the same slot and read back into the favourites
 * list, and that a blank name is refused without writing anything. The static helpers chain in a
 * fixed order. connectedCamera pairs first, then register opens the detail's bottom sheet and
 * follows its register button to the registration screen. It then picks a pager page, fills the
 * name dialog and hands the screen's result back to the detail. Each helper idles the main looper
 * for fixed spans so scans, click guards and command exchanges finish before asserting.
 */
package com.dordato.weldevikWideEvo.ble;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.dordato.weldevikWideEvo.db.entity.PrintHistory;
import com.dordato.weldevikWideEvo.ui.favorites.FavoriteRegistrationActivity;
import com.dordato.weldevikWideEvo.ui.printHistory.detail.PrintHistoryDetailActivity;
import com.dordato.weldevikWideEvo.ui.settings.favorites.SettingsFavoriteActivity;
import com.dordato.weldevikWideEvo.utils.Constants;
import com.dordato.weldevikWideEvo.utils.FavoriteDialogType;
import com.dordato.weldevikWideEvo.utils.PrintedAndDorviLixUtil;
import com.dordato.weldevikWideEvo.utils.WeldevikPreferences;
import com.elsadex.weldevikWideEvo.R;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.Date;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import app.binding.ItemFavSettingsBinding;
import app.binding.WorkNameBaseBinding;
import app.database.AppDatabaseHolder;
import app.favorites.AddToFavoriteSheet;
import app.favorites.ItemBindingHolder;
import app.util2.ConnectionFlags;
import device.protocol.CommandType;
import standin.device.CameraPrinter;
import standin.device.FavoriteCommands;

/** Favourite camera settings: an image's settings registered, renamed and listed on the camera. */
@RunWith(RobolectricTestRunner.class)
public class FavoriteTest {

    /**
     * Clears the static connection flags before each test and switches the camera off after it, so
     * a link from an earlier test in the same process cannot carry over.
     */
    @Rule
    public final NoCameraRule noCamera = new NoCameraRule();

    @Before
    public void noCameraYet() throws ReflectiveOperationException {
        // FileProvider keeps the roots of an earlier test's Application
        java.lang.reflect.Field cache = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        // The field is private and static, so reflection reads it with a null target; emptying its
        // map makes FileProvider rebuild its roots from this test's Application.
        cache.setAccessible(true);
        ((java.util.Map<?, ?>) cache.get(null)).clear();
        // The print-history and import walkthroughs are marked completed and set-up guidance off,
        // so every test starts past those first-use steps.
        WeldevikPreferences.shared.setPrintHistoryWalkthroughCompleted(true);
        WeldevikPreferences.shared.setImportButtonWalkThroughCompleted(true);
        WeldevikPreferences.shared.setUpGuidanceRequired(false);
    }

    /** A registered camera, connected from the pairing screen. */
    static CameraPrinter connectedCamera() {
        // The camera is switched on with this serial, and its name is recorded as a known device
        // before PairingTest.connect scans and connects from the pairing screen.
        CameraPrinter camera = CameraPrinter.switchOn("12345678");
        WeldevikPreferences.shared.addConnectedDevice(camera.name);
        PairingTest.connect();
        // The helper fails here, rather than somewhere later, if pairing did not set the static
        // connection flag.
        assertTrue(ConnectionFlags.isConnected);
        return camera;
    }

    /** The registration screen as the sheet's register button started it, with the camera's slots read. */
    static FavoriteRegistrationActivity openRegistration(Activity from) {
        // Robolectric only records the intent started for a result, so the test builds the
        // registration activity itself from that same intent and checks it names the right class.
        ShadowActivity.IntentForResult started = Shadows.shadowOf(from).getNextStartedActivityForResult();
        assertEquals(FavoriteRegistrationActivity.class.getName(), started.intent.getComponent().getClassName());
        FavoriteRegistrationActivity screen = Robolectric.buildActivity(FavoriteRegistrationActivity.class, started.intent).setup().get();
        // Three seconds of main-looper time let the screen read the camera's favourite slots
        // before the caller looks at its pages.
        PairingTest.idle(3000);
        return screen;
    }

    /** The page of a slot (0-based) of the registration pager, brought on screen. */
    static ItemFavSettingsBinding page(FavoriteRegistrationActivity screen, int position) {
        // ViewPager2 keeps its pages in an inner RecyclerView at child 0. Jumping to the position
        // without smooth scrolling, then measuring and laying that list out at 1080 by 1920, makes
        // the page's view holder exist.
        ViewPager2 pager = screen.findViewById(R.id.view_pager);
        pager.setCurrentItem(position, false);
        RecyclerView pages = (RecyclerView) pager.getChildAt(0);
        pages.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        pages.layout(0, 0, 1080, 1920);
        PairingTest.idle(1500); // and the register button's click guard
        // Pager positions are 0-based while the camera's slot numbers are one higher in the first
        // test: page 2 lands in slot 3.
        return ((ItemBindingHolder) pages.findViewHolderForAdapterPosition(position)).itemBinding;
    }

    static WorkNameBaseBinding nameDialog() {
        // The name dialog is the latest dialog Robolectric saw; its data binding sits on the first
        // child of the dialog's content frame.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return DataBindingUtil.getBinding(((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0));
    }

    /** Registers the detail's print on the camera through the sheet, in the slot, under the name. */
    static AddToFavoriteSheet register(PrintHistoryDetailActivity detail, int position, String name, String shownName) {
        // Tapping the camera icon of the print info opens the favourites bottom sheet, which is
        // then found by its tag once the looper has idled.
        detail.binding.customPrintInfo.getBinding().imgCamera.performClick();
        PairingTest.idle(1500);
        AddToFavoriteSheet sheet = (AddToFavoriteSheet) detail.getSupportFragmentManager().findFragmentByTag(Constants.TAG_BOTTOMSHEET);
        // The sheet starts on its functional description step; its register button starts the
        // registration screen for a result.
        assertEquals(FavoriteDialogType.FUNCTIONAL_DESCRIPTION, sheet.getDialogType());
        sheet.getBinding().registerButton.performClick();

        FavoriteRegistrationActivity screen = openRegistration(detail);
        ItemFavSettingsBinding page = page(screen, position);
        assertEquals(shownName, page.tvFavName.getText().toString());
        page.btnRegister.performClick();
        WorkNameBaseBinding dialog = nameDialog();
        assertEquals("Sunset", dialog.workNameEdit.getText().toString()); // the print's name
        // The typed name replaces the print's name. In the first test it is padded with blanks ("
        // Sunset  ") and the camera ends up with "Sunset", so the blanks are trimmed before
        // sending.
        dialog.workNameEdit.setText(name);
        dialog.saveButton.performClick();
        // Saving finishes the registration screen. Its result code and intent are then passed back
        // to the detail by hand, because Robolectric does not deliver activity results on its own.
        assertTrue(screen.isFinishing());

        ShadowActivity result = Shadows.shadowOf(screen);
        Shadows.shadowOf(detail).receiveResult(new Intent(detail, FavoriteRegistrationActivity.class),
                result.getResultCode(), result.getResultIntent());
        // Right after the result the sheet is on its importing step, before any of the camera
        // exchange has run.
        assertEquals(FavoriteDialogType.IMPORTING, sheet.getDialogType());
        PairingTest.idle(5000); // status poll, registration mode on, the slot, status poll, mode off
        return sheet;
    }

    @Test
    public void aPrintsSettingsAreSavedRenamedAndListedOnTheCamera() throws Exception {
        CameraPrinter camera = connectedCamera();
        PrintHistory print = new PrintHistory();
        Bitmap bitmap = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
        print.setImageName(PrintedAndDorviLixUtil.INSTANCE.saveTransferredImageToStorage(bitmap));
        print.setName("Sunset");
        print.setDate(new Date());
        print.setInsertDate(new Date());
        print.setFilmEffect(4);
        print.setLensEffect(2);
        print.setLensEffectLevel(1);
        print.setExposure(130);
        print.setWhiteBalance(6);
        // The insert runs on another thread because Room refuses main-thread queries. The returned
        // row id is a long and is narrowed to the int id the print carries.
        print.setId((int) (long) Executors.newSingleThreadExecutor()
                .submit(() -> AppDatabaseHolder.getInstance().insertHistory(print)).get(10, TimeUnit.SECONDS));
        // The detail screen gets the print as its photoModel extra, with list position 0.
        PrintHistoryDetailActivity detail = Robolectric.buildActivity(PrintHistoryDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PrintHistoryDetailActivity.class)
                        .putExtra("photoModel", print).putExtra("printHistoryItemPosition", 0)).setup().get();

        // Page 2 shows the placeholder "---" because nothing has been registered there yet.
        AddToFavoriteSheet sheet = register(detail, 2, "  Sunset  ", "---");
        // Slots are keyed by number, so pager page 2 is slot 3; the values checked below are the
        // effect, exposure and white-balance numbers set on the print.
        FavoriteCommands.Favorite slot = FavoriteCommands.slots(camera).get(3);
        assertNotNull("slot 3 holds the favourite", slot);
        assertEquals("Sunset", slot.name);
        assertEquals(4, slot.filmEffect);
        assertEquals(2, slot.lensEffect);
        assertEquals(1, slot.lensEffectLevel);
        assertEquals(130, slot.exposure);
        assertEquals(6, slot.whiteBalance);
        assertEquals(FavoriteDialogType.IMPORT_COMPLETED, sheet.getDialogType());
        // The camera's registering state must be off once registration mode is left; null or false
        // both pass.
        assertFalse(Boolean.TRUE.equals(camera.state.get("favorite.registering")));

        // renamed: the same slot, now shown with the camera's name, gets the new one
        register(detail, 2, "Beach", "Sunset");
        assertEquals("Beach", FavoriteCommands.slots(camera).get(3).name);
        // Renaming overwrote slot 3 instead of adding a second entry, so the camera still holds
        // exactly one favourite.
        assertEquals(1, FavoriteCommands.slots(camera).size());

        // the favourites list reads the slots back from the camera
        SettingsFavoriteActivity list = Robolectric.buildActivity(SettingsFavoriteActivity.class).setup().get();
        PairingTest.idle(3000);
        RecyclerView rows = list.findViewById(R.id.rvFavoriteList);
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 1920);
        PairingTest.idle(100);
        // The list shows ten rows. Row 2 holds the renamed favourite in slot 3, and row 0, never
        // registered, shows "---".
        assertEquals(10, rows.getAdapter().getItemCount());
        assertEquals("Beach", ((TextView) rows.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.txtTitle)).getText().toString());
        assertEquals("---", ((TextView) rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.txtTitle)).getText().toString());
    }

    @Test
    public void anEmptyNameIsRefusedAndNothingIsSentToTheCamera() {
        CameraPrinter camera = connectedCamera();
        // Built straight from a plain intent with no print, the registration screen still reads
        // the camera's slots.
        FavoriteRegistrationActivity screen = Robolectric.buildActivity(FavoriteRegistrationActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), FavoriteRegistrationActivity.class)).setup().get();
        PairingTest.idle(3000);
        page(screen, 0).btnRegister.performClick();
        WorkNameBaseBinding dialog = nameDialog();
        // A name made only of blanks counts as empty.
        dialog.workNameEdit.setText("   ");
        dialog.saveButton.performClick();

        // The refusal keeps the dialog open with an error on the field and leaves the screen
        // running. No slot is written and registration mode is never entered: the state key is
        // absent, not merely false.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNotNull(dialog.workNameEdit.getError());
        assertFalse(screen.isFinishing());
        assertTrue(FavoriteCommands.slots(camera).isEmpty());
        assertNull(camera.state.get("favorite.registering"));
        // The screen still read the slots at start, so the camera did receive a FAVORITE_SETTINGS
        // command.
        assertNotNull("the slots were read", camera.last(CommandType.FAVORITE_SETTINGS));
    }
}
