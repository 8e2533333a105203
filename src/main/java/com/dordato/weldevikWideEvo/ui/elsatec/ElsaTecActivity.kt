/*
 * Runs a remote-shooting screen. onCreate inflates the layout, sizes the control block from the
 * screen height, hands clicks and switch changes to helper objects built from this activity and an
 * integer code, and subscribes to error events on a shared event dispatcher. onResume restores the
 * switch if it was on when the screen stopped and subscribes to connection events. onStop disposes
 * that subscription and stops the live view held by the object from AppHelpers.getSettings().
 * takeShot and the companion's onCameraStatusChanged share showProgressDialog, which decides
 * whether a capture shows the progress dialog or hides the overlay view.
 */
package com.dordato.weldevikWideEvo.ui.elsatec

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.databinding.DataBindingUtil
import app.util2.ConnectionFlags
import app.main.BaseActivity
import app.binding.LiveViewBindingBase
import app.bluetooth.service.CameraConnectionManager
import app.clicks.TransferProgressDialog
import app.event.CameraConnectionEvent
import app.event.ElsaTecErrorEvent
import app.event.EventConstants
import app.deviceinfo.ForwardingConsumer
import app.elsatec.LocalizedTextUpdater
import app.elsatec.ElsaTecActionRunnable
import app.elsatec.ElsaTecCallback
import app.elsatec.ElsaTecCameraListener
import app.elsatec.ElsaTecClickHandler
import app.elsatec.ElsaTecClickListener
import app.util3.AnalyticsManager
import app.util3.AppHelpers
import analytics.AnalyticsEvent
import scheduler.SchedulerHolder
import model.ImageSettings
import disposables.Disposables
import io.reactivex.disposables.Disposable as DisposableHolder
import com.elsadex.i2wrapper.classes.AIPWII_EnhanceParamExtend
import com.elsadex.weldevikWideEvo.R
import com.dordato.weldevikWideEvo.ui.devicelist.DeviceListActivity
import com.dordato.weldevikWideEvo.utils.CustomProgressDialog
import com.dordato.weldevikWideEvo.utils.WeldevikPreferences
import com.dordato.weldevikWideEvo.utils.ProgressDialogType
import com.dordato.weldevikWideEvo.utils.SnapTimer
import com.dordato.weldevikWideEvo.utils.ViewExtensions
import com.dordato.weldevikWideEvo.utils.setSafeOnClickListener

@Suppress("DEPRECATION")
class ElsaTecActivity : BaseActivity() {

    /**
     * Assigned in onCreate, so every method that reads it, the companion helpers included, must
     * run after onCreate or Kotlin throws UninitializedPropertyAccessException.
     */
    lateinit var binding: LiveViewBindingBase

    /**
     * Set in onStop while the switch is on, then read and cleared in onResume, so coming back to
     * the screen reconnects automatically.
     */
    var wasSwitchOnWhenStopped = false

    /**
     * Gate for takeShot: disableSwitchAndConnect and resetShootState set it false, and nothing in
     * this class sets it true.
     */
    @JvmField
    var canShoot = false
    @JvmField
    var unusedCounter = 0

    var resumeSubscription: DisposableHolder? = null
    var createSubscription: DisposableHolder? = null
    @JvmField
    var analytics: TransferProgressDialog? = null
    @JvmField
    var progressDialog: CustomProgressDialog? = null

    @JvmField
    var shotTaken = true
    /**
     * Read by takeShot, which always sets it back to true afterwards, so a false value from
     * onCameraStatusChanged affects only the next shot.
     */
    var showProgressDialog = true
    /**
     * onStop stops the live view only while this is true, and onResume sets it true again.
     */
    var liveViewActive = true

    var cameraStatus: ImageSettings? = null



    var dialog: Dialog? = null
    @JvmField
    var unusedFlag = true

