package app.filters

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.dorremex.DorreMexFragment
import app.sns.sync.SnsUserGalleryFragment
import com.dordato.weldevikWideEvo.utils.DorreMexListFilters
import com.dordato.weldevikWideEvo.utils.SNSUserProfileTabs

/**
 * Pages of the SNS screens, one per tab: kind 1 the profile's post lists (SNSUserProfileTabs),
 * any other kind the gallery's orders (DorreMexListFilters).
 */
class FilterPagerAdapter(activity: FragmentActivity, private val tabs: List<*>, private val kind: Int) :
    FragmentStateAdapter(activity) {

    override fun getItemCount(): Int = tabs.size

    override fun createFragment(position: Int): Fragment = if (kind == 1) {
        SnsUserGalleryFragment().apply {
            arguments = Bundle().apply { putString("filter", (tabs[position] as SNSUserProfileTabs).name) }
        }
    } else {
        DorreMexFragment().apply {
            arguments = Bundle().apply { putString("order", (tabs[position] as DorreMexListFilters).name) }
        }
    }
}
