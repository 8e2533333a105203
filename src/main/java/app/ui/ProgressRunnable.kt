package app.ui

import app.main.BaseActivity

/**
 * Shows a transfer's progress (percent) in the activity's wait dialog, if one is open. Posted on
 * the UI thread by the transfer callbacks; [kind] names the transfer that reports.
 */
class ProgressRunnable(
    private val progress: Int,
    private val kind: Int,
    private val activity: BaseActivity
) : Runnable {
    override fun run() {
        activity.waitDialog?.setProgress(progress)
    }
}
