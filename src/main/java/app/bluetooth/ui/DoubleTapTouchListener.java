/*
 * Swallows quick repeat taps on an EditText, as well as the release that ends a long press. The
 * three LongRef holders are passed in by reference, so press and tap times persist between events.
 */
package app.bluetooth.ui;

import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import kotlin.jvm.internal.Intrinsics;

import com.dordato.weldevikWideEvo.ui.bluetooth.CameraIdView;

import kotlin.jvm.internal.Ref.LongRef;

public final class DoubleTapTouchListener implements View.OnTouchListener {
    public final LongRef downPressTime;
    public final EditText editText;
    public final LongRef lastTapTime;

    public DoubleTapTouchListener(LongRef downPressTime, EditText editText, LongRef lastTapTime) {
        this.downPressTime = downPressTime;
        this.editText = editText;
        this.lastTapTime = lastTapTime;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        int defaultGravity = CameraIdView.DEFAULT_GRAVITY;
        LongRef downPressTime = this.downPressTime;
        Intrinsics.checkNotNullParameter(downPressTime, "$downPressTime");
        View editText = this.editText;
        Intrinsics.checkNotNullParameter(editText, "$editText");
        LongRef lastTapTime = this.lastTapTime;
        Intrinsics.checkNotNullParameter(lastTapTime, "$lastTapTime");
        // On ACTION_DOWN the press time is stored. If the field has focus and its previous tap was
        // under 200 ms ago, the event is consumed and lastTapTime resets to 0, so a third tap is
        // not counted as a repeat. For example, taps at 1000 and 1150 ms give 150 and the second
        // tap is swallowed.
        if (event.getAction() == 0) {
            downPressTime.element = System.currentTimeMillis();
            if (editText.hasFocus()) {
                long currentTimeMillis = System.currentTimeMillis();
                long elapsed = currentTimeMillis - lastTapTime.element;
                if (elapsed < 200) {
                    lastTapTime.element = 0L;
                    return true;
                }
                if (elapsed > 200) {
                    lastTapTime.element = currentTimeMillis;
                    return false;
                }
                // Exactly 200 ms counts as a fresh tap, like anything longer.
                lastTapTime.element = currentTimeMillis;
                return false;
            }
            lastTapTime.element = System.currentTimeMillis();
            return false;
        }
        // An ACTION_UP that comes more than 200 ms after the press is consumed.
        if (event.getAction() == 1 && System.currentTimeMillis() - downPressTime.element > 200) {
            return true;
        }
        return false;
    }
}
