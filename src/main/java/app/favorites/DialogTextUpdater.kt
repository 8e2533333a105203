/*
 * Rewrites the add-to-favorite sheet's texts and camera image layout for one of four states picked
 * by mode, which defaults to 2. Every mode except 2 first re-anchors the start edge of imgcamera
 * inside clImages, then fills in localized strings. Mode 0 also points the register button at the
 * Bluetooth permission flow of DialogClickHandler mode 3.
 */
package app.favorites

import androidx.constraintlayout.widget.ConstraintSet
import app.binding.CameraCardBindingBase
import com.elsadex.weldevikWideEvo.R
import com.dordato.weldevikWideEvo.utils.language.localized
import com.dordato.weldevikWideEvo.utils.setSafeOnClickListener

class DialogTextUpdater(val binding: CameraCardBindingBase, val fragment: AddToFavoriteSheet, val mode: Int = 2) : Runnable {
    override fun run() {
        when (mode) {
            0 -> {
                // Cloning first keeps every other constraint of clImages, so only the connect
                // below changes, and applyTo writes the whole set back.
                val constraintSet = ConstraintSet()
                constraintSet.clone(binding.clImages)
                // In ConstraintSet, 6 is START and 7 is END, so the image start is pinned to the
                // parent's start edge.
                constraintSet.connect(R.id.imgcamera, 6, R.id.clImages, 6)
                constraintSet.applyTo(binding.clImages)
                // Texts are set only while the fragment has a context, since requireContext would
                // throw once it is detached. The layout change above happens either way.
                if (fragment.context != null) {
                    val bluetoothDisabledText = localized(R.string.dialog_no_connected_cameras_text, fragment.requireContext())
                    binding.addToCameraFavoritesText.text = bluetoothDisabledText
                    val cameraInfoText = localized(R.string.dialog_connect_camera_to_device, fragment.requireContext())
                    binding.applySameEffectText.text = cameraInfoText
                    binding.registerButton.text = localized(R.string.go_to_bluetooth_connection_settings_text, fragment.requireContext())
                }
                // Set outside the context check, so the button is rewired even when the texts are
                // not updated. The other modes leave whatever listener is already there.
                binding.registerButton.setSafeOnClickListener { DialogClickHandler(fragment, 3).invoke(it) }
            }
            1 -> {
                val constraintSet = ConstraintSet()
                constraintSet.clone(binding.clImages)
                // Pins the image start to the end of space4dp instead of the parent start, placing
                // it after that spacer.
                constraintSet.connect(R.id.imgcamera, 6, R.id.space4dp, 7)
                constraintSet.applyTo(binding.clImages)

                if (fragment.context != null) {
                    val infoTextDialogText = localized(R.string.dialog_add_to_camera_favorites, fragment.requireContext())
                    binding.addToCameraFavoritesText.text = infoTextDialogText

                    val infoDialogCameraSelectionText = localized(R.string.dialog_apply_same_effect_to_camera_text, fragment.requireContext())
                    binding.applySameEffectText.text = infoDialogCameraSelectionText

                    binding.registerButton.text = localized(R.string.register_text, fragment.requireContext())
                }
            }
            2 -> {
                // Mode 2 leaves the constraints as they are and writes favoriteRegistrationText,
                // which modes 0 and 1 don't touch.
                if (fragment.context != null) {
                    val registrationInfoTextProgressText = localized(R.string.dialog_favorite_registration_progress, fragment.requireContext())
                    binding.favoriteRegistrationText.text = registrationInfoTextProgressText
                    val registrationProgressText = localized(R.string.dialog_favorite_image_registering_text, fragment.requireContext())
                    binding.registerButton.text = registrationProgressText
                    val registrationProgressDescriptionText = localized(R.string.dialog_favorite_registration_progress_description, fragment.requireContext())
                    binding.applySameEffectText.text = registrationProgressDescriptionText
                }
            }
            else -> {
                val constraintSet = ConstraintSet()
                constraintSet.clone(binding.clImages)
                // This is the same anchoring as mode 0, back to the parent start edge, before the
                // completion texts and the close label.
                constraintSet.connect(R.id.imgcamera, 6, R.id.clImages, 6)
                constraintSet.applyTo(binding.clImages)
                if (fragment.context != null) {
                    binding.applySameEffectText.text = localized(R.string.dialog_lets_take_picture_now, fragment.requireContext())
                    binding.registerButton.text = localized(R.string.close_text, fragment.requireContext())
                    binding.favoriteRegistrationText.text = localized(R.string.dialog_favorite_registration_completed, fragment.requireContext())
                }
            }
        }
    }
}
