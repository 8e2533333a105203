/*
 * Routes one click or selection callback to a target picked by the kind code given at
 * construction, carrying the list position the event refers to. As a Function1, invoke(Any?)
 * handles kind 0 as a boolean tab selection and passes every other kind on, as a View, to
 * invoke(View). There kind 1 reports the position to a device adapter's callback, while any other
 * kind opens the favorite dialog for the post at that position, with host context and directory
 * chosen by the holder's tab index.
 */
package app.clicks

import android.view.View

import app.adapter.ItemActionListener
import app.bluetooth.devices.BluetoothDeviceAdapter
import app.filters.DorreMexAdapter
import app.main.ActivityCallbacks
import app.main.BaseActivity
import app.dorremex.DorreMexFragment
import app.dorremex.DorreMexFragmentHolder
import app.sns.sync.SnsUserGalleryFragment
import com.dordato.weldevikWideEvo.api.data.responsemodel.SNSPostData
import com.dordato.weldevikWideEvo.models.CameraFavoriteModel
import com.dordato.weldevikWideEvo.ui.custom.CustomTabView
import com.dordato.weldevikWideEvo.utils.FavoriteDialogType
import com.dordato.weldevikWideEvo.utils.LocalDirectory
import com.dordato.weldevikWideEvo.utils.PrintedAndDorviLixUtil
import kotlin.jvm.internal.Lambda

/**
 * The runtime type of target must match kind: a CustomTabView for 0, a BluetoothDeviceAdapter for
 * 1 and an DorreMexAdapter for any other value, otherwise the casts below throw
 * ClassCastException.
 */
class ClickDispatcher(private val position: Int, private val kind: Int, private val target: Any?) :
    Lambda<Unit>(1), Function1<Any?, Unit> {

    /**
     * Calling this directly with kind 0 takes the adapter branch, since only invoke(Any?) handles
     * kind 0.
     */
    operator fun invoke(view: View) {
        when (kind) {
            1 -> ((target as BluetoothDeviceAdapter).callback as ItemActionListener).onIndexChanged(position)
            else -> {
                // Any other kind expects an DorreMexAdapter whose item at position is an
                // SNSPostData.
                val adapter = target as DorreMexAdapter
                val host = adapter.listener
                val item: SNSPostData = adapter.items.get(position) as SNSPostData
                val holder = host as DorreMexFragmentHolder
                // This local kind shadows the constructor field and holds the holder's tab index,
                // which picks the host fragment type and the directory passed to the dialog.
                val kind = holder.tabIndex
                val fragment = holder.host
                 when (kind) {
                    0 -> {
                        // On tab 0 the dialog opens only once the temporary image for item.uid is
                        // loaded; otherwise the click does nothing.
                        if (PrintedAndDorviLixUtil.isSNSTempImageFileLoaded(item.uid)) {
                            val hostContext = (fragment as DorreMexFragment).requireContext()
                            (hostContext as BaseActivity).showFavoriteDialog(
                                FavoriteDialogType.FUNCTIONAL_DESCRIPTION,
                                CameraFavoriteModel(
                                    filmEffect = item.filmEffect,
                                    lensEffect = item.lensEffect,
                                    exposure = item.exposureEffect,
                                    whiteBalance = item.whiteBalance,
                                    lensEffectLevel = item.lensEffectLevel
                                ), item.rotation, item.uid, LocalDirectory.SNS_TEMP_DIR
                            )
                        }
                    }

                    else -> {
                        val userFragment = fragment as SnsUserGalleryFragment
                        val hostContext = userFragment.binding.root.context
                        (hostContext as BaseActivity).showFavoriteDialog(
                            FavoriteDialogType.FUNCTIONAL_DESCRIPTION,
                            CameraFavoriteModel(
                                filmEffect = item.filmEffect,
                                lensEffect = item.lensEffect,
                                lensEffectLevel = item.lensEffectLevel,
                                whiteBalance = item.whiteBalance,
                                exposure = item.exposureEffect
                            ), item.rotation, item.uid, LocalDirectory.SNS_GALLERY_DIR
                        )
                    }
                }
            }
        }
    }

    /**
     * Kind 0 expects a Boolean and acts only on true, notifying the listener after the tab is
     * selected and its indicator animation starts; any other kind requires p1 to be a View.
     */
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                if (p1 as Boolean) {
                    val tabView = target as CustomTabView
                    tabView.selectedTab = position
                    tabView.animateIndicator(position)
                    tabView.listener?.let {
                        (it as ActivityCallbacks).onEffectSelected(position)
                    }
                }
            }
            else -> invoke(p1 as View)
        }
    }
}
