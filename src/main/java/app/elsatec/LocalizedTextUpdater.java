/*
 * Runnable that updates ElsaTecActivity's UI according to mode and is posted to the main thread or
 * to a view's queue. Modes 0, 1 and 2 write the localized string for textResId into the timer or
 * flash label. Any other mode treats textResId as a progress value: it blocks shooting, dismisses
 * the activity's progressDialog, and shows or updates a TransferProgressDialog kept in the
 * activity's analytics field. ElsaTecCameraListener.onProgress uses that last mode, and
 * ElsaTecClickListener uses modes 1 and 2.
 */
package app.elsatec;

import android.app.Dialog;

import app.binding.LiveViewBindingBase;
import app.clicks.TransferProgressDialog;
import app.main.ActivityCallbacks;

import com.elsadex.weldevikWideEvo.R;
import com.dordato.weldevikWideEvo.ui.elsatec.ElsaTecActivity;
import com.dordato.weldevikWideEvo.utils.language.LanguageManagerKt;

import kotlin.jvm.internal.Intrinsics;

public final class LocalizedTextUpdater implements Runnable {
    public final int mode;
    public final ElsaTecActivity activity;
    /**
     * A string resource id in modes 0 to 2; a progress value in any other mode.
     */
    public final int textResId;

    public LocalizedTextUpdater(ElsaTecActivity activity, int textResId, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.textResId = textResId;
    }

    @Override
    public final void run() {
        // Modes 0 and 2 both set textTimerIcon, the label the timer button changes. Mode 1 sets
        // textFlashIcon, the label the flash button changes.
        switch (mode) {
            case 0: {
                int defaultTimerSeconds = ElsaTecActivity.DEFAULT_TIMER_SECONDS;
                ElsaTecActivity activity = this.activity;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                LiveViewBindingBase binding = activity.binding;
                // In each label mode, a null binding throws through the lateinit accessor helper.
                if (binding != null) {
                    binding.textTimerIcon.setText(LanguageManagerKt.localized(textResId, activity));
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            case 1: {
                int defaultTimerSeconds = ElsaTecActivity.DEFAULT_TIMER_SECONDS;
                ElsaTecActivity activity = this.activity;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                LiveViewBindingBase binding = activity.binding;
                if (binding != null) {
                    binding.textFlashIcon.setText(LanguageManagerKt.localized(textResId, activity));
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            case 2: {
                int defaultTimerSeconds = ElsaTecActivity.DEFAULT_TIMER_SECONDS;
                ElsaTecActivity activity = this.activity;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                LiveViewBindingBase binding = activity.binding;
                if (binding != null) {
                    binding.textTimerIcon.setText(LanguageManagerKt.localized(textResId, activity));
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            default: {
                ElsaTecActivity activity = this.activity;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // Each progress update blocks shooting again.
                activity.canShoot = false;
                Dialog dialog = activity.progressDialog;
                if (dialog != null) {
                    dialog.dismiss();
                }
                TransferProgressDialog transferDialog = activity.analytics;
                // Later calls reuse the dialog stored in analytics and only pass it the new value.
                if (transferDialog != null) {
                    transferDialog.setProgress(textResId);
                    return;
                }
                (activity.analytics = new TransferProgressDialog(activity, new ActivityCallbacks(activity, 2), LanguageManagerKt.localized(R.string.dialog_transferring_text, activity))).show();
                return;
            }
        }
    }
}
