/*
 * Defers one of several Bluetooth-settings, camera-connection or photo-transfer actions so a
 * Runnable can run it later. The integer id picks the branch, and each branch casts the receiver
 * and argument to the types it expects. Several branches read or write fields on the receiver that
 * other branches depend on. For example, the serial-number dialog that id 28 stores is the one
 * that id 27 later fills in. A receiver or argument whose type does not match the id fails with a
 * ClassCastException when run is called.
 */
package app.dialog2;

import android.app.Activity;
import android.app.job.JobParameters;
import android.content.Context;
import android.content.Intent;
import android.database.SQLException;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.YuvImage;
import android.os.Handler;
import android.os.Looper;
import android.os.StrictMode;
import android.util.Log;
import android.widget.Toast;

import androidx.profileinstaller.ProfileInstallerInitializer;

import analytics.AnalyticsEvent;
import analytics.AnalyticsLogger;
import app.bluetooth.service.CameraConnectionManager;
import app.bluetooth.ui.ActivityHolder;
import app.bluetooth.ui.BluetoothConnectionReset;
import app.bluetooth.ui.BluetoothSettingsRunnable;
import app.bluetooth.ui.SerialIdInstructionsDialog;
import app.bluetooth.ui.SerialNumberDialog;
import app.elsatec.ElsaTecCallback;
import app.printer.ConnectionError;
import app.util3.AppHelpers;
import com.elsadex.weldevikWideEvo.R;
import com.google.firebase.abt.AbtException;
import com.google.firebase.messaging.FirebaseMessaging;
import com.posthog.PostHogEvent;
import com.posthog.internal.replay.RRPluginEvent;
import com.posthog.internal.replay.RRUtilsKt;
import com.dordato.weldevikWideEvo.db.entity.NotificationEntity;
import com.dordato.weldevikWideEvo.models.logModels.BtSettingsLogModel;
import com.dordato.weldevikWideEvo.ui.bluetooth.BluetoothSettingsActivity;
import com.dordato.weldevikWideEvo.utils.ConnectMode;
import com.dordato.weldevikWideEvo.utils.ConnectionStatus;
import com.dordato.weldevikWideEvo.utils.WeldevikPreferences;
import com.dordato.weldevikWideEvo.utils.language.LanguageManagerKt;
import core.AnalyticsProvider;
import app.database.AppDatabaseHolder;
import dialog.CallbackDialog;
import app.clicks.TransferProgressDialog;
import app.messaging.InAppMessageListener;
import transfer.PhotoTransferActivity;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicBoolean;

import androidx.room.TransactionExecutor;


import kotlin.collections.CollectionsKt;
import kotlin.io.CloseableKt;
import com.posthog.internal.PostHogUtilsKt;

/**
 * Instances are immutable holders, so the same runnable can be posted more than once and runs the
 * same branch each time.
 */
public final class TaskRunnable implements Runnable {
    /**
     * Selects the switch branch in run; ids 22 through 28 have their own cases and every other
     * value falls to the default branch.
     */
    public final int id;
    public final Object argument;
    public final Object receiver;

