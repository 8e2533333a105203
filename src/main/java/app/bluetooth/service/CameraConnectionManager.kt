/*
 * Runs the camera's Bluetooth connection as a step machine and sends camera commands over one
 * shared command channel. processState dispatches on the ordinal of state: step 0 reconnects to
 * the saved device address, and later steps start initialisation, information and transfer
 * commands. Steps 1 to 7 each fall back to AUTO_CONNECT when ConnectionFlags.isConnected is false.
 * A command is installed on InitCheckTask.INSTANCE by setting currentCommand and calling start
 * once checkReady or checkSupported accepts a listener object, which then carries the result back.
 * When the channel is busy, several callers post a runnable to the main looper after 200, 500 or
 * 1500 ms.
 */
package app.bluetooth.service

import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothManager
import android.content.Context
import android.os.Build
import android.os.Handler
import android.os.Looper
import com.dordato.weldevikWideEvo.WeldevikWideEvoApplication
import com.dordato.weldevikWideEvo.ui.elsatec.ElsaTecActivity
import com.dordato.weldevikWideEvo.utils.Cause
import com.dordato.weldevikWideEvo.utils.ConnectMode
import com.dordato.weldevikWideEvo.utils.CustomDateUtils
import com.dordato.weldevikWideEvo.utils.FirmwareAppUpdateStatus
import com.dordato.weldevikWideEvo.utils.WeldevikPreferences
import com.dordato.weldevikWideEvo.utils.ViewExtensions
import app.dialog2.TaskRunnable
import app.main.ImportCallback
import app.util2.ConnectionFlags
import app.util3.AppHelpers
import app.util3.LantaNiaTag
import app.util3.AnalyticsManager
import analytics.AnalyticsEvent
import app.event.CameraConnectionEvent
import app.event.CameraInfoUpdateEvent
import app.event.EventConstants
import app.elsatec.ElsaTecCallback
import app.elsatec.ElsaTecActionRunnable
import app.printer.ConnectionState
import app.printer.InitCheckTask
import app.printer.StreamCallback
import app.printer.TaskCallback
import app.weldevik.WeldevikResponseHandler
import app.weldevik.WeldevikResponseHandler2
import app.weldevik.WeldevikBluetoothService
import app.weldevik.favourite.CommandResponseHandler
import app.weldevik.favourite.FavouriteDataHandler
import app.weldevik.favourite.ImageTransferState
import app.weldevik.favourite.ResponseHandler
import app.weldevik.favourite.WeldevikSession
import app.weldevik.favourite.WeldevikSession2
import app.bluetooth.ui.BluetoothConnectionReset
import app.bluetooth.ui.BluetoothSettingsRunnable
import device.protocol.ExposureValue
import device.protocol.FilmEffect2
import device.protocol.LensEffect2
import device.protocol.WhiteBalance
import app.common.CameraStatusCallbackImpl
import app.task.DelayedCommandTask
import app.permission.ListConverter
import app.factory.ServiceProvider
import ble.BleConnectionService
import java.util.Date
import model.ImageSettings
import model.FavoriteData
import kotlin.jvm.internal.Ref

/**
 * Drives the camera link through the steps in processState. Device commands share
 * InitCheckTask.INSTANCE, and callers that find it busy re-post themselves after a delay rather
 * than queuing.
 */
class CameraConnectionManager : ConnectionState {

    // --- Companion Object ---

    companion object {
        /**
         * Shared by the companion. currentConnection reads this same field, so clearing it also
         * makes currentConnection null.
         */
        @JvmField
        var bleCommandQueue: ImageTransferState? = null

        /** The image transfer in progress, if any (same as bleCommandQueue). */
        val currentConnection: ImageTransferState?
            get() = bleCommandQueue
        @JvmField
        var flagPending = false
        @JvmField
        var emptyDevice = Pair("", "")
        @JvmField
        var firmwareUpdateStatus = FirmwareAppUpdateStatus.DEFAULT
        val stateFlow = lazy(ServiceProvider.videoProcessor)

        /** The app's single connection manager (held by SessionHolder). */
        @JvmStatic
        val shared: CameraConnectionManager
            get() = SessionHolder.INSTANCE

        /** Same as shared. */
        val settings: CameraConnectionManager
            get() = SessionHolder.INSTANCE
    }

    // --- Fields ---

