package scheduler;

import android.os.Handler;
import android.os.Message;

import java.util.concurrent.TimeUnit;

import qh.p_2;
import qh.q;

import sh.b_2;

/**
 * Runs tasks on the given Handler. Its workers are created non-asynchronous.
 */
public final class HandlerScheduler extends q {
    public final Handler handler;

    public HandlerScheduler(Handler handler) {
        this.handler = handler;
    }

    @Override // qh.q
    public final p_2 a() {
        return new HandlerWorker(this.handler, false);
    }

    @Override // qh.q
    public final b_2 c(Runnable action, TimeUnit unit) {
        if (action == null) {
            throw new NullPointerException("run == null");
        }
        if (unit == null) {
            throw new NullPointerException("unit == null");
        }
        // There is no disposed flag and no message tag here, so only the returned task's e() can
        // cancel it. The delay is always 0.
        HandlerTask scheduled = new HandlerTask(this.handler, action);
        Message message = Message.obtain(this.handler, scheduled);
        this.handler.sendMessageDelayed(message, unit.toMillis(0L));
        return scheduled;
    }
}
