/*
 * Shows a full-screen, non-cancelable consent sheet whose body is a localized HTML file loaded
 * into a WebView, and reports the user's choice through the constructor callback. When the
 * region's HTML file is not on disk yet, language assets are copied on a background coroutine,
 * then the page loads on the WebView's thread, falling back to the English path if the copy did
 * not produce the file. The checkbox mirrors a shared preference in both directions. Each time the
 * dialog is created it also stores the in-app consent version as the viewed version.
 */
package app.consent

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.ViewGroup
import android.view.Window
import app.binding.AbstractSnsShareSheetBinding
import com.elsadex.weldevikWideEvo.R
import com.dordato.weldevikWideEvo.utils.WeldevikPreferences
import com.dordato.weldevikWideEvo.utils.ViewExtensions
import com.dordato.weldevikWideEvo.utils.language.LanguageConfigDataTypes
import com.dordato.weldevikWideEvo.utils.language.LanguageConfigHelper
import com.dordato.weldevikWideEvo.utils.language.LanguageFileManager
import com.dordato.weldevikWideEvo.utils.language.localized
import com.dordato.weldevikWideEvo.utils.setSafeOnClickListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.Job
import kotlinx.coroutines.CoroutineScope
import app.clicks.UrlOpeningWebViewClient

class SnsShareConsentDialog(
    context: Context,
    private val callback: (consentAccepted: Boolean) -> Unit,
) : Dialog(context) {

    /**
     * Background scope on the IO dispatcher, used only for the asset copy and file check when the
     * localized file is missing.
     */
    private val scope = CoroutineScope(Job() + Dispatchers.IO)

    private lateinit var binding: AbstractSnsShareSheetBinding
    /**
     * Set just before the callback runs, so it can still be read after dismissal; it stays false
     * if the close icon is used.
     */
    var consentAccepted: Boolean = false
    private val checkboxVisible = true

    init {
        // Back press and outside touches do not dismiss, so the sheet closes only through the
        // close icon, accept or cancel, and the close icon does not invoke the callback.
        setCancelable(false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before setContentView, or the window feature request fails.
        requestWindowFeature(Window.FEATURE_NO_TITLE)

        window?.setBackgroundDrawableResource(R.color.transparent)

        binding = AbstractSnsShareSheetBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Applied after setContentView so the sheet fills the screen over the transparent
        // background.
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

        if (checkboxVisible) {
            ViewExtensions.show(binding.snsShareCheckbox)
        } else {
            ViewExtensions.gone(binding.snsShareCheckbox)
        }
        binding.closeIconSnsShareSheet.setSafeOnClickListener { dismiss() }
        // Writes the preference on every change rather than on accept, so unchecking persists even
        // if the user then cancels.
        binding.snsShareCheckbox.setOnCheckedChangeListener { _, isChecked ->
            WeldevikPreferences.shared.isSnsConsentInfoDisplayAllowed = isChecked
        }
        binding.snsShareAcceptBtn.setSafeOnClickListener {
            consentAccepted = true
            callback(true)
            dismiss()
        }
        binding.snsShareCancelBtn.setSafeOnClickListener {
            consentAccepted = false
            callback(false)
            dismiss()
        }
        val title = R.string.sns_consent_title.localized(context)
        binding.consentTitleText.text = title


        binding.snsWebView.settings.allowContentAccess = true
        binding.snsWebView.settings.allowFileAccess = true
        binding.snsWebView.webViewClient = UrlOpeningWebViewClient()

        val action: (String?) -> Unit = { htmlFilePath ->

            val htmlUri = "file://$htmlFilePath"

            binding.snsWebView.loadUrl(htmlUri)
        }
        val folderStructuredFilePathHtmlContents = LanguageConfigHelper.getFolderStructuredFilePathHtmlContents(
            context,
            LanguageConfigDataTypes.SNS_SHARE_CONSENT,
            WeldevikPreferences.shared.selectedRegion
        )
        val fileExists = LanguageFileManager.whetherFileExists(folderStructuredFilePathHtmlContents)
        if (fileExists) {
            action(folderStructuredFilePathHtmlContents)
        } else {
            // Copy language assets first
            scope.launch {
                // The suspension keeps the existence check below from running before the copy
                // finishes.
                async {
                    LanguageConfigHelper.handleAssetsCopy(context)
                }.await()

                val copiedFileExists = LanguageFileManager.whetherFileExists(folderStructuredFilePathHtmlContents)
                if (!copiedFileExists) {
                    // Fallback to English
                    val englishPath = LanguageConfigHelper.getFolderStructuredFilePathHtmlContentsEnglish(
                        context,
                        LanguageConfigDataTypes.SNS_SHARE_CONSENT,
                        WeldevikPreferences.shared.selectedRegion
                    )
                    // WebView calls must happen on its UI thread, so the load is posted from the
                    // IO coroutine.
                    binding.snsWebView.post { action(englishPath) }
                } else {
                    binding.snsWebView.post { action(folderStructuredFilePathHtmlContents) }
                }
            }
        }

        // Restore checkbox state
        val allowed = WeldevikPreferences.shared.isSnsConsentInfoDisplayAllowed
        // Runs after the listener is attached, so a change here also writes the stored value back
        // to the preference.
        binding.snsShareCheckbox.isChecked = allowed
        WeldevikPreferences.shared.snsConsentViewedVersion = WeldevikPreferences.shared.getSnsConsentInAppVersion()
    }

    /**
     * Valid only after onCreate; before that the lateinit binding throws
     * UninitializedPropertyAccessException.
     */
    fun getBinding(): AbstractSnsShareSheetBinding {
        return binding
    }
}