    @JvmField var state = CardTouchCallback.AUTO_CONNECT
    /**
     * Set while a delayed reconnect to the saved address is scheduled, and step 0 starts no second
     * attempt while it is set. Step 1, resetConnection and a not-ready Bluetooth state all clear
     * it.
     */
    @JvmField var connecting = false
    /**
     * Set by step 1 once the link is up, and cleared by step 0 and by resets.
     * checkPermissionsAndConnect will not restart step 0 while this or connecting is true.
     */
    @JvmField var waitingForCamera = false
    /**
     * Step 6 starts no transfer while this is true.
     */
    @JvmField var cameraReady = false
    @JvmField var scanRequested = false

    /**
     * Must be assigned before updateBluetoothEnabled, connectDevice, disconnect or processState
     * runs. Reading a lateinit property before assignment throws
     * UninitializedPropertyAccessException.
     */
    lateinit var bleConnectionService: BleConnectionService
    /**
     * resetConnection and onSearchStopped forward to this object and skip that work when it is
     * null.
     */
    @JvmField var settingsPresenter: BluetoothConnectionReset? = null

    /**
     * Its adapter is read by updateBluetoothEnabled and connectDevice, so it must be assigned
     * first.
     */
    lateinit var bluetoothManager: BluetoothManager
    /**
     * Written only by connectDevice: true maps to AUTO and false to MANUAL.
     */
    @JvmField var connectMode = ConnectMode.AUTO
    /**
     * Set by disconnect and logged by resetConnection when a session was active. An APP_DISCONNECT
     * is logged once and then reverts to CONNECTION_LOST, so a later loss of the link is not
     * logged as APP_DISCONNECT again.
     */
    @JvmField var disconnectCause = Cause.CONNECTION_LOST
    lateinit var context: Context

    /**
     * Set by the command methods called from screens and by requestBluetoothPermissions. While it
     * is true, steps 2, 3 and 6 start no command of their own and re-post after 500 ms instead.
     */
    @JvmField var cameraSetupPending = false
    @JvmField var pendingTask: ImportCallback? = null
    /**
     * When this is non-null, openElsaTec and setLiveViewCallback restart this task instead of
     * queuing a new command.
     */
    @JvmField var liveView: WeldevikBluetoothService? = null
    /**
     * Written by setLiveViewCallback, even when an existing live view task is reused.
     */
    @JvmField var callback: CameraCallback? = null
    // A print (image transfer, then print) is running on the command channel
    @JvmField var preparePrint = false

    /** True while a command holds the camera's command channel. */
    val isBusy: Boolean
        get() = InitCheckTask.INSTANCE.busy

    /** The favourite entries the camera sent on the last sendCommand, null before any. */
    @JvmField var favourites: FavoriteData? = null

    /** True while a favourite is being registered on the camera (BaseActivity, CameraFavoriteRunnable). */
    @JvmField var operationInProgress = false

    // --- Public API ---

    fun updateBluetoothEnabled() {
        // Bluetooth counts as ready only when the adapter is enabled and
        // WeldevikWideEvoApplication.isReady is false. Step 0 of processState will not start a
        // connection otherwise.
        bleConnectionService.isBluetoothReady =
            bluetoothManager.adapter.isEnabled && !WeldevikWideEvoApplication.isReady
    }

    /**
     * Does nothing while the adapter is off, so connectMode then keeps its previous value.
     */
    fun connectDevice(device: BluetoothDevice, isAutoConnect: Boolean) {

        if (bluetoothManager.adapter.isEnabled) {
            if (bleConnectionService.scanning) {
                val service = bleConnectionService
                if (!service.scanning) {
                    val listener = service.connectionState
                    if (listener != null) {
                        Handler(Looper.getMainLooper()).post(
                            StateChangeTask(listener as CameraConnectionManager, 4)
                        )
                    }
                }
            }
            // Hands the device to the BLE service with false as the second argument, before the
            // mode is recorded.
            bleConnectionService.connect(device, false)
            connectMode = if (isAutoConnect) ConnectMode.AUTO else ConnectMode.MANUAL
        }
    }

