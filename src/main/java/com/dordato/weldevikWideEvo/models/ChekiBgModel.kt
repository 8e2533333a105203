/*
 * One background choice: its type, an optional drawable and color id, a required color name and a
 * mutable selected flag.
 */
package com.dordato.weldevikWideEvo.models

import android.graphics.drawable.Drawable
import com.dordato.weldevikWideEvo.utils.ChekiBgType

data class ChekiBgModel (val type: ChekiBgType, val drawable: Drawable? = null, var isSelected: Boolean = false,
                         val colorId: Int? = null, val colorName: String)
