package app.action

/**
 * Default two-argument callbacks that do nothing, for callers that must pass a callback but have
 * no extra work to do: BITMAP_FILTER leaves a live-view frame as it is, VIEW_CALLBACK adds nothing
 * to a walkthrough page.
 */
class ContextFunctions private constructor(val name: String) : (Any?, Any?) -> Unit {

    override fun invoke(first: Any?, second: Any?) {}

    override fun toString(): String = name

    companion object {
        @JvmField
        val BITMAP_FILTER = ContextFunctions("BITMAP_FILTER")

        @JvmField
        val VIEW_CALLBACK = ContextFunctions("VIEW_CALLBACK")
    }
}
