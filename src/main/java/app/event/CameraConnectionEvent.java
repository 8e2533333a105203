/*
 * Immutable event carrying the camera connection state; ElsaTecClickHandler acts only when
 * isConnected is false.
 */
package app.event;

public final class CameraConnectionEvent {
    public final boolean isConnected;

    public CameraConnectionEvent(boolean isConnected) {
        this.isConnected = isConnected;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof CameraConnectionEvent)) return false;
        return isConnected == ((CameraConnectionEvent) other).isConnected;
    }

    @Override
    public final int hashCode() {
        // Hashes true to 1 and false to 0, matching equals.
        return isConnected ? 1 : 0;
    }

    @Override
    public final String toString() {
        return "CameraConnectionEvent(isConnected=" + isConnected + ")";
    }
}
