/*
 * Receives the activity results of the QR-options screen, with the id given at construction
 * choosing the kind. Id 0 gets the Uri of a chosen image and decodes a QR code from its pixels
 * with ZXing. Id 1 gets the scanner screen's result and reads its qr_result_data extra. Both pass
 * the decoded text as restoreId to RestoreScreenActivity through pickPhotoLauncher. Any other id
 * takes an ActivityResult and, on RESULT_OK, passes that code on and finishes this screen.
 */
package app.printing.jobs;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;

import app.barcode.PeakDetector;

import com.google.zxing.BinaryBitmap;
import com.dordato.weldevikWideEvo.ui.backupandrestore.restore.ReadQrOptionsActivity;
import com.dordato.weldevikWideEvo.ui.backupandrestore.restore.RestoreScreenActivity;
import com.dordato.weldevikWideEvo.utils.AppErrorCodes;
import com.dordato.weldevikWideEvo.utils.BRDialogType;

import app.backuprestore.BackupResultDialog;

import kotlin.Unit;

import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.qrcode.QRCodeReader;

import java.io.InputStream;

import kotlin.jvm.internal.Intrinsics;

public final class ReadQrResultHandler implements ActivityResultCallback {

    public final int id;
    public final ReadQrOptionsActivity activity;


    public ReadQrResultHandler(ReadQrOptionsActivity readQrOptionsActivity, int id) {
        this.id = id;
        this.activity = readQrOptionsActivity;
    }

    @Override
    public final void onActivityResult(Object o) {
        ReadQrOptionsActivity activity = this.activity;
        switch (this.id) {
            case 0: {
                Uri imageUri = (Uri) o;
                int i = ReadQrOptionsActivity.initialRequestCode;

                Intrinsics.checkNotNullParameter(activity, "this$0");

                // A null Uri, as when picking is cancelled, does nothing.
                if (imageUri != null) {
                    try {
                        // Load bitmap from Uri
                        InputStream inputStream = activity.getContentResolver().openInputStream(imageUri);
                        // BitmapFactory returns null for data that is not an image; the width call
                        // below then throws and the failure dialog is shown.
                        Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
                        if (inputStream != null) {
                            inputStream.close();
                        }

                        // Get pixel data from bitmap
                        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
                        // The stride equals the width, so rows are packed with no gaps, as
                        // RGBLuminanceSource expects for width*height data.
                        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());

                        // Decode the QR code from the pixel data
                        RGBLuminanceSource source = new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels);
                        BinaryBitmap binaryBitmap = new BinaryBitmap(new PeakDetector(source));
                        QRCodeReader reader = new QRCodeReader();
                        // decode throws when no QR code is found or it cannot be read, which also
                        // leads to the failure dialog.
                        Result result = reader.decode(binaryBitmap);
                        ActivityResultLauncher<Intent> launcher = activity.pickPhotoLauncher;
                        int i2 = RestoreScreenActivity.RESULT_NONE;
                        String qrCode = result.getText();
                        Intrinsics.checkNotNullExpressionValue(qrCode, "toString(...)");
                        Intent intent = new Intent(activity, RestoreScreenActivity.class);
                        intent.putExtra("restoreId", qrCode);
                        launcher.launch(intent, null);

                    } catch (Exception e) {
                        // The failure dialog carries the QR_CODE_UID_NULL code; closing it
                        // finishes this screen and dismisses the dialog kept in activity.dialog.
                        activity.dialog = new BackupResultDialog(activity, BRDialogType.RESTORE_FAILURE, AppErrorCodes.QR_CODE_UID_NULL.getValue(), null, () -> {
                            activity.finish();
                            Dialog dialog = activity.dialog;
                            if (dialog != null) {
                                dialog.dismiss();
                            }
                            return Unit.INSTANCE;
                        });
                        BackupResultDialog backupResultDialog = (BackupResultDialog) activity.dialog;
                        if (backupResultDialog != null) {
                            backupResultDialog.show();
                        }

                    }
                }
                return;
            }
            case 1: {
                ActivityResult activityResult = (ActivityResult) o;
                int i = ReadQrOptionsActivity.initialRequestCode;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // -1 is Activity.RESULT_OK, so cancelled scans are ignored.
                if (activityResult.getResultCode() == -1) {
                    Intent intent = activityResult.getData();
                    String dataString = intent != null ? intent.getStringExtra("qr_result_data") : null;
                    // With no data Intent or no extra, nothing is launched.
                    if (dataString != null) {
                        // Handle the QR code content
                        int i2 = RestoreScreenActivity.RESULT_NONE;
                        Intent intent1 = new Intent(activity, RestoreScreenActivity.class);
                        intent1.putExtra("restoreId", dataString);
                        activity.pickPhotoLauncher.launch(intent1, null);
                    }
                }
                return;
            }
            default: {
                ActivityResult activityResult = (ActivityResult) o;
                int i3 = ReadQrOptionsActivity.initialRequestCode;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                if (activityResult.getResultCode() == -1) {
                    // An empty data Intent is used, so only the OK code reaches this screen's
                    // caller.
                    Intent data = new Intent();
                    activity.setResult(-1, data);
                    activity.finish();
                }
            }
        }
    }
}
