// Stand-in for firebase-analytics (not served here): the Kotlin accessor Firebase.analytics.
package com.google.firebase.analytics

import com.google.firebase.Firebase

/** The process-wide FirebaseAnalytics stand-in. */
val Firebase.analytics: FirebaseAnalytics
    get() = FirebaseAnalytics.getInstance(null)
