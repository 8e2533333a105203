/*
 * Resolves once, when the class loads, the scheduler from SchedulerCallable index 0, which is the
 * main-thread HandlerScheduler, and hands it out through getScheduler.
 */
package scheduler;

import io.reactivex.Scheduler;
import io.reactivex.internal.util.ExceptionHelper;

public abstract class SchedulerHolder {
    public static final Scheduler SCHEDULER;

    static {
        SchedulerCallable schedulerCallable = new SchedulerCallable(0);
        Scheduler scheduler = null;
        try {
            Scheduler scheduler2 = (Scheduler) schedulerCallable.call();
            if (scheduler2 != null) {
                scheduler = scheduler2;
            } else {
                throw new NullPointerException("Scheduler Callable returned null");
            }
        } catch (Throwable th) {
            // A null result, or any failure while creating the scheduler, is rethrown through
            // ExceptionHelper.wrapOrThrow, so the class fails to load rather than holding null.
            throw ExceptionHelper.wrapOrThrow(th);
        }
        SCHEDULER = scheduler;
    }

    public static Scheduler getScheduler() {
        Scheduler scheduler = SCHEDULER;
        if (scheduler != null) {
            return scheduler;
        }
        throw new NullPointerException("scheduler == null");
    }
}
