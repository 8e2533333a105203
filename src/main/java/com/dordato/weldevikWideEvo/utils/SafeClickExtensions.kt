package com.dordato.weldevikWideEvo.utils

import android.view.View

/** The interval [setSafeOnClickListener] uses when none is given, in milliseconds. */
const val SAFE_CLICK_INTERVAL = 1000

/**
 * Sets a click listener that ignores clicks arriving within [defaultInterval] milliseconds of the
 * last accepted one, so a double tap does not run an action twice. Dropped clicks do not restart
 * the interval.
 */
fun View.setSafeOnClickListener(defaultInterval: Int, onSafeClick: (View) -> Any?) {
    setOnClickListener(SafeClickListener(defaultInterval) { view -> onSafeClick(view); Unit })
}

/** [setSafeOnClickListener] with the default interval of [SAFE_CLICK_INTERVAL] ms. */
fun View.setSafeOnClickListener(onSafeClick: (View) -> Any?) {
    setSafeOnClickListener(SAFE_CLICK_INTERVAL, onSafeClick)
}
