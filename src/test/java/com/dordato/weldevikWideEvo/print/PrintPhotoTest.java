/*
 * Robolectric tests that drive the print flow end to end: a generated photo is opened in
 * LantaNiaActivity, the print button is tapped, and the bytes the connected CameraPrinter
 * received, the film count and the saved print history are checked. The helpers set up each stage:
 * pickedPhoto writes a photo with known colours, connectedCamera switches a camera on and waits
 * for the app's connection flags, and openPrintScreen builds the activity for direct printing.
 * Background work finishes only while the main looper is idled, so click and waitFor both advance
 * it. Shared singletons such as WeldevikPreferences.shared, InitCheckTask.INSTANCE and
 * ConnectionFlags carry state between the app and the assertions.
 */
package com.dordato.weldevikWideEvo.print;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.dordato.weldevikWideEvo.utils.language.Localized.localizedRes;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import com.dordato.weldevikWideEvo.ui.lantaNia.LantaNiaActivity;
import com.dordato.weldevikWideEvo.ui.printHistory.detail.PrintHistoryDetailActivity;
import com.dordato.weldevikWideEvo.utils.I2FiltersHelper;
import com.dordato.weldevikWideEvo.utils.LiveFilters;
import com.dordato.weldevikWideEvo.utils.PrintPreviewType;

import org.junit.Rule;
import org.junit.Test;
import com.dordato.weldevikWideEvo.ble.NoCameraRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;

import androidx.databinding.DataBindingUtil;
import android.os.Looper;
import android.widget.TextView;

import com.dordato.weldevikWideEvo.db.entity.PrintHistory;
import com.dordato.weldevikWideEvo.utils.ErrorMessageHandling;
import com.dordato.weldevikWideEvo.utils.PrintMode;
import com.dordato.weldevikWideEvo.utils.PrintedAndDorviLixUtil;
import com.dordato.weldevikWideEvo.utils.WeldevikPreferences;
import com.elsadex.weldevikWideEvo.R;

import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import app.binding.ButtonTextBindingBase;
import app.bluetooth.service.CameraConnectionManager;
import app.ui.common.QualityModeSheet;
import analytics.MlKitImageSource;
import app.database.AppDatabaseHolder;
import app.printer.InitCheckTask;
import app.printer.WeldevikStatus;
import app.util2.ConnectionFlags;
import device.protocol.CommandType;
import device.protocol.ErrorCode;
import standin.device.CameraPrinter;
import standin.device.PrintCommands;

