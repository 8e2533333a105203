/*
 * Holds small Android drawable helpers: a resource ID lookup by name and APNG display on an
 * ImageView.
 */
package com.dordato.weldevikWideEvo.utils

import android.content.Context
import android.widget.ImageView
import com.github.penfeizhou.animation.apng.APNGDrawable

object DrawableUtil {

    fun getDrawableIdFromName(context: Context, drawableName: String): Int {
        // getIdentifier returns 0 when the app package has no drawable with that name.
        return context.resources.getIdentifier(
            drawableName,
            "drawable",
            context.packageName
        )
    }


    fun loadApngImage(
        context: Context,
        apngDrawableFile: APNGDrawable,
        apngImageview: ImageView,
        scale: Float = 1.0F,
        playOnce: Boolean = false
    ) {
        // When playOnce is false, the drawable is shown exactly as it was passed in.
        if (playOnce) {
            apngDrawableFile.setLoopLimit(1)
        }

        apngImageview.setImageDrawable(apngDrawableFile)
    }


}
