/*
 * Robolectric tests, run with native graphics, for the background image editor opened on a saved
 * print: a background colour, a text template, a picked background photo with filters and zoom,
 * and sharing. Each edit is checked by saving the card image again through saveCardImage, decoding
 * the PNG and comparing its pixels, sampled on a grid, with an earlier save or a colour test.
 * Print creation, activity start, polling and screen cleanup come from PrintHistoryTest; before
 * each test its flags are set, and after each test its screens are closed.
 */
package com.dordato.weldevikWideEvo.history;

import static com.dordato.weldevikWideEvo.history.PrintHistoryTest.savePrint;
import static com.dordato.weldevikWideEvo.history.PrintHistoryTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.dordato.weldevikWideEvo.db.entity.PrintHistory;
import com.dordato.weldevikWideEvo.ui.printHistory.backgroundImageEdit.BackgroundImageEditActivity;
import com.dordato.weldevikWideEvo.utils.TemplatesType;
import com.dordato.weldevikWideEvo.utils.WeldevikPreferences;
import com.elsadex.weldevikWideEvo.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import android.app.PendingIntent;
import static org.junit.Assert.assertNotNull;
import androidx.databinding.DataBindingUtil;
import app.binding.SnsShareBaseBinding;
import com.dordato.weldevikWideEvo.ui.printHistory.shareAppSelectorReceiver.ShareAppSelectorReceiver;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.Shadows;
import android.app.Activity;
import android.widget.SeekBar;
import java.io.File;
import java.io.FileOutputStream;
import com.dordato.weldevikWideEvo.ui.printHistory.fragments.ImageEditFilterFragment;
import com.dordato.weldevikWideEvo.utils.LiveFilters;
import com.dordato.weldevikWideEvo.print.PrintPhotoTest;

import java.util.concurrent.TimeUnit;

