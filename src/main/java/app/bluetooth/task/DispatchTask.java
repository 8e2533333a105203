/*
 * Runs one of two deferred jobs, chosen by the integer kind, after casting the four object fields
 * to the types that job needs. Kind 0 looks up a transport backend by the request's backend name,
 * encodes the event data through it, and queues a SendEventTask on the runtime scheduler. It then
 * reports success or the failure to the task callback. Every other kind updates the Bluetooth
 * settings activity after a device connected: it cancels the device-list job, updates the shared
 * ConnectionFlags, sets the status to CONNECTING and adds the device to the settings device list
 * if it is not already there.
 */
package app.bluetooth.task;

import android.bluetooth.BluetoothDevice;

import com.dordato.weldevikWideEvo.models.logModels.BtSettingsLogModel;
import com.dordato.weldevikWideEvo.ui.bluetooth.BluetoothSettingsActivity;
import com.dordato.weldevikWideEvo.utils.ConnectMode;
import com.dordato.weldevikWideEvo.utils.ConnectionStatus;

import jobs.Disposables;

import app.dialog2.TaskRunnable;

import tasks.TaskCallback;

import java.util.logging.Logger;

import app.coroutines.internal.DeviceListJob;

import events.EventData;
import events.SendRequest;

import backends.BackendFactory;

import encoding.EncodingBackend;

import app.weldevik.favourite.ImageTransferState;

import lb.b_2;

import queue.ExecutorTaskQueue;

import scheduling.Scheduler;

import app.util2.ConnectionFlags;

import app.bluetooth.service.CameraConnectionManager;

import app.util3.AppHelpers;

import ble.PacketBuffer;

import devices.DeviceInfo;

import app.bluetooth.ui.BluetoothConnectionReset;

public final class DispatchTask implements Runnable {

    /**
     * Selects the branch in run: 0 is the send path and any other value is the connection-update
     * path, so the four object fields must match the types that branch casts to.
     */
    public final int kind;
    public final Object owner;
    public final Object request;
    public final Object callback;
    public final Object extra;

    /**
     * kind comes last here, although it decides how the four preceding arguments are read.
     */
    public DispatchTask(Object owner, Object request, Object callback, Object extra, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.request = request;
        this.callback = callback;
        this.extra = extra;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        Object extra = this.extra;
        Object callback = this.callback;
        Object request = this.request;
        Object owner = this.owner;
        switch (kind) {
            case 0:
                {
                    // Encodes the event with its transport backend and schedules sending it.
                    TransportRuntime runtime = (TransportRuntime) owner;
                    // These casts sit outside the try block, so a wrong argument type throws
                    // ClassCastException out of run instead of reaching the callback.
                    SendRequest sendRequest = (SendRequest) request;
                    TaskCallback taskCallback = (TaskCallback) callback;
                    EventData data = (EventData) extra;
                    Logger logger = TransportRuntime.logger;
                    try {
                        BackendFactory backend = runtime.registry.get(sendRequest.backendName);
                        if (backend == null) {
                            String message = String.format("Transport backend '%s' is not registered", sendRequest.backendName);
                            logger.warning(message);
                            // An unregistered name is not thrown: the callback gets an
                            // IllegalArgumentException with the same message that was logged, and
                            // nothing is queued.
                            taskCallback.complete(new IllegalArgumentException(message));
                        } else {
                            // The registered factory must also be an EncodingBackend; otherwise
                            // the ClassCastException is caught below and passed to the callback.
                            EventData encode = ((EncodingBackend) backend).encode(data);
                            Scheduler scheduler = runtime.scheduler;
                            ((ExecutorTaskQueue) scheduler).execute(new SendEventTask(runtime, sendRequest, encode, 0));
                            taskCallback.complete(null);
                        }
                    } catch (Exception exception) {
                        // Failures from lookup, encoding or queueing are logged and handed to the
                        // callback rather than escaping run.
                        logger.warning("Error scheduling event " + exception.getMessage());
                        taskCallback.complete(exception);
                    }
                    break;
                }
            default:
                // Updates the Bluetooth settings screen after a device connected.
                CameraConnectionManager manager = (CameraConnectionManager) owner;
                BluetoothDevice device = (BluetoothDevice) request;
                PacketBuffer dataService = (PacketBuffer) callback;
                DeviceInfo connectedDevice = (DeviceInfo) extra;
                ImageTransferState transferState = CameraConnectionManager.transferState;
                b_2.f(manager, "this$0");
                b_2.f(device, "$device");
                b_2.f(connectedDevice, "$connectedDevice");
                BluetoothConnectionReset reset = manager.settingsPresenter;
                // With no settings presenter attached, nothing below runs, and neither the
                // ConnectionFlags nor the device list change.
                if (reset != null) {
                    b_2.f(dataService, "dataService");
                    BluetoothSettingsActivity bluetoothSettingsActivity = reset.activity;
                    DeviceListJob deviceListJob = bluetoothSettingsActivity.deviceListController;
                    // The running device-list job is cancelled before the list is redrawn.
                    if (deviceListJob != null) {
                        Disposables.cancel(deviceListJob);
                    }
                    bluetoothSettingsActivity.notifyDeviceListChanged();
                    // While hasConnectedOnce is false, the follow-up is posted to the UI thread
                    // with the connected device, and this branch leaves the flag unchanged. Later
                    // connections update the count and refresh directly.
                    if (!ConnectionFlags.hasConnectedOnce) {
                        bluetoothSettingsActivity.runOnUiThread(new TaskRunnable(bluetoothSettingsActivity, 28, connectedDevice));
                    } else {
                        ConnectMode connectMode = AppHelpers.getSettings().connectMode;
                        ConnectMode connectMode2 = ConnectMode.MANUAL;
                        // The success counter in the log model grows only for connections made in
                        // MANUAL connect mode.
                        if (connectMode == connectMode2) {
                            BtSettingsLogModel btSettingsLogModel = bluetoothSettingsActivity.logModel;
                            btSettingsLogModel.setConnectSuccessCount(btSettingsLogModel.getConnectSuccessCount() + 1);
                        }
                        ConnectionFlags.hasConnectedOnce = true;
                        bluetoothSettingsActivity.refreshBluetoothState();
                    }
                    // Both branches end with the status set to CONNECTING and the active flag
                    // raised.
                    bluetoothSettingsActivity.connectionStatus = ConnectionStatus.CONNECTING;
                    ConnectionFlags.active = true;
                    // The contains check stops this path from adding the same device twice; it
                    // relies on BluetoothDevice equality.
                    if (!AppHelpers.getSettings().getBluetoothState().devices.contains(device)) {
                        AppHelpers.getSettings().getBluetoothState().devices.add(device);
                    }
                    // A second notify makes the list show the device added just above.
                    bluetoothSettingsActivity.notifyDeviceListChanged();
                }
                break;
        }
    }
}
