package app.colorpicker

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import app.binding.ColorGridBaseBinding
import com.elsadex.weldevikWideEvo.R
import com.dordato.weldevikWideEvo.utils.setSafeOnClickListener
import unnamed.ActionDispatcher
import unnamed.ColorPickerDialogFragment

/**
 * The grid tab of the colour picker dialog. A tap on a swatch only marks the colour as
 * ColorPickerDialogFragment.selectedColor; the confirm text then sends it to onColorSelected
 * (ActionDispatcher variant 7). useFirstGrid picks which of the layout's two grids is shown.
 */
class GridColorPickerFragment(
    private val useFirstGrid: Boolean,
    private val colorCode: String,
    @JvmField val onColorSelected: (Int) -> Unit,
) : Fragment() {

    private lateinit var binding: ColorGridBaseBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_grid_color_picker, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val grid = if (useFirstGrid) binding.firstColorGrid else binding.secondColorGrid
        val otherGrid = if (useFirstGrid) binding.secondColorGrid else binding.firstColorGrid
        otherGrid.visibility = View.GONE
        grid.visibility = View.VISIBLE
        // A code that matches no swatch leaves the grid without a selection.
        grid.selectColor(colorCode)
        grid.setOnColorSelectListener { color ->
            ColorPickerDialogFragment.selectedColor = color
        }
        binding.titleText.setSafeOnClickListener(ActionDispatcher(7, this))
    }
}
