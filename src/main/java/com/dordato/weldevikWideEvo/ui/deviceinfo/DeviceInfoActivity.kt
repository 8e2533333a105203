/*
 * Shows the camera's effect usage as a list with two tabs, film effects and lens effects, and
 * records which tab is on screen in the effect field. Tab taps, swipes, the top-bar button and the
 * back key all change that field. Tab taps go through the view model's eventState, whose observer
 * slides the list in, reloads its rows and updates effect. Two event-bus subscriptions made in
 * onCreate watch for connection changes and for device events, and onDestroy disposes them. A lost
 * connection, seen either on the bus or in onResume, raises a dialog whose button opens the device
 * list and closes this activity stack.
 */
package com.dordato.weldevikWideEvo.ui.deviceinfo

import android.animation.ObjectAnimator
import android.app.Dialog
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.elsadex.weldevikWideEvo.R
import com.dordato.weldevikWideEvo.ui.devicelist.DeviceListActivity
import com.dordato.weldevikWideEvo.utils.AnimationUtil
import com.dordato.weldevikWideEvo.utils.CustomProgressDialog
import com.dordato.weldevikWideEvo.utils.DeviceInfoEffects
import com.dordato.weldevikWideEvo.utils.DialogUtil
import com.dordato.weldevikWideEvo.utils.WeldevikPreferences
import com.dordato.weldevikWideEvo.utils.ProgressDialogType
import com.dordato.weldevikWideEvo.utils.setSafeOnClickListener
import com.dordato.weldevikWideEvo.utils.language.localized
import com.dordato.weldevikWideEvo.utils.touchutils.ViewSwipeHelper
import app.util2.ConnectionFlags
import app.binding.TabBindingBase
import app.deviceinfo.CastFunction
import app.deviceinfo.DeviceInfoLambda
import app.deviceinfo.DeviceInfoViewModel
import app.deviceinfo.EffectListAdapter
import deviceinfo.Events
import app.deviceinfo.EventTypePredicate
import app.deviceinfo.ForwardingConsumer
import disposables.Disposables
import app.event.EventConstants
import app.event.CameraConnectionEvent
import app.util3.AppHelpers
import app.main.BaseActivity
import app.backup.FunctionObserver
import scheduler.SchedulerHolder
import io.reactivex.disposables.Disposable as DisposableHolder
import androidx.lifecycle.ViewModelProvider

/**
 * Effect usage screen where user is able to see what effects and lens were used in the camera.
 *
 */
class DeviceInfoActivity : BaseActivity() {

    companion object {
        const val DEFAULT_INDEX = 0
        @JvmStatic
        fun animateSlideIn(
            slideDirection: Int, rvDeviceList: RecyclerView
        ) {
            // The start offset is width·d − (width − 50)·d, which reduces to 50·d pixels whatever
            // the width. Direction 1 starts 50px to the right and slides to 0, while DEFAULT_INDEX
            // (0) starts at 0, so there is no slide and only the fade is seen.
            val slideAnim = ObjectAnimator.ofFloat(
                rvDeviceList, "translationX",
                rvDeviceList.width.toFloat() * slideDirection - (rvDeviceList.width.toFloat() - 50) * slideDirection, 0f
            ).setDuration(300)

            // Fade In
            val fadeAnim = ObjectAnimator.ofFloat(rvDeviceList, "alpha", 0f, 1f).setDuration(300)

            // Made visible before the animators start, so the fade from alpha 0 is actually seen.
            rvDeviceList.visibility = View.VISIBLE
            slideAnim.start()
            fadeAnim.start()
        }
    }

    lateinit var binding: TabBindingBase
    lateinit var deviceInfoViewModel: DeviceInfoViewModel
    lateinit var deviceInfoAdapter: EffectListAdapter
    private var connectionSubscription: DisposableHolder? = null
    private var cameraSubscription: DisposableHolder? = null
    /**
     * Which tab's rows are shown. It starts at FILM_EFFECT, so the first load in onCreate asks for
     * film effects.
     */
    @JvmField var effect: DeviceInfoEffects = DeviceInfoEffects.FILM_EFFECT
    private val swipeHelper = ViewSwipeHelper(this)
    @JvmField var isConnectionDialogShown = false
    private var connectionLostDialog: Dialog? = null
    @JvmField var progressDialog: CustomProgressDialog? = null

    /**
     * Show Device - No Connection dialog
     */
    fun showConnectionLostDialog() {
        // Only the first call builds a dialog. This class never clears the field, so later calls
        // return at once, even after that dialog has been closed.
        if (connectionLostDialog != null) return
        connectionLostDialog =
            DialogUtil().showCustomConnectionLoseDialog(this, R.string.ok_text, {
                ContextCompat.startActivity(
                    this,
                    Intent(this, DeviceListActivity::class.java),
                    null
                )
                // Closes this activity together with the activities below it in the task that
                // share its affinity.
                finishAffinity()
            })
        connectionLostDialog?.show()
    }

