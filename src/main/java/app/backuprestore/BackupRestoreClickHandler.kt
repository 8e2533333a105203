/*
 * Handles a tap on the backup or restore setting: action 0 starts the backup flow and every other
 * value starts the restore flow. Each flow checks its preconditions in a fixed order, then either
 * opens the next screen through the activity's activityLauncher, with resultLauncher passed as the
 * launch options, or shows a dialog saying why it stopped. The backup flow reads the stored-data
 * count on the IO dispatcher inside a main-thread coroutine, so its checks finish after the click
 * has returned. The restore flow runs its checks at once on the calling thread, and both offline
 * branches log a non-fatal error before showing their dialog.
 */
package app.backuprestore

import android.content.Intent
import android.view.View
import com.elsadex.weldevikWideEvo.R
import app.factory.ServiceProvider
import androidx.core.app.ActivityOptionsCompat
import app.util2.ErrorMessages
import com.dordato.weldevikWideEvo.ui.backupandrestore.BackupAndRestoreSettingActivity
import com.dordato.weldevikWideEvo.ui.backupandrestore.backup.BackupScreenActivity
import com.dordato.weldevikWideEvo.ui.backupandrestore.restore.ReadQrOptionsActivity
import com.dordato.weldevikWideEvo.utils.AppErrorCodes
import com.dordato.weldevikWideEvo.utils.BRDialogType
import com.dordato.weldevikWideEvo.utils.DialogUtil
import com.dordato.weldevikWideEvo.utils.FileSaveUtil
import com.dordato.weldevikWideEvo.utils.NetworkUtils
import com.dordato.weldevikWideEvo.utils.language.localized
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Implementing the function type (View) -> Unit lets an instance be passed wherever a click lambda
 * is expected; the view argument is never read, and only action chooses the flow.
 */
class BackupRestoreClickHandler(private val activity: BackupAndRestoreSettingActivity, private val resultLauncher: ActivityOptionsCompat, private val action: Int):(View)->Unit{
    override fun invoke(view: View) {
        when(action){
            0->{
                // The Main dispatcher makes the code after withContext run back on the main
                // thread, where the dialogs are shown and the activity is launched.
                CoroutineScope(Dispatchers.Main)
                    .launch {
                        // Number of backup entries, looked up off the main thread
                        val backupDataExists = withContext(Dispatchers.IO) {
                            FileSaveUtil.getBackupDataCount()
                        }
                        // The IO lookup suspends, so the activity may close while it runs; this
                        // return stops before any dialog is shown or screen launched from a
                        // finishing or destroyed activity.
                        if (activity.isFinishing || activity.isDestroyed) return@launch
                        // Both failure branches clear this flag, so the backup screen opens only
                        // when the count is nonzero and the device is online; for example, a count
                        // of 3 while offline shows the failure dialog and launches nothing.
                        var proceed = true

                        if(backupDataExists==0){

                                           DialogUtil().showCustomDialog(
                                                activity,
                                                R.string.no_backup_data_found,
                                                R.string.ok_text,
                                                positiveCallback = ServiceProvider.cleanupTask
                                            ).show()

                            proceed = false

                        }
                        else if (!NetworkUtils.isOnline(activity)) {
                            val errorCode = AppErrorCodes.APP_NO_INTERNET_ERROR
                            // The message from ErrorMessages only goes to the non-fatal log; the
                            // dialog builds its own text, the localized no-internet string
                            // followed by the code in parentheses.
                            val errorMessage = ErrorMessages.messageFor(errorCode.value)
                            ErrorMessages.logNonFatal(errorCode.value, errorMessage)


                            BackupResultDialog(
                                activity, BRDialogType.BACKUP_FAILURE,
                                message = "${localized(R.string.no_internet_error, activity)}(${errorCode.value})"
                            ).show()
                            proceed = false
                        }

                        if (proceed) {
                            val intent = Intent(activity, BackupScreenActivity::class.java)
                            activity.activityLauncher.launch(intent, resultLauncher)
                        }


                    }

            }
            else->{
                // Network is checked before storage, so a device that is both offline and short of
                // storage sees only the no-internet message.
                if (NetworkUtils.isOnline(activity)) {
                    if (FileSaveUtil.isInternalStorageAvailable()) {
                        val intent = Intent(activity, ReadQrOptionsActivity::class.java)
                        activity.activityLauncher.launch(intent, resultLauncher)
                    } else {
                        BackupResultDialog(
                            activity, BRDialogType.RESTORE_FAILURE,
                            message = localized(R.string.storage_full_dialog_description, activity)
                        ).show()
                    }
                } else {
                    // This mirrors the backup offline branch, but uses RESTORE_FAILURE so the
                    // dialog shows the restore icon and restore-failed title.
                    val errorCode = AppErrorCodes.APP_NO_INTERNET_ERROR
                    val errorMessage = ErrorMessages.messageFor(errorCode.value)
                    ErrorMessages.logNonFatal(errorCode.value, errorMessage)

                    BackupResultDialog(
                        activity, BRDialogType.RESTORE_FAILURE,
                        message = "${localized(R.string.no_internet_error, activity)}(${errorCode.value})"
                    ).show()
                }
            }
        }


    }
}
