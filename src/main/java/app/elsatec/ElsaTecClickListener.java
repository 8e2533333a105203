/*
 * Handles clicks on three ElsaTecActivity buttons, chosen by mode: 0 cycles the self-timer, 1
 * cycles the flash mode, and any other value triggers back navigation. The timer and flash cases
 * act only while unusedFlag and canShoot are both true. Each cycle sets the button icon at once
 * and posts its localized label through LocalizedTextUpdater. It then stores the new value: the
 * timer in WeldevikPreferences, and the flash mode in ConnectionFlags and on the live-view service
 * when one exists.
 */
package app.elsatec;

import android.view.View;

import app.binding.LiveViewBindingBase;
import app.bluetooth.service.CameraConnectionManager;
import app.util2.ConnectionFlags;
import app.util3.AppHelpers;
import device.protocol.FlashMode;

import com.elsadex.weldevikWideEvo.R;
import com.dordato.weldevikWideEvo.ui.elsatec.ElsaTecActivity;
import com.dordato.weldevikWideEvo.utils.WeldevikPreferences;
import com.dordato.weldevikWideEvo.utils.SnapTimer;

import kotlin.jvm.internal.Intrinsics;

import app.weldevik.WeldevikBluetoothService;

public final class ElsaTecClickListener implements View.OnClickListener {
    public final int mode;
    public final ElsaTecActivity activity;

    public ElsaTecClickListener(ElsaTecActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Label for the off state; each branch that picks a non-off value replaces it.
        int textResId = R.string.off_text_caps;
        switch (mode) {
            case 0: {
                int defaultTimerSeconds = ElsaTecActivity.DEFAULT_TIMER_SECONDS;
                ElsaTecActivity activity = this.activity;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                if (activity.unusedFlag && activity.canShoot) {
                    WeldevikPreferences.Companion companion = WeldevikPreferences.Companion;
                    int selectedTimer = companion.getShared().getSelectedTimer();
                    int intValue;
                    int resId;
                    // Timer cycles 2s -> 10s -> off -> 2s
                    if (selectedTimer == SnapTimer.TWO_SECONDS.getValue()) {
                        intValue = SnapTimer.TEN_SECONDS.getValue();
                        resId = R.drawable.rem_btn_timer_10s;
                        textResId = R.string.ten_sec_text;
                    } else if (selectedTimer == SnapTimer.TEN_SECONDS.getValue()) {
                        intValue = SnapTimer.OFF.getValue();
                        resId = R.drawable.rem_btn_timer_off;
                    } else {
                        intValue = SnapTimer.TWO_SECONDS.getValue();
                        resId = R.drawable.rem_btn_timer_2s;
                        textResId = R.string.two_sec_text;
                    }
                    LiveViewBindingBase binding = activity.binding;
                    // The binding is checked before anything changes, so a missing binding throws
                    // without saving the new timer.
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    binding.timerIcon.setImageResource(resId);
                    LiveViewBindingBase textBinding = activity.binding;
                    if (textBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // The label is posted to the view's queue while the icon changes at once;
                    // LocalizedTextUpdater mode 2 writes textTimerIcon.
                    textBinding.textTimerIcon.post(new LocalizedTextUpdater(activity, textResId, 2));
                    // Saved last; ElsaTecClickHandler reads this value on the next shutter press.
                    companion.getShared().setSelectedTimer(intValue);
                }
                return;
            }
            case 1: {
                int defaultTimerSeconds = ElsaTecActivity.DEFAULT_TIMER_SECONDS;
                ElsaTecActivity activity = this.activity;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                if (activity.unusedFlag && activity.canShoot) {
                    FlashMode flashMode = ConnectionFlags.flashMode;
                    // The next mode follows from the current mode's declaration position
                    int position = flashMode == null ? -1 : flashMode.ordinal();
                    int resId;
                    // Ordinal 0 moves to ON and 2 to AUTO. Any other ordinal, or no mode yet (null
                    // gives -1), moves to OFF and keeps the off label.
                    switch (position) {
                        case 0:
                            flashMode = FlashMode.ON;
                            resId = R.drawable.rem_btn_flash_on;
                            textResId = R.string.on_text_caps;
                            break;
                        case 2:
                            flashMode = FlashMode.AUTO;
                            resId = R.drawable.rem_btn_flash_auto;
                            textResId = R.string.auto_text_caps;
                            break;
                        default:
                            flashMode = FlashMode.OFF;
                            resId = R.drawable.rem_btn_flash_off;
                            break;
                    }
                    LiveViewBindingBase binding = activity.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // LocalizedTextUpdater mode 1 writes textFlashIcon.
                    binding.textFlashIcon.post(new LocalizedTextUpdater(activity, textResId, 1));
                    LiveViewBindingBase imageBinding = activity.binding;
                    if (imageBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    imageBinding.flashIcon.setImageResource(resId);
                    // Kept in the static ConnectionFlags.flashMode, which the next click reads to
                    // pick the following mode.
                    ConnectionFlags.flashMode = flashMode;
                    CameraConnectionManager connectionManager = AppHelpers.getSettings();
                    WeldevikBluetoothService shootSettings = connectionManager.liveView;
                    // Without a live-view service only the static value changes. With one, its
                    // flashMode is set and its flashing field is raised to true.
                    if (shootSettings != null) {
                        shootSettings.flashMode = flashMode;
                        shootSettings.flashing = true;
                    }
                }
                return;
            }
            default: {
                int defaultTimerSeconds = ElsaTecActivity.DEFAULT_TIMER_SECONDS;
                ElsaTecActivity activity = this.activity;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // Runs without the flag checks, so back works even when canShoot is false.
                activity.getOnBackPressedDispatcher().onBackPressed();
                return;
            }
        }
    }
}
