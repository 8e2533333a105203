/*
 * A fragment with image-editing controls: a three-tab menu for edit, filter and correction panels,
 * seek bars for rotation, scale, blur and three colour channels, and a list of filters. onAttach
 * requires the host Context to be an ImageEditFilterListener. onCreateView builds the binding,
 * applies the starting values from the arguments, hooks each control to a shared handler class
 * with an integer code, reports the starting colour values to the host and loads the filters. The
 * other methods read or reset the binding, so they can only run after onCreateView.
 */
package com.dordato.weldevikWideEvo.ui.printHistory.fragments

import android.animation.ObjectAnimator
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator

import androidx.fragment.app.Fragment

import app.bluetooth.devices.BluetoothDeviceAdapter
import app.binding.EditImageBindingBase
import app.imageedit.FilterChangeHandler
import app.imageedit.ImageEditFilterListener
import app.imageedit.ImageEditMenuAction
import app.imageedit.ImageEditMenuClickListener
import app.imageedit.ImageEditSeekBarListener
import app.imageedit.ItemBinder

import com.elsadex.weldevikWideEvo.R
import com.dordato.weldevikWideEvo.utils.ImageUtil
import com.dordato.weldevikWideEvo.utils.JSonUtil
import com.dordato.weldevikWideEvo.utils.LiveFilters
import com.dordato.weldevikWideEvo.utils.ViewExtensions.gone
import com.dordato.weldevikWideEvo.utils.ViewExtensions.hide
import com.dordato.weldevikWideEvo.utils.ViewExtensions.show
import com.dordato.weldevikWideEvo.utils.setSafeOnClickListener

import decoration.SpacingItemDecoration

import kotlin.properties.Delegates

class ImageEditFilterFragment : Fragment() {
    @JvmField
    var listener: ImageEditFilterListener? = null

    /**
     * Holds the id of the tab shown now; reading it before onCreateView assigns it throws
     * IllegalStateException.
     */
    var currentSelectedID: Int by Delegates.notNull()

    @JvmField
    var currentFilter: LiveFilters = LiveFilters.NONE
    var filterAdapter: BluetoothDeviceAdapter? = null
    lateinit var binding: EditImageBindingBase

    /**
     * Passes the three colour seek bar progress values, in the order 1, 2, 3, to
     * ImageUtil.getColorMatrix.
     */
    fun currentColorMatrix() =
        ImageUtil.getColorMatrix(
            binding.seekbarColor1.progress,
            binding.seekbarColor2.progress,
            binding.seekbarColor3.progress
        )

