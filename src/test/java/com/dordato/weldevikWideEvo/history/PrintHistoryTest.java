/*
 * Robolectric tests of the print history list and detail screens. Each test stores prints as the
 * app does, with an image file plus a Room row written off the main thread, then starts screens
 * and polls until their asynchronous work shows. The calls run in a fixed order: the @Before
 * method clears library singletons left over from an earlier test's Application and marks
 * onboarding as done. The test body runs next. Last, closeScreens tears down every screen that
 * start recorded. Detail tests pass the print as a serializable extra and idle the looper before
 * the first tap.
 */
package com.dordato.weldevikWideEvo.history;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.TextInputDialogBaseBinding;
import com.elsadex.weldevikWideEvo.R;
import app.database.AppDatabaseHolder;

import com.dordato.weldevikWideEvo.db.entity.PrintHistory;
import com.dordato.weldevikWideEvo.ui.preview.ImagePreviewActivity;
import com.dordato.weldevikWideEvo.ui.printHistory.PrintHistoryActivity;
import com.dordato.weldevikWideEvo.ui.printHistory.detail.PrintHistoryDetailActivity;
import com.dordato.weldevikWideEvo.ui.startup.walkthrough.WalkThroughScreenActivity;
import com.dordato.weldevikWideEvo.utils.CardViewRotation;
import com.dordato.weldevikWideEvo.utils.PrintedAndDorviLixUtil;
import com.dordato.weldevikWideEvo.utils.WeldevikPreferences;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowStatFs;
import android.os.Environment;

