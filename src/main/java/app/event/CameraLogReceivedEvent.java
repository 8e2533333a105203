/*
 * Value event whose logCompleted field is always true, so every instance equals every other and
 * hashCode always returns 1.
 */
package app.event;

public final class CameraLogReceivedEvent {
    public final boolean logCompleted;

    public CameraLogReceivedEvent() {
        this.logCompleted = true;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof CameraLogReceivedEvent)) return false;
        return logCompleted == ((CameraLogReceivedEvent) other).logCompleted;
    }

    @Override
    public final int hashCode() {
        return logCompleted ? 1 : 0;
    }

    @Override
    public final String toString() {
        return "CameraLogReceivedEvent(logCompleted=" + logCompleted + ")";
    }
}
