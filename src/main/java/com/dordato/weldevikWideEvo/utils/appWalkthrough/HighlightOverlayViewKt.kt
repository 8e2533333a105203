/*
 * Builds a full-screen HighlightOverlayView for an activity, keeping only targets visible at call
 * time, wires the completion callback, and adds the overlay to the window's decor view so it draws
 * above the content.
 */
package com.dordato.weldevikWideEvo.utils.appWalkthrough

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

fun showShowcaseWalkthrough(
    targets: List<TargetInfo>,
    activity: Activity,
    onComplete: () -> Any? = {}
) {
    val overlay = HighlightOverlayView(activity).apply {
        layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT
        )
        setTargets(targets.filter { it.targetView.visibility == View.VISIBLE })
        setOnShowcaseCompleteListener(onComplete)
    }

    activity.window.decorView.let { decorView ->
        (decorView as ViewGroup).addView(overlay)
    }
}
