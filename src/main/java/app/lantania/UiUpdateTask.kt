/*
 * Carries out one UI change on an Android screen, chosen by the integer kind and fed by two
 * untyped values that each branch casts to what it needs. A caller builds the task and posts it,
 * typically through runOnUiThread, and run() then updates views or dialogs, or starts another
 * screen. The ElsaTec branches share state held on the activity (cameraStatus, canShoot,
 * progressDialog, analytics, liveViewActive, wasSwitchOnWhenStopped). Kind 3 stores the camera
 * settings that kind 8 later reads, and kind 8 in turn posts a kind 5 task. A wrong type in either
 * slot fails with a ClassCastException when the branch casts it.
 */
package app.lantania

import android.app.Dialog
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.widget.ImageView
import app.action.ContextFunctions
import app.binding.TopBarBaseBinding
import app.firmware.FirmwareUpdater
import app.firmware.ProgressMessageDialog
import app.printer.WeldevikStatus
import app.elsatec.ElsaTecActionRunnable
import app.util3.AnalyticsManager
import device.protocol.ErrorCode
import device.protocol.FlashMode
import device.protocol.ProtocolHelpers
import app.enums.StateMapper
import util.ArgChecks
import com.bumptech.glide.load.resource.gif.GifDrawable
import model.ImageSettings
import com.elsadex.weldevikWideEvo.R
import com.dordato.weldevikWideEvo.db.entity.PrintHistory
import com.dordato.weldevikWideEvo.models.CarouselImageListViewModel
import com.dordato.weldevikWideEvo.models.logModels.CameraImageTransferModel
import com.dordato.weldevikWideEvo.ui.lantaNia.LantaNiaActivity
import com.dordato.weldevikWideEvo.ui.printHistory.backgroundImageEdit.BackgroundImageEditActivity
import com.dordato.weldevikWideEvo.ui.elsatec.ElsaTecActivity
import com.dordato.weldevikWideEvo.ui.settings.notification.NotificationDetailActivity
import com.dordato.weldevikWideEvo.ui.topscreen.TopScreenActivity
import com.dordato.weldevikWideEvo.utils.CardViewRotation
import com.dordato.weldevikWideEvo.utils.CustomDateUtils
import com.dordato.weldevikWideEvo.utils.DialogUtil
import com.dordato.weldevikWideEvo.utils.ExposureModelInfo
import com.dordato.weldevikWideEvo.utils.FilmEffect
import com.dordato.weldevikWideEvo.utils.FilmStyle
import com.dordato.weldevikWideEvo.utils.WeldevikPreferences
import com.dordato.weldevikWideEvo.utils.LensEffect
import com.dordato.weldevikWideEvo.utils.PrintPreviewType
import com.dordato.weldevikWideEvo.utils.PrintedAndDorviLixUtil
import com.dordato.weldevikWideEvo.utils.ViewExtensions.enable
import com.dordato.weldevikWideEvo.utils.ViewExtensions.gone
import com.dordato.weldevikWideEvo.utils.ViewExtensions.show
import com.dordato.weldevikWideEvo.utils.WhiteBalanceModelInfo
import com.dordato.weldevikWideEvo.utils.language.localized
import java.io.ByteArrayInputStream
import java.util.Date

/**
 * UI update Runnable; each [kind] value selects one operation:
 *   0  -> LantaNiaActivity top bar title
 *   1  -> LantaNiaActivity dismiss progress dialog and show error
 *   2  -> BackgroundImageEditActivity image set
 *   3  -> ElsaTecActivity camera settings display
 *   4  -> ElsaTecActivity flash button icon
 *   5  -> ElsaTecActivity open preview of the transferred image
 *   6  -> ElsaTecActivity wait for the stream resource to finish
 *   7  -> ElsaTecActivity live view bitmap display
 *   8  -> ElsaTecActivity save transferred image and log it
 *   9  -> ElsaTecActivity camera setup error
 *   10 -> firmware update progress dialog start message
 *   11 -> firmware update progress dialog dismiss
 *   12 -> NotificationDetailActivity button text
 *   other -> TopScreenActivity carousel info
 **/
class UiUpdateTask(val second: Any?, val kind: Int, val first: Any?) : Runnable {

