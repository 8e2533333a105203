package app.imageedit

import com.dordato.weldevikWideEvo.utils.ChekiBgType

/** Host of the card background picker; told which kind of background was chosen. */
interface BgSelectionListener {
    fun onBackgroundSelected(type: ChekiBgType)
}
