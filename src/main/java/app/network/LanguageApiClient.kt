package app.network

import api.SettingsApi
import app.factory.ServiceProvider

/** The settings server's API (base URL AppEnvironment.settingsUrl, 90 s timeouts), made on first use. */
object LanguageApiClient {
    @JvmField
    val service: Lazy<SettingsApi> = lazy { ServiceProvider.printApi.invoke() as SettingsApi }
}
