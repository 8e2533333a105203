package app.bluetooth.ui

import android.content.Context
import android.view.inputmethod.InputMethodManager
import app.binding.CameraIdBindingBase

/**
 * Follows the focus of the serial number entry: the soft keyboard is shown while the entry has
 * the focus and hidden when it loses it. [kind] only identifies the caller.
 */
class FocusUpdateHandler(val kind: Int, private val binding: CameraIdBindingBase) : (Boolean) -> Unit {
    override fun invoke(focused: Boolean) {
        val view = binding.cameraIdView
        val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        if (focused) {
            imm.showSoftInput(view.findFocus() ?: view, InputMethodManager.SHOW_IMPLICIT)
        } else {
            imm.hideSoftInputFromWindow(view.windowToken, 0)
        }
    }
}