    /**
     * Stores the three values as given, with no checks; validation happens only when run casts
     * them.
     */
    public TaskRunnable(Object receiver, int id, Object argument) {
        this.id = id;
        this.receiver = receiver;
        this.argument = argument;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Each case returns on its own, so there is no fall-through between branches.
        switch (this.id) {
            // Passes the argument straight to openElsaTec with no null check.
            case 22:
                ((CameraConnectionManager) receiver).openElsaTec((ElsaTecCallback) argument);
                return;
            // Handles a failed connection attempt, but only when the manager has a settings
            // presenter; otherwise the error is dropped and nothing changes.
            case 23: {
                CameraConnectionManager connectionManager = (CameraConnectionManager) receiver;
                ConnectionError error = (ConnectionError) argument;
                BluetoothConnectionReset connectionCallback = connectionManager.settingsPresenter;
                if (connectionCallback != null) {
                    BluetoothSettingsActivity bluetoothSettingsActivity = connectionCallback.activity;
                    bluetoothSettingsActivity.runOnUiThread(new BluetoothSettingsRunnable(bluetoothSettingsActivity, 6));
                    // The failure counter in the log model grows only for manual connects.
                    ConnectMode connectMode = AppHelpers.getSettings().connectMode;
                    if (connectMode == ConnectMode.MANUAL) {
                        BtSettingsLogModel btSettingsLogModel = bluetoothSettingsActivity.logModel;
                        btSettingsLogModel.setConnectFailureCount(btSettingsLogModel.getConnectFailureCount() + 1);
                    }
                    bluetoothSettingsActivity.updateConnectionUi();
                    // A duration of 0 is Toast.LENGTH_SHORT.
                    Toast.makeText(bluetoothSettingsActivity, LanguageManagerKt.localized(R.string.connection_toast_message, bluetoothSettingsActivity), 0).show();
                    int errorCode;
                    // A missing pairing also clears the paired state and reports 1011; every other
                    // error reports 1010.
                    if (error == ConnectionError.REQUESTED_DEVICE_NOT_PAIRED) {
                        bluetoothSettingsActivity.setPairedState(false);
                        errorCode = 1011;
                    } else {
                        errorCode = 1010;
                    }
                    // This test must come before the status is reset below, otherwise it would
                    // never see CONNECTING and no error would be logged.
                    if (bluetoothSettingsActivity.connectionStatus == ConnectionStatus.CONNECTING && AppHelpers.getSettings().connectMode == ConnectMode.MANUAL) {
                        AnalyticsLogger logger = AnalyticsProvider.getLogger();
                        String errorCodeText = String.valueOf(errorCode);
                        // Calling getClass makes a null logger throw here, before invoke is
                        // reached.
                        logger.getClass();
                        logger.connectionErrorHandler.invoke(errorCodeText);
                    }
                    bluetoothSettingsActivity.connectionStatus = ConnectionStatus.NOT_CONNECTED;
                }
                return;
            }
            // Hands the listener function to connectWithListener unchanged.
            case 24:
                ((CameraConnectionManager) receiver).connectWithListener((kotlin.jvm.functions.Function1) argument);
                return;
            case 25: {
                PhotoTransferActivity transferActivity = (PhotoTransferActivity) receiver;
                kotlin.jvm.functions.Function0 completion = (kotlin.jvm.functions.Function0) argument;
                // When no token is stored, the activity's token parts become null instead of
                // keeping an older value.
                String fcmToken = WeldevikPreferences.Companion.getShared().getFcmToken();
                String[] tokenParts = null;
                if (fcmToken != null) {
                    tokenParts = PhotoTransferActivity.splitToken(fcmToken);
                }
                transferActivity.fcmTokenParts = tokenParts;
                // The completion runs in both cases, with or without a token, after the parts are
                // assigned.
                completion.invoke();
                return;
            }
            case 26: {
                PhotoTransferActivity transferActivity = (PhotoTransferActivity) receiver;
                app.progress.ProgressCounter transferPhotoCount = (app.progress.ProgressCounter) argument;
                // These checks throw NullPointerException on a null activity or counter before the
                // dialog is touched.
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(transferActivity, "this$0");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(transferPhotoCount, "$transferPhotoCount");
                TransferProgressDialog progressDialog = transferActivity.progressDialog;
                // With no progress dialog open, the update is skipped without error.
                if (progressDialog != null) {
                    // The text reads "<label>(sent/total)", e.g. "(3/10)"; the total is the number
                    // of images the camera reported waiting, and prints as "null" before that is
                    // known.
                    StringBuilder sb2 = new StringBuilder();
                    sb2.append(LanguageManagerKt.localized(R.string.dialog_transfering_progress_text, transferActivity));
                    sb2.append('(');
                    sb2.append(transferPhotoCount.count);
                    sb2.append('/');
                    model.StatusRecord printJob = app.util2.ConnectionFlags.statusRecord;
                    sb2.append(printJob != null ? Integer.valueOf(printJob.third) : null);
                    sb2.append(')');
                    String string = sb2.toString();
                    // The built text is never null, so this check always passes.
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(string, "updatedText");
                    progressDialog.getBinding().messageText.setText(string);
                }
                return;
            }
            case 27: {
                BluetoothSettingsActivity bluetoothSettingsActivity = (BluetoothSettingsActivity) receiver;
                String deviceId = (String) argument;
                // The dialog is only set by id 28, so it is null until that branch has run, and
                // the serial is then ignored.
                SerialNumberDialog deviceInfoHolder = bluetoothSettingsActivity.progressDialog;
                if (deviceInfoHolder != null) {
                    androidx.lifecycle.MutableLiveData<CharSequence> deviceNumber = deviceInfoHolder.getSerialLiveData();
                    if (deviceNumber != null) {
                        // The device id is split on "-" and the second piece is shown, for example
                        // "ABC-1234-X" gives "1234". An id with no "-" yields a single piece, and
                        // indexing [1] throws ArrayIndexOutOfBoundsException.
                        deviceNumber.setValue(((String[]) ((Collection) kotlin.text.StringsKt.split(deviceId, new String[]{"-"}, false, 0)).toArray(new String[0]))[1]);
                    }
                }
                return;
            }
            case 28: {
                BluetoothSettingsActivity bluetoothSettingsActivity = (BluetoothSettingsActivity) receiver;
                kotlin.Pair<String, String> connectedDevice = (kotlin.Pair<String, String>) argument;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(bluetoothSettingsActivity, "this$0");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(connectedDevice, "$connectedDevice");
                // The reset callback is handed to the instructions dialog.
                BluetoothConnectionReset connectionCallback = new BluetoothConnectionReset(bluetoothSettingsActivity);
                bluetoothSettingsActivity.permissionDialog = new SerialIdInstructionsDialog(bluetoothSettingsActivity, connectionCallback);
                // The instructions dialog is shown immediately. The serial-number dialog below is
                // only created and stored, not shown, so id 27 can later push a serial into it.
                bluetoothSettingsActivity.permissionDialog.show();
                // This replaces any earlier serial-number dialog reference on the activity.
                bluetoothSettingsActivity.progressDialog = new SerialNumberDialog(bluetoothSettingsActivity, new ActivityHolder(bluetoothSettingsActivity, connectedDevice));
                return;
            }
            // Any id without its own case runs this branch (a CallbackDialog, or the crop view
            // after a zoom, as receiver), which needs a receiver; a null callback is skipped.
            default: {
                // A null receiver throws NullPointerException here, even when a non-null callback
                // was supplied.
                java.util.Objects.requireNonNull(receiver);
                kotlin.jvm.functions.Function0 callback = (kotlin.jvm.functions.Function0) argument;
                if (callback != null) {
                    callback.invoke();
                }
                return;
            }
        }
    }
}
