package app.replay;

import android.view.MotionEvent;

import com.posthog.internal.replay.RRMouseInteraction;

public final class TouchInteractionListener implements eh.e_2 {
    public final SessionRecorder recorder;

    public TouchInteractionListener(SessionRecorder sessionRecorder) {
        this.recorder = sessionRecorder;
    }

    /**
     * Records only touch start and end. The event is always forwarded to dispatch, whose result is
     * returned.
     */
    @Override
    public final eh.d_2 a(MotionEvent motionEvent, zi.l_2 dispatch) {
        lb.b_2.f(motionEvent, "motionEvent");
        lb.b_2.f(dispatch, "dispatch");
        boolean shouldHandle = false;
        if (this.recorder.config.enabled) {
            he.b_2 session = he.b_2.I;
            synchronized (session.z) {
                shouldHandle = !lb.b_2.a(session.B, session.A);
            }
        }
        if (shouldHandle) {
            motionEvent.getEventTime();
            this.recorder.config.clock.getClass();
            // Wall-clock time is used, not the event's uptime-based time.
            long eventTime = System.currentTimeMillis();
            // Masking drops the pointer index bits. For example, 0x0105 becomes 5, which is
            // neither 0 (down) nor 1 (up), so it is not recorded.
            int action = motionEvent.getAction() & 0xff;
            if (action != 0) {
                if (action == 1) {
                    SessionRecorder.recordTouchInteraction(this.recorder, eventTime, motionEvent, RRMouseInteraction.TouchEnd);
                }
            } else {
                SessionRecorder.recordTouchInteraction(this.recorder, eventTime, motionEvent, RRMouseInteraction.TouchStart);
            }
        }
        // Runs even when recording is off, so input delivery never depends on replay.
        return (eh.d_2) dispatch.invoke(motionEvent);
    }
}
