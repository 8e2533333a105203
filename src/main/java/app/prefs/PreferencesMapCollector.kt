package app.prefs

/**
 * Runs [collect] on the current preferences and marks the returned [PreferencesState] as
 * committed.
 */
suspend fun PreferencesMapCollector(
    delegate: PreferencesWrapper,
    collect: suspend (PreferencesWrapper) -> PreferencesWrapper
): PreferencesWrapper {
    // collect must return a PreferencesState, or this cast throws and nothing is marked committed.
    return collect(delegate).also {
        // If the modifications succeed, mark this wrapper instance as committed so that no
        // additional modifications may be performed.
        (it as PreferencesState).committed.set(true)
    }
}