import java.io.File;
import java.io.InputStream;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/** Print history: the list, and the detail's rename, rotate, delete, preview, share and UP hand-over. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PrintHistoryTest {

    /**
     * Clears FileProvider's static root cache so the next content Uri is built from the current
     * Application's folders. A reflection failure becomes an AssertionError, so a missing field
     * fails the test instead of silently leaving stale roots.
     */
    static void forgetFileProviderRoots() {
        try {
            java.lang.reflect.Field cache = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
            cache.setAccessible(true);
            ((java.util.Map<?, ?>) cache.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Library singletons keep the first test's Application (its folders) across tests in one JVM:
     * FileProvider's roots and the AndroidViewModel factory. An app has one Application, so only
     * the tests reset them.
     */
    static void forgetEarlierApplications() {
        forgetFileProviderRoots();
        try {
            // Nulling the cached factory makes the next AndroidViewModel lookup create one bound
            // to this test's Application.
            java.lang.reflect.Field factory = androidx.lifecycle.ViewModelProvider.AndroidViewModelFactory.class.getDeclaredField("sInstance");
            factory.setAccessible(true);
            factory.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    @Before
    public void noOnboarding() {
        // Runs before the preference writes, so the rest of the test sees state tied to this
        // test's Application.
        forgetEarlierApplications();
        // With the walkthroughs marked done, no extra screen is started, and
        // getNextStartedActivity in the tests returns the intent under test; the walkthrough test
        // turns this one off itself.
        WeldevikPreferences.shared.setPrintHistoryWalkthroughCompleted(true);
        WeldevikPreferences.shared.setImportButtonWalkThroughCompleted(true);
        WeldevikPreferences.shared.setUpGuidanceRequired(false);
    }

    /** Screens started by a test; destroyed after it so their receivers and fetches stop. */
    static final List<org.robolectric.android.controller.ActivityController<?>> started = new java.util.ArrayList<>();

    static <T extends android.app.Activity> T start(Class<T> type, Intent intent) {
        // setup() runs the whole create-to-resume lifecycle before the activity is returned.
        org.robolectric.android.controller.ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        started.add(controller);
        return controller.get();
    }

    @org.junit.After
    public void closeScreens() {
        // Steps down the lifecycle in the order a device would, for each screen in start order;
        // the list is then emptied so the next test starts with none.
        for (org.robolectric.android.controller.ActivityController<?> c : started) c.pause().stop().destroy();
        started.clear();
    }

    /** Room refuses the main thread, so database work runs on another one. */
    static <T> T db(Callable<T> work) {
        try {
            // Uses a fresh single-thread executor per call and blocks for at most 10 s; a timeout,
            // an exception thrown by the work or an interrupt all surface as an AssertionError
            // that wraps the cause.
            return Executors.newSingleThreadExecutor().submit(work).get(10, TimeUnit.SECONDS);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    static void waitFor(String what, BooleanSupplier condition) {
        // Same wait with nothing extra reported on timeout.
        waitFor(what, condition, () -> "");
    }

    static void waitFor(String what, BooleanSupplier condition, java.util.function.Supplier<String> state) {
        // The 15 s limit is wall-clock time, not looper time, so a condition that never becomes
        // true always ends the test.
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) fail("timed out waiting for " + what + " " + state.get());
            // Each round advances the main looper 100 ms and sleeps 20 ms of real time, so posted
            // UI work and background threads both make progress; if the condition is already true,
            // the method returns without idling at all.
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            try { Thread.sleep(20); } catch (InterruptedException e) { throw new AssertionError(e); }
        }
    }

    /** A print as the print code stores it: the image under a new name, then the row. */
    static PrintHistory savePrint(String name, int color, boolean withFile) {
        // A 60x40 bitmap filled with the given colour, so each print has a real image to save.
        Bitmap bitmap = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        String imageName = PrintedAndDorviLixUtil.INSTANCE.saveTransferredImageToStorage(bitmap);
        // Deleting the saved file leaves a row whose image is missing; the list test uses this.
        if (!withFile) {
            PrintedAndDorviLixUtil.INSTANCE.getPrintImageFile(RuntimeEnvironment.getApplication(), imageName).delete();
        }
        PrintHistory print = new PrintHistory();
        print.setImageName(imageName);
        print.setName(name);
        print.setDate(new Date());
        print.setInsertDate(new Date());
        // insertHistory returns a boxed long; it is unboxed and narrowed to int, then set on the
        // object, so later id comparisons match the stored row.
        print.setId((int) (long) db(() -> AppDatabaseHolder.getInstance().insertHistory(print)));
        return print;
    }

    static List<PrintHistory> allPrints() {
        // Reads every stored row through the DAO on a worker thread, as the database requires.
        return db(() -> AppDatabaseHolder.getInstance().weldevikWideEvoDatabase.printHistoryDao().fetchAllPrintDetails());
    }

    static void pastTheClickGuard() {
        // Moves the main looper clock 1.5 s ahead; it is called after opening a detail and between
        // the two UP taps, so taps are spaced by at least that much looper time.
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
    }

    static PrintHistoryDetailActivity openDetail(PrintHistory print) {
        // The print travels as a serializable extra, and the list test reads it back the same way
        // through getSerializableExtra.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PrintHistoryDetailActivity.class)
                .putExtra("photoModel", print).putExtra("printHistoryItemPosition", 0);
        PrintHistoryDetailActivity detail = start(PrintHistoryDetailActivity.class, intent);
        pastTheClickGuard();
        return detail;
    }

    static String describe(View v) {
        // Builds one line per view, then recurses up the parent chain joined by " <- ", so a
        // timeout message shows the whole path from the list to its window; items is -1 when no
        // adapter is set.
        String s = v.getClass().getSimpleName() + " " + v.getWidth() + "x" + v.getHeight() + " vis=" + v.getVisibility()
                + " laidOut=" + v.isLaidOut() + " attached=" + v.isAttachedToWindow();
        if (v instanceof RecyclerView) {
            RecyclerView r = (RecyclerView) v;
            s += " children=" + r.getChildCount() + " items=" + (r.getAdapter() == null ? -1 : r.getAdapter().getItemCount())
                    + " lm=" + r.getLayoutManager();
        }
        return v.getParent() instanceof View ? s + " <- " + describe((View) v.getParent()) : s;
    }

    static View dialogRoot() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        // The first child of the dialog's content frame is the root of its inflated layout;
        // DataBindingUtil.getBinding works from that root.
        return ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
    }

    @Test
    public void theListShowsTheStoredPrintsDropsThoseWithoutImageAndATapOpensTheDetail() {
        // Three prints are saved and one lacks its file, so two rows are expected on screen and
        // two in the database.
        savePrint("lost", Color.BLUE, false);
        PrintHistory first = savePrint("first", Color.RED, true);
        savePrint("second", Color.GREEN, true);

        PrintHistoryActivity list = start(PrintHistoryActivity.class, null);
        RecyclerView recycler = list.binding.recyclerView;
        waitFor("the list", () -> recycler.getAdapter() != null && recycler.getAdapter().getItemCount() == 2,
                () -> recycler.getAdapter() + " " + (recycler.getAdapter() == null ? "" : recycler.getAdapter().getItemCount()));
        // The adapter count can be right before layout, so the test also waits for row 1 to have a
        // view holder.
        waitFor("its rows", () -> recycler.findViewHolderForAdapterPosition(1) != null, () -> describe(recycler));
        assertEquals(View.VISIBLE, recycler.getVisibility());
        assertEquals(View.GONE, list.binding.emptyText.getVisibility());
        // the row whose image is gone is deleted from the database
        assertEquals(2, allPrints().size());

        // Position 1 holds "first", so the list shows the later-saved "second" above it.
        recycler.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent next = Shadows.shadowOf(list).getNextStartedActivity();
        assertEquals(PrintHistoryDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(first.getId(), ((PrintHistory) next.getSerializableExtra("photoModel")).getId());
    }

    @Test
    public void thePrintHistoryWalkthroughShowsOnTheFirstDetailOnly() {
        // The walkthrough flag is cleared only for this test, so this detail opening starts the
        // walkthrough.
        WeldevikPreferences.shared.setPrintHistoryWalkthroughCompleted(false);
        PrintHistory print = savePrint("first", Color.RED, true);
        Intent walkthrough = Shadows.shadowOf(openDetail(print)).getNextStartedActivity();
        assertEquals(WalkThroughScreenActivity.class.getName(), walkthrough.getComponent().getClassName());
        // Leaving the walkthrough with Back must record it as seen, because the second opening of
        // the same print starts no screen.
        start(WalkThroughScreenActivity.class, walkthrough).getOnBackPressedDispatcher().onBackPressed();
        assertNull(Shadows.shadowOf(openDetail(print)).getNextStartedActivity());
    }

    @Test
    public void theDetailRenamesAndRotatesThePrintInTheDatabase() {
        PrintHistory print = savePrint("before", Color.RED, true);
        PrintHistoryDetailActivity detail = openDetail(print);
        assertEquals("before", detail.binding.customPrintInfo.getBinding().textNameValue.getText().toString());

        // The rename dialog's positive button updates the shown name at once, while the database
        // write is asynchronous and is polled.
        detail.binding.customPrintInfo.getBinding().editTouchArea.performClick();
        TextInputDialogBaseBinding nameDialog = DataBindingUtil.getBinding(dialogRoot());
        nameDialog.inputField.setText("after");
        nameDialog.btnPositive.performClick();
        assertEquals("after", detail.binding.customPrintInfo.getBinding().textNameValue.getText().toString());
        waitFor("the new name", () -> "after".equals(allPrints().get(0).getName()));

        // The expected angle comes from the rotation enum's successor of the print's stored
        // rotation; with one print, get(0) is always this print.
        int next = CardViewRotation.Companion.getNextRotation(print.getRotation()).getValue();
        detail.binding.layoutTopBar.ivTopBarEnd1.performClick();
        assertEquals(next, (int) detail.binding.weldevikCardView.getRotation());
        waitFor("the new rotation", () -> allPrints().get(0).getRotation() == next);
    }

    @Test
    public void deletingTheLastPrintRemovesItsImageAndTheListShowsItsEmptyText() {
        PrintHistory print = savePrint("only", Color.RED, true);
        File image = PrintedAndDorviLixUtil.INSTANCE.getPrintImageFile(RuntimeEnvironment.getApplication(), print.getImageName());
        // The list screen is started first so it is alive to react when the detail deletes the
        // last print.
        PrintHistoryActivity list = start(PrintHistoryActivity.class, null);
        waitFor("the list", () -> list.binding.recyclerView.getAdapter() != null);

        PrintHistoryDetailActivity detail = openDetail(print);
        detail.binding.layoutTopBar.ivTopBarEnd3.performClick();
        // The confirmation dialog must be accepted before anything is deleted.
        dialogRoot().findViewById(R.id.btn_positive).performClick();

        waitFor("the detail to close", detail::isFinishing);
        assertTrue(allPrints().isEmpty());
        assertFalse(image.exists());
        // With no rows left, the list swaps its recycler for the empty text.
        waitFor("the empty text", () -> list.binding.emptyText.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, list.binding.recyclerView.getVisibility());
    }

    @Test
    public void aTapOnTheCardOpensThePreviewOfTheCard() {
        PrintHistoryDetailActivity detail = openDetail(savePrint("p", Color.RED, true));
        detail.binding.weldevikCardView.performClick();
        waitFor("the preview", () -> Shadows.shadowOf(detail).peekNextStartedActivity() != null);
        Intent open = Shadows.shadowOf(detail).getNextStartedActivity();
        assertEquals(ImagePreviewActivity.class.getName(), open.getComponent().getClassName());
        String path = open.getStringExtra("imagePath");
        // The extra is a Uri string; its path must name a non-empty file on disk.
        assertTrue(new File(Uri.parse(path).getPath()).length() > 0);

        ImagePreviewActivity preview = start(ImagePreviewActivity.class, open);
        // Starting the preview with that intent shows that it can load the image into its view.
        assertNotNull(preview.imagePreviewBinding.previewImage.getDrawable());
    }

    @Test
    public void theDownloadIconSharesAPngOfTheCard() throws Exception {
        // Registers block counts for the data directory so that free-space queries there report
        // available space during the export.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 100000, 100000, 100000);
        PrintHistoryDetailActivity detail = openDetail(savePrint("p", Color.RED, true));
        detail.binding.layoutTopBar.ivTopBarEnd2.performClick();
        // peekNextStartedActivity leaves the intent queued, so getNextStartedActivity still
        // returns it below.
        waitFor("the share sheet", () -> Shadows.shadowOf(detail).peekNextStartedActivity() != null);
        Intent send = Shadows.shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/png", send.getType());
        // other apps get a content Uri they may read, not a path string
        Uri png = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", png.getScheme());
        assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        // Reading one byte through the content resolver shows that the Uri resolves against this
        // test's FileProvider roots, which forgetFileProviderRoots makes possible.
        try (InputStream in = detail.getContentResolver().openInputStream(png)) {
            assertTrue(in.read() >= 0);
        }
    }

    @Test
    public void theUpButtonHandsTheImageToTheCompanionAppOrOpensItsDownloadPage() {
        PrintHistoryDetailActivity detail = openDetail(savePrint("p", Color.RED, true));
        // not installed: its download page
        detail.binding.upButton.performClick();
        Intent store = Shadows.shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertTrue(store.getDataString().contains("up_for_android") || store.getDataString().contains("instaxup"));

        // installed: an explicit hand-over with the image as a content URI
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage("com.elsadex.instaxup");
        android.content.pm.ResolveInfo info = new android.content.pm.ResolveInfo();
        info.activityInfo = new android.content.pm.ActivityInfo();
        info.activityInfo.packageName = "com.elsadex.instaxup";
        info.activityInfo.name = "com.elsadex.weldevikUP.ui.splash.SplashActivity";
        // Registering the resolve info makes a launcher query for that package succeed, which the
        // detail then treats as the app being installed.
        Shadows.shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(launcher, info);
        // Spaces the second tap out from the first in looper time.
        pastTheClickGuard();
        detail.binding.upButton.performClick();
        Intent handOver = Shadows.shadowOf(detail).getNextStartedActivity();
        assertEquals("com.elsadex.instaxup.linkage", handOver.getAction());
        assertEquals("com.elsadex.instaxup", handOver.getComponent().getPackageName());
        // The image arrives as the first entry of a Uri list under EXTRA_STREAM.
        Uri image = (Uri) handOver.getParcelableArrayListExtra(Intent.EXTRA_STREAM).get(0);
        assertEquals("content", image.getScheme());
    }
}
