/*
 * Shows the details of one saved print, taking the PrintHistory record and its list position from
 * the launching intent, then filling the card image, the info panel and the toolbar and button
 * handlers. On creation it runs at most one guidance step: the print history walkthrough screen
 * through walkthroughLauncher, the import button showcase if the camera icon is visible, or the up
 * guidance video dialog, and the launcher's callback continues this chain when the walkthrough
 * screen returns. Leaving by back or sendPrintHistoryResult sends the record's rotation, name, id
 * and position in a local broadcast, then finishes. The guidance dialog and its VideoView stay in
 * fields so that onResume can restart playback.
 */
package com.dordato.weldevikWideEvo.ui.printHistory.detail

import android.app.Dialog
import android.app.Instrumentation
import android.content.Context
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.media.MediaMetadataRetriever
import android.os.Bundle
import android.text.Html
import android.text.method.LinkMovementMethod
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.VideoView
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.net.toUri
import androidx.core.view.isVisible
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.main.BaseActivity
import com.elsadex.weldevikWideEvo.R
import com.dordato.weldevikWideEvo.db.entity.PrintHistory
import com.dordato.weldevikWideEvo.models.WalkthroughType
import com.dordato.weldevikWideEvo.ui.custom.CustomPrintInfo
import com.dordato.weldevikWideEvo.ui.startup.walkthrough.WalkThroughScreenActivity
import com.dordato.weldevikWideEvo.utils.CustomDateUtils
import com.dordato.weldevikWideEvo.utils.WeldevikPreferences
import com.dordato.weldevikWideEvo.utils.PrintedAndDorviLixUtil
import com.dordato.weldevikWideEvo.utils.ViewExtensions
import com.dordato.weldevikWideEvo.utils.appWalkthrough.DescriptionPosition
import com.dordato.weldevikWideEvo.utils.appWalkthrough.HighlightShape
import com.dordato.weldevikWideEvo.utils.appWalkthrough.TargetInfo
import com.dordato.weldevikWideEvo.utils.appWalkthrough.showShowcaseWalkthrough
import com.dordato.weldevikWideEvo.utils.cardview.lite.rotateCardView
import com.dordato.weldevikWideEvo.utils.cardview.lite.rotateCard
import com.dordato.weldevikWideEvo.utils.language.LanguageManager
import com.dordato.weldevikWideEvo.utils.language.localized
import com.dordato.weldevikWideEvo.utils.setSafeOnClickListener
import app.binding.PrintCardBinding
import app.binding.VideoDialogBinding
import app.printhistory.detail.GuidanceDismissListener
import app.printhistory.detail.GuidanceShowAction
import app.printhistory.detail.PrintHistoryClickListener
import app.printhistory.detail.PrintHistoryDialogCallback
import app.printhistory.detail.RotateCardClickListener
import app.printhistory.detail.ShareClickListener
import app.printhistory.detail.VideoCompletionListener
import actions.ActionLambda

class PrintHistoryDetailActivity : BaseActivity() {
    /**
     * Set in onCreate before any listener or method reads it, so accessing it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: PrintCardBinding
    @JvmField
    var printHistory: PrintHistory? = null
    /**
     * Defaults to 0 when the extra is absent, and is sent back unchanged in the result broadcast
     * so the receiver can find the matching row.
     */
    var itemPosition: Int = 0
    /**
     * Holds only the most recently built guidance dialog, because each createUpGuidanceDialog call
     * overwrites it.
     */
    private var upGuidanceDialog: Dialog? = null
    @JvmField
    var dialogVideo: VideoView? = null

    /**
     * Registered in onCreate, which is before the activity starts, as AndroidX requires for
     * registerForActivityResult.
     */
    lateinit var walkthroughLauncher: ActivityResultLauncher<Intent>
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        window.enterTransition = null
        binding = PrintCardBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The cast is nullable, so a missing extra gives null instead of throwing.
        printHistory = intent.getSerializableExtra("photoModel") as PrintHistory?
        itemPosition = intent.getIntExtra("printHistoryItemPosition", 0)