    /**
     * Puts the error code in the second slot and the activity in the first, which is the order the
     * kind 1 branch casts them back in.
     */
    constructor(activity: LantaNiaActivity, errorCode: ErrorCode?) : this(errorCode, 1, activity)

    override fun run() {
        when (kind) {
            0 -> {
                val activity = first as LantaNiaActivity
                val topBar = second as TopBarBaseBinding
                // Any preview type other than the two named ones, such as a print history view,
                // gets the print history title.
                topBar.tvTitle.text = when (activity.printPreviewType) {
                    PrintPreviewType.REMOTE_SHOOTING -> localized(R.string.remote_shooting_text_caps, activity)
                    PrintPreviewType.DIRECT_PRINT -> localized(R.string.direct_print_text, activity)
                    else -> localized(R.string.print_history_title, activity)
                }
            }

            1 -> {
                val activity = first as LantaNiaActivity
                val errorCode = second as ErrorCode?
                activity.progressDialog?.dismiss()
                // Cleared after dismissing, so later code sees no dialog instead of a stale
                // reference to one already closed.
                activity.progressDialog = null
                activity.showError(WeldevikStatus.WELDEVIK_ERROR, errorCode)
            }

            2 -> {
                val activity = second as BackgroundImageEditActivity
                val bitmap = first as Bitmap
                // Nothing is set when either the crop view or its inner image view is null.
                activity.customImageView.cropView?.cropImageView?.setImageBitmap(bitmap)
            }

            3 -> {
                val activity = second as ElsaTecActivity
                val imageSettings = first as ImageSettings
                // Stored before the reads below, so the cameraStatus reads in this block return
                // these same settings; kind 8 later reads the same field.
                activity.cameraStatus = imageSettings

                with(activity.binding) {
                    // Each !! throws if that setting (film, lens, zeroMode or autoExposure) is
                    // null, and then the live view layout below is never shown.
                    statusText4.text = FilmEffect.Companion.getFilmEffectNameWithHash(
                        imageSettings.film!!.code,
                        activity
                    )

                    statusText7.text = LensEffect.Companion.getLensEffectNameWithHash(
                        activity.cameraStatus?.lens!!.code,
                        activity
                    )

                    statusText2.text = ExposureModelInfo.Companion.getExposure(
                        activity.cameraStatus?.zeroMode!!.code
                    )

                    // White balance is taken from the autoExposure code, the same field kind 8
                    // saves as whiteBalance in its print history.
                    statusText11.text = WhiteBalanceModelInfo.Companion.getWhiteBalance(
                        activity.cameraStatus?.autoExposure!!.code,
                        activity
                    )

                    liveView.constraintLayout.show()
                }
            }

            4 -> {
                val flashMode = second as FlashMode
                val activity = first as ElsaTecActivity

                // Picked by enum position, not by name: position 0 gives the auto icon, 1 the on
                // icon, and any later constant, such as position 2, gives the off icon, so
                // reordering FlashMode changes the icons.
                val resId = when (flashMode.ordinal) {
                    0 -> R.drawable.rem_btn_flash_auto
                    1 -> R.drawable.rem_btn_flash_on
                    else -> R.drawable.rem_btn_flash_off
                }

                activity.binding.flashIcon.setImageResource(resId)
            }

            5 -> {
                val printHistory = first as PrintHistory
                val activity = second as ElsaTecActivity

                // The analytics dialog is closed even if no preview is opened below.
                if (activity.analytics?.isShowing == true) {
                    activity.analytics?.dismiss()
                    activity.analytics = null
                }

                // If the image name is null, or the util gives back no URI, nothing is started.
                val openPreviewURI = printHistory.imageName?.let { imageName ->
                    PrintedAndDorviLixUtil.getPrintImageFileURI(activity, imageName)
                }

                openPreviewURI?.let { uri ->
                    LantaNiaActivity.start(
                        activity,
                        uri,
                        PrintPreviewType.REMOTE_SHOOTING,
                        printHistory
                    )
                }
            }

            6 -> {
                val activity = second as ElsaTecActivity
                val streamResource = first as GifDrawable

                // Polls every 200 ms and sleeps the calling thread between checks. The stop flag
                // is tested first, so if it is set the animation is stopped without posting the
                // follow-up runnable, even when the resource has already finished.
                while (true) {
                    Thread.sleep(200L)
                    if (activity.wasSwitchOnWhenStopped) {
                        streamResource.stop()
                        break
                    }
                    if (!streamResource.isRunning) {
                        // The follow-up runnable is posted only when the animation ends on its
                        // own.
                        activity.runOnUiThread(ElsaTecActionRunnable(activity, 6))
                        break
                    }
                }
            }

            7 -> {
                val activity = second as ElsaTecActivity
                val data = first as ByteArray

                // Runs on the first frame after canShoot is false: it closes the progress dialog,
                // re-enables the switch and sets canShoot, so later frames skip this block until
                // kind 8 clears the flag again.
                if (!activity.canShoot) {
                    val pd = activity.progressDialog
                    if (pd != null && pd.isShowing) {
                        activity.progressDialog?.dismiss()
                    }
                    activity.binding.layoutSwitch.apply {
                        enable()
                    }
                    activity.canShoot = true
                }

                val liveView = activity.binding.liveView
                val bitmapFilter = ContextFunctions.BITMAP_FILTER

                val imageView = liveView.findViewById<ImageView>(R.id.imageView)!!
                imageView.show()
                imageView.colorFilter = null

                val byteArrayInputStream = ByteArrayInputStream(data)
                // An identity matrix with the full source bounds gives a copy of the decoded size
                // with no transform, filtered because the last argument is true.
                val matrix = Matrix()
                // A frame that cannot be decoded is skipped, but the image view stays visible and
                // the mjpeg view is still hidden below.
                BitmapFactory.decodeStream(byteArrayInputStream)?.let { decoded ->
                    val bmp = Bitmap.createBitmap(
                        decoded,
                        0,
                        0,
                        decoded.width,
                        decoded.height,
                        matrix,
                        true
                    )
                    imageView.setImageBitmap(bmp)
                    bitmapFilter(bmp, null)
                }
                liveView.mjpegView?.gone()
            }

            8 -> {
                val activity = second as ElsaTecActivity
                val bitmap = first as Bitmap

                // Clearing canShoot makes the next live view frame in kind 7 run its re-enable
                // steps again.
                activity.canShoot = false
                activity.binding.disableView.gone()

                val s = PrintedAndDorviLixUtil.saveTransferredImageToStorage(bitmap)

                // A null result from saving skips logging and the preview, but the analytics
                // dialog is still closed and liveViewActive is still cleared below.
                if (s != null) {
                    // Each !! throws if cameraStatus or that setting is null, which stops the rest
                    // of this branch.
                    val aeMode = activity.cameraStatus?.autoMode!!.code.toString()
                    val zeroValue = activity.cameraStatus?.zeroMode!!.code.toString()
                    val lensCode = activity.cameraStatus?.lens!!.code.toString()
                    val flags = activity.cameraStatus?.flags.toString()
                    val film = activity.cameraStatus?.film!!.code.toString()
                    // Speed, gain and step fall back to 0 when cameraStatus or the value is null,
                    // before they are checked and converted.
                    val speedValue = activity.cameraStatus?.speed ?: 0
                    ArgChecks.checkArgument(speedValue)
                    val speed = StateMapper.toCode(speedValue).toString()
                    val gainValue = activity.cameraStatus?.gain ?: 0
                    ArgChecks.checkArgument(gainValue)
                    val gain = ProtocolHelpers.toFlagValue(gainValue).toString()
                    val stepValue = activity.cameraStatus?.step ?: 0
                    ArgChecks.checkArgument(stepValue)
                    val step = StateMapper.toCode(stepValue).toString()
                    val normalModeCode = activity.cameraStatus?.normalMode!!.code.toString()
                    val autoExposureCode = activity.cameraStatus?.autoExposure!!.code.toString()

                    AnalyticsManager.getInstance().logCameraImageTransfer(
                        CameraImageTransferModel(
                            WeldevikPreferences.shared.lastConnectedCamera,
                            s,
                            CustomDateUtils.getFormattedDate(Date(), "yyyyMMddHHmmss") ?: "",
                            aeMode,
                            zeroValue,
                            lensCode,
                            flags,
                            film,
                            speed,
                            gain,
                            step,
                            normalModeCode,
                            autoExposureCode
                        )
                    )

                    // Posts a kind 5 task with the activity in the second slot and the history in
                    // the first, matching kind 5's casts. If this already runs on the UI thread,
                    // runOnUiThread runs it at once, before the analytics check below, and kind 5
                    // checks the dialog itself.
                    activity.runOnUiThread(
                        UiUpdateTask(
                            activity,
                            5,
                            PrintHistory(
                                imageName = s,
                                filmEffect = activity.cameraStatus?.film!!.code,
                                lensEffect = activity.cameraStatus?.lens!!.code,
                                whiteBalance = activity.cameraStatus?.autoExposure!!.code,
                                shootingMode = activity.cameraStatus?.normalMode!!.code,
                                lensEffectLevel = activity.cameraStatus?.flags!!,
                                exposure = activity.cameraStatus?.zeroMode!!.code,
                                date = Date(),
                                rotation = CardViewRotation.NORMAL.value,
                                imageSource = 2,
                                filmStyle = FilmStyle.OFF.value
                            )
                        )
                    )
                }

                if (activity.analytics?.isShowing == true) {
                    activity.analytics?.dismiss()
                    activity.analytics = null
                }
                activity.liveViewActive = false
            }

            9 -> {
                val activity = second as ElsaTecActivity
                val errorCode = first as ErrorCode?

                ElsaTecActivity.setControlsEnabled(activity, false)
                activity.binding.layoutSwitch.apply {
                    enable()
                }
                activity.refreshSwitch()

                // No dialog appears without a code, or when the switch was on at the time of the
                // stop.
                if (errorCode != null && !activity.wasSwitchOnWhenStopped) {
                    DialogUtil()
                        .showErrorMessageWithErrorCode(
                            WeldevikStatus.WELDEVIK_ERROR,
                            errorCode,
                            activity
                        )
                        .show()
                }

                activity.runOnUiThread(ElsaTecActionRunnable(activity, 2))
                activity.progressDialog?.dismiss()
            }

            10 -> {
                val dialog = second as ProgressMessageDialog
                val firmwareUpdater = first as FirmwareUpdater
                // For example, if the localized text is "Updating", the message becomes "Updating
                // 0%" and the bar below starts at 0.
                val parts = listOf<String?>(
                    localized(
                        R.string.updating_text,
                        firmwareUpdater.activity
                    ),
                    " 0%"
                )
                val message = StringBuilder().apply {
                    parts.forEach { part ->
                        append(part)
                    }
                }.toString()

                dialog.showProgress(message)
                dialog.progressBar?.progress = 0
            }

            11 -> {
                // An optional dialog shown after the progress dialog closes; when it is null, the
                // progress dialog is only dismissed.
                val may = first as Dialog?
                val dialog = second as ProgressMessageDialog

                dialog.dismiss()
                may?.show()
            }

            12 -> {
                val activity = second as NotificationDetailActivity
                val initialText = first as String
                val binding = activity.binding
                binding.btnClose.text = initialText
            }

            else -> {
                // Reached for any kind not handled above, including negative values.
                val activity = second as TopScreenActivity
                val pageInfo = first as CarouselImageListViewModel

                val viewModel = activity.topScreenActivityViewModel
                val printHistory = pageInfo.printHistory
                // A missing history or effect falls back to -1 for both lens and film before the
                // names are looked up.
                val lensEffect = printHistory?.lensEffect ?: -1
                val context = viewModel.context
                // Joins the two effect names as "lens x film".
                val carouselInfo = ArgChecks.concat(
                    LensEffect.Companion.getLensEffectName(lensEffect, context),
                    " x ",
                    FilmEffect.Companion.getFilmEffectName(printHistory?.filmEffect ?: -1, context)
                )

                activity.binding.includedCarouselBinding.effectNameText.text = carouselInfo

                val formattedDate = CustomDateUtils.getFormattedDate(
                    pageInfo.printHistory?.date,
                    "yyyy.MM.dd"
                )

                activity.binding.includedCarouselBinding.authorText.text =
                    StringBuilder().apply {
                        // A null formatted date, for example when the history or its date is
                        // missing, leaves the author text empty.
                        if (formattedDate != null) {
                            append(formattedDate)
                        }
                    }.toString()
            }
        }
    }
}
