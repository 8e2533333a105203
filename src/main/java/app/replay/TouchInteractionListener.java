/*
 * Touch interceptor added to replayed windows. It records touch start and end while replay is
 * enabled and a session is active, then always hands the event to the normal dispatch and returns
 * its result.
 */
package app.replay;

import android.view.MotionEvent;

import com.posthog.internal.replay.RRMouseInteraction;

import curtains.DispatchState;
import curtains.TouchEventInterceptor;

public final class TouchInteractionListener implements TouchEventInterceptor {
    public final SessionRecorder recorder;

    public TouchInteractionListener(SessionRecorder sessionRecorder) {
        this.recorder = sessionRecorder;
    }

    @Override
    public final DispatchState intercept(MotionEvent motionEvent, kotlin.jvm.functions.Function1 dispatch) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(motionEvent, "motionEvent");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(dispatch, "dispatch");
        boolean shouldHandle = false;
        if (this.recorder.config.enabled) {
            shouldHandle = this.recorder.isSessionActive();
        }
        if (shouldHandle) {
            motionEvent.getEventTime();
            this.recorder.config.clock.getClass();
            // The recorded time is the wall clock, not the uptime-based value from getEventTime.
            long eventTime = System.currentTimeMillis();
            // Masking with 0xff drops the pointer-index bits. 0 is ACTION_DOWN, recorded as
            // TouchStart, and 1 is ACTION_UP, recorded as TouchEnd; moves and cancels are not
            // recorded.
            int action = motionEvent.getAction() & 0xff;
            if (action != 0) {
                if (action == 1) {
                    SessionRecorder.recordTouchInteraction(this.recorder, eventTime, motionEvent, RRMouseInteraction.TouchEnd);
                }
            } else {
                SessionRecorder.recordTouchInteraction(this.recorder, eventTime, motionEvent, RRMouseInteraction.TouchStart);
            }
        }
        return (DispatchState) dispatch.invoke(motionEvent);
    }
}