        // Setup toolbar
        setupTopBar(
            topBar = binding.layoutTopBar,
            startIcon = R.drawable.header_ic_back,
            endIcon1 = R.drawable.header_ic_rotate,
            endIcon2 = R.drawable.header_ic_download,
            endIcon3 = R.drawable.header_ic_delete
        )

        // Pressed state for the buttons
        val views = arrayOf<View>(
            binding.shareButton,
            binding.upButton,
            binding.printButton
        )
        ViewExtensions.setPressedStateProperty(views)

        // Back
        binding.layoutTopBar.ivTopBarStart.setSafeOnClickListener(
            onSafeClick = PrintHistoryClickListener(this, 0)
        )
        // Rotate card
        binding.layoutTopBar.ivTopBarEnd1.setSafeOnClickListener(
            500,
            RotateCardClickListener(this, binding)
        )
        // Download image
        binding.layoutTopBar.ivTopBarEnd2.setSafeOnClickListener(
            onSafeClick = PrintHistoryClickListener(this, 1)
        )
        // Delete
        binding.layoutTopBar.ivTopBarEnd3.setSafeOnClickListener(
            onSafeClick = PrintHistoryClickListener(this, 2)
        )
        // Share
        binding.shareButton.setSafeOnClickListener(
            onSafeClick = PrintHistoryClickListener(this, 3)
        )
        // Print
        binding.printButton.setSafeOnClickListener(
            onSafeClick = PrintHistoryClickListener(this, 4)
        )
        // Weldevik UP
        binding.upButton.setSafeOnClickListener(
            onSafeClick = ShareClickListener(this)
        )
        // isClickable acts as a guard: it is cleared before the rotation and set again only in
        // onAnimationEnd, so taps made during the 500f rotation are ignored.
        binding.weldevikCardView.setSafeOnClickListener {
            if (it.isClickable) {
                val duration = 500f
                it.isClickable = false
                binding.weldevikCardView.rotateCard(
                    duration,
                    onRotationComplete = {
                        // After a full turn the card opens in the full-screen preview.
                        ActionLambda(this@PrintHistoryDetailActivity, 7, binding).invoke(it)
                    },
                    onAnimationEnd = {
                        it.isClickable = true
                    })
            }
        }

        // All of the panel setup below is skipped when no record was passed.
        printHistory?.let { history ->
            val printListener = PrintHistoryDialogCallback(this, history)
            val printInfo: CustomPrintInfo = binding.customPrintInfo
            val infoBinding = printInfo.binding
            // A record with no name shows "---".
            infoBinding.textNameValue.text = history.name ?: "---"
            infoBinding.filmEffectText.text = printInfo.filmEffectName(history.filmEffect)
            infoBinding.lensEffectText.text = printInfo.lensEffectName(history.lensEffect)
            infoBinding.exposureText.text = printInfo.exposureName(history.exposure)
            infoBinding.whiteBalanceText.text = printInfo.whiteBalanceName(history.whiteBalance)
            // The date is shown in the "yyyy/MM/dd HH:mm" pattern, or as an empty string when the
            // formatter returns null.
            infoBinding.timeText.text =
                CustomDateUtils.getFormattedDate(history.date, "yyyy/MM/dd HH:mm") ?: ""
            infoBinding.filmStyleText.text = printInfo.filmStyleName(history.filmStyle)
            // Hide the camera and download icons when every setting has the unset value
            val unsetValue = printInfo.unsetValue
            // Only these four settings are compared with unsetValue; filmStyle does not affect
            // whether the icons are hidden.
            if (history.filmEffect == unsetValue &&
                history.lensEffect == unsetValue &&
                history.exposure == unsetValue &&
                history.whiteBalance == unsetValue
            ) {
                ViewExtensions.gone(infoBinding.imgCamera)
                ViewExtensions.gone(infoBinding.imgDownload)
            }
            printInfo.printListener = printListener
        }

        // imageName is passed even when the record is null, so the helper may get a null name.
        val printImageFileURI =
            PrintedAndDorviLixUtil.getPrintImageFileURI(this, printHistory?.imageName)

        binding.weldevikCardView.loadImage(printImageFileURI)

