package com.dordato.weldevikWideEvo.ui.sns.filter

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import app.binding.FilterBindingBase
import app.main.BaseActivity
import com.elsadex.weldevikWideEvo.R

/**
 * The SNS gallery's filter screen: film/lens effects and hashtags to narrow the posts. Each change
 * of the selection (ActivityCallbacks.refreshFilter) asks for the matching posts again.
 */
class SNSPostsFilterActivity : BaseActivity() {

    lateinit var binding: FilterBindingBase

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.activity_image_filter_list, null, false)
        setContentView(binding.root)
    }

    /**
     * The selection changed: applying and resetting it become possible. (The matching posts are
     * fetched when the filter is applied, by the SNS gallery job.)
     */
    fun refreshPosts() {
        binding.filterButton.isEnabled = true
        binding.resetButton.isEnabled = true
    }

    override fun finish() {
        super.finish()
        animateInFromLeft()
    }

    companion object {
        const val NONE_FLAG = 0
    }
}
