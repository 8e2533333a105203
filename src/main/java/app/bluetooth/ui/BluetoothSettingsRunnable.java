/*
 * Carries one of nine UI updates for the Bluetooth settings screen, picked by the kind number, so
 * that it can be posted to the main thread with runOnUiThread. The updates rebuild and redraw the
 * list of found devices, show the screen's state when a search starts and when it ends, and reset
 * the screen after a connection is reset. Others restart a scan, close dialogs, open the guidance
 * screen or disconnect. Most kinds read or write the activity's fields, such as foundDevices,
 * deviceAdapter, binding and the search flags, and several call back into its methods. Kinds that
 * touch binding need it to be set first; otherwise they throw
 * UninitializedPropertyAccessException.
 */
package app.bluetooth.ui;

import android.bluetooth.BluetoothDevice;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.ActivityBluetoothSettingsBinding;
import app.bluetooth.service.CameraConnectionManager;
import app.weldevik.favourite.ImageTransferState;
import app.printer.BondedDeviceFinder;
import app.util2.ConnectionFlags;
import app.util3.AppHelpers;

import ble.BleConnectionService;

import kotlin.jvm.internal.Intrinsics;

import com.dordato.weldevikWideEvo.models.logModels.BtSettingsLogModel;
import com.dordato.weldevikWideEvo.ui.bluetooth.BluetoothGuidanceActivity;
import com.dordato.weldevikWideEvo.ui.bluetooth.BluetoothSettingsActivity;
import com.dordato.weldevikWideEvo.utils.ConnectionStatus;
import com.dordato.weldevikWideEvo.utils.ViewExtensions;

import kotlin.reflect.KProperty;

import java.util.ArrayList;

public final class BluetoothSettingsRunnable implements Runnable {
    public final int kind;
    public final BluetoothSettingsActivity activity;

