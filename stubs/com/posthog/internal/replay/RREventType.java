// Stand-in for posthog-android 3.11 session replay (not served here; 3.0.0 has no replay): rrweb event types.
package com.posthog.internal.replay;

public enum RREventType {
    DomContentLoaded(0),
    Load(1),
    FullSnapshot(2),
    IncrementalSnapshot(3),
    Meta(4),
    Custom(5),
    Plugin(6);

    public final int value;

    RREventType(int value) {
        this.value = value;
    }

    public static RREventType fromValue(int value) {
        for (RREventType type : values()) {
            if (type.value == value) {
                return type;
            }
        }
        return null;
    }
}
