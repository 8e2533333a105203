package app.dorremex

import androidx.fragment.app.Fragment

/**
 * Click target of a DorreMexAdapter: the tab the grid belongs to (0 the SNS gallery, others the
 * profile tabs) and the fragment that shows it.
 */
class DorreMexFragmentHolder(@JvmField val tabIndex: Int, @JvmField val host: Fragment)
