/*
 * Routes one-argument callbacks by the integer kind. The Any? invoke casts its argument to the
 * type each kind expects and hands it to one of four handlers, and each handler switches on kind
 * again to pick its branch. target and arg are fixed at construction and cast inside each branch,
 * so a kind paired with the wrong objects fails with a ClassCastException only when invoked. Kinds
 * 0 and 18 and every unlisted kind go to onError, 6 and 8 to onDownloadResult, and 10 to 16 except
 * 13 to loadUrlWithBackground; the remaining listed kinds go to the View overload.
 */
package actions

import app.adapter.BackgroundColorAdapter
import app.util3.AnalyticsManager
import app.util3.ImageSourceMapper
import android.app.ActivityOptions
import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewTreeObserver
import android.view.Window
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import app.replay.SessionRecorder
import app.backgroundedit.BackgroundEditTask
import app.binding.AbstractSnsShareSheetBinding
import app.binding.ConsentBindingBase
import app.binding.PrintCardBinding
import app.binding.ShareOptionsBindingBase
import app.binding.TermsBindingBase
import app.binding.WebViewBindingBase
import app.binding.WebViewLayoutBaseBinding
import com.elsadex.weldevikWideEvo.R
import com.dordato.weldevikWideEvo.api.data.responsemodel.SNSPostData
import com.dordato.weldevikWideEvo.models.ChekiBgModel
import com.dordato.weldevikWideEvo.models.logModels.ImageInfo
import com.dordato.weldevikWideEvo.ui.bluetooth.BluetoothSettingsActivity
import com.dordato.weldevikWideEvo.ui.preview.ImagePreviewActivity
import com.dordato.weldevikWideEvo.ui.printHistory.backgroundImageEdit.BackgroundImageEditActivity
import com.dordato.weldevikWideEvo.ui.printHistory.detail.PrintHistoryDetailActivity
import com.dordato.weldevikWideEvo.ui.settings.oss.OssActivity
import com.dordato.weldevikWideEvo.ui.settings.privacy.PrivacyPolicySettingsActivity
import com.dordato.weldevikWideEvo.ui.settings.terms.TermsOfUseSettingsActivity
import com.dordato.weldevikWideEvo.ui.sns.detail.DorviLixDetailActivity
import com.dordato.weldevikWideEvo.ui.startup.PrivacyPolicyActivity
import com.dordato.weldevikWideEvo.ui.startup.TermsOfUsageActivity
import com.dordato.weldevikWideEvo.utils.ChekiBgType
import com.dordato.weldevikWideEvo.utils.CustomProgressDialog
import com.dordato.weldevikWideEvo.utils.DialogUtil
import com.dordato.weldevikWideEvo.utils.Helper
import com.dordato.weldevikWideEvo.utils.LiveFilters
import com.dordato.weldevikWideEvo.utils.ProgressDialogType
import com.dordato.weldevikWideEvo.utils.language.localized
import app.consent.SnsShareConsentDialog
import java.util.concurrent.CancellationException
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.sync.Mutex
import sheet.HelpSheetDialog

/**
 * One class serves unrelated screens, so only kind says which casts of target and arg hold;
 * Lambda<Unit>(1) declares an arity of one, matching Function1.
 */
