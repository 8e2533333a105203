/*
 * Callable that returns an RxJava Scheduler chosen by the index given at construction. Index 0
 * gives the main-thread HandlerScheduler, 2 gives computation, 3 io and 4 newThread. Any other
 * value, 1 included, gives the single scheduler.
 */
package scheduler;

import java.util.concurrent.Callable;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

public final class SchedulerCallable implements Callable {
    public final int index;

    public SchedulerCallable(int i) {
        this.index = i;
    }

    // The index selects which scheduler this callable supplies
    public final Scheduler createScheduler() {
        switch (this.index) {
            case 0:
                return MainThreadScheduler.MAIN_THREAD;
            case 2:
                return Schedulers.computation();
            case 3:
                return Schedulers.io();
            case 4:
                return Schedulers.newThread();
            default:
                return Schedulers.single();
        }
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        switch (this.index) {
            case 0:
                return createScheduler();
            case 2:
                return createScheduler();
            case 3:
                return createScheduler();
            case 4:
                return createScheduler();
            default:
                return createScheduler();
        }
    }
}
