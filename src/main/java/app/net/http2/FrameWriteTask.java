/*
 * Task run for an EditPanelListener that moves bytes from the owner's shared buffer into its sink.
 * The mode picks the path. Mode 0 takes the count reported by b() from the shared buffer, clears
 * dataScheduled, writes, and then subtracts the unackedBytes value it saw. Any other mode takes
 * the whole buffer up to r_3, clears flushScheduled, and then writes and flushes the sink. Both
 * paths copy into a local buffer under the owner's lock and do the sink I/O outside it.
 */
package app.net.http2;

import ek.e_2;
import hh.p0_2;

public final class FrameWriteTask extends p0_2 {
    public final int mode;
    public final EditPanelListener owner;

    public FrameWriteTask(EditPanelListener owner, int mode) {
        super(owner);
        this.mode = mode;
        this.owner = owner;
        ph.b_2.c();
    }

    @Override // hh.p0_2
    public final void a() {
        switch (this.mode) {
            case 0:
                e_2 buffer = new e_2();
                ph.b_2.d();
                try {
                    ph.b_2.b();
                    int i = 0;
                    synchronized (this.owner.lock) {
                        e_2 buffer2 = this.owner.buffer;
                        buffer.c0(buffer2, buffer2.b());
                        EditPanelListener editPanelListener = this.owner;
                        editPanelListener.dataScheduled = false;
                        // This is read under the same lock as the copy, so the later subtraction
                        // removes exactly what was counted for this batch.
                        i = editPanelListener.unackedBytes;
                    }
                    EditPanelListener editPanelListener2 = this.owner;
                    editPanelListener2.sink.c0(buffer, buffer.r_3);
                    synchronized (this.owner.lock) {
                        // Subtracting instead of resetting to zero keeps any bytes counted by
                        // other threads between the two locked sections.
                        this.owner.unackedBytes -= i;
                    }
                } catch (Throwable e) {
                    // On failure the closing call ph.b_2.a.getClass() still runs; if it throws
                    // too, that error is attached to the original as suppressed before the
                    // original is rethrown.
                    try {
                        ph.b_2.a.getClass();
                    } catch (Throwable suppressed) {
                        e.addSuppressed(suppressed);
                    }
                    throw e;
                }
                ph.b_2.a.getClass();
                return;
            default:
                e_2 buffer3 = new e_2();
                ph.b_2.d();
                try {
                    ph.b_2.b();
                    synchronized (this.owner.lock) {
                        e_2 buffer4 = this.owner.buffer;
                        buffer3.c0(buffer4, buffer4.r_3);
                        this.owner.flushScheduled = false;
                    }
                    // The write and flush happen outside the lock, so other threads can keep
                    // appending to the shared buffer during the I/O.
                    this.owner.sink.c0(buffer3, buffer3.r_3);
                    this.owner.sink.flush();
                } catch (Throwable e) {
                    // This is the same failure handling as mode 0: the closing call still runs,
                    // and its own error is added as suppressed.
                    try {
                        ph.b_2.a.getClass();
                    } catch (Throwable suppressed) {
                        e.addSuppressed(suppressed);
                    }
                    throw e;
                }
                ph.b_2.a.getClass();
                return;
        }
    }
}