class ActionLambda(val target: Any?, val kind: Int, val arg: Any?) :
    Function1<Any?, Unit>, Lambda<Unit>(1) {

    /**
     * The call invoke(p1 as View) binds at compile time to the View overload, which is more
     * specific than Any?, so it does not recurse into this method.
     */
    override fun invoke(p1: Any?) {
        // An unlisted kind such as 1 falls to onError with p1 cast to Throwable?, and there it
        // reaches the Mutex unlock branch.
        when (kind) {
            0, 18, -> onError(p1 as Throwable?)
            2, 3, 4, 5, 7, 9, 13, 17, -> invoke(p1 as View)
            6, 8, -> onDownloadResult(p1 as Boolean)
            10, 11, 12, 14, 15, 16, -> loadUrlWithBackground(p1 as String)
            else -> onError(p1 as Throwable?)
        }
    }

    /**
     * p1 is a completion cause: null for a normal finish, otherwise the Throwable that ended the
     * work.
     */
    fun onError(p1: Throwable?) {
        when (kind) {
            // Completes the pending future with the outcome of the finished job.
            0, -> {
                // A CancellationException cancels the future, and any other Throwable fails it
                // with that exception.
                if (p1 != null) {
                    if (p1 is CancellationException) {
                        val completer = target as CallbackToFutureAdapter.Completer<Any?>
                        // The completer marks the attempt before completing, whatever the outcome,
                        // and drops its references only when the future takes the outcome.
                        completer.setCancelled()
                    } else {
                        val completer = target as CallbackToFutureAdapter.Completer<Any?>
                        completer.setException(p1)
                    }
                } else {
                    // getCompleted throws IllegalStateException while the Deferred is still
                    // active, so this branch must run only after the job has finished.
                    val completer = target as CallbackToFutureAdapter.Completer<Any?>
                    // The result is read from the finished Deferred before the completer is set.
                    val result = (arg as Deferred<*>).getCompleted()
                    completer.set(result)
                }
            }

            // Drops the pending Runnable from the handler; p1 is ignored.
            18, -> (target as Handler).removeCallbacks(arg as Runnable)

            // Releases the mutex held by owner arg.
            else -> (target as Mutex).unlock(arg)
        }
    }

    /**
     * p1 reports whether the download succeeded. Kind 6 serves BackgroundImageEditActivity and
     * every other kind that reaches here serves PrintHistoryDetailActivity; on success both log
     * ImageInfo and switch the arg dialog to its completed state, and on failure both dismiss the
     * dialog and show a failure dialog.
     */
    fun onDownloadResult(p1: Boolean) {
        when (kind) {
            6 -> if (p1) {
                val activity = target as BackgroundImageEditActivity
                // LiveFilters.NONE is logged as "off"; any other filter is logged by its filterId.
                val filterName = activity.selectedFilter.let {
                    if (it == LiveFilters.NONE) "off" else it.filterId
                }
                // Only the part before the first dot is kept, so "photo.v2.jpg" gives "photo"; a
                // missing history or image name gives an empty string.
                val imageName = activity.printHistory?.imageName?.let {
                    it.split(".").firstOrNull()
                } ?: ""
                // These values are passed positionally to ImageInfo, so their order in the
                // constructor call below decides which field each one fills, whatever the local
                // names say.
                val brightnessValue = activity.sliderValue
                val hueValue = activity.brightnessValue
                val saturationValue = activity.colorValue1
                val colorValue2 = activity.colorValue2
                val colorValue3 = activity.colorValue3
                val blurLevel = activity.blurLevel
                val backGroundType = activity.backgroundType.value
                val colorBackGroundType = activity.selectedColorName
                val printHistory = activity.printHistory
                // Without a print history the source is logged as "direct_print".
                val imageSource = if (printHistory != null) {
                    ImageSourceMapper.toSourceName(printHistory.imageSource)
                } else {
                    "direct_print"
                }
                val textColor = activity.textColor.value
                val textDecorationId = activity.currentTemplate.textDecorationId

                val imageInfo = ImageInfo(
                    imageName,
                    brightnessValue,
                    hueValue,
                    filterName,
                    saturationValue,
                    colorValue2,
                    colorValue3,
                    blurLevel,
                    backGroundType,
                    imageSource,
                    colorBackGroundType,
                    textColor,
                    textDecorationId
                )
                AnalyticsManager.getInstance().logImageInfo(imageInfo)

                (arg as CustomProgressDialog).updateMode(
                    ProgressDialogType.COMPLETED,
                    R.string.completed_text.localized(activity)
                )
                // The task is posted to the main looper with a 200 ms delay, so the completed
                // state shows before BackgroundEditTask with mode 1 runs.
                Handler(Looper.getMainLooper()).postDelayed(BackgroundEditTask(activity, 1), 200)

            } else {
                (arg as CustomProgressDialog).dismiss()
                DialogUtil().showCustomDialog(
                    target as BackgroundImageEditActivity,
                    R.string.image_download_failed,
                    R.string.ok_text,
                    // OK only closes the dialog.
                    positiveCallback = {}
                ).show()
            }

            else -> if (p1) {
                val activity = target as PrintHistoryDetailActivity
                val imageName = activity.printHistory?.imageName?.let {
                    it.split(".").firstOrNull()
                } ?: ""
                val printHistory = activity.printHistory
                val imageSource = if (printHistory != null) {
                    ImageSourceMapper.toSourceName(printHistory.imageSource)
                } else {
                    "direct_print"
                }
                // Only the id and source are named here; the other ImageInfo fields keep their
                // defaults.
                val imageInfo = ImageInfo(
                    imageId = imageName,
                    imageSource = imageSource
                )
                AnalyticsManager.getInstance().logImageInfo(imageInfo)
                (arg as CustomProgressDialog).updateMode(
                    ProgressDialogType.COMPLETED,
                    R.string.completed_text.localized(activity)
                )
            } else {
                (arg as CustomProgressDialog).dismiss()
                DialogUtil().showCustomDialog(
                    target as PrintHistoryDetailActivity,
                    R.string.image_download_failed,
                    R.string.ok_text,
                    // OK only closes the dialog.
                    positiveCallback = {}
                ).show()
            }
        }
    }

    /**
     * p1 is the clicked or ready view; most kinds ignore it and act on target and arg.
     */
    fun invoke(p1: View) {
        when (kind) {
            // Registers a draw listener on the ready decor view and tracks it.
            2 -> {
                try {
                    // Any failure in this branch, including a failed cast, is caught and logged
                    // through the recorder's logger instead of being thrown.
                    val sessionRecorder = target as SessionRecorder
                    arg as Window
                    // This recorder sends touches only, no screen snapshots, so the draw listener
                    // does no work; it marks the decor view as tracked until its root is removed.
                    val invokeHolder = ViewTreeObserver.OnDrawListener { }

                    val listenerView = p1
                    // The draw listener is added only when this check passes; the entry is stored
                    // in rootViews either way.
                    if (listenerView.viewTreeObserver.isAlive && ViewCompat.isAttachedToWindow(listenerView)) {
                        listenerView.viewTreeObserver?.addOnDrawListener(invokeHolder)
                    }

                    sessionRecorder.rootViews.put(p1, invokeHolder)
                } catch (e: Throwable) {
                    val logger = (target as SessionRecorder).config.logger
                    logger.log("Session Replay onDecorViewReady failed: $e.")
                }
            }

            // Opens the system photo picker limited to images; the result goes to whatever
            // callback the launcher was registered with.
            3 -> {
                (arg as ActivityResultLauncher<Any?>).launch(
                    PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly), null
                )
            }

            // startActivity throws when no app can open the URL; the catch then prints the trace
            // and skips the FAQ counter, so the count rises only after a successful launch.
            4 -> try {
                val context = (target as HelpSheetDialog).context
                val url = R.string.detailed_help_url.localized(context)
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                (target as HelpSheetDialog).context.startActivity(intent)
                (arg as BluetoothSettingsActivity).logModel.viewFaqCount += 1
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // A background that is already selected ignores the click.
            5 -> {
                target as ChekiBgModel
                if (!target.isSelected) {
                    arg as BackgroundColorAdapter
                    arg.selectedBackground = target.type
                    // Only COLOR entries are marked selected here; other types rely on
                    // onBackgroundClick and the adapter's selectedBackground.
                    if (target.type == ChekiBgType.COLOR) {
                        target.isSelected = true
                    }
                    arg.onBackgroundClick(target)
                    // A full refresh redraws every row, so a row that lost its selection is
                    // redrawn as well as the tapped one.
                    arg.notifyDataSetChanged()
                }
            }

            7 -> {
                val activity = target as PrintHistoryDetailActivity
                val printHistory = activity.printHistory
                // Without a print history the click does nothing.
                if (printHistory != null) {
                    val angleToRotate = printHistory.rotation
                    val binding = arg as PrintCardBinding
                    // The preview image path is built from the card view and the stored rotation
                    // converted to Float.
                    val rotateValue: String =
                        Helper.getRotatedFilePathOfPreviewImage(activity, binding.weldevikCardView, angleToRotate.toFloat())
                    // The shared-element transition pairs the card view by the name
                    // "CardViewAnimations", so the preview screen must give its view the same name
                    // for the animation to link them.
                    val options: ActivityOptions = ActivityOptions.makeSceneTransitionAnimation(
                        activity, binding.weldevikCardView, "CardViewAnimations"
                    )
                    val intent = Intent(activity, ImagePreviewActivity::class.java)
                    intent.putExtra("imagePath", rotateValue)
                    intent.putExtra("isSns", false)
                    activity.startActivity(intent, options.toBundle())
                }
            }

            9 -> {
                // Playback is stopped before the dialog closes.
                target as PrintHistoryDetailActivity
                target.dialogVideo?.stopPlayback()
                arg as Dialog
                arg.dismiss()
            }

            13 -> {
                target as DorviLixDetailActivity
                arg as SNSPostData
                // The !! throws NullPointerException when the post has no image URL.
                val postUrl = arg.postedIgImageUrl!!
                val instagramId = "com.instagram.android"
                val uri: Uri = Uri.parse(postUrl)
                val libIntent = Intent(Intent.ACTION_VIEW, uri)
                libIntent.setPackage(instagramId)
                // The first intent is bound to the package in instagramId; if starting it throws,
                // the same URI is opened with an unbound ACTION_VIEW, which is not guarded.
                try {
                    target.startActivity(libIntent)
                } catch (appNotFoundException: Exception) {
                    target.startActivity(Intent(Intent.ACTION_VIEW, uri))
                }
            }

            else -> {
                (arg as ActivityResultLauncher<Any?>).launch(
                    PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly), null
                )
            }
        }
    }

    /**
     * p1 is the URL to load; each kind pairs a binding type with the activity or dialog that
     * supplies the color.
     */
    fun loadUrlWithBackground(p1: String) {
        when (kind) {
            // The web view background is set transparent before loadUrl, so the view is
            // transparent from the start of the load.
            10 -> {
                (target as WebViewBindingBase).webView.setBackgroundColor(
                    (arg as OssActivity).getColor(R.color.transparent)
                )
                target.webView.loadUrl(p1)
            }

            11 -> {
                (target as ConsentBindingBase).webView.setBackgroundColor(
                    (arg as PrivacyPolicySettingsActivity).getColor(
                        R.color.transparent
                    )
                )
                target.webView.loadUrl(p1)
            }

            12 -> {
                (target as WebViewLayoutBaseBinding).webView.setBackgroundColor(
                    (arg as TermsOfUseSettingsActivity).getColor(
                        R.color.transparent
                    )
                )
                target.webView.loadUrl(p1)
            }

            // The !! on context throws NullPointerException when the dialog has no context, before
            // anything is loaded.
            14 -> {
                (target as AbstractSnsShareSheetBinding).snsWebView.setBackgroundColor(
                    ContextCompat.getColor((arg as SnsShareConsentDialog).context!!, R.color.transparent)
                )
                target.snsWebView.loadUrl(p1)
            }

            15 -> {
                (target as ShareOptionsBindingBase).webView.setBackgroundColor(
                    (arg as PrivacyPolicyActivity).getColor(R.color.transparent)
                )
                target.webView.loadUrl(p1)
            }

            else -> {
                (target as TermsBindingBase).webView.setBackgroundColor(
                    (arg as TermsOfUsageActivity).getColor(R.color.transparent)
                )
                target.webView.loadUrl(p1)
            }
        }
    }
}
