/*
 * Filters an AutoCompleteAdapter's dataList by case-insensitive substring match and hands at most
 * four matches back to it. android.widget.Filter calls performFiltering off the UI thread, then
 * passes its results to publishResults on the UI thread. Both methods go through the else branch
 * of mode, casting target to the adapter.
 */
package app.search

import android.widget.Filter

import app.filters.AutoCompleteAdapter

import java.util.Locale

class SuggestionFilter : Filter {

    // 0: search suggestions backed by a cursor, 1: string list of an AutoCompleteAdapter
    val mode: Int
    val target: Any

    constructor(adapter: AutoCompleteAdapter) : super() {
        mode = 1
        target = adapter
    }

    override fun convertResultToString(resultValue: Any?): CharSequence = super.convertResultToString(resultValue)

    /**
     * A null constraint returns empty results with count 0, so publishResults reports no matches.
     */
    override fun performFiltering(constraint: CharSequence?): Filter.FilterResults {
        when (mode) {
            else -> {
                val filterResult = Filter.FilterResults()
                if (constraint != null) {
                    val adapter = target as AutoCompleteAdapter
                    val matches = adapter.dataList.filter {
                        // Both sides are lowercased with Locale.ROOT, so "Tok" matches "tokyo".
                        it.lowercase(Locale.ROOT).contains(constraint.toString().lowercase(Locale.ROOT), false)
                    }
                    filterResult.values = matches.take(4)
                    // Count comes from the capped list: seven matches give a count of four.
                    filterResult.count = matches.take(4).size
                }
                return filterResult
            }
        }
    }

    override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
        when (mode) {
            else -> {
                val adapter = target as AutoCompleteAdapter
                // On matches the listener gets true and the list refreshes. Otherwise it gets
                // false, the data set is invalidated and visibleItems keeps its previous value.
                if (results != null && results.count > 0) {
                    @Suppress("UNCHECKED_CAST")
                    adapter.visibleItems = results.values as List<String>
                    adapter.listener.invoke(true)
                    adapter.notifyDataSetChanged()
                } else {
                    adapter.listener.invoke(false)
                    adapter.notifyDataSetInvalidated()
                }
            }
        }
    }
}