    /**
     * The cause is stored first, so a later resetConnection logs this cause. APP_DISCONNECT also
     * clears the saved address, so step 0 then calls requestBluetoothPermissions instead of
     * reconnecting.
     */
    fun disconnect(cause: Cause = Cause.CONNECTION_LOST) {
        disconnectCause = cause
        bleConnectionService.disconnect()
        if (cause == Cause.APP_DISCONNECT) {
            WeldevikPreferences.shared.lastConnectedDevice = null
        }
    }

    /**
     * A step that finds the link down sets state to AUTO_CONNECT and calls itself again, so one
     * call can run two steps. An ordinal outside 0 to 7 does nothing.
     */
    fun processState() {
        // Clearing both flags when Bluetooth is not ready lets step 0 start a fresh attempt once
        // readiness returns.
        if (!bleConnectionService.isBluetoothReady) {
            connecting = false
            waitingForCamera = false
        }

        // Steps are dispatched by the ordinal of the current connection step.
        when (state.ordinal) {
            // Step 0: if already connected, initialisation follows at once. Otherwise the device
            // tries to reconnect to the last saved address.
            0 -> {
                if (ConnectionFlags.isConnected) {
                    state = CardTouchCallback.INIT_WELDEVIK
                    processState()
                } else {
                    waitingForCamera = false
                    // A null address means no device has been saved, and the flow goes to
                    // requestBluetoothPermissions instead.
                    val address = WeldevikPreferences.shared.lastConnectedDevice
                    if (address != null) {
                        // Skipped while connecting is set, so repeated calls do not stack
                        // reconnect attempts.
                        if (!connecting) {
                            // resetConnection ends by recomputing isBluetoothReady, so the test
                            // below uses a fresh value.
                            resetConnection()
                            if (bleConnectionService.isBluetoothReady) {
                                // API 31 and up need BLUETOOTH_SCAN and BLUETOOTH_CONNECT at
                                // runtime. The address goes to PermissionResultHandler, which
                                // handles the outcome of the request.
                                if (Build.VERSION.SDK_INT >= 31) {
                                    ListConverter.requestPermissions(
                                        LantaNiaTag.currentActivity(),
                                        arrayOf(
                                            "android.permission.BLUETOOTH_SCAN",
                                            "android.permission.BLUETOOTH_CONNECT"
                                        ),
                                        PermissionResultHandler(this, address)
                                    )
                                } else {
                                    // Set before posting, so a processState call during the 200 ms
                                    // delay does not schedule a second AddressConnectTask.
                                    connecting = true
                                    Handler(Looper.getMainLooper()).postDelayed(
                                        AddressConnectTask(
                                            this,
                                            address,
                                            0
                                        ), 200
                                    )
                                }
                            }
                        }
                    } else {
                        requestBluetoothPermissions()
                    }
                }
            }

            // Step 1: the initialisation command is installed by hand rather than through start.
            // The callback, currentCommand and busy are set here, and the task is started with
            // logStarted.
            1 -> {
                connecting = false
                if (!ConnectionFlags.isConnected) {
                    state = CardTouchCallback.AUTO_CONNECT
                    processState()
                } else {
                    waitingForCamera = true
                    val commands = InitCheckTask.INSTANCE
                    val initCallback = BluetoothStatusListener(this)
                    // When checkReady refuses this callback, nothing is installed and the step
                    // ends.
                    if (commands.checkReady(initCallback)) {
                        commands.callback = initCallback
                        // The completion target handed to the response handler wraps both the
                        // shared commands object and this step's listener.
                        val onComplete = DeviceInfoForwarder(commands, initCallback)
                        val initTask = WeldevikResponseHandler(commands, onComplete)
                        commands.currentCommand = initTask
                        // Set here because start is not called on this path. isBusy and the busy
                        // checks in the other methods read this flag.
                        commands.busy = true
                        initTask.logStarted()
                    }
                }
            }

            // Step 2 needs commands.printerInfo once checkReady passes; the !! throws a
            // NullPointerException if it is null.
            2 -> {
                if (!ConnectionFlags.isConnected) {
                    state = CardTouchCallback.AUTO_CONNECT
                    processState()
                } else {
                    if (!cameraSetupPending) {
                        // A fresh holder on each run, shared only with this step's listener, which
                        // also gets the value 1.
                        val result = Ref.ObjectRef<Any?>()
                        val commands = InitCheckTask.INSTANCE
                        val resultCallback = ConnectionStepListener(result, this, 1)
                        if (commands.checkReady(resultCallback)) {
                            val device = commands.printerInfo!!
                            commands.currentCommand = app.weldevik.favourite.WeldevikResponseHandler(device, commands, resultCallback)
                            commands.start(resultCallback)
                        }
                    } else {
                        // A command from a screen is pending, so this step yields and retries
                        // through StateChangeTask after 500 ms.
                        Handler(Looper.getMainLooper()).postDelayed(StateChangeTask(this, 3), 500)
                    }
                }
            }

            // Step 3 follows the same pattern as step 2 but sends the second response handler and
            // reports to PrinterInfoListener. When it defers, it posts a different StateChangeTask
            // variant.
            3 -> {
                if (!ConnectionFlags.isConnected) {
                    state = CardTouchCallback.AUTO_CONNECT
                    processState()
                } else {
                    if (!cameraSetupPending) {
                        val commands = InitCheckTask.INSTANCE
                        val statusCallback = PrinterInfoListener(this)
                        if (commands.checkReady(statusCallback)) {
                            val device = commands.printerInfo!!
                            commands.currentCommand = WeldevikResponseHandler2(device, commands, statusCallback)
                            commands.start(statusCallback)
                        }
                    } else {
                        Handler(Looper.getMainLooper()).postDelayed(StateChangeTask(this, 0), 500)
                    }
                }
            }

            // Step 4 is gated by checkSupported rather than checkReady and runs even while
            // cameraSetupPending is set.
            4 -> {
                if (!ConnectionFlags.isConnected) {
                    state = CardTouchCallback.AUTO_CONNECT
                    processState()
                } else {
                    val commands = InitCheckTask.INSTANCE
                    val statusCallback = CameraColorListener(this)
                    if (commands.checkSupported(statusCallback)) {
                        commands.currentCommand = ResponseHandler(commands, statusCallback)
                        commands.start(statusCallback)
                    }
                }
            }

            // Step 5 starts no command; it only falls back to AUTO_CONNECT when the link is down.
            5 -> {
                if (!ConnectionFlags.isConnected) {
                    state = CardTouchCallback.AUTO_CONNECT
                    processState()
                }
            }

            // Step 6 starts an image transfer only while cameraReady is false. A pending screen
            // command or a busy channel defers it by 500 ms, and each case uses its own
            // StateChangeTask variant.
            6 -> {
                if (!ConnectionFlags.isConnected) {
                    state = CardTouchCallback.AUTO_CONNECT
                    processState()
                } else {
                    if (!cameraReady) {
                        if (!cameraSetupPending) {
                            // Counters that start at 0 and go to TransferListener together with
                            // the waiting-image count.
                            val firstCheck = Ref.IntRef()
                            val secondCheck = Ref.IntRef()
                            val statusCode = Ref.ObjectRef<Int?>()
                            // The number of images waiting, captured before the command runs so
                            // the callback can report progress against it. It is null when no
                            // camera function info has been received yet.
                            statusCode.element = ConnectionFlags.cameraStatus?.third
                            val commands = InitCheckTask.INSTANCE
                            // Unlike steps 2 and 3, this step checks busy before the gate and
                            // re-posts itself when the channel is taken.
                            if (!commands.busy) {
                                val checkCallback = TransferListener(this, statusCode, firstCheck, secondCheck)
                                if (commands.checkSupported(checkCallback)) {
                                    val device = commands.printerInfo!!
                                    commands.currentCommand = ImageTransferState(device, commands, checkCallback)
                                    commands.start(checkCallback)
                                }
                            } else {
                                Handler(Looper.getMainLooper()).postDelayed(StateChangeTask(this, 1), 500)
                            }
                        } else {
                            Handler(Looper.getMainLooper()).postDelayed(StateChangeTask(this, 2), 500)
                        }
                    }
                }
            }

            // Step 7 sends a session command whose listener gets the value 0, where step 2 passes
            // 1. It has no cameraSetupPending check.
            7 -> {
                if (!ConnectionFlags.isConnected) {
                    state = CardTouchCallback.AUTO_CONNECT
                    processState()
                } else {
                    val result = Ref.ObjectRef<Any?>()
                    val commands = InitCheckTask.INSTANCE
                    val resultCallback = ConnectionStepListener(result, this, 0)
                    if (commands.checkSupported(resultCallback)) {
                        commands.currentCommand = WeldevikSession2(commands, resultCallback)
                        commands.start(resultCallback)
                    }
                }
            }
        }
    }

