package app.network

import api.SnsApi

/** SNS calls by name, as the retrying SNS tasks make them; each reply keeps the raw HTTP reply. */
object SnsApiFactory {
    @JvmStatic
    fun create(): SnsCalls = SnsCalls(SnsApiClient.getService())
}

class SnsCalls(private val api: SnsApi) {

    /** The raw HTTP reply (its code) and the parsed body, null when the reply had none. */
    class Reply(@JvmField val raw: okhttp3.Response, @JvmField val body: Any?)

    suspend fun getImportCount(deviceInfo: String, token: String, serverUrl: String, uid: String): Reply =
        api.getImportCount(deviceInfo, token, serverUrl, uid).let { Reply(it.raw(), it.body()) }

    suspend fun getPostsDetails(deviceInfo: String, token: String, serverUrl: String, uidList: ArrayList<String>): Reply =
        api.getPostsDetails(deviceInfo, token, serverUrl, uidList).let { Reply(it.raw(), it.body()) }
}
