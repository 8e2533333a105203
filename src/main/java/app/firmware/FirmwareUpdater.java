/*
 * Compares a connected device's firmware revision with the bundled firmware version and drives the
 * update that sends a loaded image to the device. checkFirmwareVersion turns both versions into
 * hex numbers and shows one of three dialogs, or hands the work to FirmwareCheckRunnable on the
 * main thread. showUpdatePrompt loads the image on a background thread while a progress dialog is
 * shown. startUpdate passes the loaded bytes to the shared InitCheckTask. Kotlin Ref holders let
 * dialogs, runnables and the update task share mutable values, such as the version strings and the
 * running update command, and status changes go back to the host through firmwareService.
 */
package app.firmware;

import kotlin.jvm.functions.Function0;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;


import app.bluetooth.service.ActivityStatusReporter;
import app.bluetooth.service.CameraConnectionManager;
import app.firmware2.FirmwareImage;
import app.firmware2.FirmwareLoadCallback;
import app.firmware2.FirmwareLoadTask;
import app.weldevik.FirmwareUpdateTask;
import app.weldevik.favourite.ImageTransferState;
import app.lens.ClassUtil;
import app.printer.InitCheckTask;
import app.printer.WeldevikStatus;
import app.settings.handler.SettingsRefGetter;
import app.settings.handler.SettingsStatusHandler;
import app.util2.ConnectionFlags;
import app.util3.AppHelpers;

import kotlin.jvm.functions.Function2;

import com.dordato.weldevikWideEvo.ui.settings.SettingsActivity;
import com.dordato.weldevikWideEvo.utils.language.LanguageManagerKt;

import weldevik.info.WeldevikClientInfo;
import weldevik.info.WeldevikInfo;

import kotlin.io.FilesKt;
import kotlin.text.Charsets;

import logging.CorrectionLog;

import kotlin.jvm.internal.Ref;

import kotlin.text.StringsKt;

import tasks.FirmwareLoadRunnable;

import java.io.File;
import java.util.Locale;

public final class FirmwareUpdater {

    public final Activity activity;
    public final Function0 device;
    /**
     * Holds the reconnecting dialog built by showUpdatePrompt; that method builds it but does not
     * show it.
     */
    public ProgressMessageDialog currentDialog;
    /**
     * Status sink called with a WeldevikStatus and a null second argument, for example
     * CONNECTION_LOSE when startUpdate finds no connection.
     */
    public final Function2 firmwareService;

    /**
     * The settings screen supplies the host activity and the two callbacks, which are stored as
     * plain Kotlin function types.
     */
    public FirmwareUpdater(SettingsActivity settingsActivity, SettingsRefGetter device, SettingsStatusHandler firmwareService) {
        this.activity = settingsActivity;
        this.device = device;
        this.firmwareService = firmwareService;
    }