    val enhanceParams = AIPWII_EnhanceParamExtend()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.activity_remote_shoot,null,false)
        setContentView(binding.root)
        window.setEnterTransition(null)

        // Both sides scale with the screen height: on a 1920-pixel-tall screen the block is 480
        // high and 700 wide, since 1920 * 0.365 = 700.8 is truncated.
        val screenHeight = resources.displayMetrics.heightPixels.toDouble()
        val controlsHeight = (screenHeight * 0.25).toInt()
        val controlsWidth = (screenHeight * 0.365).toInt()

        val params = binding.controlsLayout.layoutParams
        params.width = controlsWidth
        params.height = controlsHeight
        binding.controlsLayout.layoutParams = params
        binding.controlsLayout.setLayoutParams(params)

        setupTopBar(binding.layoutTopBar, R.drawable.header_ic_back, R.string.remote_shooting_text_caps)
        binding.timerIcon.setOnClickListener(ElsaTecClickListener(this,0))
        binding.flashIcon.setOnClickListener(ElsaTecClickListener(this,1))
        binding.layoutSwitch.setOnSwitchStateChangeListener(ElsaTecCallback(this))
        binding.captureIcon.setSafeOnClickListener(4000, ElsaTecClickHandler(this,0))
        binding.layoutTopBar.ivTopBarEnd3.setOnClickListener(ElsaTecClickListener(this,2))
        val pressedViews = arrayOf<View>(binding.timerIcon, binding.flashIcon, binding.captureIcon)
        ViewExtensions.setPressedStateProperty(pressedViews)

        // Back only finishes this screen, unlike exitScreen, which also opens the device list.
        onBackPressedDispatcher.addCallback(object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                finish()
            }
        })
        // The same dialog object is shown again by takeShot for each capture that wants a progress
        // dialog.
        progressDialog = CustomProgressDialog(this, ProgressDialogType.LOADING, "").also { it.show() }
        binding.root.post(ElsaTecActionRunnable(this,0))
        // Any stored value that matches neither SnapTimer value shows the off icon and label.
        when (WeldevikPreferences.shared.selectedTimer) {
            SnapTimer.TWO_SECONDS.value -> {
                binding.timerIcon.setImageResource(R.drawable.rem_btn_timer_2s)
                binding.textTimerIcon.post(LocalizedTextUpdater(this, R.string.two_sec_text, 0))
            }
            SnapTimer.TEN_SECONDS.value -> {
                binding.timerIcon.setImageResource(R.drawable.rem_btn_timer_10s)
                binding.textTimerIcon.post(LocalizedTextUpdater(this, R.string.ten_sec_text, 0))
            }
            else -> {
                binding.timerIcon.setImageResource(R.drawable.rem_btn_timer_off)
                binding.textTimerIcon.post(LocalizedTextUpdater(this, R.string.off_text_caps, 0))
            }
        }
        // Lives from onCreate to onDestroy, unlike resumeSubscription. Because the filter runs
        // before the cast, the cast in map cannot fail.
        createSubscription = EventConstants.dispatcher
            .filter { it is ElsaTecErrorEvent }
            .map { it as ElsaTecErrorEvent }
            .subscribeOn(SchedulerHolder.getScheduler())
            .subscribe(ForwardingConsumer(7, ElsaTecClickHandler(this,1)))
    }

    override fun onDestroy() {
        createSubscription?.let {
            Disposables.dispose(it)
        }
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // The switch is toggled only when it is off, so an already-on switch is not flipped off
        // before reconnecting.
        if (wasSwitchOnWhenStopped) {
            if (!binding.layoutSwitch.switchState) binding.layoutSwitch.toggleSwitch()
            disableSwitchAndConnect()
        }
        wasSwitchOnWhenStopped = false
        liveViewActive = true

        // Subscribed on every resume, replacing any earlier one, and disposed in onStop, so only
        // one disconnect subscription exists while the screen is visible.
        resumeSubscription?.let {
            Disposables.dispose(it)
        }
        // The existing comment above explains the replacement; this one forwards only
        // CameraConnectionEvent values.
        resumeSubscription = EventConstants.dispatcher
            .filter { it is CameraConnectionEvent }
            .map { it as CameraConnectionEvent }
            .subscribeOn(SchedulerHolder.getScheduler())
            .subscribe(ForwardingConsumer(6, ElsaTecClickHandler(this,2)))
    }

    /**
     * Posting to the switch view runs the action on the UI thread after the view's pending work.
     */
    fun refreshSwitch() {
        val runnable = ElsaTecActionRunnable(this,3)
        binding.layoutSwitch.post(runnable)
    }

    /** Instance form of the companion's setControlsEnabled. */
    fun setControlsEnabled(enabled: Boolean) = setControlsEnabled(this, enabled)

    /** Instance form of the companion's runIfNotFinishing. */
    fun runIfNotFinishing() = runIfNotFinishing(this)

    /**
     * Back to the state before any shot: none allowed or pending, the retry count cleared, and the
     * next shot shows the progress dialog again.
     */
    fun resetShootState() {
        canShoot = false
        shotTaken = true
        unusedCounter = 0
        showProgressDialog = true
    }

    /** After a lost connection: opens the device list and closes this screen. */
    fun exitScreen() {
        startActivity(Intent(this, DeviceListActivity::class.java))
        finish()
    }

    fun disableSwitchAndConnect() {
        // The switch is disabled and shots are blocked before the connection is opened, so the
        // user can neither toggle again nor shoot while it is pending; ElsaTecCallback receives
        // the outcome.
        ViewExtensions.disable(binding.layoutSwitch)
        canShoot = false
        AppHelpers.getSettings().openElsaTec(ElsaTecCallback(this))
    }

    fun takeShot() {
        // While canShoot is false the call does nothing, not even the analytics event.
        if (canShoot) {
            val analytics = AnalyticsManager.getInstance()

            analytics.sendEvent(
                AnalyticsEvent.REMOTE_SHOOT_SHOOT, mapOf(
                    Pair("device_id", WeldevikPreferences.shared.lastConnectedCamera),
                    Pair("flash", ConnectionFlags.flashMode?.name?.lowercase() ?: ""),
                    Pair("timer", SnapTimer.parse(WeldevikPreferences.shared.selectedTimer).timerName)
                )
            )

            // Mark the live view as waiting for a capture
            val liveView = AppHelpers.getSettings().liveView
            // Without a live view, only this activity's state and dialogs change.
            if (liveView != null) {
                liveView.showProgress = showProgressDialog
                liveView.imageBusy = true
            }
            shotTaken = true

            // For example, after onCameraStatusChanged saw gain 2, showProgressDialog is false, so
            // the overlay view is hidden instead of showing the dialog, and the next shot shows
            // the dialog again.
            if (showProgressDialog) {
                progressDialog?.show()
            } else {
                ViewExtensions.gone(binding.disableView)
            }
            showProgressDialog = true
        }
    }

    override fun onStop() {
        super.onStop()
        // Cleared on every stop, whether or not the live view is running.
        AppHelpers.getSettings().cameraSetupPending = false
        // Only ever sets the flag to true; onResume is where it is reset.
        if (binding.layoutSwitch.switchState) wasSwitchOnWhenStopped = true
        ViewExtensions.gone(binding.timerGifLoader)

        // Stop the live view stream unless it has already stopped
        val liveView = AppHelpers.getSettings().liveView
        // The stop flags are set even when the stream has already stopped, but updateState and
        // runStateMachine run only on a stream that has not stopped.
        if (liveView != null && liveViewActive) {
            liveView.disconnecting = true
            liveView.cancelled = true
            if (!liveView.completed) {
                liveView.updateState()
                liveView.runStateMachine()
            }
        }

        // The subscription is disposed here, but the property still holds the disposed object,
        // which onResume disposes again before replacing it.
        resumeSubscription?.let {
            Disposables.dispose(it)
        }
    }

    companion object {

        const val DEFAULT_TIMER_SECONDS = 0

        @JvmStatic
        fun setControlsEnabled(activity: ElsaTecActivity, enabled: Boolean) {
            val binding = activity.binding
            val buttons: Array<View> = arrayOf(binding.timerIcon, binding.flashIcon, binding.captureIcon)
            val labels: Array<View> = arrayOf(binding.textFlashIcon, binding.textTimerIcon)

            if (enabled) {
                (buttons + labels).forEach { it.alpha = 1f }
                buttons.forEach { it.isEnabled = true }
            } else {
                buttons.forEach { it.isEnabled = false }
                (buttons + labels).forEach { it.alpha = 0.35f }
            }
        }

        @JvmStatic
        fun runIfNotFinishing(activity: ElsaTecActivity) {
            // A finishing activity gets no UI work queued. runOnUiThread runs the action at once
            // if already on the UI thread, otherwise it posts it.
            if (!activity.isFinishing) {
                activity.runOnUiThread(ElsaTecActionRunnable(activity,1))
            }
        }

        @JvmStatic
        fun onCameraStatusChanged(activity: ElsaTecActivity, settings: ImageSettings) {
            with(activity) {
                if (binding.layoutSwitch.switchState) {
                    runOnUiThread(ElsaTecActionRunnable(activity,4))
                    showProgressDialog = settings.gain != 2

                    AppHelpers.getSettings().setLiveViewCallback(ElsaTecCameraListener(activity,settings))
                }
            }
        }
    }
}
