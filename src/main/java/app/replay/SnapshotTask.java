/*
 * Runnable the recorder queues to build one snapshot of a decor view and window at a fixed
 * timestamp. It catches and logs any failure, so the executor thread keeps running.
 */
package app.replay;

import android.view.View;
import android.view.Window;

import java.lang.ref.WeakReference;

public final class SnapshotTask implements Runnable {
    public final SessionRecorder recorder;
    public final View decorView;
    public final Window window;
    public final long timestamp;

    public SnapshotTask(SessionRecorder sessionRecorder, View view, Window window, long timestamp) {
        this.recorder = sessionRecorder;
        this.decorView = view;
        this.window = window;
        this.timestamp = timestamp;
    }

    @Override
    public final void run() {
        long time = this.timestamp;
        SessionRecorder sessionRecorder = this.recorder;
        lb.b_2.f(sessionRecorder, "this$0");
        View view = this.decorView;
        lb.b_2.f(view, "$decorView");
        Window window = this.window;
        lb.b_2.f(window, "$window");
        try {
            // Wraps the view and window in fresh WeakReference objects, the form generateSnapshot
            // takes.
            SessionRecorder.generateSnapshot(sessionRecorder, new WeakReference<>(view), new WeakReference<>(window), time);
        } catch (Throwable error) {
            sessionRecorder.config.logger.log("Session Replay generateSnapshot failed: " + error + ".");
        }
    }
}
