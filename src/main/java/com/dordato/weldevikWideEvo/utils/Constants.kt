package com.dordato.weldevikWideEvo.utils

object Constants {
    /** Fragment tag under which the bottom sheets (e.g. add-to-favourite) are shown and found. */
    const val TAG_BOTTOMSHEET = "BottomSheet"
}
