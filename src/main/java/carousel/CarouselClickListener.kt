package carousel

/**
 * The screen that owns a [CarouselAdapter] (the top screen). The adapter's item actions, such as
 * the pending-transfer prompt, are run against it.
 */
interface CarouselClickListener {
    /** The carousel page at [position] was tapped. */
    fun onCarouselItemClick(position: Int)
}
