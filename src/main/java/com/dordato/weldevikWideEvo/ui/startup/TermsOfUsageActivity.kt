/*
 * Shows the terms of use in a WebView and leads to the next startup step. Content comes from a
 * stored HTML file when it exists; otherwise it is fetched on the IO scope, built into a document
 * and loaded on the main thread. onCreate marks the in-app terms version as viewed.
 * handleNavigation either closes after an update, first chaining to the privacy policy if that
 * changed too, or continues onboarding by region.
 */
package com.dordato.weldevikWideEvo.ui.startup

import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.databinding.DataBindingUtil
import app.main.BaseActivity
import app.binding.TermsBindingBase
import app.clicks.UrlOpeningWebViewClient
import com.elsadex.weldevikWideEvo.R
import com.dordato.weldevikWideEvo.utils.WeldevikPreferences
import com.dordato.weldevikWideEvo.utils.RegionType
import com.dordato.weldevikWideEvo.utils.StartupScreen
import com.dordato.weldevikWideEvo.utils.language.LanguageConfigDataTypes
import com.dordato.weldevikWideEvo.utils.language.LanguageConfigHelper
import com.dordato.weldevikWideEvo.utils.language.LanguageFileManager
import com.dordato.weldevikWideEvo.utils.language.LanguageUpdateHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class TermsOfUsageActivity : BaseActivity() {

    private lateinit var binding: TermsBindingBase
    /**
     * Cancelled in onDestroy so a pending fetch cannot load into a destroyed view.
     */
    private val coroutineScope = CoroutineScope(Job() + Dispatchers.IO)

    fun handleNavigation(view: View) {
        // The extra defaults to false, so a launch without it follows the onboarding branch.
        if (intent.getBooleanExtra("IS_TOU_UPDATED", false)) {
            // Comparing with true treats a null result as not updated.
            if (LanguageUpdateHelper.hasPrivacyPolicyUpdated(
                ) == true
            ) {
                // Passing true makes the policy screen close itself when confirmed instead of
                // advancing startup.
                PrivacyPolicyActivity.start(this, true)
            }
            finish()
        } else {
            // CN skips region selection and goes straight to the policy screen; any other stored
            // region goes to region selection.
            if (WeldevikPreferences.shared.selectedRegion === RegionType.CN) {
                WeldevikPreferences.shared.currentStartupScreen = StartupScreen.POLICY
                PrivacyPolicyActivity.start(this, false)
                finish()
            } else {
                WeldevikPreferences.shared.currentStartupScreen = StartupScreen.REGION
                RegionSelectionActivity.start(this)
                finish()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.inflate(
            layoutInflater,
            R.layout.activity_terms_of_usage,
            null,
            false
        )
        setContentView(binding.root)

        val loadContent: (String) -> Unit = { path ->
            binding.webView.loadUrl("file://$path")
        }
        // Unlike the privacy policy lookup, no region is passed here.
        val htmlFilePath = LanguageConfigHelper.getFolderStructuredFilePathHtmlContents(
            this, LanguageConfigDataTypes.TERMS_OF_USE
        )
        binding.webView.settings.allowContentAccess = true
        binding.webView.settings.allowFileAccess = true

        binding.webView.webViewClient = UrlOpeningWebViewClient()

        // A stored file wins; otherwise the builder's result, when non-null, is loaded as a path.
        if (LanguageFileManager.whetherFileExists(htmlFilePath)) {
            loadContent(htmlFilePath)
        } else {
            coroutineScope.launch {
                try {
                    val contents =
                        LanguageUpdateHelper.getTermsOfUseCScreenContents()
                    contents?.let {
                        buildTermsOfUseHtmlDocument(
                            it, htmlFilePath
                        )?.let { doc ->
                            withContext(Dispatchers.Main) {
                                // loadContent touches the WebView, so it runs on the main thread.
                                loadContent(doc)
                            }
                        }
                    }
                } catch (e: Exception) {
                    // Failures are only printed, leaving the WebView empty.
                    e.printStackTrace()
                }
            }
        }

        onBackPressedDispatcher.addCallback(object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // Back closes the whole task instead of returning to an earlier screen.
                this@TermsOfUsageActivity.finishAffinity()
            }

        })

        // Marked as viewed as soon as the screen is created, before the user confirms.
        WeldevikPreferences.shared.termsOfUseViewedVersion =
            WeldevikPreferences.shared.termsOfUseInAppVersion
    }

    override fun onDestroy() {
        coroutineScope.cancel()
        super.onDestroy()
    }
}
