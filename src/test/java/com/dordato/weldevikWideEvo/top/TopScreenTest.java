package com.dordato.weldevikWideEvo.top;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.view.View;
import android.webkit.MimeTypeMap;

import androidx.core.content.FileProvider;
import androidx.viewpager2.widget.ViewPager2;

import app.database.AppDatabaseHolder;
import app.sync.LanguageFeedHolder;

import com.dordato.weldevikWideEvo.api.data.responsemodel.SNSPostData;
import com.dordato.weldevikWideEvo.ble.NoCameraRule;
import com.dordato.weldevikWideEvo.ble.PairingTest;
import com.dordato.weldevikWideEvo.db.dao.PrintHistoryDao;
import com.dordato.weldevikWideEvo.db.entity.PrintHistory;
import com.dordato.weldevikWideEvo.host.Start;
import com.dordato.weldevikWideEvo.models.CarouselImageListViewModel;
import com.dordato.weldevikWideEvo.ui.lantaNia.LantaNiaActivity;
import com.dordato.weldevikWideEvo.ui.printHistory.PrintHistoryActivity;
import com.dordato.weldevikWideEvo.ui.settings.SettingsActivity;
import com.dordato.weldevikWideEvo.ui.startup.SplashActivity;
import com.dordato.weldevikWideEvo.ui.topscreen.TopScreenActivity;
import com.dordato.weldevikWideEvo.utils.CarouselImageType;
import com.dordato.weldevikWideEvo.utils.WeldevikPreferences;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowStatFs;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import standin.device.AutoUploadCommands;
import standin.device.CameraPrinter;

@RunWith(RobolectricTestRunner.class)
public class TopScreenTest {

    @Rule
    public final NoCameraRule noCamera = new NoCameraRule();

    /** The home screens a test opened: closed after it, so no later test's events reach them. */
    private final List<ActivityController<TopScreenActivity>> homes = new ArrayList<>();

    @org.junit.After
    public void closeScreens() {
        for (ActivityController<TopScreenActivity> home : homes) home.pause().stop().destroy();
    }

