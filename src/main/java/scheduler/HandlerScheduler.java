package scheduler;

import android.os.Handler;
import android.os.Message;

import java.util.concurrent.TimeUnit;

import io.reactivex.Scheduler;

import io.reactivex.disposables.Disposable;

/**
 * Runs tasks on the given Handler. Its workers are created non-asynchronous.
 */
public final class HandlerScheduler extends Scheduler {
    public final Handler handler;

    public HandlerScheduler(Handler handler) {
        this.handler = handler;
    }

    @Override // io.reactivex.Scheduler
    public final Scheduler.Worker createWorker() {
        return new HandlerWorker(this.handler, false);
    }

    @Override // io.reactivex.Scheduler
    public final Disposable scheduleDirect(Runnable action, long delay, TimeUnit unit) {
        if (action == null) {
            throw new NullPointerException("run == null");
        }
        if (unit == null) {
            throw new NullPointerException("unit == null");
        }
        // There is no disposed flag and no message tag here, so only the returned task can
        // cancel it. The message is delivered once the delay has passed.
        HandlerTask scheduled = new HandlerTask(this.handler, action);
        Message message = Message.obtain(this.handler, scheduled);
        this.handler.sendMessageDelayed(message, unit.toMillis(delay));
        return scheduled;
    }
}
