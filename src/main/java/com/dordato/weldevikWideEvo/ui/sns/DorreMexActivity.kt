package com.dordato.weldevikWideEvo.ui.sns

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import app.binding.MainBindingBase
import app.clicks.ClickHandler
import app.dorremex.DorreMexFragment
import app.filters.AutoCompleteAdapter
import app.filters.FilterPagerAdapter
import app.main.BaseActivity
import app.sync.SnsGalleryCalls
import app.util2.LocalizedText
import com.dordato.weldevikWideEvo.models.SNSFilterModel
import com.dordato.weldevikWideEvo.ui.sns.filter.SNSPostsFilterActivity
import com.dordato.weldevikWideEvo.ui.sns.profile.SnsUserProfileActivity
import com.dordato.weldevikWideEvo.utils.ApiErrorCodes
import com.dordato.weldevikWideEvo.utils.DorreMexListFilters
import com.dordato.weldevikWideEvo.utils.enums.SNSFilterType
import com.dordato.weldevikWideEvo.utils.language.localized
import com.elsadex.weldevikWideEvo.R
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.google.android.material.tabs.TabLayoutMediator
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import listeners.SnsFilterHost
import snsfilter.SnsFilterStore
import unnamed.ActionDispatcher

/**
 * The SNS gallery: shared posts by all users in four orders (tabs), filtered by the effects and
 * hashtags chosen in the filter screen or picked from the trending hashtags in the search bar;
 * each selected hashtag shows as a chip that removes it. The page shown registers itself as
 * [snsFilterHost] to be reloaded when filters change.
 */
class DorreMexActivity : BaseActivity() {

    lateinit var dorreMexBinding: MainBindingBase

    @JvmField
    var snsFilterHost: SnsFilterHost? = null

    /** True while a hashtag filter is selected; the title then shows the hashtags. */
    var hashtagMode: Boolean = false
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        dorreMexBinding = DataBindingUtil.setContentView(this, R.layout.activity_sns_gallery)
        dorreMexBinding.helpImage.setOnClickListener { finish() }
        dorreMexBinding.logoImage.setOnClickListener { SnsUserProfileActivity.start(this) }
        dorreMexBinding.addButton.setOnClickListener { SNSPostsFilterActivity.start(this) }
        val orders = DorreMexListFilters.values().toList()
        dorreMexBinding.pager.adapter = FilterPagerAdapter(this, orders, 0)
        TabLayoutMediator(dorreMexBinding.tabLayout, dorreMexBinding.pager) { tab, position ->
            tab.text = localized(orders[position].value, this)
        }.attach()
        val search = dorreMexBinding.drawerBinding.autocompleteTextView
        search.setOnItemClickListener { parent, _, position, _ ->
            addHashtag(parent.getItemAtPosition(position) as String)
        }
        search.setOnEditorActionListener { view, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_SEARCH) {
                addHashtag(view.text.toString())
            }
            false
        }
        lifecycleScope.launch {
            val trending = withContext(Dispatchers.IO) { SnsGalleryCalls.trendingHashtags() }
            if (trending.status == ApiErrorCodes.OK.value) {
                search.setAdapter(AutoCompleteAdapter(this@DorreMexActivity, trending.data ?: ArrayList<String>(), ActionDispatcher(15, search)))
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The filters may have changed on the filter or detail screen.
        setHashtagMode(SnsFilterStore.selectedFilters.any { it.type == SNSFilterType.HASHTAG })
        if (!hashtagMode) resetHashtagView()
        refreshFilterBar()
    }

    /** Adds [text] (with or without its '#') as a hashtag filter and reloads the posts. */
    fun addHashtag(text: String) {
        val hashtag = text.trim().removePrefix("#")
        if (hashtag.isEmpty()) return
        dorreMexBinding.drawerBinding.autocompleteTextView.setText("")
        val filters = SnsFilterStore.selectedFilters
        if (filters.none { it.type == SNSFilterType.HASHTAG && it.hashtag.equals(hashtag, true) }) {
            filters.add(SNSFilterModel(SNSFilterType.HASHTAG, null, hashtag))
        }
        setHashtagMode(true)
        refreshFilterBar()
        (snsFilterHost as? DorreMexFragment)?.let { it.loadSnsData(it.loadOptions) }
    }

    fun setHashtagMode(enabled: Boolean) {
        hashtagMode = enabled
    }

    /** Leaves the hashtag view: back to the plain gallery title. */
    fun resetHashtagView() {
        LocalizedText.setText(dorreMexBinding.titleText, "weldevik_discovery_text")
    }

    /** Shows a chip for each selected hashtag (tapping its close icon removes it). */
    fun refreshFilterBar() {
        val chips = dorreMexBinding.toolbarBinding.content as ChipGroup
        chips.removeAllViews()
        val hashtags = SnsFilterStore.selectedFilters.filter { it.type == SNSFilterType.HASHTAG }.mapNotNull { it.hashtag }
        for (hashtag in hashtags) {
            val chip = Chip(this)
            chip.text = hashtag
            chip.isCloseIconVisible = true
            chip.setOnCloseIconClickListener(ClickHandler(this, 2, chip))
            chips.addView(chip)
        }
        (dorreMexBinding.toolbarBinding.root as View).visibility = if (hashtags.isEmpty()) View.GONE else View.VISIBLE
        if (hashtagMode) {
            dorreMexBinding.titleText.text = hashtags.joinToString(" ") { "#$it" }
        }
    }

    override fun finish() {
        super.finish()
        animateInFromLeft()
    }

    companion object {
        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, DorreMexActivity::class.java))
        }

        /** Opens the gallery, e.g. from a post's hashtag in the post detail screen. */
        @JvmStatic
        fun open(context: Context) {
            start(context)
        }
    }
}
