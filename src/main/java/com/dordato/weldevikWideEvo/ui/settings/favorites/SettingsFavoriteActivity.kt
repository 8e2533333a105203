/*
 * Shows a vertical list of camera favorites. The list starts from the defaults in
 * CameraFavoriteModel and is filled from the camera each time the screen resumes. onCreate builds
 * the list, the loading dialog and a subscription to the shared event dispatcher. onResume shows
 * the dialog and sends command 10; its callback hides the dialog and hands favSettings with the
 * adapter to showCameraFavourites. A connection event that matches the filter replaces the loading
 * state with an error dialog that leads back to main, and onDestroy ends the subscription.
 */
package com.dordato.weldevikWideEvo.ui.settings.favorites

import android.content.Context
import android.content.Intent
import androidx.core.app.ActivityOptionsCompat
import com.elsadex.weldevikWideEvo.R
import android.os.Bundle
import com.dordato.weldevikWideEvo.utils.DialogUtil
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.FavoriteListBindingBase
import app.bluetooth.service.CameraConnectionManager
import app.deviceinfo.CastFunction
import app.deviceinfo.EventTypePredicate
import app.event.EventConstants
import app.favorites.ui.FavoritesAdapter
import app.favorites.showCameraFavourites
import app.main.BaseActivity
import com.dordato.weldevikWideEvo.models.CameraFavoriteModel
import com.dordato.weldevikWideEvo.utils.CustomProgressDialog
import com.dordato.weldevikWideEvo.utils.ProgressDialogType
import com.dordato.weldevikWideEvo.utils.language.localized
import com.dordato.weldevikWideEvo.utils.touchutils.setupActivitySwipeDetection
import disposables.Disposables
import io.reactivex.disposables.Disposable as DisposableHolder
import scheduler.SchedulerHolder

class SettingsFavoriteActivity : BaseActivity() {

    private lateinit var binding: FavoriteListBindingBase
    private lateinit var favoriteRegistrationAdapter: FavoritesAdapter
    private var favSettings = arrayListOf<CameraFavoriteModel>()
    private var progressDialog: CustomProgressDialog? = null
    private var disposable: DisposableHolder? = null

    /**
     * Runs animateInFromLeft after super.finish(), so every way out of this screen uses that
     * transition instead of the default one.
     */
    override fun finish() {
        super.finish()
        animateInFromLeft()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = FavoriteListBindingBase.inflate(layoutInflater)
        setContentView(binding.root)

        val layout = binding.layoutTopBar
        setupTopBar(layout, startIcon = com.elsadex.weldevikWideEvo.R.drawable.header_ic_back, title = com.elsadex.weldevikWideEvo.R.string.favorite_registration_list)
        // Created once here so that each onResume can show the same instance; the empty string is
        // passed as its message.
        progressDialog = CustomProgressDialog(this, ProgressDialogType.LOADING, "")
        val model = CameraFavoriteModel()
        // The defaults are assigned before the adapter is built, so the adapter and the onResume
        // callback work on the same list object.
        favSettings = model.getDefaultFavSettings()

        // adapter + list
        favoriteRegistrationAdapter = FavoritesAdapter(this, favSettings)
        binding.favoriteList.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        binding.favoriteList.adapter = favoriteRegistrationAdapter

        val observable = EventConstants.dispatcher
        // Only events that pass connectionEventFilter6 and are mapped by CAST_9 reach the handler;
        // observeOn moves the dialog work onto the scheduler from SchedulerHolder.
        disposable = observable
            .filter(EventTypePredicate.connectionEventFilter6)
            .map(CastFunction.CAST_9)
            .observeOn(SchedulerHolder.getScheduler())
            .subscribe { type ->
                progressDialog?.dismiss()
                DialogUtil().showCustomDialog(
                    this,
                    getString(com.elsadex.weldevikWideEvo.R.string.alert_description_connection_error),
                    com.elsadex.weldevikWideEvo.R.string.ok_text,
                    null,
                    {
                        // The GATT manager is reset before leaving, as it also is on a right
                        // swipe.
                        CameraConnectionManager.settings.bleConnectionService.gattManager.reset()
                        navigateToMain()
                    },
                    null,
                    com.elsadex.weldevikWideEvo.R.string.alert_title_connection_error
                ).show()

            }
        setupActivitySwipeDetection(onSwipeRight = {
            CameraConnectionManager.settings.bleConnectionService.gattManager.reset()
            navigateToMain()
        })
    }

    /**
     * The dialog is dismissed and nulled first, so a command callback that arrives late finds null
     * and does nothing.
     */
    override fun onDestroy() {
        progressDialog?.dismiss()
        progressDialog = null
        super.onDestroy()
        disposable?.let { Disposables.dispose(it) }
    }

    override fun onResume() {
        super.onResume()
        progressDialog?.show()
        // The dialog stays up until the command's callback runs; only then is the list refreshed
        // through the shared adapter.
        CameraConnectionManager.settings.sendCommand(10) { progressDialog?.dismiss(); favSettings.showCameraFavourites(favoriteRegistrationAdapter) }

    }


    companion object {
        /** Opens the screen, sliding in from the right. */
        fun start(context: Context) {
            val options = ActivityOptionsCompat.makeCustomAnimation(
                context, R.anim.enter_from_right, R.anim.exit_from_left
            )
            context.startActivity(Intent(context, SettingsFavoriteActivity::class.java), options.toBundle())
        }
        /**
         * Items are numbered from 1, and a null or empty name falls back to the localized favorite
         * text, formatted with the same number; index 0 named "Home" gives "1: Home", while index
         * 2 with no name gives "3: " followed by that text for 3.
         */
        internal fun formatItemLabel(activity: SettingsFavoriteActivity, index: Int, fav: CameraFavoriteModel): String {
            val number = index + 1

            return if (fav.name.isNullOrEmpty()) {
                "$number: ${localized(com.elsadex.weldevikWideEvo.R.string.favorites_favorite_item_text, activity, number)}"
            } else {
                "$number: ${fav.name}"
            }
        }

    }
}
