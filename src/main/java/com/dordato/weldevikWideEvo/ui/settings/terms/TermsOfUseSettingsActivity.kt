package com.dordato.weldevikWideEvo.ui.settings.terms

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import actions.ActionLambda
import app.action.ActionRunner
import app.binding.WebViewLayoutBaseBinding
import app.clicks.UrlOpeningWebViewClient
import app.main.BaseActivity
import com.elsadex.weldevikWideEvo.R
import com.dordato.weldevikWideEvo.utils.language.LanguageConfigDataTypes
import com.dordato.weldevikWideEvo.utils.language.LanguageConfigHelper
import com.dordato.weldevikWideEvo.utils.language.LanguageFileManager
import com.dordato.weldevikWideEvo.utils.touchutils.setupActivitySwipeDetection

/**
 * Settings > terms of use: shows the terms in the app's language from the local HTML copy that the
 * first-run terms screen stored.
 */
class TermsOfUseSettingsActivity : BaseActivity() {

    lateinit var binding: WebViewLayoutBaseBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.activity_terms_of_use_settings, null, false)
        setContentView(binding.root)
        window.statusBarColor = ContextCompat.getColor(this, R.color.main_bg)
        setupTopBar(binding.topBar, startIcon = R.drawable.header_ic_back, title = R.string.terms_of_use_text)

        binding.webView.settings.allowContentAccess = true
        binding.webView.settings.allowFileAccess = true
        binding.webView.webViewClient = UrlOpeningWebViewClient()

        // Like the first-run terms screen, no region is passed for the terms.
        val htmlFilePath = LanguageConfigHelper.getFolderStructuredFilePathHtmlContents(
            this, LanguageConfigDataTypes.TERMS_OF_USE
        )
        // Without the local copy the page stays empty.
        if (LanguageFileManager.whetherFileExists(htmlFilePath)) {
            // Kind 12 makes the web view transparent over the screen background, then loads it.
            ActionLambda(binding, 12, this).invoke("file://$htmlFilePath")
        }

        val close = ActionRunner(26, this)
        setupActivitySwipeDetection(onSwipeRight = { close.invoke() })
    }

    override fun finish() {
        super.finish()
        animateInFromLeft()
    }

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, TermsOfUseSettingsActivity::class.java))
        }
    }
}
