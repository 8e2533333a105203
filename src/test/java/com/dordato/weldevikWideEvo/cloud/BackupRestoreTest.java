/*
 * Runs backup and restore through their screens against a local backup storage server. A backup
 * uploads, yields a restore token shown as a QR code and saved as a PNG, and a restore reads that
 * picture back, downloading the print rows and image files again. A second test checks the error
 * texts for an unknown token, for a download that does not decrypt and for a picture without a QR
 * code. Set-up resets the shared view-model factory, sets the AES key and IV properties, starts
 * the server and reports a validated network and free storage. Helpers run database work off the
 * main thread and poll the main looper until a screen, dialog or value appears.
 */
package com.dordato.weldevikWideEvo.cloud;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Activity;
import android.app.Application;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Base64;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import app.backuprestore.BackupResultDialog;
import app.database.AppDatabaseHolder;
import app.environment.AppEnvironment;
import app.printing.jobs.BackupDownloadCallback;
import app.printing.jobs.RestoreViewModel;

import com.dordato.weldevikWideEvo.db.entity.PrintHistory;
import com.dordato.weldevikWideEvo.ui.backupandrestore.BackupAndRestoreSettingActivity;
import com.dordato.weldevikWideEvo.ui.backupandrestore.backup.BackupScreenActivity;
import com.dordato.weldevikWideEvo.ui.backupandrestore.backup.DisplayQrActivity;
import com.dordato.weldevikWideEvo.ui.backupandrestore.restore.ReadQrOptionsActivity;
import com.dordato.weldevikWideEvo.ui.backupandrestore.restore.RestoreScreenActivity;
import com.dordato.weldevikWideEvo.utils.ApiErrorCodes;
import com.dordato.weldevikWideEvo.utils.PrintedAndDorviLixUtil;
import com.elsadex.weldevikWideEvo.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowStatFs;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.function.Supplier;

import okhttp3.ResponseBody;
import standin.backup.BackupStorageServer;

