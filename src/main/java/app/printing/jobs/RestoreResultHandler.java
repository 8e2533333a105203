/*
 * Reacts to values observed by the restore screen as one Function1 class, with the constructor id
 * choosing the role. Id 0 takes a progress percentage and animates the screen's progress bar to
 * it; any other id takes a result code. The OK code logs an analytics event with the restored
 * image count from the view model and shows a success dialog that closes the screen with
 * RESULT_OK. Any other code is logged with its message and shown in a failure dialog that only
 * finishes the screen.
 */
package app.printing.jobs;

import android.content.Intent;
import android.widget.ProgressBar;

import com.dordato.weldevikWideEvo.ui.backupandrestore.restore.RestoreScreenActivity;
import com.dordato.weldevikWideEvo.utils.ApiErrorCodes;
import com.dordato.weldevikWideEvo.utils.BRDialogType;
import com.dordato.weldevikWideEvo.utils.ViewExtensions;

import app.backuprestore.BackupResultDialog;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Pair;
import kotlin.Lazy;
import kotlin.Unit;

import analytics.AnalyticsEvent;
import analytics.AnalyticsLogger;

import app.util2.ErrorMessages;
import kotlin.collections.MapsKt;

import app.util3.AnalyticsManager;

import app.binding.AbstractProgressBinding;

import kotlin.jvm.functions.Function1;

public final class RestoreResultHandler extends Lambda implements Function1 {

    public final RestoreScreenActivity activity;
    public final int id;

    public RestoreResultHandler(RestoreScreenActivity restoreScreenActivity, int id) {
        super(1);
        this.id = id;
        this.activity = restoreScreenActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.id) {
            case 0:
                updateProgress((Integer) obj, this.activity);
                return Unit.INSTANCE;
            default:
                handleResult((Integer) obj, this.activity);
                return Unit.INSTANCE;
        }
    }

    public static void updateProgress(Integer progress, RestoreScreenActivity activity) {
        AbstractProgressBinding binding = activity.binding;
        // The activity must set binding before progress arrives; otherwise this throws.
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ViewExtensions viewExtensions = ViewExtensions.INSTANCE;
        ProgressBar progressIndicator = binding.progressIndicator;
        Intrinsics.checkNotNullExpressionValue(progressIndicator, "progressIndicator");
        int currentProgress = progressIndicator.getProgress();
        // A null progress value throws here.
        Intrinsics.checkNotNull(progress);

        // Animate from the current progress to the new value over one second
        viewExtensions.animateProgress(progressIndicator, currentProgress, progress, 1000L);
    }

    public static void handleResult(Integer state, RestoreScreenActivity activity) {
        int code = ApiErrorCodes.OK.getValue();
        // A null state skips this branch and then throws at the null check below.
        if (state != null && state == code) {
            Lazy analyticsLazy = AnalyticsLogger.lazyInstance;
            AnalyticsLogger analyticsLogger = AnalyticsManager.getLogger();
            RestoreViewModel restoreScreenViewModel = activity.restoreScreenViewModel;
            if (restoreScreenViewModel == null) {
                Intrinsics.throwUninitializedPropertyAccessException("restoreScreenViewModel");
                throw null;
            }
            int printHistoryCount = restoreScreenViewModel.printHistoryCount;
            // image_count is printHistoryCount, which is the number of items left after entries
            // already present locally were removed, not the size of the whole backup.
            analyticsLogger.sendEvent(AnalyticsEvent.SETTINGS_RESTORE_DATA, MapsKt.mapOf(new Pair("image_count", printHistoryCount)));

            activity.progressDialog = new BackupResultDialog(activity, BRDialogType.RESTORE_SUCCESS, 0, null, () -> {
                Intent data = new Intent();

                // -1 is RESULT_OK, so the caller learns that the restore finished.
                activity.setResult(-1, data);
                activity.finish();
                return Unit.INSTANCE;
            });

            BackupResultDialog backupResultDialog = (BackupResultDialog) activity.progressDialog;
            if (backupResultDialog != null) {
                backupResultDialog.show();
            }
        } else {
            Intrinsics.checkNotNull(state);
            // The message for the code is looked up and recorded as a non-fatal error before the
            // dialog appears.
            String errorMessage = ErrorMessages.messageFor(state);
            ErrorMessages.logNonFatal(state, errorMessage);

            // A failure dialog still on screen from an earlier result is dismissed before it is
            // replaced, so only one stays visible.
            if (activity.errorDialog2 != null && activity.errorDialog2.isShowing()) {
                activity.errorDialog2.dismiss();
            }
            activity.errorDialog2 = new BackupResultDialog(activity, BRDialogType.RESTORE_FAILURE, state.intValue(), null, () -> {
                activity.finish();
                return Unit.INSTANCE;
            });

            BackupResultDialog backupResultDialog = (BackupResultDialog) activity.errorDialog2;
            // The new dialog is shown only if it is not already showing.
            boolean isShowing = backupResultDialog != null ? backupResultDialog.isShowing() : false;
            if (!isShowing) {
                BackupResultDialog backupResultDialog2 = (BackupResultDialog) activity.errorDialog2;
                if (backupResultDialog2 != null) {
                    backupResultDialog2.show();
                }
            }
        }
    }


}
