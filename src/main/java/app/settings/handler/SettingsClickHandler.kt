/*
 * Routes taps on the settings screen to one behaviour chosen by the fixed action number given at
 * construction. Most numbers open another settings screen. Others check the device connection
 * first, start a system folder picker or create-document flow, send an analytics event before
 * opening a localized web page, or show a consent dialog. The handler is itself a function of one
 * argument, and invoke(Any?) casts that argument to a View for actions up to 15 and runs the
 * dispatch, while for higher actions it only asks the activity to refresh. Every branch works
 * through the SettingsActivity passed in, which supplies the context, the document-tree launcher
 * and the presenter slot.
 */
package app.settings.handler

import analytics.AnalyticsEvent
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.Toast
import com.elsadex.weldevikWideEvo.R
import app.firmware.DismissOnlyCallback
import com.dordato.weldevikWideEvo.models.WalkthroughType
import com.dordato.weldevikWideEvo.ui.backupandrestore.BackupAndRestoreSettingActivity
import com.dordato.weldevikWideEvo.ui.settings.SettingsActivity
import com.dordato.weldevikWideEvo.ui.settings.checkCameraLog.CameraLogActivity
import com.dordato.weldevikWideEvo.ui.settings.favorites.SettingsFavoriteActivity
import com.dordato.weldevikWideEvo.ui.settings.mode.ImageQualityModeActivity
import com.dordato.weldevikWideEvo.ui.settings.notification.NotificationListActivity
import com.dordato.weldevikWideEvo.ui.settings.oss.OssActivity
import com.dordato.weldevikWideEvo.ui.settings.privacy.PrivacyPolicySettingsActivity
import com.dordato.weldevikWideEvo.ui.settings.region.RegionSettingsActivity
import com.dordato.weldevikWideEvo.ui.settings.terms.TermsOfUseSettingsActivity
import com.dordato.weldevikWideEvo.ui.startup.walkthrough.WalkThroughScreenActivity
import com.dordato.weldevikWideEvo.utils.DialogUtil
import com.dordato.weldevikWideEvo.utils.FileSaveUtil
import com.dordato.weldevikWideEvo.utils.language.localized
import app.util2.ConnectionFlags
import app.consent.SnsShareConsentDialog
import app.firmware.FirmwareUpdater
import app.firmware.ProgressMessageDialog
import app.util3.AnalyticsManager
import app.util3.ImageSourceMapper
import java.io.File

class SettingsClickHandler(
    @JvmField val activity: SettingsActivity,
    @JvmField val action: Int
) : (Any?) -> Unit {

    fun invoke(v: View) {

        // Action 15 has no branch of its own and falls to the else walkthrough case, as does any
        // negative number.
        when (action) {

            0 -> {
                BackupAndRestoreSettingActivity.start(activity)
            }
            1 -> {
                // The firmware check runs only while ConnectionFlags reports a connection;
                // otherwise the user sees a message dialog instead.
                val share: Boolean = ConnectionFlags.isConnected
                if (share) {
                    FirmwareUpdater(
                        activity,
                        SettingsRefGetter(0, activity),
                        SettingsStatusHandler(activity, 0)
                    ).checkFirmwareVersion(false)
                } else {
                    val message = localized(R.string.device_not_found_check_connection, activity)
                    ProgressMessageDialog(activity, message, true, false, DismissOnlyCallback(), true).show()
                }
            }
            2 -> {
                val share: Boolean = ConnectionFlags.isDeviceReady
                if (!share) {
                    // The OK callback SPY_0 runs WindowSpy.checkPrinterSupport, which has a branch
                    // only for index 6, so pressing OK does no further work there.
                    DialogUtil().showCustomDialog(
                        activity, R.string.device_not_found_check_connection,
                        R.string.ok_text, positiveCallback = WindowSpy.SPY_0
                    ).show()
                } else {
                    SettingsFavoriteActivity.start(activity)
                }
            }
            3 -> {
                val intent = Intent(Intent.ACTION_OPEN_DOCUMENT_TREE)
                // Write and persistable grants are requested so the picked folder can be written
                // to and its access kept after this launch.
                intent.flags = Intent.FLAG_GRANT_WRITE_URI_PERMISSION or
                        Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION
                try {
                    activity.documentTreeLauncher.launch(intent,null)
                } catch (e: Exception) {
                    // Launching throws when no app can handle the picker intent, so the user gets
                    // this toast instead of a crash.
                    Toast.makeText(activity, "No applications are available to perform this operation", Toast.LENGTH_SHORT).show()
                    e.printStackTrace()
                }
            }
            4 -> {
                CameraLogActivity.start(activity)
            }
            5 -> {
                // The name sns_api_log.html is used both to find the file and as the suggested
                // title of the new document.
                val logFile = File(FileSaveUtil.getSnsLogDirectory(activity), "sns_api_log.html")

                if (!logFile.exists()) {
                    Toast.makeText(activity, "No SNS log file found to save.", Toast.LENGTH_SHORT).show()
                } else {
                    val intent = Intent(Intent.ACTION_CREATE_DOCUMENT).apply {
                        addCategory(Intent.CATEGORY_OPENABLE)
                        type = "text/html"
                        putExtra(Intent.EXTRA_TITLE, "sns_api_log.html")
                    }
                    // The picked destination is delivered to the activity's onActivityResult with
                    // request code 555.
                    activity.startActivityForResult(intent, 555)
                }
            }
            6 -> {
                NotificationListActivity.start(activity)
            }
            7 -> {
                ImageQualityModeActivity.start(activity)
            }
            8 -> {
                RegionSettingsActivity.start(activity)
            }
            9 -> {
                val url = AnalyticsManager.logger()
                // The event is sent before launching, so it is counted even when no browser opens
                // or the launch throws.
                url.sendEvent(AnalyticsEvent.SETTINGS_MANUAL, null)

                try {
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(localized(R.string.how_to_use_url, activity)))
                    val options = (ImageSourceMapper.activityOptions(activity)).toBundle()
                    activity.startActivity(intent, options)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            10 -> {
                val url = AnalyticsManager.logger()
                url.sendEvent(AnalyticsEvent.SETTINGS_FAQ, null)

                try {
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(localized(R.string.faq_url, activity)))
                    val options = (ImageSourceMapper.activityOptions(activity)).toBundle()
                    activity.startActivity(intent, options)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            11 -> {
                OssActivity.start(activity)
            }
            12 -> {
                TermsOfUseSettingsActivity.start(activity)
            }
            13 -> {
                PrivacyPolicySettingsActivity.start(activity)
            }
            14 -> {
                // The answer is shown at once on the SNS gallery row.
                val dialog = SnsShareConsentDialog(activity) { accepted -> activity.updateDorreMexDescription(accepted) }
                // The dialog is stored in the activity's presenter before it is shown, so the
                // activity holds a reference to the open dialog.
                activity.presenter = dialog
                dialog.show()
            }
            else -> {
                val walkThroughType = WalkthroughType.SETTINGS
                val intent = Intent(activity, WalkThroughScreenActivity::class.java)
                // The walkthrough screen receives the type's value under the key walkThroughType,
                // not the enum itself.
                intent.putExtra("walkThroughType", walkThroughType.value )
                activity.startActivity(intent)
            }
        }
    }

    override fun invoke(arg: Any?) {
        // Arguments for these actions must be Views; anything else makes the cast throw
        // ClassCastException.
        if (action <= 15) {
            invoke(arg as View)
        } else {
            // Remaining actions receive an event instead of a view.
            activity.refresh()
        }
    }
}
