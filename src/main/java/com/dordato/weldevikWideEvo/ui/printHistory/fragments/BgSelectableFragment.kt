/*
 * Shows a grid of background swatches plus a row of card buttons, and reports which background the
 * user picks. The binding is inflated in onCreateView, and onViewCreated then sizes the grid from
 * the screen metrics, fills the swatch list once and builds the adapter. A tap flows from the
 * adapter callback into selectedBackground, the adapter's redraw, the attached BgSelectionListener
 * and a BgSelectableLambda with code 6. setColorsVisible swaps between the swatch grid and the
 * button row, and needs the view to exist first.
 */
package com.dordato.weldevikWideEvo.ui.printHistory.fragments

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import app.adapter.BackgroundColorAdapter
import app.binding.BackgroundEditBaseBinding
import app.imageedit.BgSelectionListener
import app.imageedit.BgSelectableLambda
import com.elsadex.weldevikWideEvo.R
import com.dordato.weldevikWideEvo.models.ChekiBgModel
import com.dordato.weldevikWideEvo.utils.ChekiBgType
import com.dordato.weldevikWideEvo.utils.ViewExtensions
import com.dordato.weldevikWideEvo.utils.ViewExtensions.gone
import com.dordato.weldevikWideEvo.utils.ViewExtensions.show
import com.dordato.weldevikWideEvo.utils.setSafeOnClickListener

/**
 * The host is notified through listener, and setColorsVisible works only between onCreateView and
 * the view's destruction.
 */
class BgSelectableFragment : Fragment() {
    /**
     * Assigned in onCreateView, so touching it earlier, as setColorsVisible could, throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: BackgroundEditBaseBinding
    /**
     * Assigned in onViewCreated; the tap callback reads it only after a tap, by which time it is
     * set.
     */
    lateinit var adapter: BackgroundColorAdapter
    /**
     * Null unless the host context implements BgSelectionListener or a caller sets it; while null,
     * selections skip the notification.
     */
    var listener: BgSelectionListener? = null
    /**
     * Starts as NONE, matching the first swatch, which is built with isSelected = true, and it is
     * passed to the adapter as the initial choice.
     */
    var selectedBackground: ChekiBgType? = ChekiBgType.NONE
    /**
     * Lives as long as the fragment instance, so it survives view recreation and keeps the models
     * built on the first pass.
     */
    val backgrounds = arrayListOf<ChekiBgModel>()

    /** The colour of the selected COLOR background, offered as the colour picker's start. */
    var selectedColor: Int? = null

    companion object {
        const val ZERO = 0
    }

    private var selectedPosition: Int? = ZERO

    /**
     * Clearing the listener stops the fragment from holding the old host or calling it after
     * detach.
     */
    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    /**
     * Only a host that implements the interface is adopted, and any other context leaves listener
     * as it was.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is BgSelectionListener) {
            listener = context
        }
    }

    /**
     * The layout math yields a square cell size so that 8 columns by 3 rows fit the screen, with
     * the leftover width split as side padding.
     */
    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // For example, at 1080x2340 px with density 3, availableWidth is about 990.1, cellWidth is
        // (990.1 - 63) / 8 ≈ 115.9, and cellHeight is (505.4 - 18) / 3 ≈ 162.5. Width wins, the
        // grid fills the usable width, sidePadding is 0 and firstItemPadding is 9.
        val metrics = resources.displayMetrics
        val screenW = metrics.widthPixels
        val screenH = metrics.heightPixels
        val spacingPx = 3 * metrics.density
        val borderPercent = 0.0416
        val availableWidth = (1 - borderPercent * 2) * screenW
        val columns = 8
        val rows = 3
        // Cells must fit 8 columns across the usable width and 3 rows within 21.6% of the screen height
        val cellWidth = (availableWidth - spacingPx * (columns - 1)) / columns
        val cellHeight = (screenH * 0.216 - spacingPx * (rows - 1)) / rows
        // The smaller dimension wins. In landscape at 2340x1080 px with density 3, cellHeight ≈
        // 71.8 beats cellWidth ≈ 260.3, so the grid is about 637 px wide and sidePadding ≈ 754.
        val cellSizePx = minOf(cellWidth.toDouble(), cellHeight)
        val cellSizeDp = cellSizePx / metrics.density
        val totalGridWidth = cellSizePx * columns + spacingPx * (columns - 1)
        val sidePadding = ((availableWidth - totalGridWidth) / 2).toInt()
        val firstItemPadding = (sidePadding + spacingPx).toInt()

