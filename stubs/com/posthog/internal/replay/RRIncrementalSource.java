// Stand-in for posthog-android 3.11 session replay (not served here; 3.0.0 has no replay): rrweb incremental snapshot sources.
package com.posthog.internal.replay;

/**
 * Unknown values give null here; posthog-android throws IllegalArgumentException.
 */
public enum RRIncrementalSource {
    Mutation(0),
    MouseMove(1),
    MouseInteraction(2),
    Scroll(3),
    ViewportResize(4),
    Input(5),
    TouchMove(6),
    MediaInteraction(7),
    StyleSheetRule(8),
    CanvasMutation(9),
    Font(10),
    Log(11),
    Drag(12),
    StyleDeclaration(13),
    Selection(14),
    AdoptedStyleSheet(15),
    CustomElement(16);

    public final int value;

    RRIncrementalSource(int value) {
        this.value = value;
    }

    public static RRIncrementalSource fromValue(int value) {
        for (RRIncrementalSource source : values()) {
            if (source.value == value) {
                return source;
            }
        }
        return null;
    }
}
