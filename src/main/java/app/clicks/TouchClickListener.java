/*
 * Detects taps on a crop image layout from raw touch events. A down event stores the time and
 * position in the holders passed to the constructor. An up event compares against those values
 * and, if the touch was short and still, calls the layout's image click listener. Nothing is
 * processed while the layout blocks image touch.
 */
package app.clicks;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

public final class TouchClickListener implements View.OnTouchListener {
    public final CropImageLayout layout;
    public final aj.u_2 touchedTime;
    public final aj.s_2 touchedX;
    public final aj.s_2 touchedY;

    public TouchClickListener(CropImageLayout cropImageLayout, aj.u_2 touchedTime, aj.s_2 touchedX, aj.s_2 touchedY) {
        this.layout = cropImageLayout;
        this.touchedTime = touchedTime;
        this.touchedX = touchedX;
        this.touchedY = touchedY;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        boolean isTap;
        CropImageLayout cropImageLayout = this.layout;
        aj.u_2 longRef = this.touchedTime;
        aj.s_2 pointerState = this.touchedX;
        aj.s_2 pointerState2 = this.touchedY;
        boolean handled = false;
        if (!cropImageLayout.imageTouchBlocked) {
            int action = motionEvent.getAction();
            // Action 0 is ACTION_DOWN and 1 is ACTION_UP. Moves and other actions change nothing.
            if (action != 0) {
                if (action == 1) {
                    new Handler(Looper.getMainLooper()).postDelayed(new DelayedAction(cropImageLayout, 1), 300);
                    // A short touch that barely moved counts as a click.
                    isTap = SystemClock.elapsedRealtime() - longRef.q < 150;
                    isTap &= Math.abs(motionEvent.getX() - pointerState.q) < 15.0f;
                    isTap &= Math.abs(motionEvent.getY() - pointerState2.q) < 15.0f;
                    // A tap also needs more than 500 ms since the layout's stored time. Every
                    // rejected up event resets that time, so a tap within 500 ms of a rejected one
                    // is ignored.
                    if (isTap && SystemClock.elapsedRealtime() - cropImageLayout.creationTime > 500) {
                        View.OnClickListener onClickListener = cropImageLayout.imageClickListener;
                        if (onClickListener != null) {
                            onClickListener.onClick(cropImageLayout);
                        }
                        handled = true;
                    } else {
                        cropImageLayout.creationTime = SystemClock.elapsedRealtime();
                    }
                }
            } else {
                longRef.q = SystemClock.elapsedRealtime();
                pointerState.q = motionEvent.getX();
                pointerState2.q = motionEvent.getY();
            }
        }
        // Returns true only for a recognised tap, so all other events still reach the view's own
        // handling.
        return handled;
    }
}