import java.time.Duration;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PrintPhotoTest {

    /** A picked photo larger than the card: a 400x300 JPEG, bluish on the left half and reddish on the right, a yellow disc in its middle. */
    static File pickedPhoto(Application app) throws Exception {
        // RGB with no alpha, so the JPEG encoder accepts it.
        BufferedImage image = new BufferedImage(400, 300, BufferedImage.TYPE_INT_RGB);
        // A pixel is yellow when it lies under 60 pixels from the centre (200,150). For example,
        // (100,150) lies 100 away, so it takes the blue of the left half.
        for (int y = 0; y < 300; y++)
            for (int x = 0; x < 400; x++)
                image.setRGB(x, y, Math.hypot(x - 200, y - 150) < 60 ? new java.awt.Color(240, 220, 40).getRGB()
                        : x < 200 ? new java.awt.Color(40, 60, 160).getRGB() : new java.awt.Color(200, 90, 60).getRGB());
        // It is written to the app's external files dir so that a file Uri in the intent can be
        // read back by the activity.
        File file = new File(app.getExternalFilesDir(null), "picked.jpg");
        // Creates the directory first, since ImageIO.write would fail on a missing parent.
        file.getParentFile().mkdirs();
        ImageIO.write(image, "jpg", file);
        return file;
    }

    /**
     * Starts the print screen as a direct print of the given file and runs the main looper until
     * it is idle, so the image load posted during setup has run before the caller touches the
     * views.
     */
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
        // Advancing the looper's clock by five seconds also runs anything already posted, such as
        // a sheet or dialog opened by the previous tap.
        ShadowLooper.idleMainLooper(5, java.util.concurrent.TimeUnit.SECONDS);
        view.performClick();
    }

    /**
     * Polls the condition with a 20-second wall-clock limit. On a timeout it reports what the
     * current camera received, which shows how far the command exchange got.
     */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                CameraPrinter camera = CameraPrinter.current();
                throw new AssertionError("timed out; the camera received " + (camera == null ? "nothing" : camera.received));
            }
            // Callbacks that background threads post to the main thread run only here, so each
            // check sees their effects.
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
    }

    @Rule
    public final NoCameraRule noCamera = new NoCameraRule();

    /** The camera is on and connected (as after "Pair and connect"), with its info read. */
    public static CameraPrinter connectedCamera() throws InterruptedException {
        // Must run before openPrintScreen in the tests, so the activity finds the camera already
        // connected.
        CameraPrinter camera = CameraPrinter.switchOn("12345678");
        BluetoothManager manager = (BluetoothManager) RuntimeEnvironment.getApplication().getSystemService(Context.BLUETOOTH_SERVICE);
        CameraConnectionManager.Companion.getShared().connectDevice(manager.getAdapter().getRemoteDevice(camera.address), false);
        // Advances five seconds of looper time so the GATT connection callbacks are delivered.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        // Connected alone is not enough: printing also needs the printer info that the init check
        // reads.
        waitFor(() -> InitCheckTask.INSTANCE.printerInfo != null && ConnectionFlags.isConnected);
        return camera;
    }

    static List<PrintHistory> history() throws Exception {
        // The query runs on another thread and is awaited for up to 10 seconds. If it takes
        // longer, get throws a TimeoutException and the test fails.
        return Executors.newSingleThreadExecutor().submit(() -> AppDatabaseHolder.getInstance().getImages(MlKitImageSource.SMARTPHONE.code)).get(10, TimeUnit.SECONDS);
    }

    @Test
    public void aPickedPhotoIsPrintedInTheChosenQualityByTheCameraAndSavedToPrintHistory() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        CameraPrinter camera = connectedCamera();
        // Film count before printing, so the test can check that exactly one sheet was used.
        int film = camera.filmLeft;
        LantaNiaActivity activity = openPrintScreen(app, pickedPhoto(app));

        // The quality label opens the quality sheet; picking "rich" is kept and shown.
        click(activity.getBinding().tvQualityMode);
        ShadowLooper.idleMainLooper();
        // The sheet is found by its tag, so it must already be added. The looper idle above lets
        // the fragment transaction commit.
        QualityModeSheet sheet = (QualityModeSheet) activity.getSupportFragmentManager().findFragmentByTag("qualityModeFragment");
        ButtonTextBindingBase sheetViews = DataBindingUtil.getBinding(sheet.requireView());
        click(sheetViews.getClRichMode());
        assertEquals(PrintMode.RICH, WeldevikPreferences.shared.getPrintMode());
        assertTrue(activity.getBinding().tvQualityMode.getText().toString().endsWith(localizedRes(R.string.weldevik_rich_mode, app)));
        // Closes the sheet before printing so its dialog does not hold the screen.
        click(sheetViews.getBtnOk());

        click(activity.getBinding().btnPrint);
        // A null progressDialog means the app has finished its own post-print work, the history
        // save included, so the checks below do not race it.
        waitFor(() -> PrintCommands.printed(camera).size() == 1 && activity.progressDialog == null);

        assertEquals(0x08, camera.last(CommandType.PRINT_IMAGE_DOWNLOAD_START).u8(1)); // the rich print option
        byte[] printed = PrintCommands.printed(camera).get(0);
        // The print payload is an encoded image that BitmapFactory can decode.
        Bitmap sheetImage = BitmapFactory.decodeByteArray(printed, 0, printed.length);
        // the card's image area (1.59:1, the card view's ratio) of the photo, not the crop view's first 1:1,
        // as the card starts: the photo's whole width (the covering scale), centred on the disc
        assertEquals(1.59, sheetImage.getWidth() / (double) sheetImage.getHeight(), 0.05);
        // The full 400-pixel width means the photo was not scaled. At 1.59:1 the height is about
        // 252, so the centre pixel maps back to the disc's centre at (200,150).
        assertEquals(400, sheetImage.getWidth());
        int middle = sheetImage.getPixel(sheetImage.getWidth() / 2, sheetImage.getHeight() / 2);
        assertTrue(Color.red(middle) > 180 && Color.green(middle) > 180 && Color.blue(middle) < 100);
        // blue on the left, red on the right
        int left = sheetImage.getPixel(sheetImage.getWidth() / 4, sheetImage.getHeight() / 2);
        int right = sheetImage.getPixel(sheetImage.getWidth() * 3 / 4, sheetImage.getHeight() / 2);
        // The quarter points at x=100 and x=300 lie 100 pixels from the disc centre, outside its
        // 60-pixel radius, so they sample the background halves.
        assertTrue(Color.blue(left) > Color.red(left) && Color.red(right) > Color.blue(right));
        assertEquals(film - 1, camera.filmLeft);
        List<PrintHistory> saved = history();
        assertEquals(1, saved.size());
        // Besides the database row, the image file named in the entry must exist on storage.
        assertTrue(PrintedAndDorviLixUtil.INSTANCE.isPrintImageFileAvailable(app, saved.get(0).getImageName()));
    }

    @Test
    public void aPrintIsReprintedFromItsHistoryDetailAndKeptAsOneEntry() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        CameraPrinter camera = connectedCamera();
        PrintHistory print = new PrintHistory();
        // The photo is stored the way a transferred image is, so the entry has a real file for the
        // detail screen to show.
        print.setImageName(PrintedAndDorviLixUtil.INSTANCE.saveTransferredImageToStorage(BitmapFactory.decodeFile(pickedPhoto(app).getPath())));
        print.setImageSource(MlKitImageSource.SMARTPHONE.code);
        print.setDate(new Date());
        // The id returned by the insert goes into the entry, so the detail screen refers to the
        // stored row.
        print.setId(Executors.newSingleThreadExecutor().submit(() -> AppDatabaseHolder.getInstance().insertHistory(print)).get(10, TimeUnit.SECONDS).intValue());
        PrintHistoryDetailActivity detail = Robolectric.buildActivity(PrintHistoryDetailActivity.class,
                new Intent(app, PrintHistoryDetailActivity.class).putExtra("photoModel", print).putExtra("printHistoryItemPosition", 0)).setup().get();

        click(detail.binding.printButton);
        // Robolectric records the activity that the detail screen starts but does not launch it,
        // so the test builds it from that recorded intent.
        LantaNiaActivity activity = Robolectric.buildActivity(LantaNiaActivity.class, Shadows.shadowOf(detail).getNextStartedActivity()).setup().get();
        click(activity.getBinding().btnPrint);
        waitFor(() -> PrintCommands.printed(camera).size() == 1 && activity.progressDialog == null);

        // The reprint must not add a second history row next to the one inserted above.
        assertEquals(1, history().size());
    }

    @Test
    public void anEmptyFilmPackIsShownWithTheCamerasMessageAndNothingIsSaved() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        CameraPrinter camera = connectedCamera();
        // An empty pack is set before the print screen opens, so the camera reports no paper when
        // the print starts.
        camera.filmLeft = 0;
        LantaNiaActivity activity = openPrintScreen(app, pickedPhoto(app));

        click(activity.getBinding().btnPrint);
        // Waits for a dialog whose layout has the message view, so an unrelated dialog shown
        // earlier is not matched.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.tv_message) != null);

        TextView message = ShadowDialog.getLatestDialog().findViewById(R.id.tv_message);
        // The shown text must equal what the app's error mapping yields for the camera's no-paper
        // code.
        assertEquals(ErrorMessageHandling.INSTANCE.getErrorString(activity, WeldevikStatus.WELDEVIK_ERROR, ErrorCode.CAMERA_NO_PAPER_ERROR),
                message.getText().toString());
        // No image bytes may reach the camera, and no history row may be written.
        assertTrue(PrintCommands.printed(camera).isEmpty());
        assertTrue(history().isEmpty());
    }

    /**
     * No camera is connected in this test, so after the permission grant the flow ends at the
     * no-camera prompt.
     */
    @Test
    public void aPrintWithoutTheBluetoothPermissionsAsksForThemAndThenOffersTheBluetoothSettings() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        LantaNiaActivity activity = openPrintScreen(app, pickedPhoto(app));

        click(activity.getBinding().btnPrint);
        org.robolectric.shadows.ShadowActivity.PermissionsRequest request = Shadows.shadowOf(activity).getLastRequestedPermission();
        assertTrue(java.util.Arrays.asList(request.requestedPermissions).contains("android.permission.BLUETOOTH_CONNECT"));
        // The permissions are granted in the shadow first, so a later permission check in the
        // activity agrees with the result passed below.
        Shadows.shadowOf(app).grantPermissions(request.requestedPermissions);
        // An array of zeros means every permission was granted, since PERMISSION_GRANTED is 0.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[request.requestedPermissions.length]);
        // Lets the activity's response to the grant post its dialog.
        ShadowLooper.idleMainLooper();

        // no camera connected: the app offers the Bluetooth settings
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_positive).performClick();
        assertEquals(com.dordato.weldevikWideEvo.ui.bluetooth.BluetoothSettingsActivity.class.getName(),
                Shadows.shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /** The filter library's set-up, which the editor starts in the background, has run. */
    public static void waitForTheFilterLibrary() throws Exception {
        // The helper's context field is read by reflection. It becomes non-null once set-up has
        // run on its background thread.
        Field context = I2FiltersHelper.class.getDeclaredField("context");
        context.setAccessible(true);
        waitFor(() -> {
            // BooleanSupplier cannot throw checked exceptions, so IllegalAccessException is
            // rethrown unchecked.
            try { return context.get(I2FiltersHelper.shared) != null; } catch (IllegalAccessException e) { throw new RuntimeException(e); }
        });
    }

    @Test
    public void theAutoFilterStaysBehindTheRefusedLicenceSoThePhotoIsShownAndPrintedUnfiltered() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        CameraPrinter camera = connectedCamera();
        LantaNiaActivity activity = openPrintScreen(app, pickedPhoto(app));
        // The shown Uri is recorded before editing, so a change made by the filter would show up
        // as a different Uri.
        Uri shown = activity.customImageView.currentUri;

        click(activity.getBinding().btnEditImage);
        // onFilterSelected is called only after set-up, so the filter goes through an initialised
        // library.
        waitForTheFilterLibrary();
        // The library enhances nothing without its licence: the card keeps the photo.
        activity.onFilterSelected(LiveFilters.AUTO, null);
        assertEquals(shown, activity.customImageView.currentUri);

        click(activity.getBinding().btnPrint);
        waitFor(() -> PrintCommands.printed(camera).size() == 1 && activity.progressDialog == null);
        byte[] printed = PrintCommands.printed(camera).get(0);
        Bitmap sheetImage = BitmapFactory.decodeByteArray(printed, 0, printed.length);
        // the photo's own colours (an automatic correction would have shifted them)
        int left = sheetImage.getPixel(sheetImage.getWidth() / 4, sheetImage.getHeight() / 2);
        int right = sheetImage.getPixel(sheetImage.getWidth() * 3 / 4, sheetImage.getHeight() / 2);
        int[] expected = {40, 60, 160, 200, 90, 60};
        int[] actual = {Color.red(left), Color.green(left), Color.blue(left), Color.red(right), Color.green(right), Color.blue(right)};
        // Each channel may differ by up to 12 from the drawn colour, to allow for JPEG compression
        // loss across the save, load and print encoding.
        for (int i = 0; i < 6; i++) assertEquals(expected[i], actual[i], 12);
    }
}
