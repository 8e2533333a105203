/*
 * Shows at most one two-button ProgressMessageDialog per run. Nothing happens if the activity is
 * going away; otherwise updateType picks the message text and the callback.
 */
package app.topscreen

import app.firmware.ProgressMessageDialog
import app.firmware.UpdateCallback
import com.dordato.weldevikWideEvo.ui.settings.SettingsActivity
import com.dordato.weldevikWideEvo.ui.topscreen.TopScreenActivity
import com.dordato.weldevikWideEvo.utils.UpdateType
import com.dordato.weldevikWideEvo.utils.language.localized
import com.elsadex.weldevikWideEvo.R

/**
 * The connected camera reported an update: an app update prompt (store page, [AppUpdateCallback])
 * or a firmware update prompt whose confirmation opens the settings screen's firmware update.
 */
class UpdatePromptRunnable(
    private val updateType: UpdateType,
    private val activity: TopScreenActivity,
    private val version: String?
) : Runnable {
    override fun run() {
        // Android does not allow a dialog on a finishing or destroyed activity, so the prompt is
        // dropped.
        if (activity.isFinishing || activity.isDestroyed) return
        when (updateType) {
            UpdateType.APP -> ProgressMessageDialog(
                activity, localized(R.string.app_update_required_alert, activity),
                showPositive = true, showNegative = true, callback = AppUpdateCallback(activity)
            ).show()
            // The message is the confirmation text, the " \n\n " separator, then the version.
            // Version "1.2" gives text + " \n\n 1.2"; a null version leaves only the separator.
            UpdateType.FIRMWARE -> ProgressMessageDialog(
                activity, localized(R.string.firware_update_confirmation, activity) + " \n\n " + (version ?: ""),
                showPositive = true, showNegative = true,
                callback = object : UpdateCallback {
                    override fun onConfirm() = SettingsActivity.whenTypeSettings(activity, true)
                    // Cancelling a firmware update does nothing further.
                    override fun onCancel() {}
                }
            ).show()
        }
    }
}
