package imageedit

/**
 * Told which tab of a CustomTabView the user picked: 1 for the first tab, 2 for the second.
 * A screen that confirms a switch before it happens (setTabLabels with confirmSwitch) reports a
 * non-zero [variant] and itself as [host]; the plain callback has variant 0 and no host.
 */
fun interface TabChangeCallback {
    fun onTabSelected(tab: Int)

    val variant: Int
        get() = 0

    val host: Any?
        get() = null
}
