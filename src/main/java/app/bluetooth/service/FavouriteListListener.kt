package app.bluetooth.service

import android.os.Handler
import android.os.Looper
import app.printer.StreamCallback
import app.printer.WeldevikStatus
import app.weldevik.favourite.FavouriteDataHandler
import device.protocol.ErrorCode
import model.FavoriteData

/**
 * Listener of CameraConnectionManager.sendCommand: keeps the favourite entries the camera sent
 * on the manager and calls onDone on the main thread once the exchange has ended.
 */
class FavouriteListListener(
    val manager: CameraConnectionManager,
    val onDone: () -> Unit
) : StreamCallback<FavouriteDataHandler, FavoriteData> {

    override fun onData(task: FavouriteDataHandler) {
    }

    override fun onSend(data: FavoriteData) {
        manager.favourites = data
    }

    override fun onFinish() {
        manager.cameraSetupPending = false
    }

    override fun onComplete(status: WeldevikStatus, errorCode: ErrorCode?) {
        manager.cameraSetupPending = false
        Handler(Looper.getMainLooper()).post { onDone() }
    }
}
