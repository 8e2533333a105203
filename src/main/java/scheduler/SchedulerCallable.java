package scheduler;

import java.util.concurrent.Callable;

import qh.q;

/**
 * Supplies a scheduler chosen by index. Index 0 gives the main-thread scheduler.
 */
public final class SchedulerCallable implements Callable {
    public final int index;

    public SchedulerCallable(int i) {
        this.index = i;
    }

    // The index selects which scheduler this callable supplies
    public final q createScheduler() {
        // Index 1 and any unlisted value fall through to the default branch.
        switch (this.index) {
            case 0:
                return MainThreadScheduler.MAIN_THREAD;
            case 2:
                return ki.a_2.a;
            case 3:
                return ki.b_2.a;
            case 4:
                return ki.c_2.a;
            default:
                return ki.d_2.a;
        }
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        // Every branch returns createScheduler(), so the result depends only on the index.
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
