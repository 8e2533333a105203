package ble

import android.os.CountDownTimer

/** Ends the scan that [task] started once [timeoutMillis] have passed. */
class ScanTimeoutTimer(private val task: DispatchTask, timeoutMillis: Long) :
    CountDownTimer(timeoutMillis, timeoutMillis) {

    override fun onTick(millisUntilFinished: Long) {}

    override fun onFinish() {
        (task.target as BleConnectionService).stopScan2(false)
    }
}
