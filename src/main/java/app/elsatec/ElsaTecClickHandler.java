/*
 * Acts as a one-argument Kotlin function whose behaviour depends on mode: 0 handles a shutter
 * press on a View, 1 handles an ElsaTecErrorEvent, and any other value handles a
 * CameraConnectionEvent. The argument is cast to the type the mode expects, so any other type
 * throws ClassCastException. A press acts only when the activity's unusedFlag and canShoot are
 * both true. It then either calls takeShot at once or starts the countdown animation, and
 * GifLoadListener carries that flow on. Every path that completes returns Unit.
 */
package app.elsatec;

import android.view.View;
import android.widget.ImageView;

import kotlin.jvm.internal.Lambda;

import app.binding.LiveViewBindingBase;
import app.event.CameraConnectionEvent;
import app.event.ElsaTecErrorEvent;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.elsadex.weldevikWideEvo.R;
import com.dordato.weldevikWideEvo.ui.elsatec.ElsaTecActivity;
import com.dordato.weldevikWideEvo.utils.WeldevikPreferences;
import com.dordato.weldevikWideEvo.utils.SnapTimer;
import com.dordato.weldevikWideEvo.utils.ViewExtensions;



import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;


import kotlin.jvm.functions.Function1;

public final class ElsaTecClickHandler extends Lambda implements Function1 {
    public final int mode;
    public final ElsaTecActivity activity;

    public ElsaTecClickHandler(ElsaTecActivity activity, int mode) {
        // Arity 1 for Kotlin's Lambda base, matching Function1.
        super(1);
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        switch (mode) {
            case 0: {
                View it = (View) obj;
                ElsaTecActivity activity = this.activity;
                Intrinsics.checkNotNullParameter(it, "it");
                // A press while either flag is false changes nothing and returns Unit.
                if (activity.unusedFlag && activity.canShoot) {
                    // Cleared here; ElsaTecCameraListener.onStatus sets it back to true on the
                    // next status report.
                    activity.shotTaken = false;
                    ViewExtensions viewExtensions = ViewExtensions.INSTANCE;
                    LiveViewBindingBase binding = activity.binding;
                    // A null binding means the lateinit view binding was never set.
                    // throwUninitializedPropertyAccessException then throws, so the throw null
                    // lines never run.
                    if (binding != null) {
                        View view = binding.disableView;
                        Intrinsics.checkNotNullExpressionValue(view, "disableView");
                        // disableView is shown on both the immediate path and the timed path.
                        viewExtensions.show(view);
                        WeldevikPreferences.Companion companion = WeldevikPreferences.Companion;
                        // The timer is read from shared preferences on every press, so a change
                        // made with the timer button applies to the next press.
                        if (companion.getShared().getSelectedTimer() == SnapTimer.OFF.getValue()) {
                            activity.takeShot();
                        } else {
                            LiveViewBindingBase timerBinding = activity.binding;
                            if (timerBinding != null) {
                                ImageView imageView = timerBinding.timerGifLoader;
                                Intrinsics.checkNotNullExpressionValue(imageView, "timerGifLoader");
                                viewExtensions.show(imageView);
                                // The 10s setting plays the 10-second animation. Any other non-off
                                // value plays the 2-second one. The animation is neither memory
                                // nor disk cached, so it always plays from its first frame.
                                int timerAnimation = companion.getShared().getSelectedTimer() == SnapTimer.TEN_SECONDS.getValue() ? R.drawable.timer_10 : R.drawable.timer_2;
                                LiveViewBindingBase loaderBinding = activity.binding;
                                if (loaderBinding != null) {
                                    // GifLoadListener starts the countdown once the GIF is ready.
                                    // If loading fails, it hides the loader and calls takeShot.
                                    Glide.with(activity)
                                            .asGif()
                                            .fitCenter()
                                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                                            .skipMemoryCache(true)
                                            .load(timerAnimation)
                                            .listener(new GifLoadListener(activity))
                                            .into(loaderBinding.timerGifLoader);
                                    return unit;
                                }
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                }
                return unit;
            }
            case 1: {
                ElsaTecErrorEvent event = (ElsaTecErrorEvent) obj;
                ElsaTecActivity activity = this.activity;
                // The event's contents are not read; any error event closes the activity.
                activity.finish();
                return unit;
            }
            default: {
                CameraConnectionEvent event = (CameraConnectionEvent) obj;
                ElsaTecActivity activity = this.activity;
                // Only a disconnect acts; a connected event changes nothing.
                if (!event.isConnected) {
                    ElsaTecActivity.runIfNotFinishing(activity);
                }
                return unit;
            }
        }
    }
}
