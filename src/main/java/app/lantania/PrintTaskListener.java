/*
 * Receives printer callbacks for the two stages of a print from the preview screen and turns each
 * into UI runnables and analytics. A listener with a non-zero mode watches the image transfer.
 * When that completes OK, it builds a mode-0 listener with the same image bytes and starts a print
 * task on InitCheckTask, so the print-job callbacks arrive on that second object. Both stages
 * share the preparePrint flag in the app settings, and most callbacks skip UI work once the
 * activity is finishing or destroyed.
 */
package app.lantania;

import com.dordato.weldevikWideEvo.ui.lantaNia.LantaNiaActivity;
import com.dordato.weldevikWideEvo.utils.ErrorMessageHandling;

import java.util.ArrayList;

import app.bluetooth.service.CameraConnectionManager;
import app.util3.AnalyticsManager;
import app.util3.AppHelpers;
import app.clicks.TransferProgressDialog;
import weldevik.info.WeldevikInfo;
import app.weldevik.WeldevikSessionTask;
import app.weldevik.PrintTask;
import kotlin.jvm.internal.Intrinsics;
import logging.CorrectionLog;
import app.printer.InitCheckTask;
import app.printer.WeldevikStatus;
import app.printer.PacketCallback;
import device.protocol.ErrorCode;

public final class PrintTaskListener implements PacketCallback {
    public final LantaNiaActivity activity;
    /**
     * Kept so a successful print can be saved to history, and so the print stage receives the same
     * bytes.
     */
    public final byte[] imageBytes;
    // 0 follows the print job itself, any other value the image transfer before it
    public final int mode;

    public PrintTaskListener(LantaNiaActivity lantaNiaActivity, byte[] bArr, int i) {
        this.mode = i;
        this.activity = lantaNiaActivity;
        this.imageBytes = bArr;
    }

    @Override
    public final void onData(Object obj) {
        int i = this.mode;
        LantaNiaActivity lantaNiaActivity = this.activity;
        switch (i) {
            case 0:
                PrintTask printTask = (PrintTask) obj;
                Intrinsics.checkNotNullParameter(printTask, "task");
                // Print-job callbacks are dropped once the activity is closing, so no runnable
                // reaches a dying screen.
                if (lantaNiaActivity.isFinishing() || lantaNiaActivity.isDestroyed()) {
                    return;
                }
                CorrectionLog.log("WeldevikBluetoothService, printing starts");
                lantaNiaActivity.runOnUiThread(new LantaNiaRunnable(lantaNiaActivity, 7));
                return;
            default:
                WeldevikSessionTask weldevikSessionTask = (WeldevikSessionTask) obj;
                Intrinsics.checkNotNullParameter(weldevikSessionTask, "task");
                // The transfer task is stored on the activity before runnable 8 is posted; this
                // branch has no finishing check.
                lantaNiaActivity.transferTask = weldevikSessionTask;
                lantaNiaActivity.runOnUiThread(new LantaNiaRunnable(lantaNiaActivity, 8));
                CorrectionLog.log("WeldevikBluetoothService, sending image");
                return;
        }
    }

    @Override
    public final void onProgress(int i) {
        int i2 = this.mode;
        LantaNiaActivity lantaNiaActivity = this.activity;
        switch (i2) {
            case 0:
                if (lantaNiaActivity.isFinishing() || lantaNiaActivity.isDestroyed()) {
                    return;
                }
                // Print-job progress is posted to the UI thread through ResultDispatcher id 0,
                // while transfer progress below sets the dialog directly on the calling thread.
                lantaNiaActivity.runOnUiThread(new ResultDispatcher(lantaNiaActivity, i, 0));
                return;
            default:
                TransferProgressDialog transferProgressDialog = lantaNiaActivity.progressDialog;
                if (transferProgressDialog != null) {
                    transferProgressDialog.setProgress(i);
                    return;
                }
                return;
        }
    }

    @Override
    public final void onFinish() {
        int i = this.mode;
        LantaNiaActivity lantaNiaActivity = this.activity;
        switch (i) {
            case 0:
                // preparePrint is cleared before the finishing check, so it is reset even when the
                // activity is gone.
                AppHelpers.getSettings().preparePrint = false;
                if (lantaNiaActivity.isFinishing() || lantaNiaActivity.isDestroyed()) {
                    return;
                }
                lantaNiaActivity.runOnUiThread(new LantaNiaRunnable(lantaNiaActivity, 6));
                // The print-job finish is logged with the fixed code -1; the transfer stage
                // instead derives its code from INVALID_RESPONSE and UNKNOWN.
                AnalyticsManager.getInstance().logPrintError(lantaNiaActivity.printPreviewType, String.valueOf(-1));
                return;
            default:
                AppHelpers.getSettings().preparePrint = false;
                if (lantaNiaActivity.isFinishing() || lantaNiaActivity.isDestroyed()) {
                    return;
                }
                AnalyticsManager.getInstance().logPrintError(lantaNiaActivity.printPreviewType,
                        String.valueOf(ErrorMessageHandling.INSTANCE.getErrorCode(WeldevikStatus.INVALID_RESPONSE, ErrorCode.UNKNOWN)));
                lantaNiaActivity.runOnUiThread(new LantaNiaRunnable(lantaNiaActivity, 11));
                return;
        }
    }

