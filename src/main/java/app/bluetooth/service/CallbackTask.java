/*
 * Runnable that installs a camera callback as the session's live-view callback when run.
 */
package app.bluetooth.service;

public final class CallbackTask implements Runnable {
    public final int type;
    public final CameraConnectionManager session;
    public final CameraCallback callback;

    public CallbackTask(CameraConnectionManager session, CameraCallback callback, int type) {
        this.type = type;
        this.session = session;
        this.callback = callback;
    }

    @Override
    public final void run() {
        int type = this.type;
        CameraCallback callback = this.callback;
        CameraConnectionManager session = this.session;
        // Both branches make the same call, so the type chosen at construction does not change the
        // outcome.
        switch (type) {
            case 0:
                session.setLiveViewCallback(callback);
                return;
            default:
                session.setLiveViewCallback(callback);
                return;
        }
    }
}
