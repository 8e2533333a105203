/*
 * Single completion hook that takes the final status and an optional protocol error code.
 */
package app.printer;

import device.protocol.ErrorCode;

public interface TaskCallback {
    void onComplete(WeldevikStatus status, ErrorCode errorCode);
}
