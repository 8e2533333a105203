/*
 * Holds one shared HandlerScheduler that posts its work to the main looper.
 */
package scheduler;

import android.os.Handler;
import android.os.Looper;

public abstract class MainThreadScheduler {
    public static final HandlerScheduler MAIN_THREAD = new HandlerScheduler(new Handler(Looper.getMainLooper()));
}
