/*
 * Reacts to the end of a camera animation on the top screen. When created with launchActivity
 * false it only resets the camera view. Otherwise it builds a scene transition from the binding's
 * camera panel and launches, through the activity's result launcher, the screen that matches the
 * animation type.
 */
package app.topscreen;

import android.content.Intent;
import android.graphics.drawable.Drawable;

import androidx.activity.result.ActivityResultLauncher;
import androidx.core.app.ActivityOptionsCompat;
import androidx.vectordrawable.graphics.drawable.Animatable2Compat;

import com.dordato.weldevikWideEvo.ui.deviceinfo.DeviceInfoActivity;
import com.dordato.weldevikWideEvo.ui.elsatec.ElsaTecActivity;
import com.dordato.weldevikWideEvo.ui.topscreen.TopScreenActivity;
import com.dordato.weldevikWideEvo.utils.AnimationType;

import app.binding.HomeScreenBaseBinding;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

/**
 * Handles the end of the camera animations within the [TopScreenActivity].
 *
 * @param activity The [TopScreenActivity] that started the animation.
 * @param type The [AnimationType] that was animated.
 * @param launchActivity Whether a screen should be launched after the animation ends.
 */
public final class TopScreenAnimationCallback extends Animatable2Compat.AnimationCallback {
    /**
     * Read when the animation ends; false means the animation is only played and the camera view
     * is reset afterwards.
     */
    public final boolean launchActivity;
    public final TopScreenActivity activity;
    public final AnimationType type;

    public TopScreenAnimationCallback(TopScreenActivity topScreenActivity, AnimationType animationType, boolean launchActivity) {
        this.launchActivity = launchActivity;
        this.activity = topScreenActivity;
        this.type = animationType;
    }

    /**
     * If [launchActivity] is true, launches [ElsaTecActivity] or [DeviceInfoActivity]
     * with a shared element transition from the camera panel; otherwise resets the camera view.
     */
    @Override
    public final void onAnimationEnd(Drawable drawable) {
        boolean launchActivity = this.launchActivity;
        TopScreenActivity topScreenActivity = this.activity;
        // The reset path returns before this callback reads binding or the launcher, so neither is
        // checked here in that case.
        if (!launchActivity) {
            TopScreenActivity.resetCameraView(topScreenActivity);
            return;
        }
        HomeScreenBaseBinding binding = topScreenActivity.binding;
        if (binding != null) {
            // Both launch branches reuse these options, so the camera panel is the shared element
            // under the transition name TopScreenCameraAnimations.
            ActivityOptionsCompat animatorOptions = ActivityOptionsCompat.makeSceneTransitionAnimation(topScreenActivity, binding.cameraPanel, "TopScreenCameraAnimations");
            // Only the two start types launch a screen; any other type, such as REMOTE_END,
            // reaches default and throws NoWhenBranchMatchedException, so a callback built with
            // launchActivity true must carry REMOTE_START or DEVICE_INFO_START.
            switch (this.type) {
                case REMOTE_START:
                    ActivityResultLauncher remoteLauncher = topScreenActivity.activityResultLauncher;
                    if (remoteLauncher != null) {
                        remoteLauncher.launch(new Intent(topScreenActivity, ElsaTecActivity.class), animatorOptions);
                        return;
                    } else {
                        // A launcher that is not yet assigned throws instead of being skipped, so
                        // the activity must set activityResultLauncher before such an animation
                        // ends.
                        Intrinsics.throwUninitializedPropertyAccessException("activityResultLauncher");
                        throw null;
                    }
                case DEVICE_INFO_START:
                    ActivityResultLauncher deviceInfoLauncher = topScreenActivity.activityResultLauncher;
                    if (deviceInfoLauncher != null) {
                        deviceInfoLauncher.launch(new Intent(topScreenActivity, DeviceInfoActivity.class), animatorOptions);
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("activityResultLauncher");
                        throw null;
                    }
                default:
                    throw new NoWhenBranchMatchedException();
            }
        }
        // Reached only when binding is null, because every case inside the switch either returns
        // or throws.
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    /**
     * Nothing needs doing when the animation starts; only its end matters here.
     */
    @Override
    public final void onAnimationStart(Drawable drawable) {
    }
}
