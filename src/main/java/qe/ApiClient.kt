package qe

import api.SnsApi
import app.network.SnsApiClient

/** The SNS API service used for the smartphone registration. */
object ApiClient {
    @JvmStatic
    fun getApiService(): SnsApi = SnsApiClient.getService()
}
