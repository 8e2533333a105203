/*
 * Shows the privacy policy in a WebView during startup and records the user's analytics choice
 * before moving on. onCreate loads a stored HTML file for the selected region when one exists;
 * otherwise it fetches the policy text on the IO scope, builds a document and loads it on the main
 * thread. onCreate also marks the in-app policy version as viewed. For CN and OTHER regions the
 * choice radios are hidden and the action button is clicked programmatically, so analyticsEnabled
 * keeps its default. handleNavigation saves the choice, sends or clears the buffered analytics log
 * on the first visit, then either just closes or continues to Bluetooth guidance.
 */
package com.dordato.weldevikWideEvo.ui.startup

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import analytics.AnalyticsLogStore
import analytics.AnalyticsLogger
import app.main.BaseActivity
import com.elsadex.weldevikWideEvo.R
import com.google.android.material.shape.CornerFamily
import com.dordato.weldevikWideEvo.ui.bluetooth.BluetoothGuidanceActivity
import com.dordato.weldevikWideEvo.utils.Helper
import com.dordato.weldevikWideEvo.utils.WeldevikPreferences
import com.dordato.weldevikWideEvo.utils.RegionType
import com.dordato.weldevikWideEvo.utils.StartupScreen
import com.dordato.weldevikWideEvo.utils.language.LanguageConfigDataTypes
import com.dordato.weldevikWideEvo.utils.language.LanguageConfigHelper
import com.dordato.weldevikWideEvo.utils.language.LanguageFileManager
import com.dordato.weldevikWideEvo.utils.language.LanguageUpdateHelper
import app.binding.ShareOptionsBindingBase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.clicks.UrlOpeningWebViewClient

class PrivacyPolicyActivity : BaseActivity() {

    private lateinit var binding: ShareOptionsBindingBase
    /**
     * Defaults to true; the radio listener sets it to true only when option1 is checked, and
     * regions whose radios are hidden keep the default.
     */
    @JvmField var analyticsEnabled: Boolean = true
    /**
     * Owned by the activity and cancelled in onDestroy, so an unfinished policy fetch never loads
     * into a destroyed view.
     */
    private val coroutineScope = CoroutineScope(Job() + Dispatchers.IO)

    fun handleNavigation(view: View) {
        // The preference is written on every navigation, not only on the first visit.
        WeldevikPreferences.shared.analyticsEnabled = analyticsEnabled
        // The flag is reset before branching, so the log is sent or cleared once; later visits,
        // such as after a policy update, skip this block.
        if (WeldevikPreferences.shared.isFirstTimePrivacyPolicy) {
            WeldevikPreferences.shared.isFirstTimePrivacyPolicy = false
            if (analyticsEnabled) {
                AnalyticsLogger.shared.initialize(this)
                val logStore = AnalyticsLogStore.shared
                // The log is read on the calling thread, and only the send runs in the background.
                val logs = logStore.readLog(this)
                // Unlike the fetch in onCreate, this uses a fresh scope that onDestroy does not
                // cancel, so the send can outlive the finish() below.
                CoroutineScope(Dispatchers.IO).launch {
                    logStore.sendLog(this@PrivacyPolicyActivity, logs)
                }
            } else {
                AnalyticsLogStore.shared.clearLog(
                    this
                )
            }
        }
        // Set through start(context, true); the screen then simply closes back to whatever opened
        // it instead of advancing the startup flow.
        if (intent.getBooleanExtra("IS_PP_UPDATED", false)) {
            finish()
        } else {
            // Storing the next startup screen before leaving lets startup resume at Bluetooth
            // guidance.
            WeldevikPreferences.shared.currentStartupScreen = StartupScreen.BT_GUIDANCE
            BluetoothGuidanceActivity.start(this)
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.inflate(
            layoutInflater, R.layout.activity_privacy_policy, null, false
        )
        setContentView(binding.root)
        // density converts 14 dp into pixels, e.g. 42 px at density 3.0.
        var cornerSize = 14 * resources.displayMetrics.density
        val shapeAppearanceModel =
            binding.card.shapeAppearanceModel
        // Round only the top corners of the card
        val builder = shapeAppearanceModel.toBuilder()
        builder.setTopLeftCorner(CornerFamily.ROUNDED, cornerSize)
        builder.setTopRightCorner(CornerFamily.ROUNDED, cornerSize)
        builder.setBottomLeftCorner(CornerFamily.ROUNDED, 0f)
        builder.setBottomRightCorner(CornerFamily.ROUNDED, 0f)
        binding.card.shapeAppearanceModel = builder.build()
        binding.card.setCardElevation(0f)
        binding.card.setStrokeColor(ContextCompat.getColor(this, R.color.transparent))
        binding.card.setCardBackgroundColor(ContextCompat.getColor(this, R.color.bg_card_grey))

        val loadContent: (String) -> Unit = { path ->
            binding.webView.loadUrl("file://$path")
        }
        val htmlFilePath = LanguageConfigHelper.getFolderStructuredFilePathHtmlContents(
            this,
            LanguageConfigDataTypes.PRIVACY_POLICY,
            WeldevikPreferences.shared.selectedRegion
        )
        binding.webView.settings.allowContentAccess = true
        binding.webView.settings.allowFileAccess = true

        binding.webView.webViewClient = UrlOpeningWebViewClient()
        // A stored file for this region wins; otherwise the content is fetched, and the builder's
        // result, when non-null, is loaded as a path.
        if (LanguageFileManager.whetherFileExists(htmlFilePath)) {
            loadContent(htmlFilePath)
        } else {
            coroutineScope.launch {
                try {
                    val privacyContent =
                        LanguageUpdateHelper.getPrivacyPolicyContent(WeldevikPreferences.shared.selectedRegion)
                    privacyContent?.let {
                        buildPrivacyPolicyHtmlDocument(
                            it, htmlFilePath
                        )?.let { doc ->
                            withContext(Dispatchers.Main) {
                                // loadContent touches the WebView, so it must run on the main
                                // thread.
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

        when (WeldevikPreferences.shared.selectedRegion) {
            RegionType.CN, RegionType.OTHER -> {
                binding.optionGroup.visibility = View.GONE
                // post queues the click until after onCreate returns, so these users pass through
                // without a choice and analyticsEnabled stays true.
                binding.actionButton.post {
                    binding.actionButton.performClick()
                }
            }

            else -> {
                Helper.setRadioButtonStyle(
                    this,
                    listOf(binding.option1, binding.option2)
                )
                // Checking option2 sets the flag to false.
                binding.optionGroup.setOnCheckedChangeListener { _, checkedId ->
                    analyticsEnabled = checkedId == binding.option1.id
                }
            }
        }

        onBackPressedDispatcher.addCallback(
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    // Back closes the whole task instead of returning to an earlier startup
                    // screen.
                    this@PrivacyPolicyActivity.finishAffinity()
                }

            })

        // Marked as viewed as soon as the screen is created, before the user confirms.
        WeldevikPreferences.shared.privacyPolicyViewedVersion =
            WeldevikPreferences.shared.privacyPolicyInAppVersion
    }

    override fun onDestroy() {
        coroutineScope.cancel()
        super.onDestroy()
    }

    companion object {
        /**
         * isUpdated travels as IS_PP_UPDATED, which handleNavigation reads to choose between
         * closing and continuing.
         */
        fun start(context: Context, isUpdated: Boolean) {
            context.startActivity(
                Intent(context, PrivacyPolicyActivity::class.java)
                    .putExtra("IS_PP_UPDATED", isUpdated)
            )
        }
    }
}
