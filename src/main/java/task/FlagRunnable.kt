package task

import com.dordato.weldevikWideEvo.ui.topscreen.TopScreenActivity

/**
 * Runs a UI update that takes one flag; [kind] 5 (the only one used): the top screen's camera
 * connection changed to [flag].
 */
class FlagRunnable(private val kind: Int, private val target: Any?, private val flag: Boolean) : Runnable {
    override fun run() {
        val activity = target as TopScreenActivity
        // A lost connection also ends a running camera animation.
        if (!flag) TopScreenActivity.resetCameraView(activity)
        activity.updateConnectionMessage()
        TopScreenActivity.updateAllLayoutsVisibility(activity, activity.initialPage)
    }
}
