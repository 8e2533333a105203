package app.dorremex

import androidx.fragment.app.Fragment
import listeners.SnsFilterHost

/**
 * The SNS gallery page of the SNS screen. It shows the posts matching the selected filters and is
 * told to reload when they change; [loadOptions] are the options of the last load.
 */
class DorreMexFragment : Fragment(), SnsFilterHost {

    /** The paging and filter options the posts were last loaded with. */
    @JvmField
    var loadOptions: Any? = null

    /** Loads the posts again with [options] (the gallery job fetches them from the SNS server). */
    fun loadSnsData(options: Any?) {
        loadOptions = options
    }

    companion object {
        const val initTrigger = 0
    }
}
