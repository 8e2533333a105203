package scheduler;

import android.os.Handler;

import app.util2.j9_2;

import sh.b_2;

/**
 * Wraps a task posted to a Handler. Disposing removes it if it is still queued.
 */
public final class HandlerTask implements Runnable, b_2 {
    public final Handler handler;
    public final Runnable task;

    public HandlerTask(Handler handler, Runnable task) {
        this.handler = handler;
        this.task = task;
    }

    @Override // sh.b_2
    public final void e() {
        this.handler.removeCallbacks(this);
    }

    @Override // java.lang.Runnable
    public final void run() {
        try {
            this.task.run();
        } catch (Throwable t) {
            // Throwables from the task go to j9_2.g and are not rethrown on the looper thread.
            j9_2.g(t);
        }
    }
}
