/*
 * Suspends for delayTime milliseconds, then runs BluetoothSettingsRunnable with code 8 on the
 * activity's UI thread.
 */
package app.bluetooth.ui

import com.dordato.weldevikWideEvo.ui.bluetooth.BluetoothSettingsActivity
import kotlinx.coroutines.delay

suspend fun delayedUiUpdate(delayTime: Long, activity: BluetoothSettingsActivity) {
    delay(delayTime)
    activity.runOnUiThread(BluetoothSettingsRunnable(activity, 8))
}
