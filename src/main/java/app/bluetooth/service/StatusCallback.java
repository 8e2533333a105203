/*
 * Task callback that clears the session's cameraSetupPending flag on completion and ignores the
 * reported status and error code, so success and failure both end the pending state.
 */
package app.bluetooth.service;

import app.printer.WeldevikStatus;
import app.printer.TaskCallback;
import device.protocol.ErrorCode;

public final class StatusCallback implements TaskCallback {
    public final CameraConnectionManager session;

    public StatusCallback(CameraConnectionManager session) {
        this.session = session;
    }

    @Override
    public final void onComplete(WeldevikStatus status, ErrorCode errorCode) {
        this.session.cameraSetupPending = false;
    }
}
