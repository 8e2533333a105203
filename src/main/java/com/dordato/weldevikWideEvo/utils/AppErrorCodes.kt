package com.dordato.weldevikWideEvo.utils

/** Codes for failures detected by the app itself, shown to the user as "(code)". */
enum class AppErrorCodes(val value: Int) {
    CONNECTION_TIMEOUT(-1001),
    APP_NO_INTERNET_ERROR(-1009),
    SERVER_COMMUNICATION_ERROR(9999),
    QR_CODE_UID_NULL(9001)
}
