package app.action

import android.view.View

/**
 * Click handler of a list item: a click passes [item] to [listener]. [parent] is the view or
 * screen the item belongs to.
 */
class ViewActionLambda<T>(
    val parent: Any?,
    private val listener: (T) -> Unit,
    private val item: T
) : (View) -> Unit {
    override fun invoke(view: View) {
        listener(item)
    }
}
