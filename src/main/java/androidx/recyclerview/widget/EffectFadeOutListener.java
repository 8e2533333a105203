package androidx.recyclerview.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import app.binding.TabBindingBase;

import com.dordato.weldevikWideEvo.ui.deviceinfo.DeviceInfoActivity;

/**
 * Ends the 100 ms fade-out of the effect layout when the user switches between the film and the
 * lens effect (ActivityCallbacks.onEffectSelected). The list is hidden so that
 * LensAnimationEndListener can slide it in for the new effect, and the layout is made opaque
 * again for the camera animation that plays in between.
 */
public final class EffectFadeOutListener extends AnimatorListenerAdapter {
    public final DeviceInfoActivity activity;
    public final boolean lensSelected;

    public EffectFadeOutListener(DeviceInfoActivity activity, boolean lensSelected) {
        this.activity = activity;
        this.lensSelected = lensSelected;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        TabBindingBase binding = activity.binding;
        binding.rvDeviceList.setVisibility(View.INVISIBLE);
        binding.effectLayout.setAlpha(1.0f);
    }
}
