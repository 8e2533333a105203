package scheduler;

import qh.q;

/**
 * Holds the scheduler from SchedulerCallable(0), which is the main-thread scheduler, built once.
 */
public abstract class SchedulerHolder {
    public static final q SCHEDULER;

    static {
        SchedulerCallable schedulerCallable = new SchedulerCallable(0);
        q scheduler = null;
        try {
            q scheduler2 = (q) schedulerCallable.call();
            if (scheduler2 != null) {
                scheduler = scheduler2;
            } else {
                // A null result fails class initialization instead of leaving SCHEDULER null.
                throw new NullPointerException("Scheduler Callable returned null");
            }
        } catch (Throwable th) {
            throw ji.d_2.c(th);
        }
        SCHEDULER = scheduler;
    }

    public static q getScheduler() {
        q scheduler = SCHEDULER;
        if (scheduler != null) {
            return scheduler;
        }
        throw new NullPointerException("scheduler == null");
    }
}
