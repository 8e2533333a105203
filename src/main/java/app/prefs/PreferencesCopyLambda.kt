package app.prefs

import java.util.Collections

/**
 * Copies the current preferences into a new, uncommitted [PreferencesState] and lets [collect]
 * apply its modifications to that copy.
 */
suspend fun PreferencesCopyLambda(
    delegate: PreferencesWrapper,
    collect: suspend (PreferencesState) -> Unit
): PreferencesState {
    // toMutableMap gives the new state its own map, so edits by collect never touch delegate's
    // preferences.
    val newState = PreferencesState(
        preferences = Collections.unmodifiableMap((delegate as PreferencesState).preferences).toMutableMap(),
        committed = false,
    )
    return newState.also {
        // collect works on the uncommitted copy, and that same copy is returned.
        collect(it)
    }
}
