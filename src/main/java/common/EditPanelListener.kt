package common

import com.dordato.weldevikWideEvo.utils.PrintMode

/**
 * Host of the print quality sheet (app.ui.common.QualityModeSheet, opened from the direct print
 * screen): each mode picked in the sheet is reported here; the host stores it.
 */
interface EditPanelListener {
    fun onPreviewModeSelected(mode: PrintMode)
}
