package app.network

import api.SnsApi
import app.factory.ServiceProvider

/** Makes SNS API services (base URL AppEnvironment.snsUrl, 90 s timeouts). */
object SnsApiClient {
    /** A new service on every call, built from the shared SNS Retrofit builder. */
    @JvmStatic
    fun getService(): SnsApi = ServiceProvider.authApi.invoke() as SnsApi
}
