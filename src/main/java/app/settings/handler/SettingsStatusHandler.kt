package app.settings.handler

import app.printer.WeldevikStatus
import com.dordato.weldevikWideEvo.ui.settings.SettingsActivity
import device.protocol.ErrorCode

/**
 * Reports the result of a firmware update step on the settings screen (an error dialog, a
 * disconnect after a lost connection, or the app update prompt). [kind] only identifies the
 * caller.
 */
class SettingsStatusHandler(@JvmField val activity: SettingsActivity, val kind: Int) :
    (WeldevikStatus, ErrorCode?) -> Unit {

    override fun invoke(status: WeldevikStatus, error: ErrorCode?) {
        SettingsActivity.handleConnectionResult(activity, status, error)
    }
}
