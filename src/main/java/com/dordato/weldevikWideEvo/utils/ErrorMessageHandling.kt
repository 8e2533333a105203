package com.dordato.weldevikWideEvo.utils

import android.content.Context
import app.printer.WeldevikStatus
import com.dordato.weldevikWideEvo.utils.language.LanguageManager
import com.elsadex.weldevikWideEvo.R
import device.protocol.ErrorCode

/**
 * Turns the result of a camera operation (a [WeldevikStatus] and, for WELDEVIK_ERROR, the camera's
 * [ErrorCode]) into the number logged and shown to the user and into the message text.
 */
object ErrorMessageHandling {

    /**
     * The camera's own error code when the camera reported one, else the status code of the app
     * side failure.
     */
    fun getErrorCode(status: WeldevikStatus, errorCode: ErrorCode?): Int =
        if (status == WeldevikStatus.WELDEVIK_ERROR && errorCode != null && errorCode != ErrorCode.UNKNOWN) {
            errorCode.code
        } else {
            status.code
        }

    /** The localized message for the result, followed by its code in parentheses. */
    fun getErrorString(context: Context, status: WeldevikStatus, errorCode: ErrorCode?): String {
        val message = when (status) {
            WeldevikStatus.CONNECTION_LOSE -> string(context, R.string.connection_lost_error)
            WeldevikStatus.APP_UPDATE_REQUIRED -> string(context, R.string.app_update_required_alert)
            WeldevikStatus.OPERATION_TIMEOUT ->
                text("error_operation_timeout", "The camera did not respond in time.")
            WeldevikStatus.WELDEVIK_ERROR -> cameraErrorMessage(context, errorCode)
            else -> string(context, R.string.unexpected_error)
        }
        return "$message (${getErrorCode(status, errorCode)})"
    }

    private fun cameraErrorMessage(context: Context, errorCode: ErrorCode?): String = when (errorCode) {
        ErrorCode.PRINTER_BUSY, ErrorCode.CAMERA_BUSY, ErrorCode.NOW_PRINTING_ERROR ->
            text("error_camera_busy", "The camera is busy. Please wait and try again.")
        ErrorCode.LOW_POWER_ERROR ->
            text("error_low_power", "The battery is low. Please charge the camera.")
        ErrorCode.BATTERY_NO_MOUNT_ERROR ->
            text("error_battery_not_mounted", "No battery is inserted in the camera.")
        ErrorCode.BATTERY_OVERHEAT_ERROR ->
            text("error_battery_overheat", "The battery is too hot. Please wait until it cools down.")
        ErrorCode.BATTERY_CHARGE_FAULT_ERROR ->
            text("error_battery_charge_fault", "The battery could not be charged.")
        ErrorCode.CAMERA_COVER_OPEN_ERROR ->
            text("error_cover_open", "The film cover of the camera is open.")
        ErrorCode.CAMERA_NO_FILM_ERROR ->
            text("error_no_film", "There is no film in the camera.")
        ErrorCode.CAMERA_NO_PAPER_ERROR ->
            text("error_no_paper", "The film pack is empty. Please load a new film pack.")
        ErrorCode.CAMERA_JAMMED_ERROR ->
            text("error_film_jammed", "The film is jammed.")
        ErrorCode.CAMERA_IMAGE_ERROR, ErrorCode.CAMERA_PRINT_FAULT_ERROR, ErrorCode.POST_VIEW_PRINT_ERROR ->
            text("error_print_failed", "The image could not be printed.")
        ErrorCode.MEMORY_FULL_ERROR ->
            text("error_memory_full", "The camera memory is full.")
        ErrorCode.FIRMWARE_NO_UPDATE_DATA_ERROR, ErrorCode.FIRMWARE_UPDATE_DATA_ERROR,
        ErrorCode.FIRMWARE_UPDATE_DATA_FAILURE_ERROR, ErrorCode.FIRMWARE_UPDATE_SDCARD_ERROR ->
            string(context, R.string.firmware_update_error)
        ErrorCode.TIME_OUT_ERROR ->
            text("error_operation_timeout", "The camera did not respond in time.")
        else -> string(context, R.string.unexpected_error)
    }

    /** A string resource, looked up in the downloaded language dictionary by its entry name. */
    private fun string(context: Context, resId: Int): String {
        val name = context.resources.getResourceEntryName(resId)
        val localized = LanguageManager.shared.localizedString(name)
        return if (localized == name) context.getString(resId) else localized
    }

    /** A dictionary text that has no string resource; [fallback] when the dictionary lacks it. */
    private fun text(key: String, fallback: String): String {
        val localized = LanguageManager.shared.localizedString(key)
        return if (localized == key) fallback else localized
    }
}
