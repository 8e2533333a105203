/*
 * Runnable with two shutdown paths chosen by kind. Kind 0 treats the target as an
 * EditPanelListener. It writes any buffered bytes to the sink, closes the sink, then closes the
 * socket. Each IOException is reported to the listener's FrameConnection instead of stopping the
 * sequence, so later steps still run. Any other kind treats the target as a FrameConnection. It
 * hands the connection's closeRunnable to its executor, then, under the connection's lock, sets
 * shutdownStreamId to Integer.MAX_VALUE and calls finishShutdown.
 */
package app.net.http2;

import java.io.IOException;

public final class ShutdownTask implements Runnable {
    public final int kind;
    public final Object target;

    public ShutdownTask(int kind, Object obj) {
        this.kind = kind;
        this.target = obj;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                Object target = this.target;
                try {
                    // keeps the IOException handler valid for the compiler
                    if (false) {
                        throw (IOException) null;
                    }
                    // Only a non-null sink with a buffer size r_3 above zero gets the final write;
                    // a null sink skips straight to the close steps.
                    if (((EditPanelListener) target).sink != null && ((EditPanelListener) target).buffer.r_3 > 0L) {
                        ((EditPanelListener) target).sink.c0(((EditPanelListener) target).buffer, ((EditPanelListener) target).buffer.r_3);
                    }
                } catch (IOException e) {
                    ((FrameConnection) ((EditPanelListener) target).listener).onException(e);
                }
                EditPanelListener editPanelListener = (EditPanelListener) target;
                editPanelListener.buffer.getClass();
                try {
                    // keeps the IOException handler valid for the compiler
                    if (false) {
                        throw (IOException) null;
                    }
                    if (((EditPanelListener) target).sink != null) {
                        ((EditPanelListener) target).sink.close();
                    }
                } catch (IOException e5) {
                    ((FrameConnection) editPanelListener.listener).onException(e5);
                }
                // Each close has its own try block, so a failing sink close does not stop the
                // socket from being closed.
                try {
                    if (((EditPanelListener) target).socket != null) {
                        ((EditPanelListener) target).socket.close();
                    }
                } catch (IOException e6) {
                    ((FrameConnection) editPanelListener.listener).onException(e6);
                }
                return;
            default:
                ((FrameConnection) this.target).getClass();
                FrameConnection frameConnection = (FrameConnection) this.target;
                // The close runnable is handed to the executor before the lock is taken.
                frameConnection.executor.execute(frameConnection.closeRunnable);
                // shutdownStreamId and finishShutdown are handled inside the same lock, so other
                // holders of that lock see the state after both steps.
                synchronized (((FrameConnection) this.target).lock) {
                    Object obj = this.target;
                    ((FrameConnection) obj).shutdownStreamId = Integer.MAX_VALUE;
                    ((FrameConnection) obj).finishShutdown();
                }
                ((FrameConnection) this.target).getClass();
                return;
        }
    }
}
