/*
 * Describes one walkthrough step: the view to highlight, its text, its placement and its shape.
 */
package com.dordato.weldevikWideEvo.utils.appWalkthrough

import android.view.View

data class TargetInfo(
    val targetView: View,
    val description: String,
    val descriptionPosition: DescriptionPosition,
    val highlightShape: HighlightShape,
)
