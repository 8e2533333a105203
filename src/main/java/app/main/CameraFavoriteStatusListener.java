/*
 * Bridges a camera task's completion, which may arrive off the UI thread, to the UI thread by
 * posting a CameraFavoriteRunnable with the status, error code, favourite, activity and code.
 */
package app.main;

import com.dordato.weldevikWideEvo.models.CameraFavoriteModel;

import app.printer.WeldevikStatus;
import app.printer.TaskCallback;

import device.protocol.ErrorCode;

import kotlin.jvm.internal.Intrinsics;

public final class CameraFavoriteStatusListener implements TaskCallback {
    public final CameraFavoriteModel favorite;
    public final BaseActivity owner;
    public final int code;
    public CameraFavoriteStatusListener(BaseActivity baseActivity, CameraFavoriteModel cameraFavoriteModel, int i) {
        this.owner = baseActivity;
        this.favorite = cameraFavoriteModel;
        this.code = i;
    }
    @Override
    public final void onComplete(WeldevikStatus weldevikStatus, ErrorCode errorCode) {
        // status must be non-null; errorCode is passed on unchecked and may be null.
        Intrinsics.checkNotNullParameter(weldevikStatus, "status");
        BaseActivity baseActivity = this.owner;
        CameraFavoriteModel cameraFavoriteModel = this.favorite;
        int i = this.code;
        baseActivity.runOnUiThread(new CameraFavoriteRunnable(weldevikStatus, baseActivity, cameraFavoriteModel, i, errorCode));
    }
}
