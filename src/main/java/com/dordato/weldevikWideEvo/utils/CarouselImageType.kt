package com.dordato.weldevikWideEvo.utils

/**
 * Kind of a page of the home screen carousel. The carousel holds the SNS gallery pages first, then
 * the camera icon, then the print history pages; the slider under it has one stop per group.
 */
enum class CarouselImageType {
    SNS_GALLERY,
    SNS_GALLERY_EMPTY,
    CAMERA_ICON,
    PRINT_HISTORY,
    PRINT_HISTORY_EMPTY;

    companion object {
        const val SLIDER_POS_SNS = 0
        const val SLIDER_POS_CAMERA = 1
        const val SLIDER_POS_PRINT_HISTORY = 2

        /** The slider stop for a carousel page of the given kind. */
        fun getSliderPosForType(type: CarouselImageType): Int = when (type) {
            SNS_GALLERY, SNS_GALLERY_EMPTY -> SLIDER_POS_SNS
            CAMERA_ICON -> SLIDER_POS_CAMERA
            PRINT_HISTORY, PRINT_HISTORY_EMPTY -> SLIDER_POS_PRINT_HISTORY
        }
    }
}