        // The saved rotation is applied only when it is non-null, so the card opens in the
        // orientation the user left it in.
        printHistory?.rotation?.let {
            rotateCardView(binding.weldevikCardView, it)
        }
        // Handle system back (gesture, hardware button, or OnBackPressedDispatcher)
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            // Routing system back through sendPrintHistoryResult means a gesture or hardware back
            // also sends the result broadcast before finishing.
            override fun handleOnBackPressed() {
                sendPrintHistoryResult(this@PrintHistoryDetailActivity)
            }
        })
        // The result code is ignored; the callback only checks the preferences again to choose the
        // next guidance step.
        walkthroughLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) {
            // Called when the walkthrough screen returns
            if (!WeldevikPreferences.shared.isImportButtonWalkThroughCompleted) {
                // The import showcase needs the camera icon on screen; when it is hidden, the code
                // goes straight to the up guidance check.
                if (binding.customPrintInfo.cameraIconButtonView.isVisible) {
                    showPendingWalkthroughs()
                    // If no walkthrough is launched
                } else if (WeldevikPreferences.shared.isUpGuidanceRequired) {
                    createUpGuidanceDialog(this).show()
                }
            } else if (WeldevikPreferences.shared.isUpGuidanceRequired) {
                createUpGuidanceDialog(this).show()
            }
        }
        // The branches keep a fixed order: walkthrough screen, then import showcase, then up
        // guidance, so at most one of them starts here and later steps run from the launcher
        // callback.
        if (!WeldevikPreferences.shared.isPrintHistoryWalkthroughCompleted) {
            val intent = Intent(this, WalkThroughScreenActivity::class.java).apply {
                putExtra(
                    "walkThroughType",
                    WalkthroughType.PRINT_HISTORY.value
                )
            }
            walkthroughLauncher.launch(intent)
        } else if (!WeldevikPreferences.shared.isImportButtonWalkThroughCompleted) {
            if (binding.customPrintInfo.cameraIconButtonView.isVisible) {
                showPendingWalkthroughs()
                // If no walkthrough is launched
            } else if (WeldevikPreferences.shared.isUpGuidanceRequired) {
                createUpGuidanceDialog(this).show()
            }
        } else if (WeldevikPreferences.shared.isUpGuidanceRequired) {
            createUpGuidanceDialog(this).show()
        }

    }

    /**
     * Builds a non-cancelable, full-width, centered dialog whose video starts playing as soon as
     * it is built, before show() is called. It can be closed by btnClose through
     * GuidanceDismissListener or by ivClose, which dismisses the dialog directly.
     */
    fun createUpGuidanceDialog(context: Context): Dialog {
        val dialog = Dialog(context)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.window?.setBackgroundDrawableResource(R.color.transparent)

        val binding = VideoDialogBinding.inflate(dialog.layoutInflater)
        dialog.setContentView(binding.root)
        dialog.setCancelable(false)

        // The existing window attributes are copied first, so only the width changes to
        // MATCH_PARENT and the other attributes stay as they were.
        val layoutParams = WindowManager.LayoutParams()
        layoutParams.copyFrom(dialog.window?.attributes)
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
        dialog.window?.attributes = layoutParams
        dialog.window?.setGravity(Gravity.CENTER)

        val messageRaw = localized(R.string.print_history_up_guidance_text, context) +
                " " + localized(R.string.print_history_up_guidance_learn_more, context)
        // Html.fromHtml treats raw newlines as whitespace, so each "\n" is turned into "<br>" to
        // keep the line breaks.
        val message = messageRaw.replace("\n", "<br>")
        // LinkMovementMethod below is what makes links in the parsed HTML respond to taps.
        val spanned = Html.fromHtml(message, Html.FROM_HTML_MODE_LEGACY)
        // Set the content and make the "Learn more" clickable
        binding.contentText.apply {
            text = spanned
            movementMethod = LinkMovementMethod.getInstance()
        }

        // Create URI to the video resource
        val videoFileName = when (LanguageManager.shared.deviceLanguage) {
            // Only the Japanese language code selects the Japanese video; every other language
            // gets the English one.
            LanguageManager.SupportedLanguage.JAPANESE.code -> "up_linkage_guide_ja"
            else -> "up_linkage_guide_en"
        }
        val videoUri =
            "android.resource://${this.packageName}/raw/$videoFileName".toUri()

        // Extract the first frame
        val retriever = MediaMetadataRetriever()
        // The frame at time 0 is set as the view's background, so a still image shows before
        // playback starts; the retriever is released right after the frame is read.
        retriever.setDataSource(context, videoUri)
        val frameAtStart = retriever.getFrameAtTime(0)
        retriever.release()

        val drawable = BitmapDrawable(context.resources, frameAtStart)
        binding.dialogVideoView.background = drawable

        // Setup VideoView
        binding.dialogVideoView.apply {
            setVideoURI(videoUri)
            // setZOrderOnTop places the video surface above the dialog window, so the dialog
            // background does not cover it.
            setZOrderOnTop(true)
            start()
            setOnCompletionListener(VideoCompletionListener(this))
            // Stored for onResume, which can only restart playback through this reference.
            dialogVideo = this
        }

        binding.btnClose.setSafeOnClickListener(
            onSafeClick = GuidanceDismissListener(binding, this, dialog)
        )

        binding.ivClose.setSafeOnClickListener {
            dialog.dismiss()
        }

        upGuidanceDialog = dialog

        return dialog
    }

    override fun onResume() {
        super.onResume()
        // Playback restarts only while the dialog is showing, so the guide video resumes when the
        // activity comes back to the foreground.
        upGuidanceDialog?.let {
            if (it.isShowing) {
                dialogVideo?.start()
            }
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0

        /**
         * Sends a broadcast with print history details & calls finish() on the activity.
         */
        fun sendPrintHistoryResult(activity: PrintHistoryDetailActivity) {
            // The action string has to match the filter the receiver registered with, or the
            // broadcast is not delivered.
            val resultIntent =
                Intent("PRINT_HISTORY_BROADCAST_RECEIVER_NAME")

            // Rotation, name and id are added only when a record exists; the position is always
            // added.
            activity.printHistory?.let {
                resultIntent.putExtra("printHistoryItemRotation", it.rotation)
                resultIntent.putExtra("printHistoryItemName", it.name)
                resultIntent.putExtra("printHistoryItemID", it.id)
            }

            resultIntent.putExtra("printHistoryItemPosition", activity.itemPosition)

            // LocalBroadcastManager delivers only within this app's process, and the broadcast is
            // sent before finish() so it is not skipped when the activity closes.
            LocalBroadcastManager.getInstance(activity).sendBroadcast(resultIntent)
            activity.finish()
        }
    }

    /**
     * Shows the import button showcase when it is still pending and the camera icon is visible;
     * otherwise it falls through to the up guidance dialog if that is required.
     */
    private fun showPendingWalkthroughs() {
        if (!WeldevikPreferences.shared.isImportButtonWalkThroughCompleted) {
            if (binding.customPrintInfo.cameraIconButtonView.isVisible) {
                val targets = listOf(
                    TargetInfo(
                        binding.customPrintInfo.cameraIconButtonView,
                        localized(R.string.print_history_details_import_btn_walkthrough_description, this),
                        DescriptionPosition.TOP,
                        HighlightShape.CIRCLE
                    )
                )

                // Highlight the import button with its description
                showShowcaseWalkthrough(targets, this, GuidanceShowAction(this))
                // Returning here keeps the up guidance dialog from opening while the showcase is
                // on screen.
                return
            }
        }

        if (WeldevikPreferences.shared.isUpGuidanceRequired) {
            createUpGuidanceDialog(this).show()
        }
    }

    override fun finish() {
        super.finish()
        animateInFromLeft()
    }

    override fun onStop() {
        // Runs only when the activity is stopping without finishing, and then passes a fresh empty
        // Bundle to callActivityOnSaveInstanceState.
        if (!isFinishing){
            Instrumentation().callActivityOnSaveInstanceState(this,Bundle())
        }
        super.onStop()
    }

}
