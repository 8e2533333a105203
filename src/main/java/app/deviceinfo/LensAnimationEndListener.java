/*
 * Runs when an animated drawable finishes. It slides the activity's device list in and sends a
 * local broadcast whose is_lens_effect extra equals showLensEffect. The flag sets what is passed
 * to animateSlideIn, 1 for lens and -1 otherwise. It also sets the order: the lens case starts the
 * slide before broadcasting, while the other case broadcasts first. Both branches then clear the
 * activity's isConnectionDialogShown flag, and both need the binding already set.
 */
package app.deviceinfo;

import android.content.Intent;
import android.graphics.drawable.Drawable;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.vectordrawable.graphics.drawable.Animatable2Compat;

import app.binding.TabBindingBase;

import com.dordato.weldevikWideEvo.ui.deviceinfo.DeviceInfoActivity;

import kotlin.jvm.internal.Intrinsics;

public final class LensAnimationEndListener extends Animatable2Compat.AnimationCallback {
    public final DeviceInfoActivity activity;
    /**
     * Fixed at construction, so one listener always takes the same branch; the other branch needs
     * a second listener.
     */
    public final boolean showLensEffect;

    public LensAnimationEndListener(DeviceInfoActivity deviceInfoActivity, boolean z) {
        this.showLensEffect = z;
        this.activity = deviceInfoActivity;
    }

    @Override // androidx.vectordrawable.graphics.drawable.Animatable2Compat.AnimationCallback
    public final void onAnimationEnd(Drawable drawable) {
        boolean z = this.showLensEffect;
        DeviceInfoActivity deviceInfoActivity = this.activity;
        if (z) {
            TabBindingBase tabBindingBase = deviceInfoActivity.binding;
            if (tabBindingBase == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            RecyclerView recyclerView = tabBindingBase.rvDeviceList;
            Intrinsics.checkNotNullExpressionValue(recyclerView, "recyclerView");
            DeviceInfoActivity.animateSlideIn(1, recyclerView);
            Intent intent = new Intent("DEVICE_INFO_BROADCAST_RECEIVER_NAME");
            intent.putExtra("is_lens_effect", true);
            // LocalBroadcastManager delivers the intent only to receivers registered in this app's
            // process for that action name.
            LocalBroadcastManager.getInstance(deviceInfoActivity).sendBroadcast(intent);
        } else {
            Intent intent2 = new Intent("DEVICE_INFO_BROADCAST_RECEIVER_NAME");
            intent2.putExtra("is_lens_effect", false);
            LocalBroadcastManager.getInstance(deviceInfoActivity).sendBroadcast(intent2);
            TabBindingBase tabBindingBase2 = deviceInfoActivity.binding;
            if (tabBindingBase2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            RecyclerView recyclerView2 = tabBindingBase2.rvDeviceList;
            Intrinsics.checkNotNullExpressionValue(recyclerView2, "recyclerView");
            DeviceInfoActivity.animateSlideIn(-1, recyclerView2);
        }
        // Runs after either branch, so the flag is cleared whichever value was passed to
        // animateSlideIn.
        deviceInfoActivity.isConnectionDialogShown = false;
    }
}
