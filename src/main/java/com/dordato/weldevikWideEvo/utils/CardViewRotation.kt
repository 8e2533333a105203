package com.dordato.weldevikWideEvo.utils

/**
 * Orientation of the card view, [value] being its rotation in degrees (as given to View.rotation
 * and stored with a print history item).
 */
enum class CardViewRotation(val value: Int) {
    NORMAL(0),
    LEFT(-90),
    RIGHT(90),
    UP(180);

    companion object {
        fun fromValue(value: Int): CardViewRotation = entries.firstOrNull { it.value == value } ?: NORMAL

        /** The next orientation when the user taps rotate: NORMAL, RIGHT, UP, LEFT, then NORMAL again (clockwise). */
        fun getNextRotation(value: Int): CardViewRotation = when (fromValue(value)) {
            NORMAL -> RIGHT
            RIGHT -> UP
            UP -> LEFT
            LEFT -> NORMAL
        }
    }
}
