package com.dordato.weldevikWideEvo.ui.sns

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import app.binding.MainBindingBase
import app.main.BaseActivity
import com.elsadex.weldevikWideEvo.R
import listeners.SnsFilterHost

/**
 * The SNS gallery: shared posts by all users, filtered by effects and hashtags chosen in the
 * filter bar. The gallery page registers itself as [snsFilterHost] to be reloaded when filters
 * change.
 */
class DorreMexActivity : BaseActivity() {

    lateinit var dorreMexBinding: MainBindingBase

    @JvmField
    var snsFilterHost: SnsFilterHost? = null

    /** True while a hashtag filter is selected; the filter bar then shows the hashtag view. */
    var hashtagMode: Boolean = false
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        dorreMexBinding = DataBindingUtil.inflate(layoutInflater, R.layout.activity_sns_gallery, null, false)
        setContentView(dorreMexBinding.root)
    }

    fun setHashtagMode(enabled: Boolean) {
        hashtagMode = enabled
    }

    /** Leaves the hashtag view: back to the plain gallery title. */
    fun resetHashtagView() {
        dorreMexBinding.titleText.text = getString(R.string.app_name)
    }

    /** Lays the filter bar out again after the selected filters changed. */
    fun refreshFilterBar() {
        dorreMexBinding.root.requestLayout()
    }

    override fun finish() {
        super.finish()
        animateInFromLeft()
    }

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, DorreMexActivity::class.java))
        }

        /** Opens the gallery, e.g. from a post's hashtag in the post detail screen. */
        fun open(context: Context) {
            start(context)
        }
    }
}
