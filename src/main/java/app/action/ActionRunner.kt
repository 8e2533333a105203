/*
 * Runs one of many small actions picked by an integer kind, each reading its single input from an
 * untyped target that it casts to the type that branch expects. invoke dispatches on kind: kinds 0
 * to 9 and 18 mostly build and return a value, such as a registered database file, a compiled
 * statement, an open helper, a Bluetooth adapter or a map of device properties. Kinds 10 to 17 and
 * 19 to 28 go through runAction, which starts or finishes screens and dismisses dialogs, then
 * returns Unit. Any other kind treats target as an array and returns its iterator, and a
 * mismatched kind and target fails at the cast.
 */
package app.action

import android.app.Activity
import android.app.Dialog
import android.app.UiModeManager
import android.bluetooth.BluetoothManager
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.database.sqlite.SQLiteOpenHelper
import android.net.Uri
import android.os.Build
import android.util.TypedValue
import android.view.WindowManager
import androidx.lifecycle.ViewModelStoreOwner
import androidx.room.RoomDatabase
import com.elsadex.weldevikWideEvo.R
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.z6_2
import com.panshen.gridcolorpicker.GridColorPicker
import com.dordato.weldevikWideEvo.ui.backupandrestore.BackupAndRestoreSettingActivity
import com.dordato.weldevikWideEvo.ui.backupandrestore.backup.BackupScreenActivity
import com.dordato.weldevikWideEvo.ui.backupandrestore.backup.DisplayQrActivity
import com.dordato.weldevikWideEvo.ui.backupandrestore.restore.ReadQrActivity
import com.dordato.weldevikWideEvo.ui.bluetooth.BluetoothGuidanceActivity
import com.dordato.weldevikWideEvo.ui.bluetooth.BluetoothSettingsActivity
import com.dordato.weldevikWideEvo.ui.printHistory.detail.PrintHistoryDetailActivity
import com.dordato.weldevikWideEvo.ui.elsatec.ElsaTecActivity
import com.dordato.weldevikWideEvo.ui.settings.mode.ImageQualityModeActivity
import com.dordato.weldevikWideEvo.ui.settings.notification.NotificationDetailActivity
import com.dordato.weldevikWideEvo.ui.settings.notification.NotificationListActivity
import com.dordato.weldevikWideEvo.ui.settings.oss.OssActivity
import com.dordato.weldevikWideEvo.ui.settings.privacy.PrivacyPolicySettingsActivity
import com.dordato.weldevikWideEvo.ui.settings.region.RegionSettingsActivity
import com.dordato.weldevikWideEvo.ui.settings.terms.TermsOfUseSettingsActivity
import com.dordato.weldevikWideEvo.ui.startup.LogCollectionSettingsActivity
import com.dordato.weldevikWideEvo.ui.startup.PrivacyPolicyActivity
import com.dordato.weldevikWideEvo.ui.startup.RegionSelectionActivity
import com.dordato.weldevikWideEvo.ui.startup.SplashActivity
import com.dordato.weldevikWideEvo.ui.startup.TermsOfUsageActivity
import com.dordato.weldevikWideEvo.ui.startup.walkthrough.WalkThroughScreenActivity
import com.dordato.weldevikWideEvo.ui.topscreen.TopScreenActivity
import com.dordato.weldevikWideEvo.utils.CustomProgressDialog
import com.dordato.weldevikWideEvo.utils.Helper
import com.dordato.weldevikWideEvo.utils.ProgressDialogType
import com.dordato.weldevikWideEvo.utils.StartupScreen
import com.dordato.weldevikWideEvo.utils.language.LanguageUpdateHelper
import com.dordato.weldevikWideEvo.utils.language.localized
import ble.BleConnectionService
import common.ContextHolder
import com.posthog.PostHogConfig
import db.StatementProvider
import device.displayMetricsOf
import device.packageInfoOf
import dialog.ErrorHandlerHolder
import framework.DatabaseOpenHelper
import framework.OpenHelperConfig
import app.printhistory.detail.deleteHistoryItem
import navigation.LaunchSource
import app.printer.BondedDeviceFinder
import prompt.BluetoothPromptFragment
import properties.PropertyContext
import app.replay.SessionRecorder
import app.replay2.ReplayGson
import transfer.PhotoTransferActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.File
import kotlin.jvm.internal.Lambda

/**
 * Both fields are fixed at construction, so each instance always runs the same branch on the same
 * target when invoked.
 */
class ActionRunner(@JvmField val kind: Int, @JvmField val target: Any?) : Lambda<Any?>(0), Function0<Any?> {

