/*
 * Delegates every touch event to ViewExtensions.onPressedStateTouch and returns its result as the
 * consumed flag.
 */
package com.dordato.weldevikWideEvo.utils;

import android.view.MotionEvent;
import android.view.View;

public final class ViewTouchListener implements View.OnTouchListener{
    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        return ViewExtensions.onPressedStateTouch(v, event);
    }
}
