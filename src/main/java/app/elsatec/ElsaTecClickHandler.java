package app.elsatec;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import aj.Lambda;

import app.binding.LiveViewBindingBase;
import app.event.CameraConnectionEvent;
import app.event.ElsaTecErrorEvent;

import com.bumptech.glide.n_2;
import com.elsadex.weldevikWideEvo.R;
import com.dordato.weldevikWideEvo.ui.elsatec.ElsaTecActivity;
import com.dordato.weldevikWideEvo.utils.WeldevikPreferences;
import com.dordato.weldevikWideEvo.utils.SnapTimer;
import com.dordato.weldevikWideEvo.utils.ViewExtensions;

import e2.p_2;

import app.image.m_2;
import app.image.s_2;

import lb.Intrinsics;

import ni.Unit;

import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import zi.Function1;

/**
 * Function of one argument whose mode selects the job. Mode 0 handles a shutter click, mode 1
 * finishes the activity on a shoot error, and any other mode reacts to connection events.
 */
public final class ElsaTecClickHandler extends Lambda implements Function1 {
    public final int mode;
    public final ElsaTecActivity activity;

    public ElsaTecClickHandler(ElsaTecActivity activity, int mode) {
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
                // Shutter clicks are ignored unless both flags are set. shotTaken is cleared
                // before either the immediate or the timed path starts.
                if (activity.unusedFlag && activity.canShoot) {
                    activity.shotTaken = false;
                    ViewExtensions viewExtensions = ViewExtensions.INSTANCE;
                    LiveViewBindingBase binding = activity.binding;
                    if (binding != null) {
                        View view = binding.separatorView;
                        Intrinsics.checkNotNullExpressionValue(view, "disableView");
                        // separatorView is shown on both the immediate path and the timed path.
                        viewExtensions.show(view);
                        WeldevikPreferences.Companion companion = WeldevikPreferences.Companion;
                        // With the timer off, the shot is taken at once. Otherwise the countdown
                        // animation is loaded and GifLoadListener continues from there, and a load
                        // failure shoots at once.
                        if (companion.getShared().getSelectedTimer() == SnapTimer.OFF.getValue()) {
                            activity.takeShot();
                        } else {
                            LiveViewBindingBase timerBinding = activity.binding;
                            if (timerBinding != null) {
                                ImageView imageView = timerBinding.imageView3;
                                Intrinsics.checkNotNullExpressionValue(imageView, "timerGifLoader");
                                viewExtensions.show(imageView);
                                n_2 requestManager = com.bumptech.glide.b_2.b(activity).d(activity);
                                requestManager.getClass();
                                com.bumptech.glide.l_2 requestBuilder = new com.bumptech.glide.l_2(requestManager.q, requestManager, n2.c_2.class, requestManager.r).x(n_2.B).x(((q2.g_2) ((q2.g_2) new q2.g_2().l(m_2.a, new s_2(), true)).d(p_2.a)).p(true));
                                // The 10s setting plays the 10-second animation. Any other non-off
                                // value plays the 2-second one.
                                q2.a_2 timerRequest = requestBuilder.D(companion.getShared().getSelectedTimer() == SnapTimer.TEN_SECONDS.getValue() ? R.drawable.timer_10 : R.drawable.timer_2);
                                Context context = requestBuilder.Q;
                                q2.a_2 themedRequest = (com.bumptech.glide.l_2) timerRequest.q(context.getTheme());
                                // Signature from the cached app version key and the night-mode bits
                                String packageName = context.getPackageName();
                                ConcurrentHashMap versionKeys = t2.b_2.a;
                                c2.i_2 versionKey = (c2.i_2) versionKeys.get(packageName);
                                // The first use computes the key and caches it per package.
                                // putIfAbsent keeps whichever key was stored first, so concurrent
                                // callers end up sharing one key.
                                if (versionKey == null) {
                                    PackageInfo packageInfo;
                                    try {
                                        packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                                    } catch (PackageManager.NameNotFoundException e) {
                                        Log.e("AppVersionSignature", "Cannot resolve info for" + context.getPackageName(), e);
                                        packageInfo = null;
                                    }
                                    // Without package info a random key is used. That key is still
                                    // cached, so later calls reuse it.
                                    String version = packageInfo != null ? String.valueOf(packageInfo.versionCode)
                                            : UUID.randomUUID().toString();
                                    versionKey = new t2.d_2(version);
                                    c2.i_2 existingKey = (c2.i_2) versionKeys.putIfAbsent(packageName, versionKey);
                                    if (existingKey != null) {
                                        versionKey = existingKey;
                                    }
                                }
                                // 0x30 masks the night-mode bits of uiMode, so switching between
                                // day and night gives a different signature.
                                int nightMode = context.getResources().getConfiguration().uiMode & 0x30;
                                com.bumptech.glide.l_2 gifRequest = ((com.bumptech.glide.l_2) themedRequest.o(new t2.a_2(nightMode, versionKey))).C(new GifLoadListener(activity));
                                LiveViewBindingBase loaderBinding = activity.binding;
                                if (loaderBinding != null) {
                                    gifRequest.A(loaderBinding.imageView3);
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
                // The event's contents are never read. Any shoot error finishes the activity.
                ElsaTecErrorEvent event = (ElsaTecErrorEvent) obj;
                ElsaTecActivity activity = this.activity;
                activity.finish();
                return unit;
            }
            default: {
                CameraConnectionEvent event = (CameraConnectionEvent) obj;
                ElsaTecActivity activity = this.activity;
                // Only disconnects are handled. A connected event does nothing.
                if (!event.isConnected) {
                    ElsaTecActivity.onCameraDisconnected(activity);
                }
                return unit;
            }
        }
    }
}
