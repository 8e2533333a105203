package com.dordato.weldevikWideEvo.ui.sns.filter

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.FilterBindingBase
import app.filters.FilmLensAdapter
import app.filters.HashtagAdapter
import app.main.ActivityCallbacks
import app.main.BaseActivity
import app.sync.SnsGalleryCalls
import com.dordato.weldevikWideEvo.models.FilmLensEffectFilter
import com.dordato.weldevikWideEvo.models.SNSFilterModel
import com.dordato.weldevikWideEvo.utils.ApiErrorCodes
import com.dordato.weldevikWideEvo.utils.FilmEffect
import com.dordato.weldevikWideEvo.utils.LensEffect
import com.dordato.weldevikWideEvo.utils.enums.SNSFilterType
import com.dordato.weldevikWideEvo.utils.language.localized
import com.elsadex.weldevikWideEvo.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import snsfilter.SnsFilterStore

/**
 * The SNS gallery's filter screen: one film effect, one lens effect and any of the trending
 * hashtags. Each change of the selection (ActivityCallbacks.refreshFilter) enables applying and
 * resetting it; applying replaces the gallery's filters and goes back to it.
 */
class SNSPostsFilterActivity : BaseActivity() {

    lateinit var binding: FilterBindingBase
    lateinit var filmAdapter: FilmLensAdapter
    lateinit var lensAdapter: FilmLensAdapter
    var hashtagAdapter: HashtagAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_image_filter_list)
        val selected = SnsFilterStore.selectedFilters
        fun selectedEffect(type: SNSFilterType) = selected.firstOrNull { it.type == type }?.effectValue
        filmAdapter = FilmLensAdapter(ArrayList(FilmEffect.values().map { FilmLensEffectFilter(it.value, true) }),
            selectedEffect(SNSFilterType.FILM_EFFECT), ActivityCallbacks(this, 0))
        lensAdapter = FilmLensAdapter(ArrayList(LensEffect.values().map { FilmLensEffectFilter(it.value, false) }),
            selectedEffect(SNSFilterType.LENS_EFFECT), ActivityCallbacks(this, 1))
        binding.filmEffectRecycler.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        binding.filmEffectRecycler.adapter = filmAdapter
        binding.lensEffectRecycler.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        binding.lensEffectRecycler.adapter = lensAdapter
        binding.hashtagRecycler.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        binding.topBarLayout.ivTopBarStart.setOnClickListener { finish() }
        binding.filterButton.text = R.string.ok_text.localized(this)
        binding.filterButton.isEnabled = false
        binding.filterButton.setOnClickListener { applyFilters() }
        binding.resetButton.setOnClickListener { resetFilters() }
        val hashtags = ArrayList(selected.filter { it.type == SNSFilterType.HASHTAG }.mapNotNull { it.hashtag })
        lifecycleScope.launch {
            val trending = withContext(Dispatchers.IO) { SnsGalleryCalls.trendingHashtags() }
            if (trending.status != ApiErrorCodes.OK.value) {
                showDefaultNetworkError(trending.status)
                return@launch
            }
            val all = ArrayList(hashtags)
            trending.data.orEmpty().filterTo(all) { tag -> all.none { it.equals(tag, true) } }
            hashtagAdapter = HashtagAdapter(all, hashtags, ActivityCallbacks(this@SNSPostsFilterActivity, 2), 8)
            binding.hashtagRecycler.adapter = hashtagAdapter
        }
    }

    /**
     * The selection changed: applying and resetting it become possible.
     */
    fun refreshPosts() {
        binding.filterButton.isEnabled = true
        binding.resetButton.isEnabled = true
    }

    /** The gallery's filters become this screen's selection. */
    fun applyFilters() {
        val filters = SnsFilterStore.selectedFilters
        filters.clear()
        filmAdapter.selectedValue?.let { filters.add(SNSFilterModel(SNSFilterType.FILM_EFFECT, it)) }
        lensAdapter.selectedValue?.let { filters.add(SNSFilterModel(SNSFilterType.LENS_EFFECT, it)) }
        hashtagAdapter?.selectedHashtags?.forEach { filters.add(SNSFilterModel(SNSFilterType.HASHTAG, null, it)) }
        finish()
    }

    /** Clears the selection on this screen (applied only with the filter button). */
    fun resetFilters() {
        filmAdapter.selectedValue = null
        lensAdapter.selectedValue = null
        filmAdapter.notifyDataSetChanged()
        lensAdapter.notifyDataSetChanged()
        hashtagAdapter?.let {
            it.selectedHashtags.clear()
            it.notifyDataSetChanged()
        }
        refreshPosts()
    }

    override fun finish() {
        super.finish()
        animateInFromLeft()
    }

    companion object {
        const val NONE_FLAG = 0

        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, SNSPostsFilterActivity::class.java))
        }
    }
}
