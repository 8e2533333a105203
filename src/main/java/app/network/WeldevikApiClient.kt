package app.network

import api.BackupApi

/**
 * The backup-storage service used for raw transfers: downloads from and uploads to the full
 * (blob) URLs the storage API hands out.
 */
object WeldevikApiClient {
    @JvmStatic
    fun getWrapperService(): BackupApi = BackupApiFactory.create()
}
