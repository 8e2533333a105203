/*
 * Shows a print-detail panel: it inflates its binding into itself, turns taps into listener calls
 * and builds the "label : value" lines for each setting. A tap on the camera image calls onPrint,
 * and a tap on the edit touch area calls onCancel, on whatever printListener holds at that moment.
 * Each name method takes a setting index, looks up its display text in the matching utils helper
 * and puts the localized label in front of it.
 */
package com.dordato.weldevikWideEvo.ui.custom

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.binding.DetailInfoBaseBinding
import app.clicks.PrintActions
import com.elsadex.weldevikWideEvo.R
import com.dordato.weldevikWideEvo.utils.ExposureModelInfo
import com.dordato.weldevikWideEvo.utils.FilmEffect
import com.dordato.weldevikWideEvo.utils.FilmStyle
import com.dordato.weldevikWideEvo.utils.LensEffect
import com.dordato.weldevikWideEvo.utils.WhiteBalanceModelInfo
import com.dordato.weldevikWideEvo.utils.language.localized
import com.dordato.weldevikWideEvo.utils.setSafeOnClickListener

class CustomPrintInfo(context: Context, attributeSet: AttributeSet?) : FrameLayout(context, attributeSet, 0) {
    /**
     * Passing this with attachToRoot true makes the inflated views children of this layout, so
     * nothing else needs to add them.
     */
    val binding: DetailInfoBaseBinding = DetailInfoBaseBinding.inflate(LayoutInflater.from(context), this, true)
    val unsetValue: Int = -1

    companion object {
        const val defaultValue = 0
    }
    /**
     * When this is null the safe calls in the click handlers do nothing, so taps before a listener
     * is set are dropped.
     */
    var printListener: PrintActions? = null

    init {
        binding.imgCamera.setSafeOnClickListener {
            printListener?.onPrint()
        }
        binding.editTouchArea.setSafeOnClickListener {
            printListener?.onCancel()
        }
    }

    fun lensEffectName(lensEffectIndex: Int): String {
        val lensEffect: String = LensEffect.Companion.getLensEffectName(lensEffectIndex, context)
        // The number shown starts at one, so index 2 named "Soft" gives "#3 Soft"; a name equal to
        // "---" gets no number.
        val effectNumber = if(lensEffect == "---") "" else "#" + (1 + lensEffectIndex) + " "
        // The result is the localized label, " : ", the optional number and the effect name, for
        // example "Lens effect : #3 Soft".
        return localized(R.string.lens_effect_text,context) + " : " + effectNumber + lensEffect
    }
    fun whiteBalanceName(whiteBalanceIndex: Int): String {
        val localizedWhiteBalance = localized(R.string.white_balance_text, context)
        return localizedWhiteBalance + " : " + WhiteBalanceModelInfo.Companion.getWhiteBalance(whiteBalanceIndex, context)
    }
    fun exposureName(exposureIndex: Int): String {
        val localizedExposure = localized(R.string.exposure_text, context)
        return localizedExposure + " : " + ExposureModelInfo.Companion.getExposure(exposureIndex)
    }
    fun filmStyleName(filmStyleIndex: Int?): String {
        // A null index is passed on to the lookup as -1.
        val filmStyle = FilmStyle.Companion.getFilmStyleName(filmStyleIndex ?: -1, context)
        val localizedFilmStyle = localized(R.string.film_style_text, context)
        return localizedFilmStyle + " : " + filmStyle
    }
    fun filmEffectName(filmEffectIndex: Int): String {
        val filmEffect = FilmEffect.Companion.getFilmEffectName(filmEffectIndex, context)
        // Same numbering rule as lensEffectName: index 0 becomes "#1 ", and "---" gets no
        // prefix.
        val effectNumber = if(filmEffect == "---") "" else "#" + (1 + filmEffectIndex) + " "
        val localizedFilmEffect = localized(R.string.film_effect_text, context)
        return localizedFilmEffect + " : " + effectNumber + filmEffect
    }


    /**
     * This is the same view whose tap triggers onPrint, exposed so that callers can reach it
     * directly.
     */
    val cameraIconButtonView: View
        get() {
        return binding.imgCamera
    }

}
