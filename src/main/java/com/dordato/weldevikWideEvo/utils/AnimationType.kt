package com.dordato.weldevikWideEvo.utils

/**
 * The APNG animations of the home and Bluetooth screens. [value] doubles as the activity result
 * code a screen returns to have its closing animation played on the home screen; [pngFile] is the
 * file name under assets/apng_images.
 */
enum class AnimationType(val value: Int, val pngFile: String) {
    REMOTE_START(101, "Top_anm_Remote_Start.png"),
    REMOTE_END(102, "Top_anm_Remote_End.png"),
    DEVICE_INFO_START(103, "Top_anm_DeviceInfo_Start.png"),
    DEVICE_INFO_END_FILM(104, "Top_anm_FilmEffect.png"),
    DEVICE_INFO_END_LENS(105, "Top_anm_LensEffect.png"),
    BLE_SEARCH_LOADER(106, "BT_anm_Search.png")
}
