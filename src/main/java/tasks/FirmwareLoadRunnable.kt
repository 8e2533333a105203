package tasks

import app.firmware2.FirmwareImage
import app.firmware2.FirmwareLoadCallback

/**
 * Loads the bundled firmware image off the UI thread. The asset's name (FW_xxxx.DAT) does not say
 * its format, so its first byte does: an Intel HEX file (record mark ':') is decoded by
 * [hexLoader], any other file is taken as a raw image by [rawLoader]. Both report through
 * [callback]; an exception that escapes a loader is reported there as a failure.
 */
class FirmwareLoadRunnable(
    private val image: FirmwareImage,
    private val rawLoader: () -> Any?,
    private val hexLoader: () -> Any?,
    private val callback: FirmwareLoadCallback
) : Runnable {

    /** The context the loaders read the asset from. */
    private val context get() = (hexLoader as app.firmware2.FirmwareLoadTask).context

    override fun run() {
        try {
            val first = context.assets.open(image.assetFileName).use { it.read() }
            if (first == ':'.code) {
                hexLoader()
            } else {
                rawLoader()
            }
        } catch (e: Exception) {
            callback.onResult(e.localizedMessage, false)
        }
    }
}