    /**
     * Queues a remote shoot camera setup operation.
     */
    fun openElsaTec(activity: ElsaTecCallback) {
        // Set before either branch, so steps 2, 3 and 6 defer even when an existing live view is
        // only restarted.
        cameraSetupPending = true
        // Reuse path: a known camera status is applied to the shoot screen. Otherwise the screen
        // is re-enabled, its progress dialog dismissed and the task started again. No new command
        // is queued on this path.
        if (liveView != null) {
            val shootActivity = activity.activity
            val cameraStatus = shootActivity.cameraStatus
            if (cameraStatus != null) {
                ElsaTecActivity.onCameraStatusChanged(shootActivity, cameraStatus)
            } else {
                ViewExtensions.enable(shootActivity.binding.layoutSwitch)
                shootActivity.progressDialog?.dismiss()
                // The live view area is shown again and the reused task restarts its stream.
                shootActivity.runOnUiThread(ElsaTecActionRunnable(shootActivity, 4))
                liveView?.logStarted()
            }
            return
        }
        // With no live view, a new command goes on the channel, or a TaskRunnable holding the same
        // activity callback is posted after 200 ms.
        val commands = InitCheckTask.INSTANCE
        if (!commands.busy) {
            // An empty holder passed to ModelTaskCallback together with the activity and this
            // manager.
            val result = Ref.ObjectRef<ImageSettings?>()
            val startCallback = ModelTaskCallback(result, activity, this)
            if (commands.checkSupported(startCallback)) {
                commands.currentCommand = CommandResponseHandler(commands, startCallback)
                commands.start(startCallback)
            }
        } else {
            Handler(Looper.getMainLooper()).postDelayed(
                TaskRunnable(
                    this,
                    22,
                    activity
                ), 200
            )
        }
    }

