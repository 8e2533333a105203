/*
 * Bundles three separate jobs into one Runnable, picked by the constructor used and recorded in
 * kind, with the shared fields holding whatever that job needs. Kind 0 starts a BLE scan for
 * BleConnectionService together with its timeout timer. Kind 1 sends a user attribute through a
 * MeasurementClient. Kind 2 reads frames from a FrameSource until it ends, then finishes the
 * transport's streams. All fields are fixed at construction except flag.
 */
package ble

import android.bluetooth.BluetoothAdapter
import android.bluetooth.le.ScanSettings
import android.os.CountDownTimer
import com.google.android.gms.common.internal.Preconditions
import app.bluetooth.service.CameraConnectionManager
import app.bluetooth.ui.BluetoothSettingsRunnable
import frames.FrameErrorCode
import frames.FrameSource
import java.io.IOException
import java.util.logging.Level
import measurement.AppInfo
import measurement.MeasurementClient
import measurement.UserAttribute
import rpc.CallStatus
import tracing.FrameTracer
import transport.ClientTransport

class DispatchTask : Runnable {

    // Selects which of the three tasks run() performs
    val kind: Int
    /**
     * Holds the adapter for kind 0, the AppInfo for kind 1 and a FrameTracer for kind 2. target
     * holds the service, the attribute or the reader; owner holds the settings, the client or the
     * transport. flag is isSingleDevice, omitAttribute, or true.
     */
    val payload: Any?
    val target: Any?
    var flag: Boolean
    val owner: Any?

    constructor(adapter: BluetoothAdapter, manager: BleConnectionService, isSingleDevice: Boolean, settings: ScanSettings) {
        kind = 0
        payload = adapter
        target = manager
        flag = isSingleDevice
        owner = settings
    }

    constructor(client: MeasurementClient, appInfo: AppInfo, omitAttribute: Boolean, attribute: UserAttribute?) {
        kind = 1
        payload = appInfo
        flag = omitAttribute
        target = attribute
        owner = client
    }

    constructor(transport: ClientTransport, reader: FrameSource) {
        kind = 2
        owner = transport
        payload = FrameTracer(Level.FINE)
        flag = true
        target = reader
    }

    override fun run() {
        when (kind) {
            0 -> {
                val mWeldevik = target as BleConnectionService
                // The timer is stored before the scan starts, so stopScan2 can cancel it. stopping
                // is set last, so a later startScan stops this scan.
                val timeout = mWeldevik.scanTimeoutMillis
                mWeldevik.scanTimeoutTimer = ScanTimeoutTimer(this, timeout)
                // With no filter list, every advertisement seen is passed to scanCallback.
                mWeldevik.bleScanner.startScan(null, (owner as ScanSettings?), mWeldevik.scanCallback)
                // Only a full scan updates the settings screen, on the UI thread.
                if (!flag) {
                    val listener = mWeldevik.connectionState
                    if (listener != null) {
                        val settingsPresenter = (listener as CameraConnectionManager).settingsPresenter
                        if (settingsPresenter != null) {
                            val activity = settingsPresenter.activity
                            activity.runOnUiThread(BluetoothSettingsRunnable(activity, 4))
                        }
                    }
                }
                (mWeldevik.scanTimeoutTimer as CountDownTimer).start()
                mWeldevik.stopping = true
            }
            1 -> {
                val client = owner as MeasurementClient
                val service = client.service
                // With no bound service, the attribute is dropped with a warning rather than
                // queued.
                if (service == null) {
                    client.monitor().warnings.log("Discarding data. Failed to set user property")
                } else {
                    val appInfo = payload as AppInfo?
                    Preconditions.checkNotNull(appInfo)
                    // When flag is set, null is sent in place of the attribute.
                    client.sendUserProperty(service, if (!flag) target as UserAttribute? else null, appInfo)
                    client.onServiceUsed()
                }
            }
            else -> {
                val threadName = Thread.currentThread().name
                // The thread is renamed while reading, and the finally block restores the old
                // name.
                Thread.currentThread().name = "OkHttpClientTransport"
                val reader = target as FrameSource
                val mFrameHandler = owner as ClientTransport
                try {
                    try {
                        // The loop ends when nextFrame returns false. The streams are then
                        // finished with the transport's stored close status if one was set under
                        // its lock, or else a generic stream-closed status.
                        while (reader.nextFrame(this)) {
                            mFrameHandler.keepAliveTracker?.onDataReceived()
                        }
                        val cause: CallStatus? = synchronized(mFrameHandler.lock) { mFrameHandler.closeStatus }
                        mFrameHandler.finishStreams(
                            0,
                            FrameErrorCode.INTERNAL_ERROR,
                            cause ?: CallStatus.streamClosed.withDescription("End of stream or IOException")
                        )
                    } catch (t: Throwable) {
                        // Any throwable from reading or finishing ends the streams as a protocol
                        // error, with the throwable as cause.
                        mFrameHandler.finishStreams(
                            0,
                            FrameErrorCode.PROTOCOL_ERROR,
                            CallStatus.handlerFailed.withDescription("error in frame handler").withCause(t)
                        )
                    }
                } finally {
                    try {
                        // A failure to close is logged at INFO rather than thrown, so the signal
                        // below still happens.
                        reader.close()
                    } catch (closeError: IOException) {
                        ClientTransport.logger.log(
                            Level.INFO,
                            "Exception closing frame reader",
                            closeError
                        )
                    }
                    // Wakes anything waiting on readerDone, whether reading ended normally or with
                    // an error.
                    mFrameHandler.readerDone.signal()
                    Thread.currentThread().name = threadName
                }
            }
        }
    }
}
