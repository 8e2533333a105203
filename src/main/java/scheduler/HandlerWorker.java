package scheduler;

import android.os.Handler;
import android.os.Message;

import java.util.concurrent.TimeUnit;

import io.reactivex.Scheduler;

import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.EmptyDisposable;

/**
 * Posts tasks to one Handler. Disposing removes all of this worker's pending messages at once.
 */
public final class HandlerWorker extends Scheduler.Worker {
    public final boolean async;
    public volatile boolean disposed;
    public final Handler handler;

    public HandlerWorker(Handler handler, boolean async) {
        this.handler = handler;
        this.async = async;
    }

    @Override // io.reactivex.Scheduler.Worker
    public final Disposable schedule(Runnable action, long delay, TimeUnit unit) {
        if (action == null) {
            throw new NullPointerException("run == null");
        }
        if (unit == null) {
            throw new NullPointerException("unit == null");
        }
        // After disposal nothing is posted, and the vh.c_2 instance is returned.
        if (this.disposed) {
            return EmptyDisposable.INSTANCE;
        }
        HandlerTask scheduled = new HandlerTask(this.handler, action);
        Message message = Message.obtain(this.handler, scheduled);
        // Tagged with this worker so that e() can remove all of its messages
        message.obj = this;
        if (this.async) {
            // Asynchronous messages are not held back by synchronization barriers on the looper.
            message.setAsynchronous(true);
        }
        // The message is delivered once the delay has passed (at once for a delay of 0).
        this.handler.sendMessageDelayed(message, unit.toMillis(delay));
        // Rechecked because dispose() may run between the first check and the send; in that case the
        // task is pulled back.
        if (!this.disposed) {
            return scheduled;
        }
        this.handler.removeCallbacks(scheduled);
        return EmptyDisposable.INSTANCE;
    }

    @Override // io.reactivex.Scheduler.Worker
    public final void dispose() {
        this.disposed = true;
        this.handler.removeCallbacksAndMessages(this);
    }

    @Override // io.reactivex.disposables.Disposable
    public final boolean isDisposed() {
        return this.disposed;
    }
}