    /**
     * Queues an indexed command, retrying after a delay while another command is running.
     */
    /** Reads up to limit favourite entries from the camera; onDone runs once the exchange ends. */
    fun sendCommand(limit: Int, onDone: () -> Unit) {
        // limit is passed on unchanged as the path argument of connectCameraIndex, and
        // FavouriteListListener calls onDone.
        connectCameraIndex(limit, FavouriteListListener(this, onDone))
    }

    /**
     * path goes unchanged to FavouriteDataHandler. When the channel is busy, a DelayedCommandTask
     * carrying the same path and callback is posted after 500 ms.
     */
    fun connectCameraIndex(path: Int, dialog: StreamCallback<*, *>) {
        cameraSetupPending = true
        val commands = InitCheckTask.INSTANCE
        if (!commands.busy) {
            if (commands.checkSupported(dialog)) {
                commands.currentCommand = FavouriteDataHandler(path, commands, dialog)
                commands.start(dialog)
            }
        } else {
            Handler(Looper.getMainLooper()).postDelayed(
                DelayedCommandTask(this, path, dialog, 2), 500
            )
        }
    }

    /**
     * Called when a camera is connected. Tracks first camera connection date and last connected camera.
     */
    fun onCameraConnected(isAutoConnect: Boolean) {

        val weldevikPreferences = WeldevikPreferences.shared
        // Written only once: the date is stored only when the saved value is null or empty, and it
        // is formatted with the pattern yy/MM/dd.
        if (weldevikPreferences.firstConnectedCameraDate.isNullOrEmpty()) {
            weldevikPreferences.firstConnectedCameraDate = CustomDateUtils
                .getFormattedDate(Date(), "yy/MM/dd")
        }

        // Updated only when a camera is known, so a null camera keeps the previously saved name.
        if (ConnectionFlags.camera != null) {
            weldevikPreferences.lastConnectedCamera = ConnectionFlags.camera?.displayName() ?: ""
        }

        // Both a free channel and a known camera are needed. Otherwise CameraStatusCallbackImpl
        // repeats the call after 1500 ms with the same isAutoConnect value.
        if (!InitCheckTask.INSTANCE.busy && ConnectionFlags.camera != null) {
            AppHelpers.shared().submit(CameraStatusListener(this, isAutoConnect))
        } else {
            Handler(Looper.getMainLooper()).postDelayed(
                CameraStatusCallbackImpl(
                    4,
                    this,
                    isAutoConnect
                ), 1500
            )
        }
    }


