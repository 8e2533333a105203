/*
 * Shows a horizontal row of seven text decoration template previews plus two colour indicators,
 * and passes colour choices to the host activity. onAttach keeps the host as the listener only
 * when it implements TextDecorationListener, and onDetach drops it again. onCreateView inflates
 * the binding and turns the "rotationAngle" argument into a rotation. It then wires each control
 * to a TextDecorationClickListener with its own integer code and builds the template list, whose
 * preview images depend on that rotation. selectIndicator switches the host's text colour between
 * black and white and slides a marker image under the chosen indicator.
 */
package com.dordato.weldevikWideEvo.ui.printHistory.fragments

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import app.binding.ImageListBinding
import app.bluetooth.devices.BluetoothDeviceAdapter
import app.imageedit.ItemBinder
import app.imageedit.TextDecorationClickListener
import imageedit.TextDecorationListener
import app.imageedit.TextDecorationTemplateModel
import analytics.TextColor
import com.elsadex.weldevikWideEvo.R
import app.favorites.ItemSpacingDecoration
import com.dordato.weldevikWideEvo.ui.printHistory.backgroundImageEdit.BackgroundImageEditActivity
import com.dordato.weldevikWideEvo.utils.CardViewRotation
import com.dordato.weldevikWideEvo.utils.CardViewRotation.LEFT
import com.dordato.weldevikWideEvo.utils.CardViewRotation.NORMAL
import com.dordato.weldevikWideEvo.utils.CardViewRotation.RIGHT
import com.dordato.weldevikWideEvo.utils.CardViewRotation.UP
import com.dordato.weldevikWideEvo.utils.TemplatesType
import com.dordato.weldevikWideEvo.utils.setSafeOnClickListener

class TextDecorationFragment : Fragment() {

    /**
     * Holds the host activity while attached and is null otherwise, so every use goes through
     * ?.let and does nothing when the fragment is detached.
     */
    @JvmField
    var listener: TextDecorationListener? = null
    /**
     * Assigned in onCreateView, so selectIndicator and setupTemplates must only run after the view
     * has been created, or the lateinit access throws.
     */
    lateinit var binding: ImageListBinding
    /**
     * Stays null until setupTemplates runs, and each new view creation replaces it with a fresh
     * adapter.
     */
    var templateAdapter: BluetoothDeviceAdapter? = null
    /**
     * Starts as indicator1 once the view exists, so tapping indicator1 right after creation is
     * ignored by selectIndicator.
     */
    private var selectedIndicator: ImageView? = null
    private lateinit var rotation: CardViewRotation

