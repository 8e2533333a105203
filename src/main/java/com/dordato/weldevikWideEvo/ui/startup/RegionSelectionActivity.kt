/*
 * Lets the user pick a region during startup and routes to the next screen from that choice. The
 * confirm button starts disabled and is enabled by the radio listener, which also maps the checked
 * radio to a RegionType. handleNavigation then saves the region and the next startup screen before
 * starting that activity and finishing this one.
 */
package com.dordato.weldevikWideEvo.ui.startup

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import app.main.BaseActivity
import app.binding.RegionSelectionBaseBinding
import com.elsadex.weldevikWideEvo.R
import com.dordato.weldevikWideEvo.utils.Helper
import com.dordato.weldevikWideEvo.utils.WeldevikPreferences
import com.dordato.weldevikWideEvo.utils.RegionType
import com.dordato.weldevikWideEvo.utils.StartupScreen
import com.dordato.weldevikWideEvo.utils.ViewExtensions.disableWithAlpha

class RegionSelectionActivity : BaseActivity() {

    lateinit var binding: RegionSelectionBaseBinding
    /**
     * Stays null until a radio is checked, and becomes null again if the checked id matches none
     * of the three radios.
     */
    @JvmField var selectedRegion: RegionType? = null

    fun handleNavigation(view: View) {
        // Taps are ignored while no region is chosen.
        if (selectedRegion != null) {
            WeldevikPreferences.shared.selectedRegion = selectedRegion!!
            when (selectedRegion) {
                // OTHER skips the log consent step and goes straight to the privacy policy, which
                // for this region auto-confirms.
                RegionType.CN, RegionType.OTHER -> {
                    run {
                        WeldevikPreferences.shared.currentStartupScreen = StartupScreen.POLICY
                        PrivacyPolicyActivity.start(
                            this,
                            false
                        )
                        finish()
                    }
                }

                else -> {
                    // EU and US go through log collection consent first.
                    WeldevikPreferences.shared.currentStartupScreen = StartupScreen.LOG_CONSENT
                    LogCollectionSettingsActivity.start(this)
                    finish()
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.inflate(
            layoutInflater,
            R.layout.activity_region_selection,
            null,
            false
        )
        setContentView(binding.root)
        // Dimmed to 0.2 alpha until a region is picked.
        binding.btnRegionConfirm.disableWithAlpha(0.2f)
        Helper.setRadioButtonStyle(
            this,
            listOf(binding.europeRadio, binding.usRadio, binding.othersRadio),
            backgroundColor = R.color.main_bg
        )

        binding.regionGroup.setOnCheckedChangeListener { _, checkedId ->
            selectedRegion = when (checkedId) {
                binding.europeRadio.id -> RegionType.EU
                binding.usRadio.id -> RegionType.US
                binding.othersRadio.id -> RegionType.OTHER
                else -> null
            }
            // Any checked change enables the button; handleNavigation still requires a non-null
            // region.
            binding.btnRegionConfirm.isEnabled = true
            binding.btnRegionConfirm.alpha = 1f
        }

    }

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, RegionSelectionActivity::class.java))
        }
    }
}
