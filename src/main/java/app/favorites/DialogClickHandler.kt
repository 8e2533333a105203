/*
 * Turns clicks and camera-connection events on the add-to-favorite sheet into actions chosen by
 * the mode fixed at construction. The class is itself a function of Any. invoke(Any) handles mode
 * 0 by reading a CameraConnectionEvent and setting the sheet's dialogType, and passes every other
 * mode on to invoke(View). invoke(View) then does one of four things: it changes the dialog type
 * and dismisses the sheet, starts a Bluetooth permission flow, launches favorite registration, or
 * imports the activity's pending image before dismissing.
 */
package app.favorites

import android.content.Intent
import android.view.View
import app.action.ActionRunner
import app.main.BaseActivity
import app.main.snsImportCoroutine
import app.sns.event.Constants2
import app.sns.event.SnsProfileUpdateEvent
import app.event.CameraConnectionEvent
import app.util2.CoroutineUtils
import app.util2.ErrorMessages
import app.util2.ImageUtils
import com.dordato.weldevikWideEvo.ui.favorites.FavoriteRegistrationActivity
import com.dordato.weldevikWideEvo.utils.AppErrorCodes
import com.dordato.weldevikWideEvo.utils.CustomProgressDialog
import com.dordato.weldevikWideEvo.utils.FavoriteDialogType
import com.dordato.weldevikWideEvo.utils.WeldevikPreferences
import com.dordato.weldevikWideEvo.utils.NetworkUtils
import com.dordato.weldevikWideEvo.utils.ProgressDialogType
import kotlinx.coroutines.Dispatchers

class DialogClickHandler(val fragment: AddToFavoriteSheet, val mode: Int) : (Any) -> Unit {
    fun invoke(view: View) {
        when (mode) {
            2 -> {
                fragment.dialogType = FavoriteDialogType.FUNCTIONAL_DESCRIPTION
                fragment.dismiss()
            }
            3 -> {
                (fragment.requireContext() as BaseActivity).requestBluetoothPermissions { ActionRunner(15, fragment).invoke() }
            }
            4 -> {
                val context = fragment.requireContext() as BaseActivity
                // The recipe name travels under the extra key favoriteData, and the activity's
                // resultLauncher launches it rather than this sheet.
                val intent = Intent(fragment.requireContext(), FavoriteRegistrationActivity::class.java).putExtra("favoriteData", fragment.recipeName)
                context.resultLauncher.launch(intent)
            }
            1 -> {
                fragment.dismiss()
            }
            else -> {
                // Reached for any mode other than 1 to 4, including 0 when invoke(View) is called
                // directly. The sheet must be attached to a BaseActivity, otherwise the cast
                // throws.
                val incomingContext = fragment.activity
                val basePostView = incomingContext as BaseActivity
                // Nothing is imported while showOnLoad is set, or when there is no pending image
                // or image name, but the sheet is still dismissed below.
                if (!basePostView.showOnLoad) {
                    val pendingImage = basePostView.pendingImage
                    if (pendingImage != null) {
                        val imagePath = pendingImage.imageName
                        if (imagePath != null) {
                            // Saved before the network check, so the path is stored whether or not
                            // the import can start.
                            WeldevikPreferences.shared.setFavoriteSnsItem(imagePath)
                            // When offline, the events are posted and the no-internet error is
                            // logged instead of importing.
                            if (!NetworkUtils.isOnline(basePostView)) {
                                BaseActivity.postDefaultEvent()
                                Constants2.defaultDispatcher.post(SnsProfileUpdateEvent(null))
                                ErrorMessages.logNonFatal(AppErrorCodes.APP_NO_INTERNET_ERROR.value, ErrorMessages.messageFor(AppErrorCodes.APP_NO_INTERNET_ERROR.value))

                            } else {
                                val progressDialog = CustomProgressDialog(basePostView, ProgressDialogType.LOADING, "")
                                progressDialog.show()
                                // The import runs on a dispatcher built from Dispatchers.IO, off
                                // the main thread, and receives the progress dialog shown just
                                // above.
                                CoroutineUtils.launch(ImageUtils.createDispatcher(Dispatchers.IO)) { snsImportCoroutine(imagePath, progressDialog, basePostView) }
                            }
                        }
                    }
                }
                fragment.dismiss()
            }
        }
    }

    override fun invoke(p1: Any) {
        when (mode) {
            // Mode 0 expects a CameraConnectionEvent, and any other type throws on the cast. A
            // connected camera selects the functional-description dialog; otherwise the
            // not-connected one is selected.
            0 -> if ((p1 as CameraConnectionEvent).isConnected) fragment.dialogType = FavoriteDialogType.FUNCTIONAL_DESCRIPTION else fragment.dialogType = FavoriteDialogType.BLE_NOT_CONNECTED

            else -> invoke(p1 as View)
        }
    }
}
