// Stand-in for posthog-android 3.11 session replay (not served here; 3.0.0 has no replay): rrweb mouse and touch interaction kinds.
package com.posthog.internal.replay;

public enum RRMouseInteraction {
    MouseUp(0),
    MouseDown(1),
    Click(2),
    ContextMenu(3),
    DblClick(4),
    Focus(5),
    Blur(6),
    TouchStart(7),
    TouchMoveDeparted(8),
    TouchEnd(9),
    TouchCancel(10);

    public final int value;

    RRMouseInteraction(int value) {
        this.value = value;
    }

    public static RRMouseInteraction fromValue(int value) {
        for (RRMouseInteraction interaction : values()) {
            if (interaction.value == value) {
                return interaction;
            }
        }
        return null;
    }
}
