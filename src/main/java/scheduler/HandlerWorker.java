package scheduler;

import android.os.Handler;
import android.os.Message;

import java.util.concurrent.TimeUnit;

import qh.p_2;

import sh.b_2;

/**
 * Posts tasks to one Handler. Disposing removes all of this worker's pending messages at once.
 */
public final class HandlerWorker extends p_2 {
    public final boolean async;
    public volatile boolean disposed;
    public final Handler handler;

    public HandlerWorker(Handler handler, boolean async) {
        this.handler = handler;
        this.async = async;
    }

    @Override // qh.p_2
    public final b_2 a(Runnable action, TimeUnit unit) {
        if (action == null) {
            throw new NullPointerException("run == null");
        }
        if (unit == null) {
            throw new NullPointerException("unit == null");
        }
        // After disposal nothing is posted, and the vh.c_2 instance is returned.
        if (this.disposed) {
            return vh.c_2.INSTANCE;
        }
        HandlerTask scheduled = new HandlerTask(this.handler, action);
        Message message = Message.obtain(this.handler, scheduled);
        // Tagged with this worker so that e() can remove all of its messages
        message.obj = this;
        if (this.async) {
            // Asynchronous messages are not held back by synchronization barriers on the looper.
            message.setAsynchronous(true);
        }
        // unit.toMillis(0L) is always 0, so tasks run as soon as the handler reaches them.
        this.handler.sendMessageDelayed(message, unit.toMillis(0L));
        // Rechecked because e() may run between the first check and the send; in that case the
        // task is pulled back.
        if (!this.disposed) {
            return scheduled;
        }
        this.handler.removeCallbacks(scheduled);
        return vh.c_2.INSTANCE;
    }

    @Override // qh.p_2
    public final void e() {
        this.disposed = true;
        this.handler.removeCallbacksAndMessages(this);
    }
}