    /**
     * With delayed set, the dialog choice is left to FirmwareCheckRunnable 100 ms later; otherwise
     * a dialog is chosen at once from the hex comparison of the device and bundled versions.
     */
    public final void checkFirmwareVersion(boolean delayed) {
        Activity mActivity = activity;
        // Without a connection only the device-not-found dialog appears, and no version is read.
        if (!ConnectionFlags.isConnected) {
            ProgressMessageDialog showCheckInternetConnectionPopup = new ProgressMessageDialog(mActivity, LanguageManagerKt.localized(com.elsadex.weldevikWideEvo.R.string.device_not_found_check_connection, mActivity), true, false, new DismissOnlyCallback(), false);
            showCheckInternetConnectionPopup.show();
            return;
        }

        // Kept in an ObjectRef so that one mutable string reaches both the runnable and the dialog
        // callbacks built below.
        Ref.ObjectRef currentFwVersionStr = new Ref.ObjectRef();

        WeldevikInfo weldevikInfo = ConnectionFlags.weldevikInfo;

        // If the info object or its revision is missing, no dialog appears and the method only
        // logs.
        if ((weldevikInfo != null ? weldevikInfo.fwRevision : null) != null) {

            String upperCase = weldevikInfo.fwRevision.toUpperCase(java.util.Locale.ROOT);
            currentFwVersionStr.element = upperCase;

            Ref.ObjectRef currentFwVersionFileStr = new Ref.ObjectRef();

            // The bundled firmware's version is the token after the first underscore of its file
            // name (the asset firmware/FW_0100.DAT gives "0100"), as the connect chain reads it.
            File file = new File("firmware/FW_0100.DAT");
            String fwStr = FilesKt.getNameWithoutExtension(file);

            String str2 = (String) StringsKt.split(fwStr, new String[]{"_"}, false, 0).get(1);
            Locale locale = java.util.Locale.ROOT;
            String upperCase2 = str2.toUpperCase(locale);
            currentFwVersionFileStr.element = upperCase2;
            // Both strings get their first character replaced by 0 before parsing, so only the
            // remaining digits count. A device revision of 1200 becomes 0200 (512) and the bundled
            // 0100 stays 0100 (256), which selects the app-update alert.
            String substring = ((String) currentFwVersionFileStr.element).substring(1);

            currentFwVersionFileStr.element = "0" + substring;
            String substring2 = ((String) currentFwVersionStr.element).substring(1);

            currentFwVersionStr.element = "0" + substring2;
            ClassUtil.checkRadix(16);
            // Both values are parsed even on the delayed path, so a revision with a non-hex digit
            // throws NumberFormatException before anything is posted.
            long parseLong = Long.parseLong((String) currentFwVersionStr.element, 16);
            ClassUtil.checkRadix(16);
            long parseLong2 = Long.parseLong((String) currentFwVersionFileStr.element, 16);
            if (delayed) {
                // Posting to the main looper runs the check on the UI thread whatever thread
                // called this method; the runnable gets the already normalized strings.
                new Handler(Looper.getMainLooper()).postDelayed(new FirmwareCheckRunnable(this, mActivity, currentFwVersionStr, currentFwVersionFileStr, 0), 100L);
            } else if (parseLong < parseLong2) {
                String str6 = ((String) currentFwVersionStr.element) + " >>> " + (String) currentFwVersionFileStr.element;
                ProgressMessageDialog showConfirmInternetConnectionPopup = new ProgressMessageDialog(mActivity,
                        LanguageManagerKt.localized(com.elsadex.weldevikWideEvo.R.string.firware_update_confirmation, mActivity) + " \n\n " + str6, true, true, new DelayedFirmwareCheck(this, mActivity, currentFwVersionStr, currentFwVersionFileStr), false);

                showConfirmInternetConnectionPopup.show();
            } else if (parseLong > parseLong2) {
                String alertMessage = LanguageManagerKt.localized(com.elsadex.weldevikWideEvo.R.string.app_update_required_alert, mActivity) + " " + ((String) currentFwVersionStr.element);

                ProgressMessageDialog showConfirmInternetConnectionPopup2 = new ProgressMessageDialog(mActivity, alertMessage, true, true, new OpenAppStoreAction(this), false);
                showConfirmInternetConnectionPopup2.show();
            } else {
                String currentVersion = LanguageManagerKt.localized(com.elsadex.weldevikWideEvo.R.string.current_version, mActivity) + " : " + ((String) currentFwVersionStr.element);
                String str8 = LanguageManagerKt.localized(com.elsadex.weldevikWideEvo.R.string.latest_version_not_found, mActivity) + " \n\n " + currentVersion;
                UpdateCallback listener = new DismissOnlyCallback();
                ProgressMessageDialog showOKCancelPopup = new ProgressMessageDialog(mActivity, str8, true, false, listener, true);
                showOKCancelPopup.show();
            }
            return;
        }
        CorrectionLog.log("checkForFirmwareUpdate : weldevikInfo?.fwRevision is not available");
    }