    public BluetoothSettingsRunnable(BluetoothSettingsActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        int zero = 0;
        BluetoothSettingsActivity activity = this.activity;
        switch (kind) {
            // Rebuilds foundDevices from the BLE service's scan results and drops devices whose
            // name is null or empty. Clearing the list first stops devices from piling up across
            // rebuilds.
            case 0:
                Intrinsics.checkNotNullParameter(activity, "this$0");
                ArrayList foundDevices = activity.foundDevices;
                foundDevices.clear();
                // The cast assumes the service's devices list holds only BluetoothDevice entries.
                for (BluetoothDevice device : (ArrayList<BluetoothDevice>) AppHelpers.getSettings().getBleConnectionService().devices) {
                    String name = device.getName();
                    if (name != null && !name.equals("")) {
                        foundDevices.add(device);
                    }
                }
                // A null adapter is skipped, but the rebuilt list is still kept.
                RecyclerView.Adapter deviceAdapter = activity.deviceAdapter;
                if (deviceAdapter != null) {
                    deviceAdapter.notifyDataSetChanged();
                    return;
                }
                return;
            // Runs after a connection reset: the connected-device label shows "---", the device
            // list is notified and any open dialogs are dismissed.
            case 1:
                Intrinsics.checkNotNullParameter(activity, "this$0");
                ActivityBluetoothSettingsBinding binding = activity.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                binding.tvConnectedDevice.setText("---");
                activity.notifyDeviceListChanged();
                BluetoothSettingsActivity.dismissDialogs(activity);
                return;
            // Redraws the list without touching its data.
            case 2:
                Intrinsics.checkNotNullParameter(activity, "this$0");
                RecyclerView.Adapter deviceAdapter2 = activity.deviceAdapter;
                if (deviceAdapter2 != null) {
                    deviceAdapter2.notifyDataSetChanged();
                    return;
                }
                return;
            // Search finished: the searching indicator is hidden, and either the device list or
            // the no-device panel is shown depending on whether foundDevices is empty.
            case 3:
                Intrinsics.checkNotNullParameter(activity, "this$0");
                ActivityBluetoothSettingsBinding binding2 = activity.binding;
                if (binding2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ViewExtensions extensions = ViewExtensions.INSTANCE;
                ImageView searchingIndicator = binding2.searchingIndicator;
                Intrinsics.checkNotNullExpressionValue(searchingIndicator, "searchingIndicator");
                extensions.hide(searchingIndicator);
                ArrayList foundDevices2 = activity.foundDevices;
                int size = foundDevices2.size();
                RecyclerView rvAvailableDevices = binding2.rvAvailableDevices;
                ConstraintLayout clNoDeviceFound = binding2.clNoDeviceFound;
                if (size == 0) {
                    Intrinsics.checkNotNullExpressionValue(rvAvailableDevices, "rvAvailableDevices");
                    extensions.gone(rvAvailableDevices);
                    Intrinsics.checkNotNullExpressionValue(clNoDeviceFound, "clNoDeviceFound");
                    extensions.show(clNoDeviceFound);
                    // searchPending lets a search that found nothing count once toward the log
                    // model's timeout tally. Clearing the flag stops a later run of this kind from
                    // counting the same search again.
                    if (foundDevices2.size() == 0 && activity.searchPending) {
                        BtSettingsLogModel logModel = activity.logModel;
                        logModel.setSearchTimeoutCount(logModel.getSearchTimeoutCount() + 1);
                        activity.searchPending = false;
                        return;
                    }
                    return;
                }
                Intrinsics.checkNotNullExpressionValue(clNoDeviceFound, "clNoDeviceFound");
                extensions.hide(clNoDeviceFound);
                Intrinsics.checkNotNullExpressionValue(rvAvailableDevices, "rvAvailableDevices");
                extensions.show(rvAvailableDevices);
                return;
            // Search started: searchInProgress is set and the search button is disabled and drawn
            // at 20% opacity.
            case 4:
                Intrinsics.checkNotNullParameter(activity, "this$0");
                ActivityBluetoothSettingsBinding binding3 = activity.binding;
                if (binding3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                activity.searchInProgress = true;
                ViewExtensions extensions2 = ViewExtensions.INSTANCE;
                AppCompatButton btnSearchFor = binding3.btnSearchFor;
                Intrinsics.checkNotNullExpressionValue(btnSearchFor, "btnSearchFor");
                extensions2.disableWithAlpha(btnSearchFor, 0.2f);
                View clTurnOnBluetooth = binding3.clTurnOnBluetooth;
                Intrinsics.checkNotNullExpressionValue(clTurnOnBluetooth, "clTurnOnBluetooth");
                // Visibility 0 is View.VISIBLE, so 1 here means the turn-on-Bluetooth panel is on
                // screen.
                int bluetoothPanelShown = clTurnOnBluetooth.getVisibility() == 0 ? 1 : zero;
                RecyclerView rvAvailableDevices2 = binding3.rvAvailableDevices;
                ConstraintLayout clNoDeviceFound2 = binding3.clNoDeviceFound;
                // With that panel hidden, the list and the searching indicator appear and the
                // no-device panel is hidden.
                if (bluetoothPanelShown == 0) {
                    Intrinsics.checkNotNullExpressionValue(rvAvailableDevices2, "rvAvailableDevices");
                    extensions2.show(rvAvailableDevices2);
                    ImageView searchingIndicator2 = binding3.searchingIndicator;
                    Intrinsics.checkNotNullExpressionValue(searchingIndicator2, "searchingIndicator");
                    extensions2.show(searchingIndicator2);
                    Intrinsics.checkNotNullExpressionValue(clNoDeviceFound2, "clNoDeviceFound");
                    extensions2.hide(clNoDeviceFound2);
                    return;
                }
                // While the turn-on-Bluetooth panel shows, both the list and the no-device panel
                // are hidden so that panel stands alone; the indicator is left as it was.
                Intrinsics.checkNotNullExpressionValue(clNoDeviceFound2, "clNoDeviceFound");
                extensions2.hide(clNoDeviceFound2);
                Intrinsics.checkNotNullExpressionValue(rvAvailableDevices2, "rvAvailableDevices");
                extensions2.hide(rvAvailableDevices2);
                return;
            // Restarts discovery from scratch: dialogs close, searchInProgress is cleared, and the
            // search button is disabled while the old results are dropped and the list is set up
            // again.
            case 5:
                Intrinsics.checkNotNullParameter(activity, "this$0");
                BluetoothSettingsActivity.dismissDialogs(activity);
                activity.searchInProgress = false;
                BleConnectionService bleConnectionService = AppHelpers.getSettings().getBleConnectionService();
                KProperty[] propertyDelegates = BondedDeviceFinder.propertyDelegates;
                // The scan is stopped before the device list is cleared and rebuilt.
                bleConnectionService.stopScan2(false);
                ViewExtensions extensions3 = ViewExtensions.INSTANCE;
                ActivityBluetoothSettingsBinding binding4 = activity.binding;
                if (binding4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                AppCompatButton btnSearchFor2 = binding4.btnSearchFor;
                Intrinsics.checkNotNullExpressionValue(btnSearchFor2, "btnSearchFor");
                extensions3.disableWithAlpha(btnSearchFor2, 0.2f);
                // Emptying the service's device list means the next rebuild of foundDevices starts
                // from new scan results only.
                AppHelpers.getSettings().getBleConnectionService().devices.clear();
                activity.refreshBluetoothState();
                BluetoothSettingsActivity.setupDeviceList(activity);
                return;
            // Closes any dialogs the activity has open and does nothing else.
            case 6:
                Intrinsics.checkNotNullParameter(activity, "this$0");
                BluetoothSettingsActivity.dismissDialogs(activity);
                return;
            // Opens the guidance screen through its launch helper.
            case 7:
                Intrinsics.checkNotNullParameter(activity, "this$0");
                BluetoothGuidanceActivity.Companion.launch(activity);
                return;
            // Disconnect request, for kind 8 and above. It is ignored while ConnectionFlags.busy
            // is set. Otherwise the service disconnects, the activity forgets its connected device
            // and marks itself NOT_CONNECTED, and the list is redrawn.
            default:
                if (!ConnectionFlags.busy) {
                    AppHelpers.getSettings().getBleConnectionService().disconnect();
                    activity.setConnectedDevice(null);
                    activity.connectionStatus = ConnectionStatus.NOT_CONNECTED;
                    RecyclerView.Adapter deviceAdapter3 = activity.deviceAdapter;
                    if (deviceAdapter3 != null) {
                        deviceAdapter3.notifyDataSetChanged();
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
