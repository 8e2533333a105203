/*
 * Bundles one of two deferred jobs into a Runnable. The constructor that is called fixes mode, and
 * run casts target and payload back to the types that constructor accepted. One job marks proxy
 * notifications as initialised in the Firebase Messaging preferences, sets or clears the Play
 * services notification delegate, and always completes a ResultCallback. The other writes a status
 * text into the Bluetooth settings binding, then shows the device list or a Bluetooth-off prompt.
 */
package app.util;

import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Binder;
import android.util.Log;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import binding.BluetoothSettingsBinding;
import com.dordato.weldevikWideEvo.ui.bluetooth.BluetoothSettingsActivity;
import com.dordato.weldevikWideEvo.utils.ViewExtensions;
import kotlin.jvm.internal.Intrinsics;
import tasks.ResultCallback;

// Mode 0 configures the notification delegate; mode 1 updates the Bluetooth settings screen.
public final class DeferredAction implements Runnable {
    /**
     * Holds a plain Context in mode 0 and a BluetoothSettingsActivity in mode 1; the activity is
     * itself a Context.
     */
    public final Context target;
    /**
     * Holds the ResultCallback in mode 0 and the status String in mode 1. run relies on mode to
     * cast this correctly.
     */
    public final Object payload;
    /**
     * In mode 0 this chooses between installing and removing the delegate. In mode 1 it chooses
     * between showing the device list and showing the Bluetooth-off prompt.
     */
    public final boolean flag;
    public final int mode;

    public DeferredAction(Context target, boolean flag, ResultCallback task) {
        this.mode = 0;
        this.target = target;
        this.flag = flag;
        this.payload = task;
    }

    public DeferredAction(BluetoothSettingsActivity target, String stateText, boolean showList) {
        this.mode = 1;
        this.target = target;
        this.payload = stateText;
        this.flag = showList;
    }

    @Override
    public final void run() {
        int currentMode = this.mode;
        boolean booleanValue = this.flag;
        Object currentPayload = this.payload;
        Object currentTarget = this.target;
        // Any mode other than 0 takes the default branch. Since only the constructors set mode,
        // that branch is the mode 1 case.
        switch (currentMode) {
            case 0:
                ResultCallback task = (ResultCallback) currentPayload;
                Context context = (Context) currentTarget;
                try {
                    // Preferences and the delegate change only when the Binder calling uid equals
                    // this app's own uid. Outside a binder call, that uid is the process's own, so
                    // the check passes; otherwise only an error is logged.
                    if (Binder.getCallingUid() != context.getApplicationInfo().uid) {
                        Log.e("FirebaseMessaging", "error configuring notification delegate for package " + context.getPackageName());
                    } else {
                        Context applicationContext = context.getApplicationContext();
                        // Falls back to the given context when no application context is
                        // available, so the preferences can still be opened.
                        if (applicationContext == null) {
                            applicationContext = context;
                        }
                        SharedPreferences prefs = applicationContext.getSharedPreferences("com.google.firebase.messaging", 0);
                        android.content.SharedPreferences.Editor edit = prefs.edit();

                        edit.putBoolean("proxy_notification_initialized", true);
                        edit.apply();
                        NotificationManager systemService = (NotificationManager) context.getSystemService(NotificationManager.class);
                        // A true flag points the delegate at the Play services package. A false
                        // flag clears it only if it currently points there, so a delegate set to
                        // any other package is left unchanged.
                        if (booleanValue) {
                            systemService.setNotificationDelegate("com.google.android.gms");
                        } else if ("com.google.android.gms".equals(systemService.getNotificationDelegate())) {
                            systemService.setNotificationDelegate(null);
                        }
                    }
                } finally {
                    // Runs on every path, including a failed uid check or a thrown exception, so
                    // the callback always gets a null result.
                    task.setResult(null);
                }
                return;
            default:
                BluetoothSettingsActivity activity = (BluetoothSettingsActivity) currentTarget;
                String stateText = (String) currentPayload;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                BluetoothSettingsBinding binding = activity.binding;
                // A null binding means the activity has not inflated its views yet. That raises an
                // uninitialised-property exception, and the following throw is never reached.
                if (binding != null) {
                    binding.tvStatus.setText(stateText);
                    ViewExtensions viewExtensions = ViewExtensions.INSTANCE;
                    ConstraintLayout clNoDeviceFound = binding.clNoDeviceFound;
                    Intrinsics.checkNotNullExpressionValue(clNoDeviceFound, "clNoDeviceFound");
                    // The no-device panel is hidden whichever branch follows.
                    viewExtensions.hide(clNoDeviceFound);
                    if (booleanValue) {
                        ConstraintLayout clTurnOnBluetooth = binding.clTurnOnBluetooth;
                        Intrinsics.checkNotNullExpressionValue(clTurnOnBluetooth, "clTurnOnBluetooth");
                        viewExtensions.gone(clTurnOnBluetooth);
                        RecyclerView rvAvailableDevices = binding.rvAvailableDevices;
                        Intrinsics.checkNotNullExpressionValue(rvAvailableDevices, "rvAvailableDevices");
                        viewExtensions.show(rvAvailableDevices);
                    } else {
                        ImageView searchingIndicator = binding.searchingIndicator;
                        Intrinsics.checkNotNullExpressionValue(searchingIndicator, "searchingIndicator");
                        viewExtensions.gone(searchingIndicator);
                        activity.showBluetoothOffPrompt();
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
        }
    }
}
