/*
 * Wraps a Runnable so it can be posted to a Handler as a message callback and cancelled as an
 * RxJava Disposable. Any throwable from the task goes to RxJavaPlugins instead of the looper.
 */
package scheduler;

import android.os.Handler;

import io.reactivex.plugins.RxJavaPlugins;

import io.reactivex.disposables.Disposable;

public final class HandlerTask implements Runnable, Disposable {
    public final Handler handler;
    public final Runnable task;

    public HandlerTask(Handler handler, Runnable task) {
        this.handler = handler;
        this.task = task;
    }

    private volatile boolean disposed;

    @Override
    public final void dispose() {
        // removeCallbacks drops this wrapper only while it is still queued; a task that is already
        // running is not interrupted.
        this.handler.removeCallbacks(this);
        this.disposed = true;
    }

    @Override
    public final boolean isDisposed() {
        return this.disposed;
    }

    @Override // java.lang.Runnable
    public final void run() {
        try {
            this.task.run();
        } catch (Throwable t) {
            // Throwables from the task go to RxJavaPlugins.onError and are not rethrown on the looper
            // thread.
            RxJavaPlugins.onError(t);
        }
    }
}