    /**
     * The result type varies by branch, so callers must know which kind they built to use the
     * returned value.
     */
    override fun invoke(): Any? = when (kind) {

        0 -> {
            // The file is registered under its absolute path, so two relative or differently
            // spelled paths to the same file count as one.
            val file = (target as DataStoreFiles).produceFile()
            val absolutePath = file.absolutePath
            // The lock makes the check and the add one step, so two callers racing on the same
            // path cannot both pass the check.
            synchronized(DataStoreFiles.activeFilesLock) {
                val activeFiles = DataStoreFiles.activeFiles
                // A path already in the shared set throws IllegalStateException here and is not
                // added again; nothing in this branch removes a path.
                check(!activeFiles.contains(absolutePath)) {
                    "There are multiple DataStores active for the same file: $file. You should either maintain your DataStore as a singleton or confirm that there is no two DataStore's active on the same file (by confirming that the scope is cancelled)."
                }
                activeFiles.add(absolutePath)
            }
            file
        }

        1 -> z6_2.c(target as ViewModelStoreOwner)

        2 -> {
            val statement = target as StatementProvider
            // The query text is built first, and the database then compiles it into a reusable
            // statement that is returned.
            val sql = statement.createQuery()
            statement.database.compileStatement(sql)
        }

        3 -> {
            val config = target as OpenHelperConfig
            // The no-backup directory is used only when both conditions hold; with a null fileName
            // the name is passed through unchanged even if useNoBackupDir is true.
            val helper: SQLiteOpenHelper = if (config.fileName != null && config.useNoBackupDir) {
                val noBackupFile =
                    File(config.context.noBackupFilesDir, config.fileName)
                DatabaseOpenHelper(
                    config.context, noBackupFile.absolutePath,
                    ErrorHandlerHolder(11, null),
                    config.callback,
                    config.flag
                )
            } else {
                DatabaseOpenHelper(
                    config.context, config.fileName,
                    ErrorHandlerHolder(11, null),
                    config.callback,
                    config.flag
                )
            }
            // Write-ahead logging is applied to the helper before it is returned, whichever branch
            // built it.
            helper.setWriteAheadLoggingEnabled(config.writeAheadLogging)
            helper
        }

        4 -> {
            // The cast to BluetoothManager is not nullable, so a context that returns no Bluetooth
            // service fails here rather than returning null.
            val bluetoothManager =
                (target as BondedDeviceFinder).context.getSystemService(
                    Context.BLUETOOTH_SERVICE
                ) as BluetoothManager
            bluetoothManager.adapter
        }

        5 -> (target as BleConnectionService)
            .bluetoothAdapter.bluetoothLeScanner

        // A redraw of the colour grid, posted by the picker itself.
        6 -> (target as GridColorPicker).invalidate()

        // A new ReplayGson is built from the given config on every call.
        7 -> ReplayGson((target as PostHogConfig))

        // Builds an ordered map of screen, app, device and OS properties; LinkedHashMap keeps keys
        // in the order they are added below.
        8 -> {
            val pc = target as PropertyContext
            val screen = displayMetricsOf(pc.ctx)
            linkedMapOf<String, Any?>().also { props ->
                props += "\$screen_density" to screen.density
                // Height and width are converted from pixels to density-independent units and
                // truncated, so 1080 px at density 2.75 gives 392.7, stored as 392.
                props += "\$screen_height" to (screen.heightPixels / screen.density).toInt()
                props += "\$screen_width" to (screen.widthPixels / screen.density).toInt()
                // When no package info is found, all three app keys are left out; app_version
                // alone is also skipped when versionName is null.
                packageInfoOf(pc.ctx, pc.lib)?.let { p ->
                    p.versionName?.let { props += "\$app_version" to it }
                    props += "\$app_namespace" to p.packageName
                    props += "\$app_build" to p.longVersionCode
                }
                val ai = pc.ctx.applicationInfo
                props += "\$app_name" to ai.loadLabel(pc.ctx.packageManager)

                props += "\$device_manufacturer" to android.os.Build.MANUFACTURER
                props += "\$device_model" to android.os.Build.MODEL
                props += "\$device_name" to android.os.Build.DEVICE
                // The device type is chosen in order: the Fire TV feature, then the TV UI mode,
                // then smallest width, then physical diagonal, with "Mobile" as the last resort.
                props += "\$device_type" to (
                    if (pc.ctx.packageManager.hasSystemFeature("amazon.hardware.fire_tv")) {
                        "TV"
                    } else {
                        val uiModeManager =
                            pc.ctx.getSystemService(Context.UI_MODE_SERVICE) as UiModeManager?
                        if (uiModeManager?.currentModeType == Configuration.UI_MODE_TYPE_TELEVISION) {
                            "TV"
                        } else {
                            // A smallest width of 0 means the width is unknown, so the choice
                            // falls through to the diagonal measurement below.
                            val smallestScreenWidthDp = pc.ctx.resources.configuration.smallestScreenWidthDp
                            val typeFromWidth = when {
                                smallestScreenWidthDp == 0 -> null
                                // For example 600 dp or more gives "Tablet", while 411 dp gives
                                // "Mobile".
                                smallestScreenWidthDp >= 600 -> "Tablet"
                                else -> "Mobile"
                            }
                            // The elvis result of this let becomes null when no WindowManager is
                            // available or the diagonal is out of range, and the outer "?: Mobile"
                            // then supplies the value.
                            typeFromWidth ?: (pc.ctx.getSystemService(Context.WINDOW_SERVICE) as? WindowManager)?.let { wm ->
                                val widthInches: Double
                                val heightInches: Double
                                // From API 30 the current window bounds are divided by the
                                // configured density; older versions divide full display pixels by
                                // the physical x and y dpi.
                                if (Build.VERSION.SDK_INT >= 30) {
                                    val bounds = wm.currentWindowMetrics.bounds
                                    val densityDpi = pc.ctx.resources.configuration.densityDpi.toDouble()
                                    widthInches = bounds.width() / densityDpi
                                    heightInches = bounds.height() / densityDpi
                                } else {
                                    widthInches = screen.widthPixels.toDouble() / screen.xdpi
                                    heightInches = screen.heightPixels.toDouble() / screen.ydpi
                                }
                                // Screen diagonal in inches decides between phone and tablet
                                val diagonal = Math.sqrt(Math.pow(heightInches, 2.0) + Math.pow(widthInches, 2.0))
                                // For 1080 by 2340 px at 440 dpi the sides are 2.45 and 5.32
                                // inches, giving a diagonal of about 5.86, so the result is
                                // "Mobile"; below 3.0 or above 18.0 yields null.
                                if (diagonal >= 3.0 && diagonal <= 6.9) {
                                    "Mobile"
                                } else if (diagonal > 6.9 && diagonal <= 18.0) {
                                    "Tablet"
                                } else {
                                    null
                                }
                            }
                        }
                    } ?: "Mobile"
                )
                props += "\$os_name" to "Android"
                props += "\$os_version" to android.os.Build.VERSION.RELEASE
                props += "\$lib" to pc.lib.sdkName
                props += "\$lib_version" to pc.lib.sdkVersion
            }
        }

        // Returns fresh display metrics for the recorder's context on each call.
        9 -> displayMetricsOf((target as SessionRecorder).ctx)

        // Converts 34 dp to pixels with the context's density and truncates, so density 2.625
        // gives 89.25 and returns 89.
        18 -> TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            34f,
            ((target as ContextHolder).ctx as Context).resources.displayMetrics
        ).toInt()