        // This fills the list only while it is empty, so a recreated view reuses the same 24
        // models (3 rows of 8) and the same selection flags. Index 0 is NONE, index 1 is
        // PICK_COLOR and indices 2 to 23 are COLOR entries carrying a colorId.
        if (backgrounds.isEmpty()) backgrounds.addAll(
            listOf(
                ChekiBgModel(
                    ChekiBgType.NONE,
                    ContextCompat.getDrawable(requireContext(), R.drawable.sha_img_color_01),
                    isSelected = true,
                    colorName = "color_01",
                ),
                ChekiBgModel(
                    ChekiBgType.PICK_COLOR,
                    ContextCompat.getDrawable(requireContext(), R.drawable.sha_img_color_02),
                    colorName = "color_02",
                ),
                ChekiBgModel(
                    ChekiBgType.COLOR,
                    ContextCompat.getDrawable(requireContext(), R.drawable.sha_img_color_03),
                    colorId = R.color.sha_img_color_03,
                    colorName = "color_03",
                ),
                ChekiBgModel(
                    ChekiBgType.COLOR,
                    ContextCompat.getDrawable(requireContext(), R.drawable.sha_img_color_04),
                    colorId = R.color.sha_img_color_04,
                    colorName = "color_04",
                ),
                ChekiBgModel(
                    ChekiBgType.COLOR,
                    ContextCompat.getDrawable(requireContext(), R.drawable.sha_img_color_05),
                    colorId = R.color.sha_img_color_05,
                    colorName = "color_05",
                ),
                ChekiBgModel(
                    ChekiBgType.COLOR,
                    ContextCompat.getDrawable(requireContext(), R.drawable.sha_img_color_06),
                    colorId = R.color.sha_img_color_06,
                    colorName = "color_06",
                ),
                ChekiBgModel(
                    ChekiBgType.COLOR,
                    ContextCompat.getDrawable(requireContext(), R.drawable.sha_img_color_07),
                    colorId = R.color.sha_img_color_07,
                    colorName = "color_07",
                ),
                ChekiBgModel(
                    ChekiBgType.COLOR,
                    ContextCompat.getDrawable(requireContext(), R.drawable.sha_img_color_08),
                    colorId = R.color.sha_img_color_08,
                    colorName = "color_08",
                ),
                ChekiBgModel(
                    ChekiBgType.COLOR,
                    ContextCompat.getDrawable(requireContext(), R.drawable.sha_img_color_09),
                    colorId = R.color.sha_img_color_09,
                    colorName = "color_09",
                ),
                ChekiBgModel(
                    ChekiBgType.COLOR,
                    ContextCompat.getDrawable(requireContext(), R.drawable.sha_img_color_10),
                    colorId = R.color.sha_img_color_10,
                    colorName = "color_10",
                ),
                ChekiBgModel(
                    ChekiBgType.COLOR,
                    ContextCompat.getDrawable(requireContext(), R.drawable.sha_img_color_11),
                    colorId = R.color.sha_img_color_11,
                    colorName = "color_11",
                ),
                ChekiBgModel(
                    ChekiBgType.COLOR,
                    ContextCompat.getDrawable(requireContext(), R.drawable.sha_img_color_12),
                    colorId = R.color.sha_img_color_12,
                    colorName = "color_12",
                ),
                ChekiBgModel(
                    ChekiBgType.COLOR,
                    ContextCompat.getDrawable(requireContext(), R.drawable.sha_img_color_13),
                    colorId = R.color.sha_img_color_13,
                    colorName = "color_13",
                ),
                ChekiBgModel(
                    ChekiBgType.COLOR,
                    ContextCompat.getDrawable(requireContext(), R.drawable.sha_img_color_14),
                    colorId = R.color.sha_img_color_14,
                    colorName = "color_14",
                ),
                ChekiBgModel(
                    ChekiBgType.COLOR,
                    ContextCompat.getDrawable(requireContext(), R.drawable.sha_img_color_15),
                    colorId = R.color.sha_img_color_15,
                    colorName = "color_15",
                ),
                ChekiBgModel(
                    ChekiBgType.COLOR,
                    ContextCompat.getDrawable(requireContext(), R.drawable.sha_img_color_16),
                    colorId = R.color.sha_img_color_16,
                    colorName = "color_16",
                ),
                ChekiBgModel(
                    ChekiBgType.COLOR,
                    ContextCompat.getDrawable(requireContext(), R.drawable.sha_img_color_17),
                    colorId = R.color.sha_img_color_17,
                    colorName = "color_17",
                ),
                ChekiBgModel(
                    ChekiBgType.COLOR,
                    ContextCompat.getDrawable(requireContext(), R.drawable.sha_img_color_18),
                    colorId = R.color.sha_img_color_18,
                    colorName = "color_18",
                ),
                ChekiBgModel(
                    ChekiBgType.COLOR,
                    ContextCompat.getDrawable(requireContext(), R.drawable.sha_img_color_19),
                    colorId = R.color.sha_img_color_19,
                    colorName = "color_19",
                ),
                ChekiBgModel(
                    ChekiBgType.COLOR,
                    ContextCompat.getDrawable(requireContext(), R.drawable.sha_img_color_20),
                    colorId = R.color.sha_img_color_20,
                    colorName = "color_20",
                ),
                ChekiBgModel(
                    ChekiBgType.COLOR,
                    ContextCompat.getDrawable(requireContext(), R.drawable.sha_img_color_21),
                    colorId = R.color.sha_img_color_21,
                    colorName = "color_21",
                ),
                ChekiBgModel(
                    ChekiBgType.COLOR,
                    ContextCompat.getDrawable(requireContext(), R.drawable.sha_img_color_22),
                    colorId = R.color.sha_img_color_22,
                    colorName = "color_22",
                ),
                ChekiBgModel(
                    ChekiBgType.COLOR,
                    ContextCompat.getDrawable(requireContext(), R.drawable.sha_img_color_23),
                    colorId = R.color.sha_img_color_23,
                    colorName = "color_23",
                ),
                ChekiBgModel(
                    ChekiBgType.COLOR,
                    ContextCompat.getDrawable(requireContext(), R.drawable.sha_img_color_24),
                    colorId = R.color.sha_img_color_24,
                    colorName = "color_24",
                ),
            ),
        )
        // Converting to dp and back gives cellSizePx again, truncated to whole pixels. For 115.9
        // px this is 115.
        val cellSizePxInt = (cellSizeDp * metrics.density).toInt()
        adapter =
            BackgroundColorAdapter(
                selectedBackground,
                backgrounds,
                cellSizePxInt,
            ) {
                // The callback gets the chosen type, its list index and a flag that picks the
                // redraw mode.
                backgroundType, index, isRefresh ->
                selectedBackground = backgroundType
                // When isRefresh is true the adapter redraws all backgrounds. Otherwise only the
                // selection at index moves.
                when (isRefresh) {
                    true -> adapter.updateBackground()
                    false -> adapter.updateSelection(index)
                }
                // The listener hears about the choice before BgSelectableLambda runs for the
                // tapped model.
                listener?.onBackgroundSelected(backgroundType)
                // The tapped cell's colour (or the picker, or none) is then applied to the card.
                backgrounds.getOrNull(index)?.let { BgSelectableLambda(this, 6).invoke(it) }
            }
        // The span count comes from the same columns value as the cell math, so 8 cells of
        // cellSizePxInt plus their spacing fit the padded width.
        binding.colorsRecyclerView.layoutManager = GridLayoutManager(requireContext(), columns)
        // The left padding adds one spacing step on top of sidePadding, which makes the grid's
        // padding asymmetric by spacingPx.
        binding.colorsRecyclerView.setPadding(firstItemPadding, 0, sidePadding, 0)
        // With clipToPadding off, items are not clipped at the padding edge and can draw into the
        // padded area.
        binding.colorsRecyclerView.clipToPadding = false
        // Turning off nested scrolling keeps the grid from taking part in nested scrolling with a
        // scrolling parent.
        binding.colorsRecyclerView.isNestedScrollingEnabled = false
        binding.colorsRecyclerView.adapter = adapter
    }

    /**
     * The swatch grid and the button row are shown one at a time, so exactly one of them is
     * visible after each call.
     */
    fun setColorsVisible(show: Boolean) {
        when (show) {
            true -> {
                binding.colorsRecyclerView.show()
                binding.bgButtons.gone()
            }
            false -> {
                binding.colorsRecyclerView.gone()
                binding.bgButtons.show()
            }
        }
    }

    /**
     * The layout is inflated with attachToRoot false, since the fragment manager adds the returned
     * root itself. The binding must be ready here because onViewCreated relies on it.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding =
            BackgroundEditBaseBinding.inflate(
                inflater,
                container,
                false,
            )
        // The pressed-state setup is applied to the same five views that receive click handlers
        // below.
        ViewExtensions.setPressedStateProperty(
            binding.editBackground,
            binding.chooseBackground,
            binding.buttonDownload,
            binding.textDecoration,
            binding.buttonUpload,
        )

        // The buttons of the background photo and of the card: edit the photo (filters, crop),
        // change the photo, save the card, text decoration, share.
        binding.editBackground.setSafeOnClickListener(onSafeClick = BgSelectableLambda(this, 1))
        // Each button passes its own code from 1 to 5 to BgSelectableLambda, and the swatch
        // callback uses 6. Each code therefore marks which control triggered the lambda, so
        // numbers must not be reused.
        binding.chooseBackground.setSafeOnClickListener(onSafeClick = BgSelectableLambda(this, 2))
        binding.buttonDownload.setSafeOnClickListener(onSafeClick = BgSelectableLambda(this, 3))
        binding.textDecoration.setSafeOnClickListener(onSafeClick = BgSelectableLambda(this, 4))
        binding.buttonUpload.setSafeOnClickListener(onSafeClick = BgSelectableLambda(this, 5))
        // The root is returned for the fragment manager to attach. The grid and adapter are set up
        // afterwards in onViewCreated.
        return binding.root
    }
}