    /**
     * On create
     */
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = TabBindingBase.inflate(layoutInflater)
        setContentView(binding.root)
        window.enterTransition = null
        // The two callbacks set effect to film and to lens. Only the field changes here; the list
        // and the tabs are not touched.
        swipeHelper.setOnSwipeListener(listOf(Pair(binding.cameraImage, true), Pair(binding.rvDeviceList, false)),
            { effect = DeviceInfoEffects.FILM_EFFECT }) {
            effect = DeviceInfoEffects.LENS_EFFECT
        }
        deviceInfoViewModel = ViewModelProvider(this).get(
            DeviceInfoViewModel::class.java
        )
        binding.tvFirstConnectedDate.text = WeldevikPreferences.shared.firstConnectedCameraDate ?: ""

        setupTopBar(binding.topBar, R.drawable.header_ic_close, R.string.effect_usage_rate)
        // Acts like the back key: from the lens tab it returns to the default tab, and otherwise
        // it closes the screen.
        binding.topBar.ivTopBarStart.setSafeOnClickListener {
            if (effect == DeviceInfoEffects.LENS_EFFECT) {
                effect = DeviceInfoEffects.FILM_EFFECT
                binding.customTabView.selectDefaultTab()
            }else{
                finish()
            }
        }
        AnimationUtil.calculateScreenSizeAndSetLayoutForAnimation(
                binding.cameraImage,
                resources.displayMetrics
        )

        // Load the film effect animation image from assets
        val drawable: Drawable? = try {
            // use closes the asset stream once the drawable is built. Any failure is printed and
            // yields null, which leaves the image empty.
            assets.open("apng_images/Top_anm_FilmEffect.png").use { Drawable.createFromStream(it, null) }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        binding.cameraImage.setImageDrawable(drawable)

        deviceInfoAdapter = EffectListAdapter(arrayListOf<Any>())
        binding.rvDeviceList.adapter = deviceInfoAdapter
        // The first load passes true; the tab changes handled in the observer below load with
        // false.
        deviceInfoViewModel.loadEffectData(effect, true)

        // Observe
        deviceInfoViewModel.eventState.observe(this, FunctionObserver(3) { event ->
            when (event) {
                is Triple<*, *, *> -> DeviceInfoLambda(this, 1).invoke(event)
                // Film tab: the list fades in without sliding (direction 0), and effect is set
                // only after the load has been requested.
                Events.FilmEffectClicked -> {
                    animateSlideIn(DEFAULT_INDEX, binding.rvDeviceList)
                    deviceInfoViewModel.loadEffectData(DeviceInfoEffects.FILM_EFFECT, false)
                    effect = DeviceInfoEffects.FILM_EFFECT
                }
                Events.LensEffectClicked -> {
                    animateSlideIn(1, binding.rvDeviceList)
                    deviceInfoViewModel.loadEffectData(DeviceInfoEffects.LENS_EFFECT, false)
                    effect = DeviceInfoEffects.LENS_EFFECT
                }
            }
        })

        // The callback maps tab value 2 to the lens tab and any other value to film, then writes
        // eventState. The observer above does the animation and the reload.
        binding.customTabView.setTabLabels(
                localized(R.string.film_effect_text, this),
                localized(R.string.lens_effect_text, this),
                { value ->
                    // the observer's Events branches show the tab's rows
                    if (value == 2) {
                        deviceInfoViewModel.eventState.value = Events.LensEffectClicked
                    } else {
                        deviceInfoViewModel.eventState.value = Events.FilmEffectClicked
                    }
                },
                false
        )
        // Registered as enabled, so every back press comes here instead of the default finish.
        onBackPressedDispatcher.addCallback(object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (effect == DeviceInfoEffects.LENS_EFFECT) {
                    effect = DeviceInfoEffects.FILM_EFFECT
                    binding.customTabView.selectDefaultTab()
                }else{
                    finish()
                }
            }
        })
        //region Observer
        connectionSubscription =
            EventConstants.dispatcher.filter(EventTypePredicate.connectionStateFilter)
                .map(CastFunction.CAST_0)
                .subscribeOn(SchedulerHolder.getScheduler()).subscribe(ForwardingConsumer(0) {
                    // Only disconnect events act; a connected event is ignored.
                    if (!(it as CameraConnectionEvent).isConnected) {
                        showConnectionLostDialog()
                    }
                })
        // A loading dialog is shown only if the settings report busy when the screen is created;
        // otherwise progressDialog stays null.
        if (AppHelpers.getSettings().isBusy) {
            progressDialog = CustomProgressDialog(
                this@DeviceInfoActivity,
                ProgressDialogType.LOADING,
                ""
            )
            progressDialog?.show()
        }
        cameraSubscription =
            EventConstants.dispatcher.filter(EventTypePredicate.deviceEventFilter)
                .map(CastFunction.CAST_1)
                .subscribeOn(SchedulerHolder.getScheduler()).subscribe(ForwardingConsumer(1) {
                    Log.d("DeviceInfoActivity", "onCreate: $it")
                    DeviceInfoLambda(this, 3).invoke(it)
                })
    }

    override fun onDestroy() {
        // Both subscriptions are disposed, so their callbacks no longer reach this activity after
        // it is destroyed.
        connectionSubscription?.let { Disposables.dispose(it) }
        cameraSubscription?.let { Disposables.dispose(it) }
        super.onDestroy()
    }

    override fun onResume() {
        // Checked on every resume because a disconnect may have happened while the screen was in
        // the background. The dialog guard keeps repeated resumes from stacking dialogs.
        if (!ConnectionFlags.isConnected) {
            showConnectionLostDialog()
        }
        super.onResume()
    }
}