    @Override
    public final void onComplete(WeldevikStatus weldevikStatus, ErrorCode errorCode) {
        switch (this.mode) {
            case 0:
                Intrinsics.checkNotNullParameter(weldevikStatus, "status");
                byte[] bArr = this.imageBytes;
                LantaNiaActivity lantaNiaActivity = this.activity;
                AppHelpers.getSettings().preparePrint = false;
                if (lantaNiaActivity.isFinishing() || lantaNiaActivity.isDestroyed()) {
                    return;
                }
                if (weldevikStatus == WeldevikStatus.OK) {
                    // Only a successful print is saved to history, using the bytes the transfer
                    // stage sent, before runnable 5 is posted.
                    LantaNiaActivity.savePrintHistory(lantaNiaActivity, bArr);
                    lantaNiaActivity.runOnUiThread(new LantaNiaRunnable(lantaNiaActivity, 5));
                    return;
                } else {
                    // A null error code is logged as UNKNOWN, but StatusRunnable still receives
                    // the original, possibly null, value.
                    ErrorCode resolvedCode = errorCode != null ? errorCode : ErrorCode.UNKNOWN;
                    AnalyticsManager.getInstance().logPrintError(lantaNiaActivity.printPreviewType,
                            String.valueOf(ErrorMessageHandling.INSTANCE.getErrorCode(weldevikStatus, resolvedCode)));
                    lantaNiaActivity.runOnUiThread(new StatusRunnable(lantaNiaActivity, weldevikStatus, errorCode, 0));
                    return;
                }
            default:
                Intrinsics.checkNotNullParameter(weldevikStatus, "status");
                byte[] bArr2 = this.imageBytes;
                LantaNiaActivity lantaNiaActivity2 = this.activity;
                AppHelpers.getSettings().preparePrint = false;
                ArrayList entries = CorrectionLog.entries;
                // The status and error code are logged even when the activity is already closing.
                CorrectionLog.log("WeldevikBluetoothService, send print image : " + weldevikStatus + "(" + errorCode + ")");
                if (lantaNiaActivity2.isFinishing() || lantaNiaActivity2.isDestroyed()) {
                    return;
                }
                if (weldevikStatus == WeldevikStatus.OK) {
                    lantaNiaActivity2.runOnUiThread(new LantaNiaRunnable(lantaNiaActivity2, 9));
                    // preparePrint was cleared above and is set again here, so it stays true
                    // across the hand-off; the mode-0 listener clears it in onFinish or
                    // onComplete.
                    AppHelpers.getSettings().preparePrint = true;
                    CameraConnectionManager settings = AppHelpers.getSettings();
                    PrintTaskListener printTaskListener = new PrintTaskListener(lantaNiaActivity2, bArr2, 0);
                    InitCheckTask initCheckTask = InitCheckTask.INSTANCE;
                    // If checkReady returns false, no print task is started from here and
                    // preparePrint stays true.
                    if (initCheckTask.checkReady(printTaskListener)) {
                        WeldevikInfo weldevikInfo = initCheckTask.printerInfo;
                        if (weldevikInfo == null) {
                            // Without printer info the print stage fails at once: the new
                            // listener's onComplete runs with NOT_INITIALIZE, clears preparePrint,
                            // logs the error and posts StatusRunnable id 0.
                            printTaskListener.onComplete(WeldevikStatus.NOT_INITIALIZE, null);
                            return;
                        } else {
                            // currentCommand is assigned before start runs.
                            initCheckTask.currentCommand = new PrintTask(weldevikInfo, printTaskListener, initCheckTask);
                            initCheckTask.start(printTaskListener);
                            return;
                        }
                    }
                    return;
                }
                // A cancelled transfer only posts runnable 10; unlike other failures it logs no
                // analytics error.
                if (weldevikStatus == WeldevikStatus.CANCELLED) {
                    lantaNiaActivity2.runOnUiThread(new LantaNiaRunnable(lantaNiaActivity2, 10));
                    return;
                }
                ErrorCode resolvedCode2 = errorCode != null ? errorCode : ErrorCode.UNKNOWN;
                AnalyticsManager.getInstance().logPrintError(lantaNiaActivity2.printPreviewType,
                        String.valueOf(ErrorMessageHandling.INSTANCE.getErrorCode(weldevikStatus, resolvedCode2)));
                // Other transfer failures post StatusRunnable id 1, where print-job failures use
                // id 0.
                lantaNiaActivity2.runOnUiThread(new StatusRunnable(lantaNiaActivity2, weldevikStatus, errorCode, 1));
                return;
        }
    }
}
