/*
 * Click and event handlers for the image preview screen, with one class covering several buttons
 * chosen by $id. invoke(Object) is the entry point: id 5 treats its argument as a camera
 * connection event and posts runnable 4 when the camera drops, and every other id casts it to a
 * View and runs invoke(View). There, id 0 opens the filter editor, 1 starts printing, 2 shows the
 * quality sheet, 4 resets, and 3 and all other ids cancel. Work that touches views is posted with
 * runOnUiThread or a main-looper Handler.
 */
package app.lantania;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.elsadex.weldevikWideEvo.R;
import com.dordato.weldevikWideEvo.ui.lantaNia.LantaNiaActivity;
import com.dordato.weldevikWideEvo.utils.WeldevikPreferences;
import com.dordato.weldevikWideEvo.utils.PrintMode;
import com.dordato.weldevikWideEvo.utils.PrintPreviewType;
import com.dordato.weldevikWideEvo.utils.PrintUtil;
import com.dordato.weldevikWideEvo.utils.cardview.WeldevikWideCardView;

import databinding.ActivityDirectPrintBinding;
import app.bluetooth.service.CameraConnectionManager;
import app.util3.AppHelpers;
import app.clicks.CropImageLayout;
import app.event.CameraConnectionEvent;
import app.weldevik.WeldevikBluetoothService;
import kotlinx.coroutines.Dispatchers;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import permissions.BluetoothPermissions;
import app.ui.common.QualityModeSheet;
import app.util2.ConnectionFlags;
import app.util2.CoroutineUtils;
import app.util2.ImageUtils;

public final class LantaNiaClickHandler extends Lambda implements Function1 {
    /**
     * Fixed at construction; decides which branch both invoke methods take.
     */
    public final int $id;
    public final LantaNiaActivity activity;

