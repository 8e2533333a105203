/*
 * Hosts a colour wheel with a confirm button that stays disabled and dimmed until the wheel
 * reports a selection change. Confirming passes the wheel's current colour, when it has one, to
 * onColorConfirmed.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.binding.ColorPickerBindingBase
import com.elsadex.weldevikWideEvo.R
import com.dordato.weldevikWideEvo.utils.setSafeOnClickListener

class WheelColorPickerFragment(
    private val initialColor: Int?,
    @JvmField val onColorConfirmed: (Int) -> Unit,
) : Fragment() {

    private lateinit var binding: ColorPickerBindingBase

    override fun onStart() {
        super.onStart()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ColorPickerBindingBase.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.btnConfirmColor.isEnabled = false
        binding.btnConfirmColor.alpha = 0.1f
        binding.btnConfirmColor.setSafeOnClickListener {
            // Nothing is reported while getColor returns null.
            binding.colorPicker.getColor()?.let {
                onColorConfirmed(it)
            }
        }
        binding.colorPicker.addOnSelectionChangedListener {
            binding.btnConfirmColor.isEnabled = true
            binding.btnConfirmColor.alpha = 1f
        }
        // When initialColor is null the wheel is left as inflated.
        initialColor?.let { binding.colorPicker.setInitialColor(it) }
    }
}
