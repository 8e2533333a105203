package app.favorites

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.binding.CameraCardBindingBase
import app.deviceinfo.CastFunction
import app.deviceinfo.EventTypePredicate
import app.deviceinfo.ForwardingConsumer
import app.event.EventConstants
import app.util3.AppHelpers
import com.dordato.weldevikWideEvo.utils.FavoriteDialogType
import com.dordato.weldevikWideEvo.utils.setSafeOnClickListener
import com.elsadex.weldevikWideEvo.R
import disposables.Disposables
import prompt.BluetoothPromptFragment
import scheduler.SchedulerHolder
import io.reactivex.disposables.Disposable as DisposableHolder

/**
 * Bottom sheet for registering an image's effect settings as a camera favorite. Its state
 * ([dialogType]) decides what it offers: connecting a camera first, the import in progress or
 * completed, or the registration itself.
 */
class AddToFavoriteSheet : BluetoothPromptFragment() {

    /** The sheet's current state; a running sheet is switched, e.g. to IMPORT_COMPLETED. */
    var dialogType: FavoriteDialogType? = null
        set(value) {
            field = value
            binding?.let { show(it) }
        }

    /** The favorite's name, handed to the registration screen. */
    var recipeName: String? = null

    var favoriteModelId: Int = 0
    var imageName: String? = null
    var imagePath: String? = null

    /** The sheet's views (bootmsheet_add_to_fav) while they exist. */
    var binding: CameraCardBindingBase? = null
        private set
    private var subscription: DisposableHolder? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val args = arguments ?: return
        favoriteModelId = args.getInt("FAVORITE_MODEL")
        @Suppress("DEPRECATION")
        if (dialogType == null) dialogType = args.getSerializable("dialog_type") as FavoriteDialogType?
        imageName = args.getString("image_name")
        recipeName = args.getString("recipe_name")
        imagePath = args.getString("image_loc")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val sheet = DataBindingUtil.inflate<CameraCardBindingBase>(inflater, R.layout.bootmsheet_add_to_fav, container, false)
        binding = sheet
        sheet.cancelButton.setSafeOnClickListener { DialogClickHandler(this, 1).invoke(it) }
        show(sheet)
        // A camera connecting or dropping while the sheet is up switches it (handler mode 0).
        subscription = EventConstants.dispatcher.filter(EventTypePredicate.connectionEventFilter4)
            .map(CastFunction.CAST_7)
            .subscribeOn(SchedulerHolder.getScheduler())
            .subscribe(ForwardingConsumer(4) { event -> activity?.runOnUiThread { DialogClickHandler(this, 0).invoke(event!!) } })
        return sheet.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        subscription?.let { Disposables.dispose(it) }
        binding = null
    }

    /** Texts (DialogTextUpdater) and the register button's action for the current state. */
    private fun show(sheet: CameraCardBindingBase) {
        val register = sheet.registerButton
        when (dialogType) {
            FavoriteDialogType.BLE_NOT_CONNECTED -> DialogTextUpdater(sheet, this, 0).run()
            FavoriteDialogType.IMPORTING -> {
                DialogTextUpdater(sheet, this, 2).run()
                register.setOnClickListener(null)
            }
            FavoriteDialogType.IMPORT_COMPLETED -> {
                DialogTextUpdater(sheet, this, 3).run()
                register.setSafeOnClickListener { DialogClickHandler(this, 5).invoke(it) }
            }
            else -> {
                DialogTextUpdater(sheet, this, 1).run()
                register.setSafeOnClickListener { DialogClickHandler(this, 4).invoke(it) }
            }
        }
        sheet.bluetoothWarning.visibility = if (dialogType == FavoriteDialogType.BLE_NOT_CONNECTED) View.VISIBLE else View.GONE
        sheet.cancelButton.visibility = if (dialogType == FavoriteDialogType.IMPORT_COMPLETED) View.GONE else View.VISIBLE
    }

    companion object {
        const val initTrigger = 0

        /** A sheet in the given state; the arguments are read back in onCreate. */
        fun newFavoriteDialog(
            dialogType: FavoriteDialogType,
            favoriteModelId: Int,
            imageName: String?,
            recipeName: String?,
            imagePath: String,
        ): AddToFavoriteSheet =
            AppHelpers.newFavoriteDialog(dialogType, favoriteModelId, imageName, recipeName, imagePath)
    }
}
