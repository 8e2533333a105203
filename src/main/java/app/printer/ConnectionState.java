package app.printer;

/**
 * Marks the object the BLE service reports connection events to (the camera connection manager).
 */
public interface ConnectionState {
}
