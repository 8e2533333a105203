package app.clicks;

import android.view.MotionEvent;

/**
 * DelayedAction calls onAnimationEnd after the baseline scale has been saved.
 */
public interface ResetListener {

    void onAnimationEnd();

    void onReady();

    /** Every touch on the crop image, multi-touch included; ignored unless a listener needs it. */
    default void onTouch(MotionEvent event) {
    }
}
