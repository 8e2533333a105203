package app.printhistory.detail;

import android.app.Dialog;
import android.view.View;
import android.widget.VideoView;

import com.dordato.weldevikWideEvo.ui.printHistory.detail.PrintHistoryDetailActivity;
import com.dordato.weldevikWideEvo.utils.WeldevikPreferences;

import app.binding.VideoDialogBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Click listener for the dismiss button in the up guidance dialog.
 * Turns the guidance off when the "do not show again" box is checked,
 * stops the video playback and dismisses the dialog.
 *
 * @param dialogBinding The binding of the guidance dialog.
 * @param activity The parent [PrintHistoryDetailActivity] that shows the guidance.
 * @param dialog The [Dialog] containing the guidance video and controls.
 */
public final class GuidanceDismissListener extends Lambda implements Function1 {
    public final VideoDialogBinding dialogBinding;
    public final PrintHistoryDetailActivity activity;
    public final Dialog dialog;

    public GuidanceDismissListener(VideoDialogBinding videoDialogBinding, PrintHistoryDetailActivity printHistoryDetailActivity, Dialog dialog) {
        super(1);
        this.dialogBinding = videoDialogBinding;
        this.activity = printHistoryDetailActivity;
        this.dialog = dialog;
    }

    @Override
    public final Object invoke(final Object obj) {
        invoke((View) obj);
        return Unit.INSTANCE;
    }

    public final Unit invoke(final View view) {
        // Only a checked box turns guidance off. Unchecked leaves the preference unchanged, so the
        // dialog can appear again.
        if (this.dialogBinding.dontShowCheckBox.isChecked()) {
            WeldevikPreferences.Companion.getShared().setUpGuidanceRequired(false);
        }
        VideoView videoView = this.activity.dialogVideo;
        // The dialog video may be unset, in which case there is no playback to stop.
        if (videoView != null) {
            // Playback is stopped before the dismiss, whether or not the box is checked.
            videoView.stopPlayback();
        }
        this.dialog.dismiss();
        return Unit.INSTANCE;
    }
}