    /**
     * Resets the connection state and clears pending flags.
     */
    fun resetConnection() {

        // The disconnect is logged only while a session is active. isSessionActive is cleared
        // below, so two resets in a row log one disconnect.
        if (ConnectionFlags.isSessionActive) {
            AnalyticsManager.logger().onDisconnect(disconnectCause)
            if (disconnectCause == Cause.APP_DISCONNECT) {
                disconnectCause = Cause.CONNECTION_LOST
            }
        }
        // Every step of processState reads isConnected, so after this each step falls back to
        // AUTO_CONNECT.
        ConnectionFlags.isConnected = false
        ConnectionFlags.isSessionActive = false
        ConnectionFlags.peripheral = null
        ConnectionFlags.camera = null
        ConnectionFlags.cameraStatus = null
        connecting = false
        waitingForCamera = false

        // Posts a connection event with false, which reports the loss of the link to subscribers.
        EventConstants.dispatcher.post(
            CameraConnectionEvent(false)
        )

        // The attached settings screen, if any, resets its own view of the connection.
        settingsPresenter?.resetConnection()

        // Recomputed last, so the readiness check in processState reflects the adapter state after
        // the reset.
        updateBluetoothEnabled()
    }
    /**
     * Resets the connection, clears the cached camera details and posts a follow-up connection task.
     */
    fun resetAndRestart() {

        // resetConnection already clears the two flags and cameraStatus. cameraDetails is the
        // extra field this method clears.
        resetConnection()
        waitingForCamera = false
        connecting = false
        ConnectionFlags.cameraDetails = null
        ConnectionFlags.cameraStatus = null
        // Lets subscribers pick up the cleared camera details.
        EventConstants.dispatcher.post(
            CameraInfoUpdateEvent()
        )
        // Posted to the main looper, so the follow-up runs only after this call returns.
        Handler(Looper.getMainLooper()).post(StateChangeTask(this, 6))
    }

    /**
     * Called when a Bluetooth search ends. Logs the found device count and re-enables the search button.
     */
    fun onSearchStopped() {
        // Does nothing when no settings screen is attached.
        val listener = settingsPresenter
        if (listener != null) {
            val activity = listener.activity
            // Logged only while a search is in progress. Clearing searchInProgress below keeps a
            // repeated stop from logging twice.
            if (activity.logModel.searchCount > 0 && activity.searchInProgress) {
                AnalyticsManager.logger().logEvent(
                    AnalyticsEvent.BT_SEARCH,
                    mapOf("device_count" to activity.foundDevices.size)
                )
            }
            // Cleared even when nothing was logged, so a later stop cannot log this search.
            activity.searchInProgress = false
            // Re-enables the search button; the runnable with variant 3 runs on the UI thread.
            ViewExtensions.enable(activity.binding.btnSearchFor)
            activity.runOnUiThread(BluetoothSettingsRunnable(activity, 3))
        }
    }


    /**
     * Queues a camera settings command, retrying after a delay while another command is running.
     */
    fun setCameraSettings(
        shootingMode: Int,
        exposureType: ExposureValue,
        lensEffectType: LensEffect2,
        filmEffectType: FilmEffect2,
        exposureLevel: Int,
        whiteBalance: WhiteBalance,
        text: String,
        callback: TaskCallback
    ) {
        // Set even when the command is deferred, so steps 2, 3 and 6 keep deferring until the
        // settings have been sent.
        cameraSetupPending = true
        val commands = InitCheckTask.INSTANCE
        if (!commands.busy) {
            if (commands.checkSupported(callback)) {
                // All settings and the text go into one session command, and the caller's callback
                // receives its result directly.
                commands.currentCommand = WeldevikSession(
                    shootingMode,
                    exposureType,
                    lensEffectType,
                    filmEffectType,
                    exposureLevel,
                    whiteBalance,
                    text,
                    commands,
                    callback
                )
                commands.start(callback)
            }
        } else {
            // ExposureShotTask carries every argument, so the retry after 500 ms sends the same
            // settings.
            Handler(Looper.getMainLooper()).postDelayed(
                ExposureShotTask(
                    this,
                    shootingMode,
                    exposureType,
                    lensEffectType,
                    filmEffectType,
                    exposureLevel,
                    whiteBalance,
                    text,
                    callback
                ), 500
            )
        }
    }

