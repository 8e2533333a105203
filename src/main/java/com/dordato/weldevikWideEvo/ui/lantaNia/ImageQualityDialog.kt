package com.dordato.weldevikWideEvo.ui.lantaNia

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import com.dordato.weldevikWideEvo.utils.PrintMode
import com.dordato.weldevikWideEvo.utils.WeldevikPreferences
import com.dordato.weldevikWideEvo.utils.language.localized
import com.elsadex.weldevikWideEvo.R
import n7.BottomSheetBase

/**
 * Sheet for choosing the print quality mode (natural or rich) from the direct print screen. A
 * pick is saved as the app's print mode, reported through [onModeChanged], and closes the sheet.
 */
class ImageQualityDialog : BottomSheetBase() {

    private var onModeChanged: (() -> Unit)? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?): View {
        val context = requireContext()
        val group = RadioGroup(context)
        group.orientation = LinearLayout.VERTICAL
        val natural = RadioButton(context).apply {
            id = View.generateViewId()
            text = localized(R.string.weldevik_natural_mode, context)
        }
        val rich = RadioButton(context).apply {
            id = View.generateViewId()
            text = localized(R.string.weldevik_rich_mode, context)
        }
        group.addView(natural)
        group.addView(rich)
        // The saved mode starts checked; the listener is set afterwards so this is not a pick.
        group.check(if (WeldevikPreferences.shared.printMode == PrintMode.NATURAL) natural.id else rich.id)
        group.setOnCheckedChangeListener { _, checkedId ->
            WeldevikPreferences.shared.printMode = if (checkedId == natural.id) PrintMode.NATURAL else PrintMode.RICH
            onModeChanged?.invoke()
            dismiss()
        }
        return group
    }

    companion object {
        fun newInstance(onModeChanged: () -> Unit): ImageQualityDialog =
            ImageQualityDialog().also { it.onModeChanged = onModeChanged }
    }
}
