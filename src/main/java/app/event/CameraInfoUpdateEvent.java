/*
 * Value event built without arguments; its single field is fixed by the constructor, so any two
 * instances are equal and share one hash code and string form.
 */
package app.event;

import kotlin.jvm.internal.Intrinsics;

public final class CameraInfoUpdateEvent {
    public final String unUsed;

    public CameraInfoUpdateEvent() {
        this.unUsed = "";
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof CameraInfoUpdateEvent)) return false;
        return Intrinsics.areEqual(unUsed, ((CameraInfoUpdateEvent) other).unUsed);
    }

    @Override
    public final int hashCode() {
        return unUsed.hashCode();
    }

    @Override
    public final String toString() {
        return "CameraInfoUpdateEvent(unUsed=" + unUsed + ")";
    }
}
