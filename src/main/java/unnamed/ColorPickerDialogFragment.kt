/*
 * Shows a full-screen dialog where the user picks a colour from a grid picker or a wheel picker.
 * The two pickers are child fragments that share one container, and a two-tab layout switches
 * between them. Picking a colour in either child, or pressing close, reports a colour through
 * onColorSelected and dismisses the dialog. The last tab used is stored in WeldevikPreferences and
 * restored on the next open, and the companion selectedColor seeds each child picker that is
 * rebuilt.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentTransaction
import app.binding.ColorPickerBaseBinding
import app.colorpicker.GridColorPickerFragment
import app.imageedit.BgSelectableLambda
import com.elsadex.weldevikWideEvo.R
import com.google.android.material.tabs.TabLayout
import com.dordato.weldevikWideEvo.utils.WeldevikPreferences
import com.dordato.weldevikWideEvo.utils.language.localized
import com.dordato.weldevikWideEvo.utils.setSafeOnClickListener

/**
 * initialColor may be null; then the close button reports nothing, and the grid picker gets a
 * fallback colour code instead of a hex string.
 */
class ColorPickerDialogFragment(
    @JvmField val onColorSelected: BgSelectableLambda,
    private val initialColor: Int?,
) : DialogFragment() {

    private lateinit var binding: ColorPickerBaseBinding
    private lateinit var gridColorPickerFragment: GridColorPickerFragment
    private lateinit var wheelColorPickerFragment: WheelColorPickerFragment
    private lateinit var customTab: TextView


    /**
     * Held in the companion, so one value is shared by every instance of this dialog;
     * onViewCreated resets it to the instance's initialColor, and showPicker builds new child
     * pickers from it.
     */
    companion object {
        @JvmField
        var selectedColor: Int? = 0
    }

    private val flag = false

    override fun getTheme(): Int {
        return R.style.FullScreenDialog
    }

    override fun onStart() {
        super.onStart()
        // Sizes the window to fill the screen in both directions, in line with the full-screen
        // theme returned by getTheme.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ColorPickerBaseBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initPickerFragments(initialColor)

        // The grid tab is added as selected before the listener is attached, so this first
        // selection never reaches onTabSelected.
        binding.colorPickerTabLayout.addTab(binding.colorPickerTabLayout.newTab().apply {text = R.string.grid.localized(requireContext())}, true)
        binding.colorPickerTabLayout.addTab(binding.colorPickerTabLayout.newTab().apply {text = R.string.spectrum.localized(requireContext())})

        binding.colorPickerTabLayout.addOnTabSelectedListener(object :
            TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                updateTabSelection(tab?.position ?: 0)
                showPicker(tab?.position ?: 0)
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
                updateTabSelection(tab?.position ?: 0)
                showPicker(tab?.position ?: 0)
            }
        })

        binding.titleAreaBinding.titleText.text = R.string.color.localized(requireContext())
        binding.titleAreaBinding.titleHomeButton.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.close_icon))
        selectedColor = initialColor
        // Closing reports the colour the dialog opened with, not any colour picked since, and
        // reports nothing when that colour is null.
        binding.titleAreaBinding.titleHomeButton.setSafeOnClickListener {
            initialColor?.let { it1 -> onColorSelected(it1) }
            dismiss()
        }

        customTab = LayoutInflater.from(requireContext()).inflate(R.layout.custom_tab_title, null) as TextView

        // Restores the last tab: a stored false means the wheel tab, position 1.
        val flag = !WeldevikPreferences.shared.isColorPickerGridSelected
        val position = if (flag) 1 else 0

        // Order matters: the container is filled first, and then updateTabSelection selects the
        // tab. For position 0 that tab is already selected, so no listener fires. For position 1
        // the select call fires onTabSelected, which shows the wheel picker a second time.
        showPicker(position) // Call directly to set the fragment

        updateTabSelection(position)
    }

    private fun initPickerFragments(initialColor: Int?){
        val colorCode = initialColor?.let {
            // Keeps only the RGB bits; for example, 0xFF336699 gives "#336699".
            String.format("#%06X", 0xFFFFFF and it)
        } ?: String.format("0x%08X", R.color.white)

        gridColorPickerFragment = GridColorPickerFragment(flag,colorCode) { value ->
            onColorSelected(value)
            dismiss()
        }

        wheelColorPickerFragment = WheelColorPickerFragment(initialColor) { value ->
            onColorSelected(value)
            dismiss()
        }
    }
    private fun showPicker(position: Int) {

        // Rebuilds both child fragments on every switch, so the shown picker is always a new
        // instance seeded with the shared selectedColor, not the one built in onViewCreated.
        initPickerFragments(selectedColor)
        when (position) {
            0 -> {
                val fragment = gridColorPickerFragment
                val transaction = childFragmentManager.beginTransaction()
                transaction.replace(R.id.tabFrameContainer, fragment)
                transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                transaction.commit()
                // Remembers the chosen tab so the next dialog opens on it; the wheel branch stores
                // false in the same way.
                WeldevikPreferences.shared.isColorPickerGridSelected = true
            }

            1 -> {
                val fragment = wheelColorPickerFragment
                val transaction = childFragmentManager.beginTransaction()
                transaction.replace(R.id.tabFrameContainer, fragment)
                transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                transaction.commit()
                WeldevikPreferences.shared.isColorPickerGridSelected = false
            }

            else -> {

            }
        }

    }

    /**
     * One customTab view is reused: it is moved onto the tab at position with that tab's label.
     * The tab is then selected only if it is not selected yet, so a call from onTabSelected does
     * not select it again and re-enter the listener.
     */
    private fun updateTabSelection(position: Int) {
        if (position == 0){
            customTab.text = R.string.grid.localized(requireContext())
        } else {
            customTab.text = R.string.spectrum.localized(requireContext())
        }
        binding.colorPickerTabLayout.getTabAt(position)?.let { tab ->
            tab.customView = customTab
        }
        binding.colorPickerTabLayout.getTabAt(position)?.takeIf { !it.isSelected }?.select()
    }

}
