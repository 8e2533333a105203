/*
 * Receives activity results for the top screen, reading the result object according to the kind
 * fixed at construction. For kind 0 the result code of an ActivityResult selects one of three end
 * animations, each played with false as its first argument. For any other kind a picked image Uri
 * is passed to ImportPhotoAltCoroutine on the IO dispatcher while a loading dialog is shown.
 */
package app.topscreen;

import android.net.Uri;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.dordato.weldevikWideEvo.ui.topscreen.TopScreenActivity;
import com.dordato.weldevikWideEvo.utils.AnimationType;
import com.dordato.weldevikWideEvo.utils.CustomProgressDialog;
import com.dordato.weldevikWideEvo.utils.ProgressDialogType;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

/**
 * An `ActivityResultCallback` for the [TopScreenActivity].
 * Kind 0 receives an [ActivityResult] and plays the end animation matching its result code;
 * any other kind receives a picked image [Uri] and imports it while a loading dialog is shown.
 */
public final class TopScreenResultCallback implements ActivityResultCallback {
    public final TopScreenActivity activity;
    public final int kind;

    public TopScreenResultCallback(TopScreenActivity topScreenActivity, int kind) {
        this.kind = kind;
        this.activity = topScreenActivity;
    }

    @Override
    public final void onActivityResult(Object result) {
        int kind = this.kind;
        TopScreenActivity activity = this.activity;
        switch (kind) {
            case 0:
                ActivityResult activityResult = (ActivityResult) result;
                // The result code set by the launched screen is compared with AnimationType values
                // in order, REMOTE_END, then DEVICE_INFO_END_FILM, then DEVICE_INFO_END_LENS; a
                // code matching none of them plays nothing.
                if (activityResult.getResultCode() == AnimationType.REMOTE_END.getValue()) {
                    activity.playCameraAnimation(false, AnimationType.REMOTE_END);
                } else if (activityResult.getResultCode() == AnimationType.DEVICE_INFO_END_FILM.getValue()) {
                    activity.playCameraAnimation(false, AnimationType.DEVICE_INFO_END_FILM);
                } else if (activityResult.getResultCode() == AnimationType.DEVICE_INFO_END_LENS.getValue()) {
                    activity.playCameraAnimation(false, AnimationType.DEVICE_INFO_END_LENS);
                }
                break;
            default:
                Uri uri = (Uri) result;
                // A null Uri, as returned when the picker is cancelled, is ignored and no dialog
                // appears.
                if (uri != null) {
                    CustomProgressDialog customProgressDialog = new CustomProgressDialog(activity, ProgressDialogType.LOADING, "");
                    customProgressDialog.show();
                    // The dialog is shown first and then handed to the coroutine along with the
                    // Uri and activity; the launch is not awaited, so this callback returns at
                    // once.
                    BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ImportPhotoAltCoroutine(uri, activity, customProgressDialog, null));
                }
                break;
        }
    }
}
