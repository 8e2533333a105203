/*
 * Immutable event carrying an ErrorCode that may be null. equals compares codes by reference, and
 * hashCode gives 0 for a null code. ElsaTecClickHandler closes the activity on any such event.
 */
package app.event;

import device.protocol.ErrorCode;

public final class ElsaTecErrorEvent {
    public final ErrorCode status;

    public ElsaTecErrorEvent(ErrorCode status) {
        this.status = status;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ElsaTecErrorEvent)) return false;
        return status == ((ElsaTecErrorEvent) other).status;
    }

    @Override
    public final int hashCode() {
        ErrorCode errorCode = status;
        return errorCode == null ? 0 : errorCode.hashCode();
    }

    @Override
    public final String toString() {
        return "ElsaTecErrorEvent(status=" + status + ")";
    }
}
