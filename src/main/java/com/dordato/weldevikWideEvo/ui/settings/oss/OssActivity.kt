package com.dordato.weldevikWideEvo.ui.settings.oss

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import actions.ActionLambda
import app.action.ActionRunner
import app.binding.WebViewBindingBase
import app.clicks.UrlOpeningWebViewClient
import app.main.BaseActivity
import com.elsadex.weldevikWideEvo.R
import com.dordato.weldevikWideEvo.utils.touchutils.setupActivitySwipeDetection

/**
 * Settings > open source licences: shows the licence page bundled with the app in a web view.
 */
class OssActivity : BaseActivity() {

    lateinit var binding: WebViewBindingBase

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.activity_oss, null, false)
        setContentView(binding.root)
        window.statusBarColor = ContextCompat.getColor(this, R.color.main_bg)
        setupTopBar(binding.topBar, startIcon = R.drawable.header_ic_back, title = R.string.oss_license_text)

        binding.webView.webViewClient = UrlOpeningWebViewClient()
        // Kind 10 makes the web view transparent over the screen background, then loads the page.
        ActionLambda(binding, 10, this).invoke(OSS_LICENSE_PAGE)

        val close = ActionRunner(23, this)
        setupActivitySwipeDetection(onSwipeRight = { close.invoke() })
    }

    override fun finish() {
        super.finish()
        animateInFromLeft()
    }

    companion object {
        /** The licence notices page shipped in the app's assets. */
        const val OSS_LICENSE_PAGE = "file:///android_asset/licenses.html"

        fun start(context: Context) {
            context.startActivity(Intent(context, OssActivity::class.java))
        }
    }
}
