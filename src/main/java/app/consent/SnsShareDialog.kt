/*
 * Shows a full-screen share dialog with a preview of the image at shareUri and an editable comment
 * prefilled with hashtags, capped at MAX_COMMENT_LENGTH characters with a live count of what is
 * left. The copy button plays a popup animation, and in its end callback copies the comment to the
 * clipboard, builds an image share intent with that text, and opens a system chooser. The chooser
 * is given a broadcast to ShareAppSelectorReceiver that carries the print settings and image
 * hashes. The dialog then closes.
 */
package app.consent

import android.app.Activity
import android.app.Dialog
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.text.InputFilter
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import androidx.core.app.ShareCompat
import androidx.core.content.FileProvider
import androidx.core.widget.doAfterTextChanged
import com.elsadex.weldevikWideEvo.R
import com.dordato.weldevikWideEvo.db.entity.PrintHistory
import com.dordato.weldevikWideEvo.ui.printHistory.shareAppSelectorReceiver.ShareAppSelectorReceiver
import com.dordato.weldevikWideEvo.utils.AnimationUtil
import com.dordato.weldevikWideEvo.utils.ClipboardUtils
import com.dordato.weldevikWideEvo.utils.FilmEffect
import com.dordato.weldevikWideEvo.utils.LensEffect
import com.dordato.weldevikWideEvo.utils.ViewExtensions.disable
import com.dordato.weldevikWideEvo.utils.ViewExtensions.enable
import com.dordato.weldevikWideEvo.utils.enums.ProductFlavor
import com.dordato.weldevikWideEvo.utils.media.getAHash
import com.dordato.weldevikWideEvo.utils.media.getPHash
import com.dordato.weldevikWideEvo.utils.setSafeOnClickListener
import app.binding.SnsShareBaseBinding
import java.io.File