        else -> if (kind == 10 || kind == 11 || kind == 12 || kind == 13 || kind == 14 ||
            kind == 15 || kind == 16 || kind == 17 || (19..28).contains(kind)) {
            // runAction returns Unit, so these kinds always yield Unit from invoke.
            runAction()
        } else {
            (target as Array<*>).iterator()
        }
    }

    /**
     * Handles kinds 10 to 17 and 19 to 28; since invoke routes only those here, the else branch at
     * the end runs only for kind 28.
     */
    private fun runAction() {
        when (kind) {
            10 -> {
                val activity = target as Activity
                val intent = Intent()
                intent.action = "android.settings.APPLICATION_DETAILS_SETTINGS"
                // The URI has the form package:<name>, which opens this app's own details page in
                // system settings.
                intent.data = Uri.fromParts("package", activity.packageName, null)
                activity.startActivity(intent)
            }
            11 -> (target as BackupAndRestoreSettingActivity).finish()
            12 -> {
                // The activity is told to finish first, and its progress dialog, if any, is
                // dismissed after.
                val backupScreenActivity = (target as BackupScreenActivity).also { it.finish() }
                backupScreenActivity.progressDialog?.dismiss()
            }
            // The activity is passed to its own method as the context to start from.
            13 -> (target as DisplayQrActivity).let { it.startSettingsActivity(it) }
            14 -> (target as ReadQrActivity).finish()
            15 -> {
                val context = (target as BluetoothPromptFragment).requireContext()
                // Kind 28 starts the same screen with 1 instead of 2.
                BluetoothSettingsActivity.start(2, context)
            }
            // The target is cast without checking its parameter type and is always called with
            // true.
            16 -> (target as Function1<Boolean, Unit>).invoke(true)
            17 -> {
                val activity = target as PrintHistoryDetailActivity
                val dialog = CustomProgressDialog(
                    activity,
                    ProgressDialogType.LOADING,
                    localized(R.string.deleting_text, activity)
                )
                // The dialog is shown before the background delete starts and is handed to
                // deleteHistoryItem with the activity.
                dialog.show()
                CoroutineScope(Dispatchers.IO).launch { deleteHistoryItem(activity, dialog) }
            }
            19 -> (target as ElsaTecActivity).dialog?.dismiss()
            20 -> (target as Dialog).dismiss()
            21 -> (target as ImageQualityModeActivity).finish()
            22 -> (target as NotificationDetailActivity).finish()
            23 -> (target as OssActivity).finish()
            24 -> (target as PrivacyPolicySettingsActivity).finish()
            25 -> (target as RegionSettingsActivity).finish()
            26 -> (target as TermsOfUseSettingsActivity).finish()
            27 -> {
                val activity = target as SplashActivity
                // HOME is the default and is changed only when the launch intent carries extras
                // marking a notification.
                activity.launchSource = LaunchSource.HOME
                val bundle = activity.intent?.extras
                if (bundle != null) {
                    val from = activity.intent.extras?.getString("from")
                    // The push-notification flag takes precedence: its type comes from
                    // pushNotificationType, and only without it does a "from" extra switch to
                    // event_type, defaulting to "none".
                    if (activity.intent?.getBooleanExtra("intentParameterFromPushNotification", false) == true) {
                        activity.notificationType = activity.intent.getStringExtra("pushNotificationType")
                        activity.launchSource = LaunchSource.NOTIFICATION
                    } else if (from != null) {
                        activity.notificationType = activity.intent.extras?.getString("event_type", "none")
                        activity.launchSource = LaunchSource.NOTIFICATION
                    }
                    // The parts are reassigned only when extras exist; a null notificationType
                    // gives null parts, and handleLaunch then receives null.
                    activity.notificationTypeParts = activity.notificationType?.let { PhotoTransferActivity.splitToken(it) }
                }
                activity.handleLaunch(activity.launchSource, activity.notificationTypeParts?.get(0))
                // The ordinal of the current startup step picks the first unfinished onboarding
                // screen; ordinals 0 to 5 map in turn to terms, region, log collection, privacy,
                // Bluetooth guidance and walkthrough.
                when (StartupScreen.Companion.getCurrent().ordinal) {
                    0 -> {
                        val intent = Intent(activity, TermsOfUsageActivity::class.java)
                        // False marks a first-time terms screen, in contrast to the updated-terms
                        // launch below, which passes true.
                        intent.putExtra("IS_TOU_UPDATED", false)
                        activity.startActivity(intent)
                    }
                    1 -> RegionSelectionActivity.start(activity)
                    2 -> LogCollectionSettingsActivity.start(activity)
                    3 -> PrivacyPolicyActivity.start(activity, false)
                    4 -> BluetoothGuidanceActivity.start(activity)
                    5 -> WalkThroughScreenActivity.start(activity)
                    else -> {
                        // The top screen is started first, so any notification or policy screen
                        // started after it opens above it.
                        TopScreenActivity.start(activity)
                        val fromPushNotification =
                            activity.intent?.extras?.getBoolean("IS_FROM_PUSH_NOTIFICATION", false) == true
                        val hasMessageId = activity.intent.extras?.containsKey("google.message_id") == true
                        // Either the push flag or a google.message_id key counts as a notification
                        // launch.
                        if (fromPushNotification || hasMessageId) {
                            val redirectUrl = activity.intent.extras?.getString("redirect_url", "")
                            // An empty, missing or invalid redirect_url falls back to the
                            // notification list instead of a browser view.
                            if (!redirectUrl.isNullOrEmpty() && Helper.isValidUrl(redirectUrl)) {
                                activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(redirectUrl)))
                            } else {
                                NotificationListActivity.start(activity)
                            }
                        }
                        // Updated terms take precedence over an updated privacy policy, so at most
                        // one of the two is shown per launch.
                        if (LanguageUpdateHelper.hasTermsOfUseUpdated()) {
                            val intent = Intent(activity, TermsOfUsageActivity::class.java)
                            intent.putExtra("IS_TOU_UPDATED", true)
                            activity.startActivity(intent)
                        } else if (LanguageUpdateHelper.hasPrivacyPolicyUpdated()) {
                            PrivacyPolicyActivity.start(activity, true)
                        }
                    }
                }
                // The splash activity finishes on every path, after whichever screens were
                // started.
                activity.finish()
            }
            else -> BluetoothSettingsActivity.start(1, target as TopScreenActivity)
        }
    }
}