/** Editing a print's picture: each edit shows in the saved card image. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageEditTest {

    /**
     * Closes screens through a fresh PrintHistoryTest instance, so this class shares that class's
     * cleanup after each test.
     */
    @org.junit.After
    public void closeScreens() {
        new PrintHistoryTest().closeScreens();
    }

    /**
     * Clears what earlier applications left and sets the print-history walkthrough, the
     * import-button walkthrough and the guidance flag before each test.
     */
    @Before
    public void noOnboarding() {
        PrintHistoryTest.forgetEarlierApplications();
        WeldevikPreferences.shared.setPrintHistoryWalkthroughCompleted(true);
        WeldevikPreferences.shared.setImportButtonWalkThroughCompleted(true);
        WeldevikPreferences.shared.setUpGuidanceRequired(false);
    }

    /**
     * Passes the print as the photoModel extra and then idles 1.5 s of main-looper time, so the
     * editor's posted setup has run before a test touches it.
     */
    static BackgroundImageEditActivity openEditor(PrintHistory print) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BackgroundImageEditActivity.class)
                .putExtra("photoModel", print);
        BackgroundImageEditActivity edit = PrintHistoryTest.start(BackgroundImageEditActivity.class, intent);
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
        return edit;
    }

    /** The card image as the download and share buttons save it. */
    static Bitmap saved(BackgroundImageEditActivity edit) {
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        String path = edit.saveCardImage(false);
        try {
            byte[] png = java.nio.file.Files.readAllBytes(new File(Uri.parse(path).getPath()).toPath());
            return BitmapFactory.decodeByteArray(png, 0, png.length);
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Compares only every fourth pixel in each direction, so a 1080-pixel-wide image gives 270
     * sampled columns; b must be at least as large as a, because getPixel outside the bitmap
     * throws.
     */
    static int differingPixels(Bitmap a, Bitmap b) {
        int n = 0;
        for (int y = 0; y < a.getHeight(); y += 4)
            for (int x = 0; x < a.getWidth(); x += 4)
                if (a.getPixel(x, y) != b.getPixel(x, y)) n++;
        return n;
    }

    static View bgView(BackgroundImageEditActivity edit, int id) {
        return edit.getBgFragment().requireView().findViewById(id);
    }

    @Test
    public void aBackgroundColourFillsTheSavedCardAroundThePrint() {
        BackgroundImageEditActivity edit = openEditor(savePrint("p", Color.RED, true));
        Bitmap before = saved(edit);
        assertEquals(1080, before.getWidth());

        // Position 6 (zero-based) is the seventh swatch, color_07; describe supplies the failure
        // message if the grid never binds that row.
        RecyclerView grid = (RecyclerView) bgView(edit, R.id.colorsRecyclerView);
        waitFor("the colours", () -> grid.findViewHolderForAdapterPosition(6) != null, () -> PrintHistoryTest.describe(grid));
        grid.findViewHolderForAdapterPosition(6).itemView.performClick();   // color_07

        Bitmap after = saved(edit);
        int chosen = ContextCompat.getColor(edit, R.color.sha_img_color_07);
        // Pixel (5, 5) is outside the print, so after the click it holds the chosen colour, and
        // before the click it did not.
        assertEquals(chosen, after.getPixel(5, 5));
        assertNotEquals(chosen, before.getPixel(5, 5));
        assertEquals("color_07", edit.getSelectedColorName());
    }

    @Test
    public void aTextTemplateWritesTheDecorationBesideThePrint() {
        BackgroundImageEditActivity edit = openEditor(savePrint("p", Color.RED, true));
        Bitmap before = saved(edit);

        // The extra idle comes before tapping textDecoration, and the 500 ms after the tap lets
        // the template fragment appear.
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
        bgView(edit, R.id.textDecoration).performClick();
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        RecyclerView templates = edit.getTextDecorationFragment().binding.imageList;
        waitFor("the templates", () -> templates.findViewHolderForAdapterPosition(1) != null, () -> PrintHistoryTest.describe(templates));
        // The click goes to the template_image view inside the row rather than to the row itself;
        // position 1 selects TEMPLATE_ONE.
        templates.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.template_image).performClick();
        assertEquals(TemplatesType.TEMPLATE_ONE, edit.getCurrentTemplate());

        Bitmap after = saved(edit);
        assertTrue(differingPixels(before, after) > 0);
    }

    /** Picks [color] as the background photo the way the photo tab does: its dialog, then the system picker. */
    static void pickBackgroundPhoto(BackgroundImageEditActivity edit, int color) throws Exception {
        // Paints 25-pixel white squares where (x/25 + y/25) is even over the colour, so (0,0) is
        // white and (25,0) keeps the colour.
        Bitmap photo = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        photo.eraseColor(color);
        // a chequerboard, so that any move or zoom of the photo changes the picture
        for (int x = 0; x < 200; x++)
            for (int y = 0; y < 200; y++)
                if ((x / 25 + y / 25) % 2 == 0) photo.setPixel(x, y, Color.WHITE);
        File file = new File(edit.getFilesDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The photo tab opens a dialog whose printedImageContainer starts a picker for a result;
        // the test answers it with RESULT_OK and a FileProvider content URI for the saved PNG.
        edit.binding.tabs.selectTab(R.id.tvItem2);
        PrintHistoryTest.dialogRoot().findViewById(R.id.printedImageContainer).performClick();
        ShadowActivity.IntentForResult pick = Shadows.shadowOf(edit).getNextStartedActivityForResult();
        // the picker hands back a content URI
        Uri picked = androidx.core.content.FileProvider.getUriForFile(edit, "com.elsadex.weldevikWideEvo.fileprovider", file);
        Shadows.shadowOf(edit).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picked));
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
        // The message carries the drawable's width and the current and minimum scale, so a failure
        // shows why no green reached the saved card.
        assertTrue("the photo shows in the card: " + edit.customImageView.getImageView().getDrawable().getIntrinsicWidth()
                        + " scale " + edit.customImageView.getImageView().getCurrentScale() + " min " + edit.customImageView.getImageView().getMinScale(),
                greenPixels(saved(edit)) > 0);
    }

    /**
     * Samples every eighth pixel in each direction and counts those isGreen accepts.
     */
    static int greenPixels(Bitmap b) {
        int n = 0;
        for (int y = 0; y < b.getHeight(); y += 8)
            for (int x = 0; x < b.getWidth(); x += 8)
                if (isGreen(b.getPixel(x, y))) n++;
        return n;
    }

    /**
     * Tapping editBackground opens the filter fragment; the assertion fails the test if it was not
     * added.
     */
    static ImageEditFilterFragment openPhotoEditing(BackgroundImageEditActivity edit) {
        bgView(edit, R.id.editBackground).performClick();
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        ImageEditFilterFragment filters = edit.getFilterFragment();
        assertTrue(filters.isAdded());
        return filters;
    }

    /** The app's own colour filters recolour the photo; the automatic one, the imaging library's, stays behind its licence. */
    @Test
    public void aFilterRecoloursTheBackgroundPhotoButTheLicensedAutoFilterLeavesItAsItWas() throws Exception {
        BackgroundImageEditActivity edit = openEditor(savePrint("p", Color.RED, true));
        pickBackgroundPhoto(edit, Color.GREEN);
        ImageEditFilterFragment filters = openPhotoEditing(edit);
        RecyclerView list = filters.binding.filterOptionsRecyclerview;
        // Waits until the AUTO row is bound, then for the filter library, before taking the
        // reference save.
        waitFor("the filters", () -> list.findViewHolderForAdapterPosition(LiveFilters.AUTO.getValue()) != null,
                () -> PrintHistoryTest.describe(list));
        PrintPhotoTest.waitForTheFilterLibrary();
        Bitmap before = saved(edit);
        list.findViewHolderForAdapterPosition(LiveFilters.AUTO.getValue()).itemView.findViewById(R.id.filter_image).performClick();
        assertEquals(LiveFilters.AUTO, edit.getSelectedFilter());
        // AUTO becomes the selected filter, yet no sampled pixel changes.
        assertEquals("the refused library changes nothing", 0, differingPixels(before, saved(edit)));

        list.findViewHolderForAdapterPosition(LiveFilters.MONOCHROME.getValue()).itemView.findViewById(R.id.filter_image).performClick();
        assertEquals(LiveFilters.MONOCHROME, edit.getSelectedFilter());

        // After MONOCHROME, no sampled pixel passes isGreen.
        assertEquals("a monochrome photo has no green", 0, greenPixels(saved(edit)));
    }

    /**
     * Needs green above 200 with red and blue both below 60, so pure green (0,255,0) passes while
     * white (255,255,255) fails.
     */
    static boolean isGreen(int pixel) {
        return Color.green(pixel) > 200 && Color.red(pixel) < 60 && Color.blue(pixel) < 60;
    }

    @Test
    public void zoomingTheBackgroundPhotoCropsItDifferently() throws Exception {
        BackgroundImageEditActivity edit = openEditor(savePrint("p", Color.RED, true));
        pickBackgroundPhoto(edit, Color.GREEN);
        ImageEditFilterFragment filters = openPhotoEditing(edit);
        Bitmap before = saved(edit);

        SeekBar scale = filters.binding.seekbarScale;
        // Calls the listener's stop-tracking callback by hand, as the end of a drag would, because
        // setProgress from code does not fire it; the editor then records 100 in sliderValue.
        scale.setProgress(100);
        Shadows.shadowOf(scale).getOnSeekBarChangeListener().onStopTrackingTouch(scale);
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
        assertEquals(100, edit.sliderValue);

        Bitmap after = saved(edit);
        assertTrue(differingPixels(before, after) > 0);
    }

    @Test
    public void shareSendsTheEditedCardThroughTheSystemChooserWhichReportsBackToTheShareReceiver() {
        BackgroundImageEditActivity edit = openEditor(savePrint("p", Color.RED, true));
        // buttonUpload opens the share dialog, whose binding is taken from the dialog's root view;
        // after the idle, snsShareCopyTextBtn starts the chooser.
        bgView(edit, R.id.buttonUpload).performClick();
        SnsShareBaseBinding share = DataBindingUtil.getBinding(PrintHistoryTest.dialogRoot());
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
        share.snsShareCopyTextBtn.performClick();
        waitFor("the chooser", () -> Shadows.shadowOf(edit).peekNextStartedActivity() != null);

        Intent chooser = Shadows.shadowOf(edit).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps an ACTION_SEND whose stream is a content URI.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("content", ((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getScheme());
        // the chosen app is reported to the share receiver, with the print's settings
        PendingIntent callback = PendingIntent.getBroadcast(edit, 0, new Intent(edit, ShareAppSelectorReceiver.class),
                PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_MUTABLE);
        assertNotNull(callback);
        assertEquals(edit.getPrintHistory().getImageName(),
                Shadows.shadowOf(callback).getSavedIntent().getStringExtra("IMAGE_ID"));
    }
}
