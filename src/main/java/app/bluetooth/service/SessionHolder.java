/*
 * Holds the single shared CameraConnectionManager, created when this class is first initialized.
 */
package app.bluetooth.service;

public abstract class SessionHolder {
    public static final CameraConnectionManager INSTANCE = new CameraConnectionManager();
}
