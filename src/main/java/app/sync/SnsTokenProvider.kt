package app.sync

import com.dordato.weldevikWideEvo.utils.ApiErrorCodes
import com.dordato.weldevikWideEvo.utils.FileSaveUtil
import com.dordato.weldevikWideEvo.utils.WeldevikPreferences

/** The bearer token the SNS calls send. */
object SnsTokenProvider {

    /**
     * The stored bearer token. When none is stored (first use, or cleared after an expired-token
     * reply), the smartphone is registered and the token it gets is stored; null when the
     * registration fails.
     */
    suspend fun registerSmartPhone(): String? {
        val stored = WeldevikPreferences.shared.bearerToken
        if (!stored.isNullOrEmpty()) {
            return stored
        }
        val response = SmartPhoneRegistrar.registerSmartPhone()
        val token = response.responseData?.authorizationToken
        if (response.statusCode != ApiErrorCodes.OK.value || token.isNullOrEmpty()) {
            FileSaveUtil.appendSnsLog("registerSmartPhone: no token, status: ${response.statusCode}")
            return null
        }
        WeldevikPreferences.shared.bearerToken = token
        return token
    }

    /** The same token, as the SNS tasks ask for it. */
    suspend fun getToken(): String? = registerSmartPhone()
}
