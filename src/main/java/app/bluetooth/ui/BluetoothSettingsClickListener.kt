/*
 * Handles clicks on the Bluetooth settings screen, with the action picked by the index fixed at
 * construction. Index 0 logs the activity's logModel counters to analytics and then closes the
 * screen. Index 1 restarts the search. Index 2 increments the help counter and opens a help bottom
 * sheet. Any other index launches the enable-Bluetooth request through the activity's launcher.
 */
package app.bluetooth.ui

import android.view.View
import androidx.core.content.ContextCompat
import analytics.AnalyticsEvent
import app.util3.AnalyticsManager
import app.binding.PowerStatusDialogBaseBinding
import com.elsadex.weldevikWideEvo.R
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.dordato.weldevikWideEvo.ui.bluetooth.BluetoothSettingsActivity
import com.dordato.weldevikWideEvo.utils.Helper
import com.dordato.weldevikWideEvo.utils.setSafeOnClickListener

/**
 * Implementing (View) -> Unit lets one instance be passed wherever a click lambda is expected; a
 * separate instance is needed for each index.
 */
class BluetoothSettingsClickListener(private val activity: BluetoothSettingsActivity, private val index: Int) : (View) -> Unit {
    override fun invoke(view: View) {
        when (index) {
            0 -> {
                // log the Bluetooth settings usage and close the screen
                val analyticsManager = AnalyticsManager.logger()
                val previousScreen = activity.logModel.previousScreen
                // The previousScreen code maps as follows: 0 gives "initial_settings", 1 gives
                // "home", and any other value, such as 5, gives "other".
                val params = mapOf(
                    "previous_screen" to if (previousScreen == 0) "initial_settings" else if (previousScreen == 1) "home" else "other",
                    "search_count" to activity.logModel.searchCount,
                    "search_found_count" to activity.logModel.searchFoundCount,
                    "search_timeout_count" to activity.logModel.searchTimeoutCount,
                    "connect_attempt_count" to activity.logModel.connectAttemptCount,
                    "connect_success_count" to activity.logModel.connectSuccessCount,
                    "connect_failure_count" to activity.logModel.connectFailureCount,
                    "disconnect_count" to activity.logModel.disconnectCount,
                    "view_help_count" to activity.logModel.viewHelpCount,
                    "view_faq_count" to activity.logModel.viewFaqCount
                )
                // The counters are read at click time and logged before finish() is called, so the
                // event holds the session's totals up to that point.
                analyticsManager.logEvent(AnalyticsEvent.BT_SETTINGS, params)
                activity.finish()
            }
            1 -> {
                // Passes true to the activity's startSearch.
                activity.startSearch(true)
            }
            2 -> {
                // help button - how to connect?
                activity.logModel.viewHelpCount++
                val dialog = BottomSheetDialog(activity, R.style.BottomSheetDialogTheme)
                val binding = PowerStatusDialogBaseBinding.inflate(dialog.layoutInflater)
                dialog.setContentView(binding.root)
                binding.ivClose.setSafeOnClickListener { dialog.dismiss() }
                // The "more help" button closes the sheet first and then sends the same
                // enable-Bluetooth request as the else branch.
                binding.btnViewMoreHelp.setSafeOnClickListener {
                    dialog.dismiss()
                    activity.enableBluetoothLauncher.launch(
                        Helper.enableBluetooth(
                            activity,
                            activity.permissionRequestCode
                        ), null
                    )
                }
                // The window is null-checked, so the colour is set only when the dialog has a
                // window, before it is shown.
                dialog.window?.navigationBarColor = ContextCompat.getColor(activity, R.color.main_bg)
                dialog.show()
            }
            else -> {
                // request enabling Bluetooth
                activity.enableBluetoothLauncher.launch(
                    Helper.enableBluetooth(
                        activity,
                        activity.permissionRequestCode
                    ), null
                )
            }
        }
    }
}