/** Backup to the storage server with a QR code, and restore from the QR code's picture. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BackupRestoreTest {

    @Before
    public void serverKeyAndNetwork() throws Exception {
        // androidx keeps one AndroidViewModelFactory per process, holding the Application it was first
        // given; Robolectric makes a new Application for each test, so the view models would get an
        // earlier test's (and its files dir).
        Field factory = ViewModelProvider.AndroidViewModelFactory.class.getDeclaredField("sInstance");
        factory.setAccessible(true);
        factory.set(null, null);
        // The AES key and IV are settings the tests make up.
        System.setProperty("weldevik.aes.key", Base64.encodeToString("0123456789abcdef".getBytes(), Base64.NO_WRAP));
        System.setProperty("weldevik.aes.iv", Base64.encodeToString("fedcba9876543210".getBytes(), Base64.NO_WRAP));
        // The server listens at the backup URL the app's environment resolves, so the app's
        // requests reach it.
        BackupStorageServer.start(AppEnvironment.resolve().backupUrl);
        Application app = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The active network is given the validated capability so that connectivity checks see the
        // device as online.
        NetworkCapabilities validated = ShadowNetworkCapabilities.newInstance();
        Shadows.shadowOf(validated).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        Shadows.shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), validated);
        // The data directory reports 100,000 blocks in total, free and available, so storage
        // checks find room.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 100_000, 100_000, 100_000);
    }

    static <T> T db(Callable<T> work) {
        try {
            // Room refuses main-thread queries, so each call runs on a new single-thread executor
            // and waits up to ten seconds; any failure, a timeout included, becomes an
            // AssertionError.
            return Executors.newSingleThreadExecutor().submit(work).get(10, TimeUnit.SECONDS);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    static <T> T waitFor(String what, Supplier<T> value) {
        // Polls for up to 30 real seconds. A null or Boolean false result means "not yet", and
        // anything else is returned. Each round runs 100 ms of main-looper time and sleeps 20 ms
        // so that network and database threads can progress.
        long end = System.currentTimeMillis() + 30000;
        T result;
        while ((result = value.get()) == null || Boolean.FALSE.equals(result)) {
            if (System.currentTimeMillis() > end) fail("timed out waiting for " + what);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            try { Thread.sleep(20); } catch (InterruptedException e) { throw new AssertionError(e); }
        }
        return result;
    }

    static <A extends AppCompatActivity> A open(Class<A> screen, Intent intent) {
        A activity = Robolectric.buildActivity(screen, intent).setup().get();
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS); // past the double-tap guard
        return activity;
    }

    static Intent started(Activity from) {
        // getNextStartedActivity returns null until a screen has been started and removes each
        // intent it returns, so two calls in a row yield two different screens.
        return waitFor("a screen started from " + from.getClass().getSimpleName(),
                () -> Shadows.shadowOf(from).getNextStartedActivity());
    }

    static BackupResultDialog resultDialog() {
        // A different dialog, or one already dismissed, gives null and the wait goes on.
        return waitFor("the result dialog", () -> ShadowDialog.getLatestDialog() instanceof BackupResultDialog
                && ShadowDialog.getLatestDialog().isShowing() ? (BackupResultDialog) ShadowDialog.getLatestDialog() : null);
    }

    static String title(BackupResultDialog dialog) {
        // Idling first lets text set by posted work reach the view before it is read.
        ShadowLooper.idleMainLooper();
        return dialog.getBinding().backupErrorTitle.getText().toString();
    }

    static String description(BackupResultDialog dialog) {
        ShadowLooper.idleMainLooper();
        return dialog.getBinding().backupErrorDescription.getText().toString();
    }

    static List<PrintHistory> prints() {
        return db(() -> AppDatabaseHolder.getInstance().weldevikWideEvoDatabase.printHistoryDao().fetchAllPrintDetails());
    }

    @Test
    public void backupThenRestoreOnACleanAppBringsThePrintHistoryBack() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Map<String, byte[]> images = new HashMap<>();
        // Two prints with a red and a blue picture, so each restored file can be told apart by its
        // bytes.
        for (int color : new int[] {Color.RED, Color.BLUE}) {
            Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(color);
            PrintHistory print = new PrintHistory();
            print.setImageName(PrintedAndDorviLixUtil.INSTANCE.saveTransferredImageToStorage(bitmap));
            print.setName("print " + color);
            print.setDate(new Date());
            db(() -> AppDatabaseHolder.getInstance().insertHistory(print));
            // The saved file's bytes are kept under the image name for a byte-for-byte comparison
            // after the restore.
            images.put(print.getImageName(), Files.readAllBytes(PrintedAndDorviLixUtil.INSTANCE.getPrintImageFile(app, print.getImageName()).toPath()));
        }
        List<PrintHistory> before = prints();

        // Backup: the settings row, the backup screen's upload, then the QR code of the restore token.
        BackupAndRestoreSettingActivity settings = open(BackupAndRestoreSettingActivity.class, null);
        settings.backupAndRestoreSettingBinding.backupContainer.performClick();
        BackupScreenActivity backup = open(BackupScreenActivity.class, started(settings));
        Intent qrIntent = started(backup);
        // The backup screen starts the QR screen with the restore token as its restoreId extra.
        String restoreToken = qrIntent.getStringExtra("restoreId");
        assertNotNull(restoreToken);
        DisplayQrActivity qr = open(DisplayQrActivity.class, qrIntent);
        assertNotNull(qr.qrBitmap);
        // The download button saves the QR picture to the photos (MediaStore).
        ContentResolver resolver = qr.getContentResolver();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // Robolectric's resolver numbers the first inserted row 1.
        Shadows.shadowOf(resolver).registerOutputStream(Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "1"), png);
        // ivTopBarEnd3 is the download button; the PNG written into the registered stream is later
        // handed back as the picked photo.
        qr.findViewById(R.id.ivTopBarEnd3).performClick();
        // The wait ends once the resolver has recorded an update; the insert before it carries the
        // MIME type checked next.
        waitFor("the saved QR picture", () -> !Shadows.shadowOf(resolver).getUpdateStatements().isEmpty());
        assertEquals("image/png", Shadows.shadowOf(resolver).getInsertStatements().get(0).getContentValues().getAsString(MediaStore.MediaColumns.MIME_TYPE));

        // A clean app: no print rows, no image files.
        for (PrintHistory print : before) {
            db(() -> { AppDatabaseHolder.getInstance().removePrintHistory(print); return null; });
            PrintedAndDorviLixUtil.INSTANCE.getPrintImageFile(app, print.getImageName()).delete();
        }
        assertEquals(0, prints().size());

        // Restore: the saved QR picture, picked from the photos, opens the restore screen with the token.
        settings = open(BackupAndRestoreSettingActivity.class, null);
        settings.backupAndRestoreSettingBinding.restoreContainer.performClick();
        ReadQrOptionsActivity options = open(ReadQrOptionsActivity.class, started(settings));
        options.findViewById(R.id.activity_read_qr_options_view_3).performClick(); // the "from photos" button
        Intent picker = started(options);
        // The URI only serves as a key: the input stream registered for it hands back the saved
        // PNG.
        Uri picked = Uri.parse("content://media/picker/0/com.android.providers.media.photopicker/media/1");
        Shadows.shadowOf(options.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(png.toByteArray()));
        // The picker's result is delivered by hand with the picked URI as its data; reading the QR
        // code from it starts the restore screen with the same token.
        Shadows.shadowOf(options).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(picked));
        Intent restoreIntent = started(options);
        assertEquals(restoreToken, restoreIntent.getStringExtra("restoreId"));
        open(RestoreScreenActivity.class, restoreIntent);

        BackupResultDialog done = resultDialog();
        assertEquals(app.getString(R.string.restore_completed), title(done));
        // Restored rows are matched by image name and name rather than by id, and each file must
        // equal the bytes saved before the backup.
        List<PrintHistory> after = prints();
        assertEquals(before.size(), after.size());
        for (PrintHistory print : before) {
            assertTrue(after.stream().anyMatch(p -> p.getImageName().equals(print.getImageName()) && p.getName().equals(print.getName())));
            File file = PrintedAndDorviLixUtil.INSTANCE.getPrintImageFile(app, print.getImageName());
            assertArrayEquals(images.get(print.getImageName()), Files.readAllBytes(file.toPath()));
        }
    }

    @Test
    public void restoreShowsTheAppsErrorForAnUnknownTokenOrAPictureWithoutQrCode() {
        Context context = RuntimeEnvironment.getApplication();
        // The server does not know this token, so the restore fails.
        Intent intent = new Intent(context, RestoreScreenActivity.class).putExtra("restoreId", "no-such-token");
        open(RestoreScreenActivity.class, intent);
        BackupResultDialog failed = resultDialog();
        assertEquals(context.getString(R.string.restore_failed), title(failed));
        // The description is the server-communication text with the numeric code appended in
        // parentheses.
        assertEquals(context.getString(R.string.server_communication_error_text) + "(9999)", description(failed));
        assertEquals(0, prints().size());
        failed.dismiss();

        // a downloaded backup file that does not decrypt fails the restore
        RestoreViewModel model = new RestoreViewModel((Application) context);
        // Three bytes under an OK status are passed as a downloaded backup file; they do not
        // decrypt, and the model reports the same code as for the unknown token.
        new BackupDownloadCallback(model, "", "").accept(ApiErrorCodes.OK.getValue(), ResponseBody.create(new byte[] {1, 2, 3}, null));
        ShadowLooper.idleMainLooper();
        assertEquals(9999, model.resultLiveData.getValue());

        // A plain white 200 by 200 PNG has no QR code to read.
        Bitmap blank = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        blank.eraseColor(Color.WHITE);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        blank.compress(Bitmap.CompressFormat.PNG, 100, png);
        ReadQrOptionsActivity options = open(ReadQrOptionsActivity.class, null);
        options.findViewById(R.id.activity_read_qr_options_view_3).performClick(); // the "from photos" button
        Uri picked = Uri.parse("content://media/picker/0/com.android.providers.media.photopicker/media/2");
        Shadows.shadowOf(options.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(png.toByteArray()));
        Shadows.shadowOf(options).receiveResult(started(options), Activity.RESULT_OK, new Intent().setData(picked));
        BackupResultDialog unread = resultDialog();
        // The unreadable picture gives a different code in the description, and no restore screen
        // is started.
        assertEquals(context.getString(R.string.server_communication_error_text) + "(9001)", description(unread));
        assertNull(Shadows.shadowOf(options).getNextStartedActivity());
    }
}
