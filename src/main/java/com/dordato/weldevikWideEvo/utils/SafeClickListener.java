/*
 * Wraps a click callback so that any click arriving within a set number of milliseconds of the
 * last accepted click is dropped.
 */
package com.dordato.weldevikWideEvo.utils;

import android.os.SystemClock;
import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class SafeClickListener implements View.OnClickListener {
    private long lastTimeClicked = 0;
    private int defaultInterval;
    private final Function1<View, Unit> onSafeCLick;

    public SafeClickListener(int defaultInterval, Function1<View, Unit> onSafeCLick) {
        this.defaultInterval = defaultInterval;
        this.onSafeCLick = onSafeCLick;
    }

    @Override
    public void onClick(View view) {
        // With an interval of 1000, a click 400 ms after the last accepted one returns early.
        // Because lastTimeClicked starts at 0, the first click passes once the device has been up
        // longer than the interval.
        if (SystemClock.elapsedRealtime() - lastTimeClicked < defaultInterval)
            return;

        // The timestamp changes only on accepted clicks, so rapid taps that are dropped do not
        // extend the blocked window.
        lastTimeClicked = SystemClock.elapsedRealtime();
        onSafeCLick.invoke(view);
    }
}
