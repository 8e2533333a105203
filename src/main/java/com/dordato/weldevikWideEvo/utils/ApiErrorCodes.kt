package com.dordato.weldevikWideEvo.utils

/**
 * Codes from the server side: [API_SUCCESS] is the HTTP status of a successful call, [OK] the
 * status field of a successful response body, the others failures shown to the user as "(code)".
 */
enum class ApiErrorCodes(val value: Int) {
    OK(0),
    API_SUCCESS(200),
    TOKEN_EXPIRED(401),
    NETWORK_CONNECTION_FAILED(-1009)
}