    public final void invoke(View view) {
        int id = this.$id;
        LantaNiaActivity activity = this.activity;
        switch (id) {
            case 0:
                Intrinsics.checkNotNullParameter(view, "it");
                // The filter init, argument bundle and fragment transaction run only when the editor
                // is not added. The delayed runnable below runs either way.
                if (!activity.getEditFilterFragment().isAdded()) {
                    // Filter initialization runs on an IO-dispatcher scope alongside the fragment
                    // transaction below, so nothing here waits for it.
                    CoroutineUtils.launch(ImageUtils.createScope(Dispatchers.getIO()), new InitFiltersCoroutine(activity, null));
                    Fragment editFilterFragment = activity.getEditFilterFragment();
                    Bundle bundle = new Bundle();
                    bundle.putInt("rotationSeekProgress", activity.brightnessValue);
                    bundle.putInt("scaleSeekProgress", activity.rotateValue);
                    bundle.putBoolean("blurSeekBarNeeded", false);
                    editFilterFragment.setArguments(bundle);
                    FragmentManager fragmentManager = activity.getSupportFragmentManager();
                    FragmentTransaction transaction = fragmentManager.beginTransaction();
                    transaction.replace(R.id.editFilterFragmentContainer, activity.getEditFilterFragment());
                    // Because the transaction is barred from the back stack, pressing Back does
                    // not undo the editor's insertion.
                    transaction.disallowAddToBackStack();
                    // commit only schedules the transaction, so isAdded can still be false right
                    // after this call.
                    transaction.commit();
                }
                new Handler(Looper.getMainLooper()).postDelayed(new LantaNiaRunnable(activity, 0), 10L);
                return;
            case 1:
                Intrinsics.checkNotNullParameter(view, "it");
                // A remote-shooting preview never reaches the permission or connection checks
                // below; it routes the print through the live-view service instead.
                if (activity.printPreviewType == PrintPreviewType.REMOTE_SHOOTING) {
                    CameraConnectionManager settings = AppHelpers.getSettings();
                    BaseToolbarActivity baseToolbarActivity = new BaseToolbarActivity(activity);
                    // Each tap replaces the settings callback with a new wrapper around this
                    // activity.
                    settings.callback = baseToolbarActivity;
                    WeldevikBluetoothService weldevikBluetoothService = AppHelpers.getSettings().liveView;
                    // pending only records whether a live-view service exists; with none, the tap
                    // does nothing more.
                    boolean pending = false;
                    if (weldevikBluetoothService != null) {
                        weldevikBluetoothService.printerInfoPending = true;
                        pending = true;
                    }
                    if (pending) {
                        activity.runOnUiThread(new LantaNiaRunnable(activity, 2));
                        return;
                    }
                    return;
                }
                ActivityDirectPrintBinding binding = activity.getBinding();
                new BluetoothPermissions();
                String[] strArr;
                // API 31 (Android 12) replaced the legacy Bluetooth permissions with the runtime
                // CONNECT, SCAN and ADVERTISE ones, so the set checked depends on the running
                // version.
                if (Build.VERSION.SDK_INT >= 31) {
                    strArr = new String[]{"android.permission.BLUETOOTH_CONNECT", "android.permission.BLUETOOTH_SCAN", "android.permission.BLUETOOTH_ADVERTISE"};
                } else {
                    strArr = new String[]{"android.permission.BLUETOOTH", "android.permission.ACCESS_FINE_LOCATION", "android.permission.BLUETOOTH_ADMIN"};
                }
                boolean allGranted = true;
                for (String str : strArr) {
                    // checkSelfPermission returns 0 (PERMISSION_GRANTED) when a permission is
                    // held; the loop stops at the first one that is missing.
                    if (!(ContextCompat.checkSelfPermission(activity, str) == 0)) {
                        allGranted = false;
                        break;
                    }
                }
                if (!allGranted) {
                    // The dialog's action (LantaNiaAction 4) posts runnable 1, the same one
                    // used when no printer is connected.
                    activity.showPermissionDialog(() -> {
                        activity.runOnUiThread(new LantaNiaRunnable(activity, 1));
                        return Unit.INSTANCE;
                    });
                    return;
                }
                // With permissions in place but no printer connected, the same runnable 1 runs as
                // after the permission dialog.
                if (!ConnectionFlags.isConnected) {
                    activity.runOnUiThread(new LantaNiaRunnable(activity, 1));
                    return;
                }
                PrintUtil printUtil = PrintUtil.INSTANCE;
                CropImageLayout cropImageLayout = activity.customImageView;
                if (cropImageLayout == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("customImageView");
                    throw null;
                }

                WeldevikWideCardView weldevikWideCardView = binding.weldevikCardView;
                Intrinsics.checkNotNullExpressionValue(weldevikWideCardView, "weldevikCardView");
                // This is the last step of a direct print: PrintUtil receives the crop view, the
                // card view and a NamedTaskDispatcher for this activity, and the tap handler
                // returns without waiting.
                printUtil.getEditedImagePath(cropImageLayout, weldevikWideCardView, activity, new NamedTaskDispatcher(activity));
                return;
            case 2:
                Intrinsics.checkNotNullParameter(view, "it");
                // The current print mode from shared preferences goes to the sheet under the key
                // print_mode; checkNotNullParameter throws if it is null.
                PrintMode printMode = WeldevikPreferences.Companion.getShared().getPrintMode();
                Intrinsics.checkNotNullParameter(printMode, "printMode");
                Bundle bundle2 = new Bundle();
                QualityModeSheet qualityModeSheet = new QualityModeSheet();
                qualityModeSheet.setArguments(bundle2);
                bundle2.putSerializable("print_mode", printMode);
                // The tag qualityModeFragment lets the fragment manager find the shown sheet
                // again.
                qualityModeSheet.show(activity.getSupportFragmentManager(), "qualityModeFragment");
                return;
            case 3:
                Intrinsics.checkNotNullParameter(view, "it");
                LantaNiaActivity.onCancelClick(activity);
                return;
            case 4:
                Intrinsics.checkNotNullParameter(view, "it");
                LantaNiaActivity.onResetClick(activity);
                return;
            default:
                // Any id without its own case, including 5 when invoke(View) is called directly,
                // cancels like id 3.
                Intrinsics.checkNotNullParameter(view, "it");
                LantaNiaActivity.onCancelClick(activity);
                return;
        }
    }

    @Override
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        switch (this.$id) {
            case 5:
                // Only a disconnect reacts; a connected event is ignored. The cast throws
                // ClassCastException if any other object arrives for id 5.
                if (!((CameraConnectionEvent) obj).isConnected) {
                    LantaNiaActivity activity = this.activity;
                    activity.runOnUiThread(new LantaNiaRunnable(activity, 4));
                }
                break;
            default:
                // Every id except 5 expects a View; the cast fails for anything else.
                invoke((View) obj);
                break;
        }
        return unit;
    }

    public LantaNiaClickHandler(LantaNiaActivity lantaNiaActivity, int i) {
        super(1);
        this.$id = i;
        this.activity = lantaNiaActivity;
    }
}
