/*
 * Updates the transfer dialog for one progress report on the UI thread, in either backup or
 * transfer mode. Backup mode always shows the dialog without a cancel button. At 100% it schedules
 * a UiUpdateTask with the updater one second later. Transfer mode shows the percentage and a
 * cancel button only when the value is not below the last one stored in the shared holder, which
 * is updated at the end.
 */
package app.firmware;

import kotlin.jvm.internal.Ref.IntRef;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.widget.Button;
import android.widget.ProgressBar;

import com.elsadex.weldevikWideEvo.R;
import com.dordato.weldevikWideEvo.utils.ViewExtensions;
import com.dordato.weldevikWideEvo.utils.language.LanguageManagerKt;

import app.lantania.UiUpdateTask;

public final class TransferProgressUpdater implements Runnable {
    public final boolean isBackup;
    public final ProgressMessageDialog progressDialog;
    public final FirmwareUpdater firmwareUpdater;
    public final int progress;
    /**
     * Shared across successive updaters, so each report is compared with the previous highest
     * transfer value.
     */
    public final IntRef lastProgress;

    public TransferProgressUpdater(boolean isBackup, ProgressMessageDialog progressMessageDialog, FirmwareUpdater firmwareUpdater, int progress, IntRef lastProgress) {
        this.isBackup = isBackup;
        this.progressDialog = progressMessageDialog;
        this.firmwareUpdater = firmwareUpdater;
        this.progress = progress;
        this.lastProgress = lastProgress;
    }

    @Override // java.lang.Runnable
    public final void run() {
        ProgressMessageDialog progressMessageDialog = this.progressDialog;
        FirmwareUpdater firmwareUpdater = this.firmwareUpdater;
        IntRef intRef = this.lastProgress;
        boolean isBackup = this.isBackup;
        int progress = this.progress;
        Activity activity = firmwareUpdater.activity;
        if (isBackup) {
            progressMessageDialog.show();
            progressMessageDialog.hideNegativeButton();
            progressMessageDialog.showProgress(LanguageManagerKt.localized(R.string.backing_up, activity) + " " + progress + "%");
            ProgressBar progressBar = progressMessageDialog.progressBar;
            if (progressBar != null) {
                progressBar.setProgress(progress);
            }
            // Only an exact 100 triggers the follow-up, so a report above 100 never schedules it.
            if (progress == 100) {
                new Handler(Looper.getMainLooper()).postDelayed(new UiUpdateTask(progressMessageDialog, 10, firmwareUpdater), 1000L);
            }
        } else {
            // Progress never moves backwards on screen.
            if (progress >= intRef.element) {
                progressMessageDialog.show();
                progressMessageDialog.showProgress(LanguageManagerKt.localized(R.string.dialog_transfering_progress_text, activity) + " " + progress + "%");
                ViewExtensions viewExtensions = ViewExtensions.INSTANCE;
                Button button = (Button) progressMessageDialog.getBinding().btnNegative;
                viewExtensions.show(button);
            }
            // The bar is set on each transfer call, outside the check above.
            ProgressBar progressBar2 = progressMessageDialog.progressBar;
            if (progressBar2 != null) {
                progressBar2.setProgress(progress);
            }
        }
        // Stored after every backup call and after transfer values that are not lower.
        if (isBackup || progress >= intRef.element) {
            intRef.element = progress;
        }
    }
}
