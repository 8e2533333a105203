/*
 * Persists an image received from the camera and records it, as the body of a Kotlin coroutine
 * with no suspension points, so one invokeSuspend call runs it to the end. The thumbnail is
 * written to storage; only when that yields a path does the code log an ML Kit image event, log a
 * camera-transfer event describing the camera settings, insert a print-history row and ask for an
 * in-app review, in that order. A null thumbnail or a save that returns null ends the coroutine
 * with Unit, with no logging and no history row.
 */
package app.main;

import android.graphics.Bitmap;

import com.dordato.weldevikWideEvo.db.entity.PrintHistory;
import com.dordato.weldevikWideEvo.models.logModels.CameraImageTransferModel;
import com.dordato.weldevikWideEvo.models.logModels.PrintImageMLKitLogModel;
import com.dordato.weldevikWideEvo.utils.AppReviewHelper;
import com.dordato.weldevikWideEvo.utils.CardViewRotation;
import com.dordato.weldevikWideEvo.utils.CustomDateUtils;
import com.dordato.weldevikWideEvo.utils.WeldevikPreferences;
import com.dordato.weldevikWideEvo.utils.PrintedAndDorviLixUtil;

import java.util.Date;

import analytics.AnalyticsLogger;
import analytics.MlKitImageSource;

import app.enums.StateMapper;
import app.weldevik.favourite.AutoImageTransferStatus;
import app.util2.CoroutineUtils;
import app.util3.AnalyticsManager;
import app.util3.AppContainer;

import app.database.AppDatabaseHolder;

import device.protocol.ExposureValue;
import device.protocol.FilmEffect2;
import device.protocol.LensEffect2;
import device.protocol.ProtocolHelpers;
import device.protocol.ScreenMode;
import device.protocol.WhiteBalance;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CoroutineScope;

