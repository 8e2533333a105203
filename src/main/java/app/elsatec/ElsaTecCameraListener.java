/*
 * Relays camera events from a CameraCallback source to ElsaTecActivity. Each event becomes a
 * runnable posted to the activity's UI thread, and download progress is also posted to
 * EventConstants.dispatcher. Every handler except onDisconnected first checks that the activity is
 * neither finishing nor destroyed, and drops the event if it is. The handlers share state on the
 * activity: status, finish, result and the progress-dialog path clear canShoot, each status report
 * that gets through sets shotTaken, and unusedCounter counts retries across successive onStatus
 * calls. Each retry hands the stored ImageSettings back to ElsaTecActivity.onCameraStatusChanged.
 */
package app.elsatec;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import app.bluetooth.service.CameraCallback;
import app.lantania.UiUpdateTask;
import app.event.EventConstants;
import app.printer.WeldevikStatus;
import app.util3.AnalyticsManager;

import c6.AnalyticsLogger;

import com.dordato.weldevikWideEvo.ui.elsatec.ElsaTecActivity;

import device.protocol.ErrorCode;
import device.protocol.FlashMode;

import kotlin.jvm.internal.Intrinsics;

import model.ImageSettings;

public final class ElsaTecCameraListener implements CameraCallback {
    public final ElsaTecActivity activity;
    /**
     * Settings handed back to ElsaTecActivity.onCameraStatusChanged each time onStatus retries; no
     * other method here reads them.
     */
    public final ImageSettings session;

    public ElsaTecCameraListener(ElsaTecActivity activity, ImageSettings imageSettings) {
        this.activity = activity;
        this.session = imageSettings;
    }

    /**
     * Nothing is forwarded to the activity on disconnect.
     */
    @Override
    public final void onDisconnected() {
    }

    /**
     * Progress reaches the transfer dialog through LocalizedTextUpdater's default branch, which
     * also clears canShoot and dismisses any open progressDialog. The value travels in the field
     * that the other modes use for a string resource id.
     */
    @Override
    public final void onProgress(int progress) {
        ElsaTecActivity activity = this.activity;
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        activity.runOnUiThread(new LocalizedTextUpdater(activity, progress, 3));
        // Every value except 100 is also posted as text to the shared dispatcher, so 42 posts an
        // AnalyticsLogger holding "42". The final 100 reaches the dialog but is not posted.
        if (progress != 100) {
            AnalyticsManager eventBus = EventConstants.eventBus;
            String progressText = String.valueOf(progress);
            Intrinsics.checkNotNullParameter(progressText, "progress");
            EventConstants.dispatcher.post(new AnalyticsLogger(progressText, 4));
        }
    }

    @Override
    public final void onDataReceived(byte[] data) {
        ElsaTecActivity activity = this.activity;
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        activity.runOnUiThread(new UiUpdateTask(activity, 7, data));
    }

    @Override
    public final void onReady() {
        ElsaTecActivity activity = this.activity;
        // Same finishing-or-destroyed guard as the other handlers, written as nested checks.
        if (!activity.isFinishing()) {
            if (activity.isDestroyed()) {
                return;
            }
            activity.runOnUiThread(new ElsaTecActionRunnable(activity, 14));
        }
    }

