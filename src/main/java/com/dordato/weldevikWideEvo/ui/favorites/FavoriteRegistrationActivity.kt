/*
 * Shows favorite camera settings in a ViewPager2 carousel where the neighbouring pages peek in at
 * the sides, and records the page the user lands on. The pager starts with the default favorite
 * settings. When the camera is connected, a command is sent while a loading dialog is shown, and
 * its callback passes the same list and the pager's adapter to showCameraFavourites. Without a
 * camera connection, or on a disconnect event from the bus, a dialog offers a return to the device
 * list. onDestroy releases the dialogs and the bus subscription.
 */
package com.dordato.weldevikWideEvo.ui.favorites

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.elsadex.weldevikWideEvo.R
import com.dordato.weldevikWideEvo.models.CameraFavoriteModel
import com.dordato.weldevikWideEvo.ui.devicelist.DeviceListActivity
import com.dordato.weldevikWideEvo.utils.CustomProgressDialog
import com.dordato.weldevikWideEvo.utils.DialogUtil
import com.dordato.weldevikWideEvo.utils.Helper
import com.dordato.weldevikWideEvo.utils.ProgressDialogType
import com.dordato.weldevikWideEvo.utils.setSafeOnClickListener
import app.util2.ConnectionFlags
import app.binding.ViewPagerBaseBinding
import app.deviceinfo.CastFunction
import app.deviceinfo.EventTypePredicate
import app.deviceinfo.ForwardingConsumer
import disposables.Disposables
import app.event.EventConstants
import app.event.CameraConnectionEvent
import app.favorites.FavoriteScreenState
import app.favorites.FavoriteSettingsAdapter
import app.favorites.ItemSpacingDecoration
import app.favorites.showCameraFavourites
import app.favorites.TranslationAnimator
import app.util3.AppHelpers
import app.main.BaseActivity
import scheduler.SchedulerHolder
import io.reactivex.disposables.Disposable as DisposableHolder

/**
 * Favorites registration
 */
class FavoriteRegistrationActivity : BaseActivity() {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    private lateinit var binding: ViewPagerBaseBinding

    private var favoriteSettings: ArrayList<CameraFavoriteModel> =
        arrayListOf()
    /**
     * Stays at -1 until the pager reports its first selected page.
     */
    var selectedPosition = -1
    private var progressDialog: CustomProgressDialog? = null
    private var subscription: DisposableHolder? = null
    var connectionLostDialog: Dialog? = null
    var errorDialog3: Dialog? = null

    /**
     * Show Device - No Connection dialog
     */
    private fun showConnectionLostDialog() {
        // A new dialog is built when none exists or the old one is no longer showing, so at most
        // one is visible at a time.
        if (connectionLostDialog == null || (connectionLostDialog != null && !connectionLostDialog!!.isShowing)) {
            connectionLostDialog = DialogUtil().showCustomConnectionLoseDialog(
                this,
                R.string.ok_text,
                {
                    // Cleared first so that a later disconnect can build a fresh dialog.
                    connectionLostDialog = null
                    val myIntent = Intent(this@FavoriteRegistrationActivity, DeviceListActivity::class.java)
                    ContextCompat.startActivity(this, myIntent, null)
                    finish()
                }
            )
            connectionLostDialog?.show()
        }
    }

    /**
     * On create
     */
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //Init binding
        binding = ViewPagerBaseBinding.inflate(layoutInflater)
        setContentView(binding.root)
        progressDialog = CustomProgressDialog(
            this@FavoriteRegistrationActivity,
            ProgressDialogType.LOADING,
            ""
        )

        //Get favorite data and default favorite settings
        val data = intent.getStringExtra("favoriteData")
        // The pager always starts from the default settings; the intent string is not used here.
        favoriteSettings = CameraFavoriteModel()
            .getDefaultFavSettings()
        // The list passed here is the same favoriteSettings object that the command callback below
        // hands to showCameraFavourites.
        val adapter = FavoriteSettingsAdapter(
            this,
            favoriteSettings, FavoriteScreenState(this, binding)
        )
        binding.viewPager.adapter = adapter
        binding.viewPager.addItemDecoration(
            ItemSpacingDecoration(
                Helper.toDp(10), 1
            )
        )
        // Keeps one page laid out on each side of the current page, so the neighbours exist for
        // the transformer to show.
        binding.viewPager.offscreenPageLimit = 1

        val nextItemVisibleWidth: Float = binding.viewPager.resources.getDimension(R.dimen._40dp)
        val currentItemHorizontalMargin: Float = binding.viewPager.resources.getDimension(R.dimen._40dp)

        // The sum of the two dimensions is passed to TranslationAnimator. For example, if each
        // resolves to 80px, the offset is 160px.
        val offSetMargin = currentItemHorizontalMargin + nextItemVisibleWidth
        val pageTransformer = TranslationAnimator(offSetMargin)
        binding.viewPager.setPageTransformer(pageTransformer)
        // A second spacing decoration, which uses the current item's margin in whole pixels
        // because the Float is truncated.
        binding.viewPager.addItemDecoration(
            ItemSpacingDecoration(
                currentItemHorizontalMargin.toInt(),
                0
            )
        )
        // Lets the neighbouring pages draw inside the padding instead of being cut off. ViewPager2
        // lays its pages out in its inner RecyclerView, which does the clipping.
        (binding.viewPager.getChildAt(0) as? RecyclerView)?.clipToPadding = false

        binding.viewPager.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // Updated on every page change, including the first selection.
                selectedPosition = position
                super.onPageSelected(selectedPosition)
            }
        })

        binding.ivClose.setSafeOnClickListener {
            finish()
        }

        //Checking connection state with camera
        if (!ConnectionFlags.isCameraConnected) {
            // Without a camera connection no command is sent, and the pager keeps the default
            // settings.
            showConnectionLostDialog()
        } else {
            // The loading dialog stays up until the command's callback dismisses it and passes the
            // favorites list and the pager's adapter to showCameraFavourites.
            progressDialog?.show()
            AppHelpers.getSettings()
                .sendCommand(10) { progressDialog?.dismiss(); favoriteSettings.showCameraFavourites(binding.viewPager.adapter) }
        }

        subscription =
            EventConstants.dispatcher.filter(EventTypePredicate.connectionEventFilter4)
                .map(CastFunction.CAST_7)
                .subscribeOn(SchedulerHolder.getScheduler()).subscribe(ForwardingConsumer(4) {
                    // Only disconnect events raise the dialog.
                    if (!(it as CameraConnectionEvent).isConnected) {
                        showConnectionLostDialog()
                    }
                })
    }

    override fun onDestroy() {
        // Both dialogs are dismissed and cleared so that no dialog window outlives the activity.
        // The subscription is disposed after super.onDestroy.
        progressDialog?.dismiss()
        progressDialog = null
        connectionLostDialog?.dismiss()
        connectionLostDialog = null
        super.onDestroy()
        subscription?.let { Disposables.dispose(it) }
    }
}
