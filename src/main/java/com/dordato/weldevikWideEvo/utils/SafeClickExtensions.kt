package com.dordato.weldevikWideEvo.utils

import android.os.SystemClock
import android.view.View

/** The interval [setSafeOnClickListener] uses when none is given, in milliseconds. */
const val SAFE_CLICK_INTERVAL = 1000

/**
 * Sets a click listener that ignores clicks arriving within [defaultInterval] milliseconds of the
 * last accepted one, so a double tap does not run an action twice. Dropped clicks do not restart
 * the interval.
 */
fun View.setSafeOnClickListener(defaultInterval: Int, onSafeClick: (View) -> Any?) {
    var lastTimeClicked = 0L
    setOnClickListener { view ->
        val now = SystemClock.elapsedRealtime()
        if (now - lastTimeClicked < defaultInterval) return@setOnClickListener
        lastTimeClicked = now
        onSafeClick(view)
    }
}

/** [setSafeOnClickListener] with the default interval of [SAFE_CLICK_INTERVAL] ms. */
fun View.setSafeOnClickListener(onSafeClick: (View) -> Any?) {
    setSafeOnClickListener(SAFE_CLICK_INTERVAL, onSafeClick)
}