    ActivityController<TopScreenActivity> home() {
        ActivityController<TopScreenActivity> home = Robolectric.buildActivity(TopScreenActivity.class).setup();
        homes.add(home);
        return home;
    }

    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
    }

    static void offMain(Runnable work) throws Exception {
        Executors.newSingleThreadExecutor().submit(work).get();
    }

    /** A tap; the app ignores taps within a second of the last one (and of boot). */
    static void tap(View view) {
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        view.performClick();
    }

    static List<CarouselImageType> types(TopScreenActivity top) {
        List<CarouselImageType> types = new ArrayList<>();
        for (CarouselImageListViewModel item : top.carouselItems) types.add(item.getType());
        return types;
    }

    static long count(TopScreenActivity top, CarouselImageType type) {
        return types(top).stream().filter(t -> t == type).count();
    }

    static PrintHistory print(String name, long time) {
        PrintHistory row = new PrintHistory();
        row.setName(name);
        row.setImageName(name);
        row.setDate(new Date(time));
        return row;
    }

    @Test
    public void showsTheCameraCardAndPrintsImportsAPickedPhotoAndOpensItsScreens() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PrintHistoryDao dao = AppDatabaseHolder.shared.weldevikWideEvoDatabase.printHistoryDao();
        offMain(() -> {
            dao.insert(print("older", 1_000_000L));
            dao.insert(print("newer", 2_000_000L));
        });

        TopScreenActivity top = home().get();
        waitFor(() -> count(top, CarouselImageType.PRINT_HISTORY) == 2);
        // SNS pages (none yet: the placeholder), the camera card, then the prints newest first.
        assertEquals(List.of(CarouselImageType.SNS_GALLERY_EMPTY, CarouselImageType.CAMERA_ICON,
                CarouselImageType.PRINT_HISTORY, CarouselImageType.PRINT_HISTORY), types(top));
        assertEquals("newer", top.carouselItems.get(2).getPrintHistory().getName());
        assertEquals(4, top.carouselRVAdapter.getItemCount());

        // Direct print: the picker answers with a photo, which is imported and opened for printing.
        ShadowActivity shadow = Shadows.shadowOf(top);
        tap(top.binding.powerPanel);
        Intent pick = shadow.getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        assertEquals("image/*", pick.getType());
        Shadows.shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("jpg", "image/jpeg");
        // (a JPEG wider than the import's 1260 px: the native library's stand-in resizes it)
        File photo = new File(app.getFilesDir(), "picked.jpg");
        ImageIO.write(new BufferedImage(2000, 1500, BufferedImage.TYPE_INT_RGB), "jpg", photo);
        Uri picked = FileProvider.getUriForFile(app, "com.elsadex.weldevikWideEvo.fileprovider", photo);
        // The picker's provider hands out the file (a stream, as FileProvider's descriptors need
        // java.io opened to Robolectric on this JDK).
        Shadows.shadowOf(app.getContentResolver()).registerInputStreamSupplier(picked, () -> {
            try { return new FileInputStream(photo); } catch (IOException e) { throw new RuntimeException(e); }
        });
        shadow.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));
        Intent[] opened = new Intent[1];
        // (the picker's own intent is first in the list of started activities)
        waitFor(() -> {
            Intent next = shadow.getNextStartedActivity();
            if (next != null && next.getComponent() != null) opened[0] = next;
            return opened[0] != null;
        });
        assertEquals(LantaNiaActivity.class.getName(), opened[0].getComponent().getClassName());
        // The copy it opens is a JPEG in the app's cache, scaled to the import's limit.
        File imported = new File(Uri.parse(opened[0].getStringExtra("image_uri")).getPath());
        byte[] start = Files.readAllBytes(imported.toPath());
        assertEquals(List.of((byte) 0xFF, (byte) 0xD8), List.of(start[0], start[1]));
        BufferedImage copy = ImageIO.read(imported);
        assertEquals(List.of(1260, 945), List.of(copy.getWidth(), copy.getHeight()));

        // Once printed, the direct print screen stores the photo in the history: it joins the carousel.
        LantaNiaActivity printScreen = Robolectric.buildActivity(LantaNiaActivity.class, opened[0]).setup().get();
        byte[] printed = Files.readAllBytes(photo.toPath());
        offMain(() -> LantaNiaActivity.savePrintHistory(printScreen, printed));
        waitFor(() -> count(top, CarouselImageType.PRINT_HISTORY) == 3);
        assertEquals(CarouselImageType.PRINT_HISTORY, top.carouselItems.get(2).getType());
        assertTrue(top.carouselItems.get(2).getPrintHistory().getImageName() != null);

        tap(top.binding.iconCenter);
        assertEquals(SettingsActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        tap(top.binding.iconLeft);
        assertEquals(PrintHistoryActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aPhotoSharedBeforeTheOnboardingEndsOpensInDirectPrintAfterIt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Shadows.shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("jpg", "image/jpeg");
        File photo = new File(app.getFilesDir(), "shared.jpg");
        ImageIO.write(new BufferedImage(400, 300, BufferedImage.TYPE_INT_RGB), "jpg", photo);
        // another app's document (as the start command shares one), and its share sheet finds the app's screen
        Robolectric.setupContentProvider(Start.Files.class, "shared.files");
        Uri shared = DocumentsContract.buildDocumentUri("shared.files", photo.getPath());
        Intent send = new Intent(Intent.ACTION_SEND).setType("image/jpeg").putExtra(Intent.EXTRA_STREAM, shared)
                .setPackage(app.getPackageName());
        ResolveInfo taker = app.getPackageManager().resolveActivity(send, 0);
        assertEquals(TopScreenActivity.class.getName(), taker.activityInfo.name);

        // before the walkthrough is done, the photo is kept and the app starts over (onboarding)
        ActivityController<TopScreenActivity> sharedTo = Robolectric.buildActivity(TopScreenActivity.class,
                send.setClassName(app, taker.activityInfo.name)).setup();
        homes.add(sharedTo);
        assertEquals(SplashActivity.class.getName(), started(sharedTo.get()).getComponent().getClassName());
        assertTrue(TopScreenActivity.pendingSharedUri != null);

        // the top screen the walkthrough ends on opens the kept photo in direct print
        WeldevikPreferences.shared.setWalkThroughCompleted(true);
        Intent print = started(home().get());
        assertEquals(LantaNiaActivity.class.getName(), print.getComponent().getClassName());
        assertTrue(new File(Uri.parse(print.getStringExtra("image_uri")).getPath()).isFile());
    }

    /** The next screen the activity opens, once it has opened one. */
    private static Intent started(Activity activity) throws InterruptedException {
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = Shadows.shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    @Test
    public void aPictureShotOnTheCameraIsSentOnConnectToThePrintHistory() throws Exception {
        CameraPrinter camera = CameraPrinter.switchOn("12345678");
        camera.shootAndSend();
        WeldevikPreferences.shared.addConnectedDevice(camera.name);
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 100_000, 100_000, 100_000); // room to save it
        ActivityController<TopScreenActivity> home = home();
        PairingTest.connect();
        home.pause().resume(); // back on the home screen from pairing
        // after the connection steps and the camera log, the waiting picture comes over by itself
        // (the app's threads save it meanwhile: the main looper's clock keeps to real time)
        PrintHistoryDao dao = AppDatabaseHolder.shared.weldevikWideEvoDatabase.printHistoryDao();
        int[] rows = new int[1];
        for (int i = 0; i < 400 && rows[0] == 0; i++) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
            offMain(() -> rows[0] = dao.fetchAllPrintDetails().size());
        }
        assertEquals("the picture is in the print history", 1, rows[0]);
        assertTrue("the camera sent it", AutoUploadCommands.shots(camera).isEmpty());
    }

    @Test
    public void snsPostsArrivingKeepThePrintOnScreen() throws Exception {
        PrintHistoryDao dao = AppDatabaseHolder.shared.weldevikWideEvoDatabase.printHistoryDao();
        offMain(() -> {
            dao.insert(print("older", 1_000_000L));
            dao.insert(print("newer", 2_000_000L));
        });
        TopScreenActivity top = home().get();
        waitFor(() -> count(top, CarouselImageType.PRINT_HISTORY) == 2);
        ViewPager2 pager = top.binding.includedCarouselBinding.effectViewPager;
        pager.setCurrentItem(3, false);
        ShadowLooper.idleMainLooper();
        assertEquals("older", top.carouselItems.get(top.initialPage).getPrintHistory().getName());

        ArrayList<SNSPostData> posts = new ArrayList<>();
        for (String uid : new String[]{"p1", "p2"}) {
            SNSPostData post = new SNSPostData();
            post.setUid(uid);
            posts.add(post);
        }
        try {
            LanguageFeedHolder.liveItems.setValue(posts);
            ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
            // The posts go in front of the camera card; the pager follows the print it showed.
            assertEquals(List.of(CarouselImageType.SNS_GALLERY, CarouselImageType.SNS_GALLERY,
                    CarouselImageType.CAMERA_ICON, CarouselImageType.PRINT_HISTORY,
                    CarouselImageType.PRINT_HISTORY), types(top));
            assertEquals(4, pager.getCurrentItem());
            assertEquals("older", top.carouselItems.get(pager.getCurrentItem()).getPrintHistory().getName());
        } finally {
            LanguageFeedHolder.liveItems.setValue(new ArrayList<>());
        }
    }
}