    /**
     * Public and mutable, starting at TEMPLATE_NONE, which is also the first entry of the template
     * list.
     */
    var selectedTemplate: TemplatesType = TemplatesType.TEMPLATE_NONE

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // If the host does not implement the interface, listener stays null and indicator taps
        // change no colour.
        if (context is TextDecorationListener) {
            listener = context
        }
    }

    override fun onDetach() {
        super.onDetach()
        // Cleared so the fragment stops calling into an activity it is no longer attached to.
        listener = null
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = ImageListBinding.inflate(inflater, container, false)

        // Without arguments the value falls back to NORMAL.value and maps to NORMAL. Any integer
        // matching none of the four rotation values also ends in NORMAL. Bundle.getInt returns 0
        // for a missing key.
        rotation = when (arguments?.getInt("rotationAngle") ?: NORMAL.value) {
            NORMAL.value -> NORMAL
            LEFT.value -> LEFT
            RIGHT.value -> RIGHT
            UP.value -> UP
            else -> NORMAL
        }
        
        // All five controls share one listener class and differ only in the integer passed: 0 to 4
        // here, and 5 for the template items.
        binding.btnCancel.setSafeOnClickListener(onSafeClick = TextDecorationClickListener(this, 0))
        binding.btnComplete.setSafeOnClickListener(onSafeClick = TextDecorationClickListener(this, 1))
        binding.undoChanges.setSafeOnClickListener(onSafeClick = TextDecorationClickListener(this, 2))
        // Set before any tap can arrive, so the first selectIndicator call compares against
        // indicator1.
        selectedIndicator = binding.indicator1
        binding.indicator1.setSafeOnClickListener(onSafeClick = TextDecorationClickListener(this, 3))
        binding.indicator2.setSafeOnClickListener(onSafeClick = TextDecorationClickListener(this, 4))
        // Must follow the rotation assignment, because every preview drawable is chosen from
        // rotation.
        setupTemplates()

        return binding.root
    }

    /**
     * Builds seven models in the fixed order NONE to SIX. Each one pairs a template with a
     * drawable whose numeric suffix matches its position and whose prefix follows the rotation:
     * textdecoh for NORMAL, textdecov for LEFT, textdecov2 for RIGHT and textdecoh2 for UP. For
     * example, LEFT with TEMPLATE_THREE picks sha_img_textdecov_03.
     */
    private fun setupTemplates() {
        val context = requireContext()
        val list = arrayListOf<Any>(
            TextDecorationTemplateModel(
                TemplatesType.TEMPLATE_NONE,
                when (rotation) {
                    NORMAL -> ContextCompat.getDrawable(context, R.drawable.sha_img_textdecoh_00)
                    LEFT -> ContextCompat.getDrawable(context, R.drawable.sha_img_textdecov_00)
                    RIGHT -> ContextCompat.getDrawable(context, R.drawable.sha_img_textdecov2_00)
                    UP -> ContextCompat.getDrawable(context, R.drawable.sha_img_textdecoh2_00)
                }
            ),
            TextDecorationTemplateModel(
                TemplatesType.TEMPLATE_ONE,
                when (rotation) {
                    NORMAL -> ContextCompat.getDrawable(context, R.drawable.sha_img_textdecoh_01)
                    LEFT -> ContextCompat.getDrawable(context, R.drawable.sha_img_textdecov_01)
                    RIGHT -> ContextCompat.getDrawable(context, R.drawable.sha_img_textdecov2_01)
                    UP -> ContextCompat.getDrawable(context, R.drawable.sha_img_textdecoh2_01)
                }
            ),
            TextDecorationTemplateModel(
                TemplatesType.TEMPLATE_TWO,
                when (rotation) {
                    NORMAL -> ContextCompat.getDrawable(context, R.drawable.sha_img_textdecoh_02)
                    LEFT -> ContextCompat.getDrawable(context, R.drawable.sha_img_textdecov_02)
                    RIGHT -> ContextCompat.getDrawable(context, R.drawable.sha_img_textdecov2_02)
                    UP -> ContextCompat.getDrawable(context, R.drawable.sha_img_textdecoh2_02)
                }
            ),
            TextDecorationTemplateModel(
                TemplatesType.TEMPLATE_THREE,
                when (rotation) {
                    NORMAL -> ContextCompat.getDrawable(context, R.drawable.sha_img_textdecoh_03)
                    LEFT -> ContextCompat.getDrawable(context, R.drawable.sha_img_textdecov_03)
                    RIGHT -> ContextCompat.getDrawable(context, R.drawable.sha_img_textdecov2_03)
                    UP -> ContextCompat.getDrawable(context, R.drawable.sha_img_textdecoh2_03)
                }
            ),
            TextDecorationTemplateModel(
                TemplatesType.TEMPLATE_FOUR,
                when (rotation) {
                    NORMAL -> ContextCompat.getDrawable(context, R.drawable.sha_img_textdecoh_04)
                    LEFT -> ContextCompat.getDrawable(context, R.drawable.sha_img_textdecov_04)
                    RIGHT -> ContextCompat.getDrawable(context, R.drawable.sha_img_textdecov2_04)
                    UP -> ContextCompat.getDrawable(context, R.drawable.sha_img_textdecoh2_04)
                }
            ),
            TextDecorationTemplateModel(
                TemplatesType.TEMPLATE_FIVE,
                when (rotation) {
                    NORMAL -> ContextCompat.getDrawable(context, R.drawable.sha_img_textdecoh_05)
                    LEFT -> ContextCompat.getDrawable(context, R.drawable.sha_img_textdecov_05)
                    RIGHT -> ContextCompat.getDrawable(context, R.drawable.sha_img_textdecov2_05)
                    UP -> ContextCompat.getDrawable(context, R.drawable.sha_img_textdecoh2_05)
                }
            ),
            TextDecorationTemplateModel(
                TemplatesType.TEMPLATE_SIX,
                when (rotation) {
                    NORMAL -> ContextCompat.getDrawable(context, R.drawable.sha_img_textdecoh_06)
                    LEFT -> ContextCompat.getDrawable(context, R.drawable.sha_img_textdecov_06)
                    RIGHT -> ContextCompat.getDrawable(context, R.drawable.sha_img_textdecov2_06)
                    UP -> ContextCompat.getDrawable(context, R.drawable.sha_img_textdecoh2_06)
                }
            )
        )

        // One listener with code 5 serves all seven items, handed to the adapter through
        // ItemBinder together with the value 1.
        val clickListener = TextDecorationClickListener(this, 5)
        val actionListener = ItemBinder(this, clickListener, 1)
        templateAdapter = BluetoothDeviceAdapter(
            list, R.layout.list_item_text_decoration_template, actionListener
        )

        // Adds the spacing decoration only once, so repeated setup does not stack it. Mode 0 spaces
        // the horizontal row, with no outer gap before the first and after the last template.
        if (binding.imageList.itemDecorationCount == 0) {
            // Converts the dimension resource to whole pixels for the current screen density.
            val spacing = requireContext().resources.getDimensionPixelSize(R.dimen.text_decoration_6_dp)
            binding.imageList.addItemDecoration(ItemSpacingDecoration(spacing, 0))
        }
        binding.imageList.adapter = templateAdapter
    }

    /**
     * Does nothing when the tapped indicator is already selected. Otherwise indicator1 sets BLACK
     * text and any other view sets WHITE. The host must be a BackgroundImageEditActivity, since
     * the listener is cast to that type before use.
     */
    fun selectIndicator(indicator: ImageView) {
        if (indicator != selectedIndicator) {
            if (indicator == binding.indicator1) {
                listener?.let {
                    (it as BackgroundImageEditActivity).textColor = TextColor.BLACK
                    it.setActiveTextColor(ContextCompat.getColor(
                        it, R.color.black
                    ))
                    // Runs after the new colour is stored, re-applying the host's current template
                    // so it is set again with that colour in place.
                    it.setTemplate(it.currentTemplate)
                }
            } else {
                listener?.let {
                    (it as BackgroundImageEditActivity).textColor = TextColor.WHITE
                    it.setActiveTextColor(ContextCompat.getColor(
                        it, R.color.white
                    ))
                    // Same sequence as the black branch: store WHITE, set the active colour, then
                    // re-apply the current template.
                    it.setTemplate(it.currentTemplate)
                }
            }
            // Recorded before the animation starts, so a second tap on the same indicator is
            // ignored even while the marker is still moving.
            selectedIndicator = indicator
            // Slide the selection marker under the chosen indicator
            binding.thirdImage.animate().x(indicator.x).setDuration(200).start()
        }
    }
}