    /**
     * Both dialogs and the result handler share updateTask, which startUpdate fills with the
     * running FirmwareUpdateTask, so their callbacks reach the same command. The message puts the
     * first version argument before >>> and the second after it.
     */
    public final void showUpdatePrompt(Activity hostActivity, String proposedVersion, String currentVersion) {
        Ref.ObjectRef updateTask = new Ref.ObjectRef();

        String message = com.dordato.weldevikWideEvo.utils.language.LanguageManagerKt.localized(com.elsadex.weldevikWideEvo.R.string.firmware_updating, this.activity) + " \n\n " + proposedVersion + " >>> " + currentVersion;

        // The loading dialog gets FirmwareDialogCallback kind 1 and the reconnect dialog gets kind
        // 0; both hold the same updateTask.
        ProgressMessageDialog loadingDialog = new ProgressMessageDialog(hostActivity, message, false, true, new FirmwareDialogCallback(1, updateTask), false);

        String message2 = com.dordato.weldevikWideEvo.utils.language.LanguageManagerKt.localized(com.elsadex.weldevikWideEvo.R.string.reconnecting, this.activity);

        this.currentDialog = new ProgressMessageDialog(hostActivity, message2, false, true, new FirmwareDialogCallback(0, updateTask), false);

        // One image object is shared by the result handler, the load callback and both load tasks,
        // so they all fill and read the same image.
        FirmwareImage fwImage = new FirmwareImage();


        CreateTxResultHandler resultHandler = new CreateTxResultHandler(fwImage, hostActivity, loadingDialog, this, proposedVersion, currentVersion, updateTask);

        FirmwareLoadCallback handler = new FirmwareLoadCallback(fwImage, resultHandler);

        FirmwareLoadRunnable worker = new FirmwareLoadRunnable(fwImage, new FirmwareLoadTask(fwImage, hostActivity, handler, 0), new FirmwareLoadTask(fwImage, hostActivity, handler, 1), handler);
        // Loading runs on its own thread, so the dialog shown next is not held up by the load.
        new java.lang.Thread(worker).start();

        loadingDialog.show();
    }

    /**
     * Takes every value it needs as arguments, so a posted CreateTxFirmwareDataTask can carry the
     * whole set for a retry; i and data pass unchanged into FirmwareUpdateTask.
     */
    public static final void startUpdate(int i, Activity activity, ProgressMessageDialog progressDialog, FirmwareUpdater firmwareUpdater, String proposedVersion, String currentVersion, Ref.ObjectRef updateTask, byte[] data) {

        if (!ConnectionFlags.isConnected) {
            // The update cannot start: the progress dialog closes and the lost connection is reported.
            activity.runOnUiThread(() -> {
                progressDialog.dismiss();
                firmwareUpdater.firmwareService.invoke(WeldevikStatus.CONNECTION_LOSE, null);
            });
            return;
        }

        InitCheckTask activeTask = InitCheckTask.INSTANCE;

        // While InitCheckTask is busy, no second command starts; the same arguments are posted
        // again to run 100 ms later on the main thread.
        if (activeTask.busy) {
            CorrectionLog.log("FW_UPDATErun:isLoading");
            Handler handler = new android.os.Handler(android.os.Looper.getMainLooper());


            handler.postDelayed(new CreateTxFirmwareDataTask(i, activity, progressDialog, firmwareUpdater, proposedVersion, currentVersion, updateTask, data), 100L);
        } else {
            CorrectionLog.log("FW_UPDATErun:");
            // Both progress counters start at 0 and reach the status callback through
            // FirmwareUpdateParams.
            Ref.IntRef startProgress = new Ref.IntRef();
            Ref.IntRef lastProgressReported = new Ref.IntRef();
            ImageTransferState imageTransferState = CameraConnectionManager.bleCommandQueue;


            CameraConnectionManager settings = AppHelpers.getSettings();

            FirmwareUpdateParams parameters = new FirmwareUpdateParams(activity, progressDialog, firmwareUpdater, lastProgressReported, startProgress, proposedVersion, currentVersion, updateTask);

            settings.cameraSetupPending = true;

            ActivityStatusReporter settingsChangedCallback = new ActivityStatusReporter(parameters);

            // When checkSupported returns false, no command is built or started.
            if (activeTask.checkSupported(settingsChangedCallback)) {

                WeldevikInfo weldevikInfoData = activeTask.printerInfo;

                // The task's device info and session must already exist; if either is null, the
                // update aborts with NullPointerException.
                if (weldevikInfoData == null) {
                    throw new NullPointerException();
                }

                WeldevikClientInfo clientInfo = activeTask.session;

                if (clientInfo == null) {
                    throw new NullPointerException();
                }

                // The command is installed before start() is called with the same status callback.
                activeTask.currentCommand = new FirmwareUpdateTask(data, i, weldevikInfoData, clientInfo, settingsChangedCallback, activeTask);
                // The dialogs' cancel buttons stop the update through this holder.
                updateTask.element = activeTask.currentCommand;

                activeTask.start(settingsChangedCallback);
            }
        }
    }
}
