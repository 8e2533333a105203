@file:JvmName("ViewSwipeHelperKt")

package com.dordato.weldevikWideEvo.utils.touchutils

import android.app.Activity
import android.view.View
import android.view.ViewGroup

/**
 * Function to get the content root view from activity
 */
private fun Activity.getRootView(): View? {
    val contentView = findViewById<ViewGroup>(android.R.id.content)
    // Null when the content frame has no child yet.
    return contentView?.getChildAt(0)
}

/**
 * Extension function to attach swipe detection to an Activity
 * @param onSwipeRight Callback invoked on a right swipe
 * @param onSwipeLeft Callback invoked on a left swipe
 */
fun Activity.setupActivitySwipeDetection(
    onSwipeRight: (() -> Unit)? = null,
    onSwipeLeft: (() -> Unit)? = null
) {
    val swipeHelper = ViewSwipeHelper(this)
    val rootView = getRootView()

    rootView?.let { root ->
        attachTouchListener(swipeHelper, root)

        swipeHelper.setOnSwipeListener(
            listOf(Pair(root, true)),
            onSwipeRight = {
                onSwipeRight?.invoke()
            },
            onSwipeLeft = {
                onSwipeLeft?.invoke()
            }
        )
    }
}

/**
 * Recursively attach touch listener to root view and all children
 */
private fun attachTouchListener(helper: ViewSwipeHelper, view: View) {
    // Returning false leaves each view's own touch handling in place; this replaces any earlier
    // touch listener on the view.
    view.setOnTouchListener { _, event ->
        helper.gestureDetector.onTouchEvent(event)
        false
    }

    // Covers only children present now; views added later get no listener.
    if (view is ViewGroup) {
        for (i in 0 until view.childCount) {
            attachTouchListener(helper, view.getChildAt(i))
        }
    }
}
