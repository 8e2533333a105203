package tasks

import app.firmware2.FirmwareImage
import app.firmware2.FirmwareLoadCallback

/**
 * Loads the bundled firmware image off the UI thread: an Intel HEX file (".hex") is decoded by
 * [hexLoader], any other file is taken as a raw image by [rawLoader]. Both report through
 * [callback]; an exception that escapes a loader is reported there as a failure.
 */
class FirmwareLoadRunnable(
    private val image: FirmwareImage,
    private val rawLoader: () -> Any?,
    private val hexLoader: () -> Any?,
    private val callback: FirmwareLoadCallback
) : Runnable {

    override fun run() {
        try {
            if (image.assetFileName.endsWith(".hex", ignoreCase = true)) {
                hexLoader()
            } else {
                rawLoader()
            }
        } catch (e: Exception) {
            callback.onResult(e.localizedMessage, false)
        }
    }
}
