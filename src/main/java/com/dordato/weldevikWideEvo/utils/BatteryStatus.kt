package com.dordato.weldevikWideEvo.utils

import com.elsadex.weldevikWideEvo.R

/** The battery icon of the top screen for the level the camera reports (StatusRecord.first). */
class BatteryStatus {
    companion object {
        /** Level 0 is empty, 1 low, 2 half; 3 and above full. */
        fun getDrawable(level: Int): Int = when {
            level <= 0 -> R.drawable.top_ic_batterystatus_empty
            level == 1 -> R.drawable.top_ic_batterystatus_low
            level == 2 -> R.drawable.top_ic_batterystatus_half
            else -> R.drawable.top_ic_batterystatus_full
        }
    }
}
