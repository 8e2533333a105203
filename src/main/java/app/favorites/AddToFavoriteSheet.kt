package app.favorites

import android.os.Bundle
import app.util3.AppHelpers
import com.dordato.weldevikWideEvo.utils.FavoriteDialogType
import prompt.BluetoothPromptFragment

/**
 * Bottom sheet for registering an image's effect settings as a camera favorite. Its state
 * ([dialogType]) decides what it offers: connecting a camera first, the import in progress or
 * completed, or the registration itself.
 */
class AddToFavoriteSheet : BluetoothPromptFragment() {

    /** The sheet's current state; a running sheet is switched, e.g. to IMPORT_COMPLETED. */
    var dialogType: FavoriteDialogType? = null

    /** The favorite's name, handed to the registration screen. */
    var recipeName: String? = null

    var favoriteModelId: Int = 0
    var imageName: String? = null
    var imagePath: String? = null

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
