/*
 * Finishes a camera-favourite registration on the UI thread once the camera reports a status. It
 * first clears the camera manager's operationInProgress flag, then either logs a
 * CAMERA_SHOOTING_MODE_REG analytics event built from the favourite's settings and shows the
 * import-completed screen, or, on any non-OK status, shows a status dialog. Whether the logged
 * source is print history or the SNS gallery comes from owner.showOnLoad.
 */
package app.main;

import com.dordato.weldevikWideEvo.models.CameraFavoriteModel;
import com.dordato.weldevikWideEvo.models.FavoriteImageModel;
import com.dordato.weldevikWideEvo.models.logModels.CameraShootingModeRegLogModel;
import com.dordato.weldevikWideEvo.utils.WeldevikPreferences;

import java.util.Map;

import analytics.AnalyticsEvent;
import analytics.AnalyticsLogger;
import analytics.AnalyticsParam;
import analytics.CameraImageSource;

import app.bluetooth.service.CameraConnectionManager;
import app.weldevik.favourite.ImageTransferState;
import app.printer.WeldevikStatus;
import app.util3.AnalyticsManager;
import app.util3.AppHelpers;

import device.protocol.ErrorCode;

import kotlin.Lazy;
import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

public final class CameraFavoriteRunnable implements Runnable {
    public final CameraFavoriteModel favorite;
    public final WeldevikStatus status;
    public final BaseActivity owner;
    public final ErrorCode error;
    public final int code;
    public CameraFavoriteRunnable(WeldevikStatus weldevikStatus, BaseActivity baseActivity, CameraFavoriteModel cameraFavoriteModel, int i, ErrorCode errorCode) {
        this.status = weldevikStatus;
        this.owner = baseActivity;
        this.favorite = cameraFavoriteModel;
        this.code = i;
        this.error = errorCode;
    }
    @Override
    public final void run() {
        WeldevikStatus status = this.status;
        Intrinsics.checkNotNullParameter(status, "$status");
        BaseActivity owner = this.owner;
        Intrinsics.checkNotNullParameter(owner, "this$0");
        CameraFavoriteModel favorite = this.favorite;
        Intrinsics.checkNotNullParameter(favorite, "$it");
        ImageTransferState transferState = CameraConnectionManager.bleCommandQueue;
        // Cleared before the status check, so it is reset on failure as well as on success.
        AppHelpers.getCameraManager().operationInProgress = false;
        if (status == WeldevikStatus.OK) {
            int flag = BaseActivity.NONE_FLAG;
            String codeText = String.valueOf(code);
            // showOnLoad true gives PRINT_HISTORY with an image id and no post id; false gives
            // SNS_GALLERY with a post id and no image id.
            boolean fromHistory = owner.showOnLoad;
            CameraImageSource cameraImageSource = fromHistory ? CameraImageSource.PRINT_HISTORY : CameraImageSource.SNS_GALLERY;
            String imageId;
            if (fromHistory) {
                FavoriteImageModel favoriteImageModel = owner.pendingImage;
                // String.valueOf on a null name yields the text "null", not a null reference, so a
                // missing pendingImage still logs an id.
                imageId = String.valueOf(favoriteImageModel != null ? favoriteImageModel.getImageName() : null);
            } else {
                imageId = null;
            }
            String postId;
            if (!owner.showOnLoad) {
                FavoriteImageModel favoriteImageModel = owner.pendingImage;
                postId = String.valueOf(favoriteImageModel != null ? favoriteImageModel.getImageName() : null);
            } else {
                postId = null;
            }
            // code and every favourite setting are passed as text produced by String.valueOf.
            CameraShootingModeRegLogModel cameraShootingModeRegLogModel = new CameraShootingModeRegLogModel(codeText, cameraImageSource, imageId, postId, String.valueOf(favorite.getExposure()), String.valueOf(favorite.getLensEffect()), String.valueOf(favorite.getLensEffectLevel()), String.valueOf(favorite.getFilmEffect()), String.valueOf(favorite.getWhiteBalance()));
            Lazy lazy = AnalyticsLogger.sharedDelegate;
            AnalyticsLogger logger = AnalyticsManager.getLogger();
            logger.getClass();
            // Exactly ten parameters in fixed key order; device_id comes from preferences, not
            // from the favourite.
            Pair[] pairs = new Pair[10];
            AnalyticsParam[] params = AnalyticsParam.values();
            String lastConnectedCamera = WeldevikPreferences.Companion.getShared().getLastConnectedCamera();
            pairs[0] = new Pair("device_id", lastConnectedCamera);
            String regDst = cameraShootingModeRegLogModel.getRegDst();
            pairs[1] = new Pair("reg_dst", regDst);
            String imageSource = cameraShootingModeRegLogModel.getImageSource().code;
            pairs[2] = new Pair("image_source", imageSource);
            String loggedImageId = cameraShootingModeRegLogModel.getImageId();
            // The id that does not apply is null and is logged as an empty string, so both keys
            // are always present: with showOnLoad true, post_id is "".
            pairs[3] = new Pair("image_id", loggedImageId == null ? "" : loggedImageId);
            String loggedPostId = cameraShootingModeRegLogModel.getPostId();
            pairs[4] = new Pair("post_id", loggedPostId != null ? loggedPostId : "");
            String exposure = cameraShootingModeRegLogModel.getExposure();
            pairs[5] = new Pair("exposure", exposure);
            String lensEffect = cameraShootingModeRegLogModel.getLensEffect();
            pairs[6] = new Pair("lens_effect", lensEffect);
            String lensEffectIntensity = cameraShootingModeRegLogModel.getLensEffectIntensity();
            pairs[7] = new Pair("lens_effect_intensity", lensEffectIntensity);
            String filmEffect = cameraShootingModeRegLogModel.getFilmEffect();
            pairs[8] = new Pair("film_effect", filmEffect);
            String whiteBalance = cameraShootingModeRegLogModel.getWhiteBalance();
            pairs[9] = new Pair("white_balance", whiteBalance);
            Map map = MapsKt.mapOf(pairs);
            logger.logEvent(AnalyticsEvent.CAMERA_SHOOTING_MODE_REG, map);
            BaseActivity.showImportCompleted(owner, true);
        } else {
            int flag = BaseActivity.NONE_FLAG;
            // When the activity is finishing, the error is dropped without a dialog or any other
            // report.
            if (!owner.isFinishing()) {
                ErrorCode errorCode = this.error;
                // Because CameraFavoriteStatusListener already posts this runnable through
                // runOnUiThread, this nested call runs the dialog runnable at once rather than
                // queuing it.
                owner.runOnUiThread(new StatusDialogRunnable(owner, status, errorCode, 0));
            }
        }
    }
}
