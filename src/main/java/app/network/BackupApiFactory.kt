package app.network

import api.BackupApi
import app.factory.ServiceProvider

/** Makes backup-storage API services (base URL AppEnvironment.backupUrl, 180 s timeouts). */
object BackupApiFactory {
    /** A new service on every call, built from the shared backup Retrofit builder. */
    @JvmStatic
    fun create(): BackupApi = ServiceProvider.deviceApi.invoke() as BackupApi
}
