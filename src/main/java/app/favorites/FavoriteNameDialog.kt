package app.favorites

import android.app.Dialog
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.binding.WorkNameBaseBinding
import com.dordato.weldevikWideEvo.models.CameraFavoriteModel
import com.dordato.weldevikWideEvo.ui.favorites.FavoriteRegistrationActivity
import com.dordato.weldevikWideEvo.utils.language.localized
import com.dordato.weldevikWideEvo.utils.setSafeOnClickListener
import com.elsadex.weldevikWideEvo.R

/**
 * The name dialog of a favourite slot (layout_dialog_favorite_name_edit), opened from the slot's
 * register button with the image's name filled in. Register saves the trimmed name through
 * FavoriteSaveAction (the screen's result: name and slot); a name that trims to nothing is
 * refused with a hint on the field and the dialog stays. Cancel closes it (DialogDismissAction).
 */
fun showFavoriteNameDialog(
    activity: FavoriteRegistrationActivity,
    favorite: CameraFavoriteModel?,
    position: Int,
    name: String?
): Dialog {
    val dialog = Dialog(activity, R.style.MyDialogTheme)
    val binding = DataBindingUtil.inflate<WorkNameBaseBinding>(
        activity.layoutInflater, R.layout.layout_dialog_favorite_name_edit, null, false
    )
    dialog.setContentView(binding.root)
    dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    binding.workNameText.text = localized(R.string.dialog_add_to_camera_favorites, activity)
    binding.saveButton.text = localized(R.string.register_text, activity)
    binding.workNameEdit.setText(name ?: favorite?.name ?: "")
    binding.workNameEdit.setSelection(binding.workNameEdit.text.length)
    val save = FavoriteSaveAction(favorite, binding, activity, position, dialog)
    binding.saveButton.setSafeOnClickListener {
        if (binding.workNameEdit.text.toString().isBlank()) {
            binding.workNameEdit.error = localized(R.string.favorite_name_empty_text, activity)
        } else {
            save.invoke(it)
        }
    }
    binding.cancelButton.setSafeOnClickListener(DialogDismissAction(dialog, 0))
    dialog.show()
    return dialog
}
