/*
 * Runs one touch event through a chain of listeners that share one iterator; each listener gets
 * this step as its continuation, so the event reaches the delegate only if every listener calls
 * on.
 */
package app.ui.touch;

import android.view.MotionEvent;

import connection.Handled;
import connection.NotHandled;

import java.util.Iterator;

import app.replay.TouchListener;

import lb.Intrinsics;

import kotlin.jvm.functions.Function1;

public final class TouchDispatchStep implements Function1 {
    public final Iterator iterator;
    public final AlertParams owner;

    public TouchDispatchStep(AlertParams alertParams, Iterator it) {
        this.owner = alertParams;
        this.iterator = it;
    }

    // Passes the event to the next listener, or to the wrapped callback once all listeners have run.
    @Override
    public final Object invoke(Object obj) {
        MotionEvent motionEvent = (MotionEvent) obj;
        Intrinsics.f(motionEvent, "interceptedEvent");
        Iterator it = this.iterator;
        // The delegate's boolean result is mapped to Handled or NotHandled.
        return it.hasNext() ? ((TouchListener) it.next()).dispatchTouch(motionEvent, this) : this.owner.delegate.dispatchTouchEvent(motionEvent) ? Handled.INSTANCE : NotHandled.INSTANCE;
    }
}