    /**
     * Does nothing when id is already selected. The indicator slides to 0, one third or two thirds
     * of the menu bar width; a 900 px bar puts it at 300 px for the filter tab and 600 px for any
     * other id. Panels change only for the three known ids.
     */
    fun showMenu(id: Int){
        if(currentSelectedID!=id) {
            currentSelectedID = id
            val animator =  if(id==R.id.btnEditMenuClick){
                ObjectAnimator.ofFloat(binding.menuIndicator, "translationX", binding.menuIndicator.translationX, 0f)
            }else if(id==R.id.btnFilterMenuClick){
                val d = binding.menuBar.width.toFloat()/3
                ObjectAnimator.ofFloat(binding.menuIndicator, "translationX", binding.menuIndicator.translationX, d)
            }else{
                val d = binding.menuBar.width.toFloat()/3
                ObjectAnimator.ofFloat(binding.menuIndicator, "translationX", binding.menuIndicator.translationX, d*2)
            }
            // The indicator moves over 100 ms and speeds up as it goes.
            animator.duration = 100
            animator.interpolator = AccelerateInterpolator()
            animator.start()

            if(id==R.id.btnEditMenuClick){
                binding.editOptionsLayout.show()
                binding.undoChangesImageview.show()
                binding.correctionOptionsLayout.gone()
                binding.filterOptionsRecyclerview.gone()
            }else if(id==R.id.btnFilterMenuClick){
                binding.filterOptionsRecyclerview.show()
                binding.editOptionsLayout.gone()
                binding.undoChangesImageview.hide()
                binding.correctionOptionsLayout.gone()
            }else if(id==R.id.btnCorrectionMenuClick){
                binding.undoChangesImageview.show()
                binding.correctionOptionsLayout.show()
                binding.filterOptionsRecyclerview.gone()
                binding.editOptionsLayout.gone()
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws ClassCastException when the host does not implement ImageEditFilterListener, so a
        // wrong host fails as soon as it attaches.
        listener = when (context) {
            is ImageEditFilterListener -> context
            else -> throw ClassCastException("$context must implement OnActionChangeListener")
        }
    }

    /**
     * Rebuilds the filter list only when a filter was chosen, which clears the selection. It then
     * scrolls the list back to the start and returns to the edit tab.
     */
    fun resetEdits(){
        resetColorSeekbars()
        if(currentFilter != LiveFilters.NONE){
            currentFilter = LiveFilters.NONE
            loadFilterList()
        }
        resetRotationAndScale()
        binding.filterOptionsRecyclerview.smoothScrollToPosition(0)
        showMenu(R.id.btnEditMenuClick)
    }

    /**
     * Sets blur to 0 and all three colour bars to 50.
     */
    fun resetColorSeekbars() {
        binding.seekbarBlur.progress = 0
        binding.seekbarColor1.progress = 50
        binding.seekbarColor3.progress = 50
        binding.seekbarColor2.progress = 50
    }
    fun resetRotationAndScale(){
        binding.seekbarScale.progress = 0
        binding.seekbarRotation.progress = 50
    }

    /**
     * Reads the effect list from JSON again and makes a new adapter on every call.
     */
    fun loadFilterList(){
        val effectList = JSonUtil.INSTANCE.getEffectListFromJson(requireContext())
        val filterHandler = FilterChangeHandler(0, this)
        filterAdapter =
            BluetoothDeviceAdapter(
                ArrayList<Any>(effectList),
                R.layout.list_item_image_filter,
                ItemBinder(this, filterHandler, 0)
            )
        // Adds the spacing decoration only once, so reloads don't stack extra spacing.
        if(binding.filterOptionsRecyclerview.itemDecorationCount==0) {
            val itemDecoration = SpacingItemDecoration()
            binding.filterOptionsRecyclerview.addItemDecoration(itemDecoration)
        }
        binding.filterOptionsRecyclerview.adapter = filterAdapter
    }

    /**
     * Progress 0 with degree 40 leaves the bar as it is, and so does progress 30 with degree 99.
     * Progress 0 with degree 99 sets it to 1. Progress 30 with degree 40 sets it to 40.
     */
    fun updateRotation(degree:Int){
        if(binding.seekbarRotation.progress == 0 || degree == 99) {
            if (binding.seekbarRotation.progress == 0 && degree == 99) {
                binding.seekbarRotation.progress = 1
            }
        }else{
            binding.seekbarRotation.progress = degree
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container : ViewGroup?, savedInstanceState: Bundle?) : View  {
        binding = EditImageBindingBase.inflate(inflater, container, false)
        // Bundle.getInt returns 0 when the key is missing, so a bundle without this key sets the
        // bar to 0. The value is null only when there are no arguments at all.
        val rotationSeekProgress = arguments?.getInt("rotationSeekProgress")
        val scaleSeekProgress = arguments?.getInt("scaleSeekProgress")
        // The blur bar is shown when there are no arguments. A bundle without this key returns
        // false, which hides it.
        val blurSeekBarNeeded = arguments?.getBoolean("blurSeekBarNeeded") ?: true
        rotationSeekProgress?.let{
            binding.seekbarRotation.progress = it
        }
        scaleSeekProgress?.let{
            binding.seekbarScale.progress = it
        }
        if(!blurSeekBarNeeded){
            //-- hide blur to control
            binding.seekbarBlur.gone()
            binding.tvBlurTitle.gone()
            val displayMetrics = resources.displayMetrics
            // This sets a bottom padding of 32 dp and a top padding of 6.5 dp. At density 2 that
            // is 64 px and 13 px.
            val right = (4f * 8 * displayMetrics.density).toInt()
            val top = (6.5f * displayMetrics.density).toInt()
            binding.seekbarColor3.setPadding(0, top,0, right)
        }

        // Starting on the edit tab means showMenu on the edit tab does nothing until another tab
        // is picked.
        currentSelectedID = R.id.btnEditMenuClick

        // The same listener classes serve several controls. Each one gets this fragment and an
        // integer code telling which control fired.
        binding.btnEditMenuClick.setOnClickListener(ImageEditMenuClickListener(this, 0))
        binding.btnFilterMenuClick.setOnClickListener(ImageEditMenuClickListener(this, 1))
        binding.btnCorrectionMenuClick.setOnClickListener(ImageEditMenuClickListener(this, 2))


        binding.seekbarRotation.setOnSeekBarChangeListener(ImageEditSeekBarListener(this, 1))
        binding.seekbarScale.setOnSeekBarChangeListener(ImageEditSeekBarListener(this, 2))

        binding.btnReset.setOnClickListener(ImageEditMenuClickListener(this, 3))

        binding.seekbarColor1.setOnSeekBarChangeListener(ImageEditSeekBarListener(this, 3))
        binding.seekbarColor2.setOnSeekBarChangeListener(ImageEditSeekBarListener(this, 4))
        binding.seekbarColor3.setOnSeekBarChangeListener(ImageEditSeekBarListener(this, 5))
        binding.seekbarBlur.setOnSeekBarChangeListener(ImageEditSeekBarListener(this, 0))

        binding.btnCancel.setSafeOnClickListener(onSafeClick = ImageEditMenuAction(this, 0))
        binding.btnComplete.setSafeOnClickListener(onSafeClick = ImageEditMenuAction(this, 1))

        binding.undoChangesImageview.setSafeOnClickListener(onSafeClick = ImageEditMenuAction(this, 2))

        // Sends the starting colour values so the host can apply them before the user moves any
        // bar.
        listener?.onColorPicked(
            binding.seekbarColor1.progress,
            binding.seekbarColor2.progress,
            binding.seekbarColor3.progress,
        )

        // The filter list is loaded last, once the binding and the listeners are ready.
        loadFilterList()
        return binding.root
    }
}
