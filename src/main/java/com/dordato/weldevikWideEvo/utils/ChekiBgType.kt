package com.dordato.weldevikWideEvo.utils

/** Kind of an entry in the card background picker. */
enum class ChekiBgType {
    /** No background. */
    NONE,
    /** Opens the colour picker. */
    PICK_COLOR,
    /** A fixed colour. */
    COLOR
}