    @Override
    public final void onStatus(WeldevikStatus status, ErrorCode errorCode) {
        // Thread.sleep can throw the checked InterruptedException. The catch passes every
        // throwable on unchanged through sneakyThrow, so the interface method need not declare it.
        try {
            Intrinsics.checkNotNullParameter(status, "status");
            ElsaTecActivity activity = this.activity;
            if (activity.isFinishing() || activity.isDestroyed()) {
                return;
            }
            // Any status, OK included, ends the current shot: shooting is blocked and the shot is
            // marked taken before the status is examined.
            activity.canShoot = false;
            activity.shotTaken = true;
            activity.runOnUiThread(new ElsaTecActionRunnable(activity, 7));
            // For OK only action 7 runs. Every other status also reaches action 13 once its branch
            // has finished.
            if (status == WeldevikStatus.OK) {
                return;
            }
            // The cases follow the declaration order of WeldevikStatus, so reordering its constants
            // changes which branch runs.
            switch (status.ordinal()) {
                case 1:
                    activity.runOnUiThread(new ElsaTecActionRunnable(activity, 8));
                    break;
                case 3:
                    // Blocks the calling thread for half a second before the retry decision; an
                    // interrupt here is rethrown by the catch below.
                    Thread.sleep(500L);
                    int retryCount = activity.unusedCounter;
                    ImageSettings imageSettings = this.session;
                    // Retry budget: with unusedCounter starting at 0, failures one to four retry
                    // and raise it to 4. The fifth finds 4 > 3, resets it to 0, refreshes the
                    // switch and posts action 10 one second later.
                    if (retryCount <= 3) {
                        activity.unusedCounter = retryCount + 1;
                        activity.runOnUiThread(new ElsaTecActionRunnable(activity, 9));
                        ElsaTecActivity.onCameraStatusChanged(activity, imageSettings);
                    } else {
                        activity.unusedCounter = 0;
                        activity.refreshSwitch();
                        // A main-looper Handler makes the delayed action run on the main thread,
                        // whatever thread delivered this callback.
                        new Handler(Looper.getMainLooper()).postDelayed(new ElsaTecActionRunnable(activity, 10), 1000L);
                    }
                    break;
                case 4:
                    activity.runOnUiThread(new ElsaTecActionRunnable(activity, 11));
                    break;
                default:
                    ImageSettings printSettings = this.session;
                    // A printing-in-progress error shares case 3's counter and limit. Every other
                    // status and error code goes straight to ConnectionErrorRunnable variant 1.
                    if (WeldevikStatus.WELDEVIK_ERROR == status && errorCode == ErrorCode.NOW_PRINTING_ERROR) {
                        Thread.sleep(500L);
                        int printRetryCount = activity.unusedCounter;
                        if (printRetryCount <= 3) {
                            activity.unusedCounter = printRetryCount + 1;
                            activity.runOnUiThread(new ElsaTecActionRunnable(activity, 12));
                            ElsaTecActivity.onCameraStatusChanged(activity, printSettings);
                            break;
                        } else {
                            // Past the limit this branch leaves unusedCounter unchanged, so later
                            // printing errors also land here until the counter is reset.
                            activity.runOnUiThread(new ConnectionErrorRunnable(activity, status, errorCode, 0));
                            break;
                        }
                    } else {
                        activity.runOnUiThread(new ConnectionErrorRunnable(activity, status, errorCode, 1));
                        break;
                    }
            }
            // Queued after every non-OK branch, after that branch's own UI action.
            activity.runOnUiThread(new ElsaTecActionRunnable(activity, 13));
        } catch (Throwable thrown) {
            // sneakyThrow always throws; the outer throw only lets Java see that the method ends
            // here.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final void onFinished() {
        ElsaTecActivity activity = this.activity;
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        // A finished transfer blocks further shots before action 15 is queued.
        activity.canShoot = false;
        activity.runOnUiThread(new ElsaTecActionRunnable(activity, 15));
    }

    @Override
    public final void onResult(ErrorCode errorCode) {
        ElsaTecActivity activity = this.activity;
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        activity.canShoot = false;
        activity.runOnUiThread(new UiUpdateTask(activity, 9, errorCode));
    }

    @Override
    public final void onImage(Bitmap value) {
        ElsaTecActivity activity = this.activity;
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        activity.runOnUiThread(new UiUpdateTask(activity, 8, value));
    }

    @Override
    public final void onError(FlashMode flashMode) {
        ElsaTecActivity activity = this.activity;
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        // Unlike the other UiUpdateTask posts, the flash mode comes first and the activity last.
        activity.runOnUiThread(new UiUpdateTask(flashMode, 4, activity));
    }

    // Rethrows any throwable unchanged, checked ones included
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
