/*
 * Runs the backup screen's event handling through one lambda class, where mode picks the behavior.
 * Mode 0 takes an error code, logs it and replaces any dialog on screen with a backup failure
 * dialog. Mode 1 animates the progress bar to a new value. Mode 2 takes a restore ID, logs the
 * backup analytics event and opens the QR display screen. Any other mode forwards non-OK codes to
 * the activity's update timer. invoke dispatches on mode, and updateProgress serves both mode 1
 * and those fallback modes.
 */
package app.backup;

import android.app.Dialog;
import android.content.Intent;
import android.widget.ProgressBar;

import com.dordato.weldevikWideEvo.ui.backupandrestore.backup.BackupScreenActivity;
import com.dordato.weldevikWideEvo.ui.backupandrestore.backup.DisplayQrActivity;
import com.dordato.weldevikWideEvo.utils.ApiErrorCodes;
import com.dordato.weldevikWideEvo.utils.BRDialogType;
import com.dordato.weldevikWideEvo.utils.ViewExtensions;

import analytics.AnalyticsEvent;
import analytics.AnalyticsLogger;
import analytics.JobReplacingLambda;

import app.action.ActionRunner;
import app.backuprestore.BackupResultDialog;
import app.binding.ProgressStatusBinding;
import app.util2.ErrorMessages;
import kotlin.collections.MapsKt;
import app.util3.AnalyticsManager;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class BackupScreenHandler extends Lambda implements Function1 {
    /**
     * Fixed at construction; it selects the branch taken in both invoke and updateProgress.
     */
    public final int mode;
    public final BackupScreenActivity activity;

    public BackupScreenHandler(BackupScreenActivity backupScreenActivity, int i) {
        super(1);
        this.mode = i;
        this.activity = backupScreenActivity;
    }

    /**
     * Reached from invoke only in mode 1 and in modes other than 0, 1 and 2; the values of modes 0
     * and 2 never come here.
     */
    public final void updateProgress(Integer num) {
        int i = this.mode;
        BackupScreenActivity backupScreenActivity = this.activity;
        switch (i) {
            case 1:
                ProgressStatusBinding progressStatusBinding = backupScreenActivity.binding;
                // The view binding must be set before the first progress value arrives; otherwise
                // the call throws, naming activityBackupScreenBinding.
                if (progressStatusBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("activityBackupScreenBinding");
                    throw null;
                }
                ViewExtensions viewExtensions = ViewExtensions.INSTANCE;
                ProgressBar progressBar = progressStatusBinding.progressIndicator;
                Intrinsics.checkNotNullExpressionValue(progressBar, "progressIndicator");
                Intrinsics.checkNotNull(num);
                // Animates from the bar's current value to the new one over 1000 ms, so each
                // update continues from where the last animation left the bar.
                viewExtensions.animateProgress(progressBar, progressBar.getProgress(), num, 1000L);
                return;
            default:
                int value = ApiErrorCodes.OK.getValue();
                // The OK code is ignored here, and every other code is handed to updateTimer.
                if (num == null || num.intValue() != value) {
                    JobReplacingLambda jobReplacingLambda = backupScreenActivity.updateTimer;
                    Intrinsics.checkNotNull(num);
                    jobReplacingLambda.invoke(num);
                    return;
                }
                return;
        }
    }

    @Override
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        int i = this.mode;
        BackupScreenActivity backupScreenActivity = this.activity;
        switch (i) {
            case 0: {
                // The value must be a Number error code; it is used both for the log message and
                // for the failure dialog.
                int intValue = ((Number) obj).intValue();
                ErrorMessages.logNonFatal(intValue, ErrorMessages.messageFor(intValue));
                // Dismissing first means at most one backup dialog stays on screen, since the
                // field is then overwritten with the new one.
                if (backupScreenActivity.progressDialog != null && backupScreenActivity.progressDialog.isShowing()) {
                    backupScreenActivity.progressDialog.dismiss();
                }
                // The failure dialog carries the error code and an ActionRunner built with 12 and
                // this activity as its action.
                backupScreenActivity.progressDialog = new BackupResultDialog(backupScreenActivity, BRDialogType.BACKUP_FAILURE, intValue, null, (kotlin.jvm.functions.Function0) new ActionRunner(12, backupScreenActivity));
                // A dialog that was just constructed is not yet showing, so this branch shows it.
                if (!backupScreenActivity.progressDialog.isShowing()) {
                    Dialog dialog = backupScreenActivity.progressDialog;
                    if (dialog != null) {
                        dialog.show();
                    }
                }
                return unit;
            }
            case 1:
                updateProgress((Integer) obj);
                return unit;
            case 2: {
                String str = (String) obj;
                AnalyticsLogger analyticsLogger = AnalyticsManager.getLogger();
                BackupViewModel backupViewModel = backupScreenActivity.backupScreenViewModel;
                // The view model must be assigned before a restore ID arrives, because the
                // analytics count is read from it.
                if (backupViewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("backupScreenViewModel");
                    throw null;
                }
                // The total count includes the backup info file itself.
                int imageCount = backupViewModel.totalCount - 1;
                // For example, a totalCount of 6 is logged as an image_count of 5.
                analyticsLogger.logEvent(AnalyticsEvent.SETTINGS_BACKUP_DATA, MapsKt.mapOf(new Pair("image_count", Integer.valueOf(imageCount))));
                Intrinsics.checkNotNull(str);
                Intent intent = new Intent(backupScreenActivity, DisplayQrActivity.class);
                // The restore ID travels to DisplayQrActivity in the "restoreId" extra.
                intent.putExtra("restoreId", str);
                backupScreenActivity.displayQrLauncher.launch(intent, null);
                return unit;
            }
            default:
                updateProgress((Integer) obj);
                return unit;
        }
    }
}