class SnsShareDialog(
    private val activity: Activity,
    private val shareUri: Uri,
    private val printHistory: PrintHistory?
) : Dialog(activity, R.style.MyDialogTheme) {

    /**
     * Assigned in onCreate, so any access before the dialog is created throws.
     */
    private lateinit var binding: SnsShareBaseBinding

    companion object {
        /**
         * Passed as the flags argument to hideSoftInputFromWindow, meaning no extra flags.
         */
        private const val initialValue = 0
        private const val MAX_COMMENT_LENGTH = 2200
    }

    /**
     * LengthFilter drops typed or pasted characters beyond 2200, so the counter never goes below
     * zero.
     */
    private val inputFilters: Array<InputFilter> =
        arrayOf(InputFilter.LengthFilter(MAX_COMMENT_LENGTH))

    init {
        // Back presses and outside touches do not close the dialog; only the close icon or the
        // copy flow calls dismiss.
        setCancelable(false)
    }

    /** Shows how many of the 2200 comment characters are still free. */
    private fun updateCharactersLeft(count: Int) {
        // For example, a 2150-character comment shows 50.
        binding.charactersLeftText.text = (MAX_COMMENT_LENGTH - count).toString()
    }

    private fun hideKeyboard(view: View) {
        val imm =
            view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, initialValue)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before setContentView, or the window throws when the feature is requested.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window?.setBackgroundDrawableResource(R.color.transparent)
        window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
        binding = SnsShareBaseBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Set after setContentView so the dialog fills the screen instead of wrapping its content.
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        // Starts with two lines chosen by flavor and appends one line per known setting. For
        // example, lensEffect 2, filmEffect -1 and name "x" append the lens formal name and "#x",
        // but no film line, because negative effects are skipped.
        var initialHashTags: String = if(ProductFlavor.isProduction()) {
            "#instaxwideevo\n#instaxwideevodiscovery"
        } else {
            "#PR87D654\n#PR87D655"
        }
        if (printHistory != null) {
            if (printHistory.lensEffect >= 0) {
                initialHashTags =
                    "$initialHashTags\n#${LensEffect.getLensEffectFormalName(printHistory.lensEffect)}"
            }
            if (printHistory.filmEffect >= 0) {
                initialHashTags =
                    "$initialHashTags\n#${FilmEffect.getFilmEffectFormalName(printHistory.filmEffect)}"
            }
            if (printHistory.name != null) {
                initialHashTags = "$initialHashTags\n#${printHistory.name}"
            }
        }
        // The text is set before filters are assigned on the later line, so this prefill is not
        // passed through the length filter.
        binding.commentsEditText.setText(initialHashTags)
        // Keeps the popup invisible until the copy animation shows it.
        binding.popUpUiLayoutSnsShare.alpha = 0f

        binding.closeIconSnsShareSheet2.setSafeOnClickListener {
            hideKeyboard(binding.root)
            dismiss()
        }


        binding.sharePreviewImage.setImageURI(shareUri)

        binding.commentsEditText.filters = inputFilters

        // The close icon is disabled while the animation runs and re-enabled in its callback, so
        // the dialog cannot be dismissed mid-animation.
        binding.snsShareCopyTextBtn.setSafeOnClickListener {
            binding.closeIconSnsShareSheet2.disable()
            AnimationUtil.popupBounceFadeAnimation(binding.popUpUiLayoutSnsShare){
                binding.closeIconSnsShareSheet2.enable()
                ClipboardUtils.copyTextToClipboard(context, binding.commentsEditText.text.toString(), "")
                val text = binding.commentsEditText.text.toString()

                // A Uri with no path yields null, which skips sharing; the dialog is still
                // dismissed.
                val file = shareUri.path?.let { path ->
                    File(path)
                }

                // getUriForFile throws IllegalArgumentException if the file lies outside the
                // provider's configured paths.
                val imageUri = file?.let { _ ->
                    shareUri.path?.let { path ->
                        File(path)
                    }?.let { file ->
                        FileProvider.getUriForFile(
                            context, "com.elsadex.weldevikWideEvo.fileprovider",
                            file
                        )
                    }
                }

                if (file != null) {
                    if (imageUri != null) {
                        val localUri = Uri.fromFile(file)
                        // Both hashes fall back to an empty string when the path is null.
                        val aHash = localUri.path?.let { File(it) }?.path?.let { getAHash(it) } ?: ""
                        val pHash = localUri.path?.let { File(it) }?.path?.let { getPHash(it) } ?: ""
                        // Delivered only if the user picks a target in the chooser; it carries the
                        // print details to the receiver.
                        val senderIntent = Intent(activity, ShareAppSelectorReceiver::class.java)
                        val shareIntent = ShareCompat.IntentBuilder(activity)
                            .setType("image/*")
                            .setSubject(activity.getString(R.string.app_name))
                            .intent
                        val allIntent = shareIntent.apply {
                            putExtra(Intent.EXTRA_TEXT, text)
                            putExtra(Intent.EXTRA_STREAM, imageUri)
                            addFlags(Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION)
                        }
                        // Grants read access to the content Uri for one fixed external package,
                        // apart from the grant carried by the intent.
                        activity.grantUriPermission(
                            "com.instagram.android",
                            imageUri,
                            Intent.FLAG_GRANT_READ_URI_PERMISSION
                        )
                        // With no printHistory, the broadcast carries no extras.
                        printHistory?.let {
                            with(senderIntent) {
                                putExtra("IMAGE_ID", it.imageName)
                                putExtra("SHOOTING_MODE", it.shootingMode)
                                putExtra("FILM_EFFECT", it.filmEffect)
                                putExtra("LENS_EFFECT", it.lensEffect)
                                putExtra("LENS_MODE", it.lensMode)
                                putExtra(
                                    "LENS_EFFECT_LEVEL",
                                    it.lensEffectLevel
                                )
                                putExtra(
                                    "WHITE_BALANCE",
                                    it.whiteBalance
                                )
                                putExtra("EXPOSURE", it.exposure)
                                putExtra("ROTATION", it.rotation)
                                putExtra("A_HASH", aHash)
                                putExtra("P_HASH", pHash)
                                putExtra("IMAGE_PATH", imageUri.toString())
                                putExtra("FILM_STYLE", it.filmStyle)
                            }
                        }
                        // On Android 12 and later a mutability flag is required, and it must be
                        // mutable so the system can add the chosen component. Request code 0 with
                        // FLAG_UPDATE_CURRENT replaces the extras of any earlier pending intent.
                        val senderPendingIntent =
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                                PendingIntent.getBroadcast(
                                    activity, 0, senderIntent,
                                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
                                )
                            } else {
                                PendingIntent.getBroadcast(
                                    activity, 0, senderIntent,
                                    PendingIntent.FLAG_UPDATE_CURRENT
                                )
                            }
                        // A null title uses the system default; the IntentSender fires after a
                        // target is chosen.
                        val chooser =
                            Intent.createChooser(allIntent, null, senderPendingIntent.intentSender)
                        activity.startActivity(chooser)
                    }
                }
                // Runs whether or not the chooser was started.
                dismiss()
            }
        }
        val counterCharacters = binding.commentsEditText.length()
        // Posted so the count reflects the prefilled text. For example, a 45-character prefill
        // shows 2155.
        binding.charactersLeftText.post { updateCharactersLeft(counterCharacters) }
        binding.commentsEditText.doAfterTextChanged { updateCharactersLeft(it?.length ?: 0) }

        // Tapping empty space in the dialog closes the keyboard.
        binding.root.setSafeOnClickListener {
            hideKeyboard(binding.root)
        }
    }

}
