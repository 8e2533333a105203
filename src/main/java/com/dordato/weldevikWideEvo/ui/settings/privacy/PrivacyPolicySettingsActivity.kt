/*
 * Shows the privacy policy in a WebView and lets the user agree or deny it with two radio buttons,
 * starting from the stored analytics setting. The policy HTML is looked up as a local file for the
 * selected region and language. It is shown right away when the file exists, or fetched first in a
 * coroutine tied to this screen. Saving happens through PrivacyAgreeHandler on OK, and radio
 * changes go to RadioCheckListener. Opening the screen marks the current in-app policy version as
 * viewed.
 */
package com.dordato.weldevikWideEvo.ui.settings.privacy

import android.content.Context
import android.content.Intent
import androidx.core.app.ActivityOptionsCompat
import android.os.Bundle
import androidx.core.content.ContextCompat
import base.BaseToolbarActivity
import app.settings.handler.WindowSpy
import com.elsadex.weldevikWideEvo.R
import com.dordato.weldevikWideEvo.utils.Helper
import com.dordato.weldevikWideEvo.utils.WeldevikPreferences
import com.dordato.weldevikWideEvo.utils.ViewExtensions.gone
import com.dordato.weldevikWideEvo.utils.ViewExtensions.show
import com.dordato.weldevikWideEvo.utils.language.LanguageConfigDataTypes
import com.dordato.weldevikWideEvo.utils.language.LanguageConfigHelper
import com.dordato.weldevikWideEvo.utils.language.LanguageFileManager
import com.dordato.weldevikWideEvo.utils.setSafeOnClickListener
import com.dordato.weldevikWideEvo.utils.touchutils.ViewSwipeHelper
import app.util2.CoroutineUtils
import app.binding.ConsentBindingBase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import app.ui.listeners.loadPrivacyPolicy
import kotlinx.coroutines.launch
import kotlinx.coroutines.cancel
import app.ui.listeners.PrivacyAgreeHandler
import app.ui.listeners.RadioCheckListener
import actions.ActionLambda
import app.clicks.UrlOpeningWebViewClient

class PrivacyPolicySettingsActivity : BaseToolbarActivity() {

    lateinit var binding: ConsentBindingBase
    @JvmField
    var analyticsEnabled = WeldevikPreferences.shared.isAnalyticsEnabled
    /**
     * A SupervisorJob keeps one failed child from cancelling the scope. Dispatchers.Main lets
     * launched work touch views directly.
     */
    val coroutineScope =
        CoroutineUtils.createScope(SupervisorJob() + Dispatchers.Main)

    val swipeHelper = ViewSwipeHelper(this)

    override fun finish() {
        super.finish()
        // This runs after super.finish(), so the closing transition comes from animateInFromLeft.
        animateInFromLeft()
    }

    override fun onDestroy() {
        // The scope is cancelled before super.onDestroy() so a pending policy load stops before
        // the activity is torn down.
        coroutineScope.cancel()
        super.onDestroy()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ConsentBindingBase.inflate(layoutInflater)
        setContentView(binding.root)

        val window = window
        window.statusBarColor = ContextCompat.getColor(this, R.color.main_bg)

        setupTopBar(
            binding.layoutTopBar,
            title = R.string.privacy_policy_title_text
        )

        // The shared card has three radio buttons, but only the second (agree) and third (deny)
        // are used here.
        binding.cardInclude.firstRadioBtn.gone()
        binding.cardInclude.secondRadioBtn.showTextOnView(R.string.privacy_policy_agree_text)
        binding.cardInclude.thirdRadioBtn.showTextOnView(R.string.privacy_policy_deny_text)
        binding.cardInclude.btnOk.showTextOnView(R.string.ok_text)
        binding.cardInclude.btnCancel.showTextOnView(R.string.cancel_text)

        // Exactly one visible choice starts checked: agree when analytics is on, deny otherwise.
        if (WeldevikPreferences.shared.isAnalyticsEnabled) binding.cardInclude.secondRadioBtn.isChecked =
            true
        else binding.cardInclude.thirdRadioBtn.isChecked = true

        binding.webView.show()

        // The same loader serves both branches below: it is invoked directly for a local file, or
        // handed to loadPrivacyPolicy.
        val urlloader = ActionLambda(binding, 11, this)
        val fileLocation = LanguageConfigHelper.getFolderStructuredFilePathHtmlContents(
            this,
            LanguageConfigDataTypes.PRIVACY_POLICY, WeldevikPreferences.shared.selectedRegion
        )
        binding.webView.apply {
            settings.allowContentAccess = true
            // File and content access let the WebView open the local HTML path that urlloader is
            // given.
            settings.allowFileAccess = true
            webViewClient = UrlOpeningWebViewClient()
        }
        // Load the local copy when present, otherwise fetch it first
        if (LanguageFileManager.whetherFileExists(fileLocation)) urlloader.invoke(
            fileLocation
        )
        else coroutineScope.launch {
            // Here `this` is the launched coroutine's scope, which is passed on along with the
            // activity and binding.
            loadPrivacyPolicy(this, fileLocation, this@PrivacyPolicySettingsActivity, binding, urlloader)
        }

        binding.cardInclude.btnCancel.setSafeOnClickListener { finish() }

        binding.cardInclude.btnOk.setSafeOnClickListener(PrivacyAgreeHandler(this))

        binding.cardInclude.radioGroup.setOnCheckedChangeListener(RadioCheckListener(this, 0))

        // Swiping on the root layout closes the screen, just like Cancel.
        swipeHelper.setOnSwipeListener(
            listOf(binding.rootLayout to true),
            { finish() },
            WindowSpy.SPY_3
        )

        Helper.setRadioButtonStyle(
            this,
            listOf(
                binding.cardInclude.firstRadioBtn,
                binding.cardInclude.secondRadioBtn,
                binding.cardInclude.thirdRadioBtn
            )
        )

        // The policy counts as viewed as soon as the screen is created, whatever the user chooses
        // and whether or not the load succeeds.
        WeldevikPreferences.shared.privacyPolicyViewedVersion =
            WeldevikPreferences.shared.privacyPolicyInAppVersion
    }

    companion object {
        /** Opens the screen, sliding in from the right. */
        fun start(context: Context) {
            val options = ActivityOptionsCompat.makeCustomAnimation(
                context, R.anim.enter_from_right, R.anim.exit_from_left
            )
            context.startActivity(Intent(context, PrivacyPolicySettingsActivity::class.java), options.toBundle())
        }
    }
}