    /**
     * Queues a command whose result is passed to the listener.
     */
    fun connectWithListener(listener: (Any) -> Unit) {

        // This method has no busy check and posts no delayed retry. When checkSupported refuses
        // the callback, nothing is re-posted here.
        cameraSetupPending = true
        val commands = InitCheckTask.INSTANCE
        val resultCallback = PrintLogListener(this, listener)
        if (commands.checkSupported(resultCallback)) {
            // printerInfo and session must both be non-null once the gate passes; either !! throws
            // otherwise.
            val device = commands.printerInfo!!
            val service = commands.session!!
            commands.currentCommand = app.weldevik.favourite.WeldevikResponseHandler2(device, service, resultCallback, commands)
            commands.start(resultCallback)
        }
    }
    // --- Queue / Task Methods ---

    /**
     * Sets the live view callback and restarts the running live view or queues a new one.
     */
    fun setLiveViewCallback(cameraCallback: CameraCallback) {
        // Set before the reuse test, so steps 2, 3 and 6 defer on both paths.
        cameraSetupPending = true
        callback = cameraCallback
        val onPreviewVideoRenderListener = liveView
        // Reuse path: keepAlive is set, and the task is restarted when it is disabled or its state
        // is 19. In any other state it keeps running as is.
        if (onPreviewVideoRenderListener != null) {
            onPreviewVideoRenderListener.keepAlive = true
            if (!onPreviewVideoRenderListener.enabled) {
                onPreviewVideoRenderListener.logStarted()
            } else if (onPreviewVideoRenderListener.state == 19) {
                onPreviewVideoRenderListener.logStarted()
            }
            return
        }
        // With no live view task, a new one is started, or a CallbackTask holding the same
        // callback retries after 200 ms.
        val commands = InitCheckTask.INSTANCE
        if (!commands.busy) {
            val printListener = PrintListener(cameraCallback, this)
            if (commands.checkSupported(printListener)) {
                val device = commands.printerInfo!!
                val service = commands.session!!
                commands.currentCommand = WeldevikBluetoothService(device, service, printListener, commands)
                commands.start(printListener)
            }
        } else {
            Handler(Looper.getMainLooper()).postDelayed(
                CallbackTask(
                    this,
                    cameraCallback, 0
                ), 200
            )
        }
    }

    /**
     * Requests BT permissions on Android 12+, otherwise registers as connection listener and starts auto connect.
     */
    fun checkPermissionsAndConnect() {
        // Readiness is refreshed first, so step 0 sees the current adapter state.
        updateBluetoothEnabled()
        // On API 31 and up, connecting is left to PermissionResultHandler2 with 0, after the
        // runtime request for the two Bluetooth permissions.
        if (Build.VERSION.SDK_INT >= 31) {
            ListConverter.requestPermissions(
                LantaNiaTag.currentActivity(),
                arrayOf("android.permission.BLUETOOTH_SCAN", "android.permission.BLUETOOTH_CONNECT"),
                PermissionResultHandler2(this, 0)
            )
        } else {
            // Registers this manager as the service's connectionState, the same field
            // connectDevice reads.
            bleConnectionService.connectionState = this
            // Skips the restart while a reconnect or an initialisation is already running.
            if (!connecting && !waitingForCamera) {
                state = CardTouchCallback.AUTO_CONNECT
                processState()
            }
        }
    }

    /**
     * Requests BT permissions (Android 12+) or marks Bluetooth as not ready on older devices.
     */
    fun requestBluetoothPermissions() {
        // Uses PermissionResultHandler2 with 1, where checkPermissionsAndConnect passes 0.
        if (Build.VERSION.SDK_INT >= 31) {
            ListConverter.requestPermissions(
                LantaNiaTag.currentActivity(),
                arrayOf("android.permission.BLUETOOTH_SCAN", "android.permission.BLUETOOTH_CONNECT"),
                PermissionResultHandler2(this, 1)
            )
        } else {
            // Below API 31 no runtime request exists. Bluetooth is marked not ready, so the next
            // processState clears connecting and waitingForCamera, and cameraSetupPending makes
            // steps 2, 3 and 6 defer.
            bleConnectionService.isBluetoothReady = false
            cameraSetupPending = true
        }
    }
}
