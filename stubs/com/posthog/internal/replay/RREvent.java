// Stand-in for posthog-android 3.11 session replay (not served here; 3.0.0 has no replay): one rrweb event.
package com.posthog.internal.replay;

public class RREvent {
    public final RREventType type;
    public final Object data;
    public final long timestamp;

    public RREvent(RREventType type, Object data, long timestamp) {
        this.type = type;
        this.data = data;
        this.timestamp = timestamp;
    }
}
