/*
 * Logs app-start analytics once a Firebase installation id is known, as a Kotlin Function0 with
 * two kinds. A task of any kind but 0 requests the id and hands a kind-0 copy to a
 * TaskResultListener of kind 1, which stores the id in owner.message and then invokes that copy
 * whether or not the request succeeded. The kind-0 task logs the app start with owner.message and
 * owner.messageChunks, then the Bluetooth, notification and third permission states, then the
 * print-mode setting.
 */
package app.main;

import android.os.Build;

import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

import com.google.firebase.FirebaseApp;
import com.google.firebase.installations.FirebaseInstallations;
import com.google.firebase.installations.FirebaseInstallationsApi;
import com.dordato.weldevikWideEvo.ui.topscreen.TopScreenActivity;
import com.dordato.weldevikWideEvo.utils.WeldevikPreferences;
import com.dordato.weldevikWideEvo.utils.PermissionState;

import analytics.AnalyticsLogger;
import analytics.ShareMode;

import app.camera.ui.CameraFragment;
import app.util3.AnalyticsManager;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class PermissionCheckTask extends Lambda implements Function0 {
    public final int kind;
    public final BaseActivity owner;
    public final ShareMode state;
    public final String name;
    public PermissionCheckTask(BaseActivity baseActivity, ShareMode shareMode, String str, int i) {
        super(0);
        this.kind = i;
        this.owner = baseActivity;
        this.state = shareMode;
        this.name = str;
    }
    @Override
    public final Object invoke() {
        // Both branches run execute, which itself dispatches on kind; the result is always Unit.
        Unit unit = Unit.INSTANCE;
        switch (this.kind) {
            case 0:
                execute();
                return unit;
            default:
                execute();
                return unit;
        }
    }
    public final void execute() {
        int switchKind = this.kind;
        // 1 doubles as the granted marker in the permission checks and as the TaskResultListener
        // kind.
        int i = 1;
        ShareMode state = this.state;
        BaseActivity owner = this.owner;
        switch (switchKind) {
            case 0: {
                ShareMode shareMode = state;
                String conversion = this.name;
                int flag = BaseActivity.NONE_FLAG;
                owner.getClass();
                // A pending shared URI overrides the given mode with SHARE.
                if (TopScreenActivity.pendingSharedUri != null) {
                    shareMode = ShareMode.SHARE;
                }
                Lazy lazy = AnalyticsLogger.sharedDelegate;
                AnalyticsManager.getLogger().logAppStart(owner, shareMode.code, conversion, owner.message, owner.messageChunks);
                new CameraFragment();
                // checkSelfPermission returns 0 when granted, so each test maps 0 to 1. From API
                // 31 both BLUETOOTH_SCAN and BLUETOOTH_CONNECT are needed; below it
                // BLUETOOTH_ADMIN and ACCESS_FINE_LOCATION, so admin granted but location denied
                // gives DENIED.
                String value = (Build.VERSION.SDK_INT >= 31
                        ? (ContextCompat.checkSelfPermission(owner, "android.permission.BLUETOOTH_SCAN") != 0 ? 0 : i) != 0
                                && (ContextCompat.checkSelfPermission(owner, "android.permission.BLUETOOTH_CONNECT") != 0 ? 0 : i) != 0
                                ? PermissionState.GRANTED : PermissionState.DENIED
                        : (ContextCompat.checkSelfPermission(owner, "android.permission.BLUETOOTH_ADMIN") != 0 ? 0 : i) != 0
                                && (ContextCompat.checkSelfPermission(owner, "android.permission.ACCESS_FINE_LOCATION") != 0 ? 0 : i) != 0
                                ? PermissionState.GRANTED : PermissionState.DENIED).getValue();
                // From API 33 the POST_NOTIFICATIONS permission decides; earlier versions have no
                // such runtime permission, so whether notifications are enabled for the app is
                // used instead.
                String value2 = (Build.VERSION.SDK_INT >= 33
                        ? (ContextCompat.checkSelfPermission(owner, "android.permission.POST_NOTIFICATIONS") != 0 ? 0 : i) != 0
                                ? PermissionState.GRANTED : PermissionState.DENIED
                        : NotificationManagerCompat.from(owner).areNotificationsEnabled()
                                ? PermissionState.GRANTED : PermissionState.DENIED).getValue();
                // The third permission value is always DENIED.
                String value3 = PermissionState.DENIED.getValue();
                AnalyticsManager.getLogger().logPermissions(owner, value, value2, value3);
                String printMode = WeldevikPreferences.Companion.getShared().getPrintMode().getValue();
                AnalyticsManager.getLogger().logAppSettings(owner, printMode);
                return;
            }
            default: {
                // The logging copy carries the same activity, mode and name, and runs only after
                // the id request completes.
                PermissionCheckTask logTask = new PermissionCheckTask(owner, state, this.name, 0);
                int flag = BaseActivity.NONE_FLAG;
                owner.getClass();
                ((FirebaseInstallations) FirebaseApp.getInstance().get(FirebaseInstallationsApi.class)).getId()
                        .addOnCompleteListener(new TaskResultListener(owner, logTask, i));
                return;
            }
        }
    }
}
