package com.dordato.weldevikWideEvo.ui.startup

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.databinding.DataBindingUtil
import app.binding.LogCollectionBaseBinding
import app.main.BaseActivity
import com.elsadex.weldevikWideEvo.R
import com.dordato.weldevikWideEvo.utils.StartupScreen
import com.dordato.weldevikWideEvo.utils.WeldevikPreferences
import com.dordato.weldevikWideEvo.utils.setSafeOnClickListener

/**
 * Onboarding step for EU and US users (after region selection): explains the collection of usage
 * logs. Next goes on to the privacy policy, where the consent itself is given.
 */
class LogCollectionSettingsActivity : BaseActivity() {

    private lateinit var binding: LogCollectionBaseBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.activity_log_collection_settings, null, false)
        setContentView(binding.root)

        // The binding sets the localized title, description and button texts itself.
        binding.nextButton.setSafeOnClickListener { handleNavigation(it) }

        // Back ends the whole task, as on the other onboarding screens.
        onBackPressedDispatcher.addCallback(object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                this@LogCollectionSettingsActivity.finishAffinity()
            }
        })
    }

    /**
     * The next step is saved before the policy screen starts, so onboarding resumes there. The
     * policy opens as a first-run display.
     */
    fun handleNavigation(view: View) {
        WeldevikPreferences.shared.currentStartupScreen = StartupScreen.POLICY
        PrivacyPolicyActivity.start(this, false)
        finish()
    }

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, LogCollectionSettingsActivity::class.java))
        }
    }
}
