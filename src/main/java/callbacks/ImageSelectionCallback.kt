package callbacks

/**
 * Result of asking the user for a background image before switching tabs: when an image was
 * picked, the pending tab switch ([onSelected]) runs with true; a cancelled pick leaves the tab
 * as it was. [kind] identifies the request.
 */
class ImageSelectionCallback(val kind: Int, private val onSelected: (Any?) -> Unit) : (Boolean) -> Unit {
    override fun invoke(picked: Boolean) {
        if (picked) {
            onSelected(true)
        }
    }
}
