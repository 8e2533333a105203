/*
 * Lets the user pick a region (US, Europe or others) from three radio buttons. The button matching
 * the stored region is pre-checked. OK hands over to RegionSaveHandler, radio changes go to
 * RadioCheckListener, and Cancel or a swipe closes the screen. The screen opens sliding in from
 * the right and closes with animateInFromLeft.
 */
package com.dordato.weldevikWideEvo.ui.settings.region

import android.content.Context
import android.content.Intent
import androidx.core.app.ActivityOptionsCompat
import android.os.Bundle
import androidx.core.content.ContextCompat
import base.BaseToolbarActivity
import com.elsadex.weldevikWideEvo.R
import com.dordato.weldevikWideEvo.utils.Helper
import com.dordato.weldevikWideEvo.utils.WeldevikPreferences
import com.dordato.weldevikWideEvo.utils.RegionType
import com.dordato.weldevikWideEvo.utils.setSafeOnClickListener
import com.dordato.weldevikWideEvo.utils.touchutils.setupActivitySwipeDetection
import app.binding.ToolbarBaseBinding
import app.ui.listeners.RadioCheckListener
import app.settings.region.RegionSaveHandler

class RegionSettingsActivity : BaseToolbarActivity() {

    lateinit var binding: ToolbarBaseBinding
    @JvmField
    var selectedRegion: RegionType = WeldevikPreferences.shared.selectedRegion

    override fun finish() {
        super.finish()
        animateInFromLeft()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ToolbarBaseBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setupTopBar(
            binding.layoutTopBar,
            title = R.string.region_selection_info_title
        )
        binding.title.showTextOnView(R.string.region_selection_change_region_settings)

        binding.itemBinding.apply {
            firstRadioBtn.showTextOnView(R.string.region_selection_us_button)
            secondRadioBtn.showTextOnView(R.string.region_selection_europe_button)
            thirdRadioBtn.showTextOnView(R.string.region_selection_others_button)
            btnOk.showTextOnView(R.string.ok_text)
            btnCancel.showTextOnView(R.string.cancel_text)
        }

        // US, EU and OTHER map to the first, second and third button in that order. Any other
        // value leaves all three unchecked.
        when (selectedRegion) {
            RegionType.US -> binding.itemBinding.firstRadioBtn.isChecked = true
            RegionType.EU -> binding.itemBinding.secondRadioBtn.isChecked = true
            RegionType.OTHER -> binding.itemBinding.thirdRadioBtn.isChecked = true
            else -> {}
        }

        binding.itemBinding.apply {
            btnCancel.setSafeOnClickListener { finish() }
            // Inside apply, `this` is the item binding, so the activity must be named explicitly.
            btnOk.setSafeOnClickListener(RegionSaveHandler(this@RegionSettingsActivity))
            radioGroup.setOnCheckedChangeListener(RadioCheckListener(this@RegionSettingsActivity, 1))
        }

        Helper.setRadioButtonStyle(
            this,
            listOf(
                binding.itemBinding.firstRadioBtn,
                binding.itemBinding.secondRadioBtn,
                binding.itemBinding.thirdRadioBtn
            )
        )
        val window = window
        window.statusBarColor = ContextCompat.getColor(this, R.color.main_bg)

        // A swipe anywhere on the activity closes it, the same as Cancel.
        setupActivitySwipeDetection({ finish() })
    }

    companion object {
        /** Opens the screen, sliding in from the right. */
        fun start(context: Context) {
            val options = ActivityOptionsCompat.makeCustomAnimation(
                context, R.anim.enter_from_right, R.anim.exit_from_left
            )
            context.startActivity(Intent(context, RegionSettingsActivity::class.java), options.toBundle())
        }
    }
}
