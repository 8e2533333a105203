package app.dorremex

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import app.binding.AbstractDorreMexBinding
import app.filters.DorreMexAdapter
import app.main.BaseActivity
import app.sync.DownloadSnsPostImages
import app.sync.SnsGalleryCalls
import com.dordato.weldevikWideEvo.api.data.requestmodel.DorreMexRequestModel
import com.dordato.weldevikWideEvo.api.data.requestmodel.FilterOptions
import com.dordato.weldevikWideEvo.models.SNSFilterModel
import com.dordato.weldevikWideEvo.ui.sns.DorreMexActivity
import com.dordato.weldevikWideEvo.utils.ApiErrorCodes
import com.dordato.weldevikWideEvo.utils.DorreMexListFilters
import com.dordato.weldevikWideEvo.utils.ViewExtensions
import com.dordato.weldevikWideEvo.utils.enums.SNSFilterType
import com.elsadex.weldevikWideEvo.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import listeners.SnsFilterHost
import snsfilter.SnsFilterStore

/**
 * One page of the SNS gallery: the posts of one order (new arrivals, or the most imported of the
 * month, week or day) that match the selected filters, three to a row. The page shown registers
 * itself as the gallery's [SnsFilterHost] and is reloaded when the filters change; [loadOptions]
 * is the order of the last load.
 */
class DorreMexFragment : Fragment(), SnsFilterHost {

    /** The order (a DorreMexListFilters) the posts were last loaded with. */
    @JvmField
    var loadOptions: Any? = null

    lateinit var binding: AbstractDorreMexBinding
    lateinit var adapter: DorreMexAdapter
    private var loadJob: Job? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_sns_gallery, container, false)
        adapter = DorreMexAdapter(requireContext(), ArrayList(), false, DorreMexFragmentHolder(0, this))
        binding.dorreMexRecyclerView.layoutManager = GridLayoutManager(requireContext(), 3)
        binding.dorreMexRecyclerView.adapter = adapter
        loadOptions = DorreMexListFilters.valueOf(arguments?.getString("order") ?: DorreMexListFilters.NEW_ARRIVAL.name)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        (activity as? DorreMexActivity)?.snsFilterHost = this
        loadSnsData(loadOptions)
    }

    /**
     * Loads the posts of the order [options] that match the selected filters; their pictures are
     * downloaded first and posts whose picture does not load are left out. A failed call shows
     * the app's server error with its code.
     */
    fun loadSnsData(options: Any?) {
        loadOptions = options
        val order = options as? DorreMexListFilters ?: DorreMexListFilters.NEW_ARRIVAL
        val request = DorreMexRequestModel(
            limit = PAGE_SIZE,
            filterOptions = filterOptions(SnsFilterStore.selectedFilters),
            dataRetrievalPeriod = order.dataRetrievalPeriod
        )
        loadJob?.cancel()
        loadJob = viewLifecycleOwner.lifecycleScope.launch {
            val response = withContext(Dispatchers.IO) {
                SnsGalleryCalls.gallery(request).also { reply -> reply.data?.let { DownloadSnsPostImages(this, it).run() } }
            }
            if (response.status != ApiErrorCodes.OK.value) {
                (activity as? BaseActivity)?.showDefaultNetworkError(response.status)
                return@launch
            }
            val posts = response.data.orEmpty()
            adapter.items = ArrayList(posts)
            adapter.notifyDataSetChanged()
            if (posts.isEmpty()) {
                ViewExtensions.show(binding.noMatchingText)
                ViewExtensions.gone(binding.dorreMexRecyclerView)
            } else {
                ViewExtensions.gone(binding.noMatchingText)
                ViewExtensions.show(binding.dorreMexRecyclerView)
            }
        }
    }

    companion object {
        const val initTrigger = 0
        const val PAGE_SIZE = 60

        /** The request's filters: the selected film and lens effects and hashtags. */
        @JvmStatic
        fun filterOptions(filters: List<SNSFilterModel>): FilterOptions {
            fun effects(type: SNSFilterType) =
                ArrayList(filters.filter { it.type == type }.mapNotNull { it.effectValue }).takeIf { it.isNotEmpty() }
            return FilterOptions(
                filmEffects = effects(SNSFilterType.FILM_EFFECT),
                lensEffects = effects(SNSFilterType.LENS_EFFECT),
                hashTags = ArrayList(filters.filter { it.type == SNSFilterType.HASHTAG }.mapNotNull { it.hashtag })
                    .takeIf { it.isNotEmpty() }
            )
        }
    }
}
