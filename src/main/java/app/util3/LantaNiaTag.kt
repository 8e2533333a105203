package app.util3

import android.app.Activity
import android.app.Application
import android.os.Bundle
import java.lang.ref.WeakReference

/**
 * Keeps track of the activity in the foreground, for code without a screen of its own (the camera
 * connection manager) that must show system dialogs such as permission requests.
 *
 * The Application starts the tracking at its creation through [registerWith].
 */
object LantaNiaTag : Application.ActivityLifecycleCallbacks {

    private var current: WeakReference<Activity>? = null
    private var registered = false

    /** Starts tracking the activities of [application]; repeated calls have no effect. */
    @JvmStatic
    @Synchronized
    fun registerWith(application: Application) {
        if (registered) return
        application.registerActivityLifecycleCallbacks(this)
        registered = true
    }

    /**
     * The activity resumed last that has not been destroyed since.
     * @throws IllegalStateException when no tracked activity is alive.
     */
    @JvmStatic
    fun currentActivity(): Activity =
        current?.get() ?: throw IllegalStateException("No activity is in the foreground")

    override fun onActivityResumed(activity: Activity) {
        current = WeakReference(activity)
    }

    override fun onActivityDestroyed(activity: Activity) {
        if (current?.get() === activity) current = null
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        // A new activity is the one the user sees until another one is resumed.
        current = WeakReference(activity)
    }

    override fun onActivityStarted(activity: Activity) {}

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
}
