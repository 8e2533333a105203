package app.search

import android.database.Cursor
import android.util.Log
import android.view.View
import android.widget.Filter

import androidx.appcompat.widget.j3_2

import app.filters.AutoCompleteAdapter

import java.util.Locale

/**
 * Mode is fixed by the constructor, and each override casts target to match it.
 */
class SuggestionFilter : Filter {

    // 0: search suggestions backed by a cursor, 1: string list of an AutoCompleteAdapter
    val mode: Int
    val target: Any

    constructor(adapter: AutoCompleteAdapter) : super() {
        mode = 1
        target = adapter
    }

    constructor(listener: CropTouchListener) : super() {
        mode = 0
        target = listener
    }

    /**
     * Mode 1 uses Filter's default, which is the value's toString(), or an empty string for null.
     */
    override fun convertResultToString(resultValue: Any?): CharSequence = when (mode) {
        0 -> (target as j3_2).c(resultValue as Cursor)
        else -> super.convertResultToString(resultValue)
    }

    override fun performFiltering(constraint: CharSequence?): Filter.FilterResults {
        when (mode) {
            0 -> {
                val listener = target as j3_2
                val filterResult = Filter.FilterResults()
                // Queries only while A is visible in itself and in its window; otherwise the
                // result is empty (count 0, values null).
                val cursor = if (listener.A.visibility == View.VISIBLE && listener.A.windowVisibility == View.VISIBLE) {
                    // A RuntimeException from the query is logged and handled like a missing
                    // cursor.
                    try {
                        // Reading count here makes a lazily filled cursor do that work on the
                        // filtering thread.
                        listener.g(listener.B, constraint?.toString().orEmpty()).apply { this?.count }
                    } catch (e: RuntimeException) {
                        Log.w("SuggestionsAdapter", "Search suggestions query threw an exception.", e)
                        null
                    }
                } else {
                    null
                }
                if (cursor != null) {
                    filterResult.count = cursor.count
                    filterResult.values = cursor
                } else {
                    filterResult.count = 0
                    filterResult.values = null
                }
                return filterResult
            }
            else -> {
                val filterResult = Filter.FilterResults()
                // A null constraint leaves FilterResults empty, which publishResults handles as no
                // match.
                if (constraint != null) {
                    val adapter = target as AutoCompleteAdapter
                    val matches = adapter.items.filter {
                        // Locale.ROOT keeps the case-insensitive match independent of the device
                        // locale, so "Tok" matches "tokyo".
                        it.lowercase(Locale.ROOT).contains(constraint.toString().lowercase(Locale.ROOT), false)
                    }
                    // At most 4 matches are kept: 7 matches give a count of 4.
                    filterResult.values = matches.take(4)
                    filterResult.count = matches.take(4).size
                }
                return filterResult
            }
        }
    }

    override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
        when (mode) {
            0 -> {
                val oldCursor = (target as BaseCursorAdapter).currentCursor
                // The cursor changes only for a non-null result that differs from the current one.
                if (results?.values != null && results.values != oldCursor) {
                    (target as j3_2).b(results.values as Cursor)
                }
            }
            else -> {
                val adapter = target as AutoCompleteAdapter
                // On no results, filteredItems keeps its old list and the data set is invalidated.
                if (results != null && results.count > 0) {
                    @Suppress("UNCHECKED_CAST")
                    adapter.filteredItems = results.values as List<String>
                    adapter.onResultsChanged(true)
                    adapter.notifyDataSetChanged()
                } else {
                    adapter.onResultsChanged(false)
                    adapter.notifyDataSetInvalidated()
                }
            }
        }
    }
}