public final class SaveTransferredImageContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final AutoImageTransferStatus transfer;
    public final BaseActivity owner;
    public SaveTransferredImageContinuation(AutoImageTransferStatus autoImageTransferStatus, BaseActivity baseActivity, Continuation continuation) {
        super(2, continuation);
        this.transfer = autoImageTransferStatus;
        this.owner = baseActivity;
    }
    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // A fresh instance per launch carries the same transfer and activity; the scope argument
        // is not kept.
        return new SaveTransferredImageContinuation(this.transfer, this.owner, continuation);
    }
    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Builds a new instance for the scope and runs its body straight away with Unit as the
        // resume value.
        return ((SaveTransferredImageContinuation) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }
    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineUtils.throwOnFailure(obj);
        AutoImageTransferStatus autoImageTransferStatus = this.transfer;
        Bitmap bitmap = autoImageTransferStatus.thumbnail;
        if (bitmap != null) {
            // The returned path identifies the saved file in both log events and in the history
            // row.
            String saveTransferredImageToStorage = PrintedAndDorviLixUtil.INSTANCE.saveTransferredImageToStorage(bitmap);
            if (saveTransferredImageToStorage != null) {
                Bitmap bitmap2 = autoImageTransferStatus.thumbnail;
                // thumbnail is read a second time and must still be non-null, or this check
                // throws.
                Intrinsics.checkNotNull(bitmap2);
                int i = BaseActivity.NONE_FLAG;
                BaseActivity baseActivity = this.owner;
                baseActivity.getClass();
                PrintImageMLKitLogModel printImageMLKitLogModel = new PrintImageMLKitLogModel(saveTransferredImageToStorage, MlKitImageSource.IMAGE_TRANSFER, bitmap2);
                Lazy lazy = AnalyticsLogger.sharedDelegate;
                AnalyticsManager.getLogger().logPrintImageMlKit(baseActivity, printImageMLKitLogModel);
                // Int settings treat 0 as unset and enum settings null; set ints go through
                // StateMapper.toValue, except multiExposure which uses
                // ProtocolHelpers.toFlagValue, and enums log their code. lensEffectValue has no
                // unset case, so 0 logs as "0".
                int flash;
                FilmEffect2 filmEffect;
                LensEffect2 lensEffect;
                ExposureValue exposure;
                int frameType;
                int multiExposure;
                int macro;
                WhiteBalance whiteBalance;
                ScreenMode screenMode;
                // Unset settings are logged as "null".
                CameraImageTransferModel cameraImageTransferModel = new CameraImageTransferModel(WeldevikPreferences.Companion.getShared().getLastConnectedCamera(),
                        saveTransferredImageToStorage, autoImageTransferStatus.imageName,
                        String.valueOf((flash = autoImageTransferStatus.flashSetting) != 0 ? Integer.valueOf(StateMapper.toValue(flash)) : null),
                        String.valueOf((exposure = autoImageTransferStatus.exposureSetting) != null ? Integer.valueOf(exposure.code) : null),
                        String.valueOf((lensEffect = autoImageTransferStatus.lensEffect) != null ? Integer.valueOf(lensEffect.code) : null),
                        String.valueOf(autoImageTransferStatus.lensEffectValue),
                        String.valueOf((filmEffect = autoImageTransferStatus.filmEffect) != null ? Integer.valueOf(filmEffect.code) : null),
                        String.valueOf((frameType = autoImageTransferStatus.filmStyle) != 0 ? Integer.valueOf(StateMapper.toValue(frameType)) : null),
                        String.valueOf((multiExposure = autoImageTransferStatus.multiExposure) != 0 ? Integer.valueOf(ProtocolHelpers.toFlagValue(multiExposure)) : null),
                        String.valueOf((macro = autoImageTransferStatus.macroSetting) != 0 ? Integer.valueOf(StateMapper.toValue(macro)) : null),
                        String.valueOf((screenMode = autoImageTransferStatus.lensPosition) != null ? Integer.valueOf(screenMode.code) : null),
                        String.valueOf((whiteBalance = autoImageTransferStatus.whiteBalance) != null ? Integer.valueOf(whiteBalance.code) : null));
                AnalyticsManager.getLogger().logCameraImageTransfer(cameraImageTransferModel);
                Lazy lazy2 = AppDatabaseHolder.sharedDelegate;
                AppDatabaseHolder historyStore = AppContainer.getDatabase();
                ExposureValue exposure2 = autoImageTransferStatus.exposureSetting;
                // In the history row a missing enum setting becomes -1 rather than the "null" text
                // used in the log.
                int exposureCode = exposure2 != null ? exposure2.code : -1;
                LensEffect2 lensEffect2 = autoImageTransferStatus.lensEffect;
                int lensCode = lensEffect2 != null ? lensEffect2.code : -1;
                ScreenMode screenMode2 = autoImageTransferStatus.lensPosition;
                int screenCode = screenMode2 != null ? screenMode2.code : -1;
                FilmEffect2 filmEffect2 = autoImageTransferStatus.filmEffect;
                int filmCode = filmEffect2 != null ? filmEffect2.code : -1;
                WhiteBalance whiteBalance2 = autoImageTransferStatus.whiteBalance;
                int whiteBalanceCode = whiteBalance2 != null ? whiteBalance2.code : -1;
                // The row's date is parsed from imageName with the fourteen-digit pattern
                // yyyyMMddHHmmss.
                Date date = CustomDateUtils.INSTANCE.stringToDate(autoImageTransferStatus.imageName, "yyyyMMddHHmmss");
                int rotation = CardViewRotation.NORMAL.getValue();
                // lensEffectValue is stored as a raw number in the slot named frameNumber.
                int frameNumber = autoImageTransferStatus.lensEffectValue;
                // createdAt is the insertion time, separate from the date taken from the name.
                Date createdAt = new Date();
                int frameType2 = autoImageTransferStatus.filmStyle;
                // filmStyle 0 is stored as null; any other value is mapped through
                // StateMapper.toValue as in the log.
                Integer frameTypeValue = frameType2 != 0 ? new Integer(StateMapper.toValue(frameType2)) : null;
                historyStore.insertHistory(new PrintHistory(0, saveTransferredImageToStorage, null, filmCode, lensCode, whiteBalanceCode, 0, frameNumber, exposureCode, date, screenCode, rotation, 1, createdAt, frameTypeValue));
                // Asked for once per saved transfer, after the row insert.
                AppReviewHelper.Companion.getShared().handleInAppReview(baseActivity);
            }
        }
        // Returned on every path, including a null thumbnail or failed save.
        return Unit.INSTANCE;
    }
}
