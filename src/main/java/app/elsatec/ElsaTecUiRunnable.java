/*
 * Runs one of two unrelated steps, chosen by mode, and reuses the two int fields with different
 * meanings. Mode 0 treats target as an ElsaTecActivity and shows imageResId on the flash icon,
 * with the localized textResId as its label. Any other mode treats target as a Kotlin IntRef
 * shared with its creator. It logs the start of a firmware update, writes imageResId - 1 into that
 * IntRef and stores textResId as the updated firmware program number.
 */
package app.elsatec;

import kotlin.jvm.internal.Ref.IntRef;

import app.binding.LiveViewBindingBase;

import com.dordato.weldevikWideEvo.ui.elsatec.ElsaTecActivity;
import com.dordato.weldevikWideEvo.utils.WeldevikPreferences;
import com.dordato.weldevikWideEvo.utils.language.LanguageManagerKt;

import kotlin.jvm.internal.Intrinsics;

import logging.CorrectionLog;

public final class ElsaTecUiRunnable implements Runnable {
    public final int mode;
    /**
     * Either an ElsaTecActivity or an IntRef, depending on mode; a mismatch fails the cast in run.
     */
    public final Object target;
    public final int imageResId;
    public final int textResId;

    public ElsaTecUiRunnable(Object target, int imageResId, int textResId, int mode) {
        this.mode = mode;
        this.target = target;
        this.imageResId = imageResId;
        this.textResId = textResId;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0: {
                // This mode touches views, so it must run on the main thread.
                ElsaTecActivity activity = (ElsaTecActivity) target;
                int defaultTimerSeconds = ElsaTecActivity.DEFAULT_TIMER_SECONDS;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                LiveViewBindingBase binding = activity.binding;
                if (binding != null) {
                    binding.flashIcon.setImageResource(imageResId);
                    LiveViewBindingBase textBinding = activity.binding;
                    if (textBinding != null) {
                        textBinding.textFlashIcon.setText(LanguageManagerKt.localized(textResId, activity));
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            }
            default: {
                IntRef upgradeEndTime = (IntRef) target;
                Intrinsics.checkNotNullParameter(upgradeEndTime, "$upgradeEndTime");
                CorrectionLog.log("onFirmwareUpdateStarted");
                // An imageResId of 120, for example, leaves 119 in the IntRef that the creator
                // also holds.
                upgradeEndTime.element = imageResId - 1;
                WeldevikPreferences.Companion.getShared().setFwUpdatedProgramNumber(textResId);
                return;
            }
        }
    }
}
