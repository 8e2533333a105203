/*
 * Wraps another frame writer and passes every call to it unchanged, while counting some writes in
 * the owner's pendingAcks field. The counter goes up before the delegate call for D, d0 and the
 * flagged form of t0. A count is therefore recorded even if the delegated write then throws. close
 * goes through closeDelegate, so both paths close the same delegate.
 */
package app.net.http2;

import java.io.IOException;
import java.util.List;

import ek.e_2;
import app.http2.a_2;
import app.http2.b_2;
import app.http2.j_2;
import app.http2.m_2;

public final class CountingFrameWriter implements b_2 {
    /**
     * The field has the interface type, though the constructor always receives a j_2.
     */
    public final b_2 delegate;
    public final EditPanelListener owner;

    public CountingFrameWriter(EditPanelListener editPanelListener, j_2 j_2Var) {
        this.owner = editPanelListener;
        this.delegate = j_2Var;
    }

    @Override
    public final void D(m_2 settings) throws IOException {
        this.owner.pendingAcks++;
        this.delegate.D(settings);
    }

    @Override
    public final void G0(int i, int i10, e_2 buffer, boolean z9) throws IOException {
        this.delegate.G0(i, i10, buffer, z9);
    }

    @Override
    public final void Q(a_2 errorCode, byte[] bArr) throws IOException {
        this.delegate.Q(errorCode, bArr);
    }

    @Override
    public final void T() throws IOException {
        this.delegate.T();
    }

    public final void closeDelegate() throws IOException {
        this.delegate.close();
    }

    @Override
    public final void b0(boolean z9, int i, List list) throws IOException {
        this.delegate.b0(z9, i, list);
    }

    @Override
    public final void close() throws IOException {
        closeDelegate();
    }

    @Override
    public final void d0(int i, a_2 errorCode) throws IOException {
        this.owner.pendingAcks++;
        this.delegate.d0(i, errorCode);
    }

    @Override
    public final void flush() throws IOException {
        this.delegate.flush();
    }

    @Override
    public final void o0(int i, long j10) throws IOException {
        this.delegate.o0(i, j10);
    }

    @Override
    public final void s(m_2 settings) throws IOException {
        this.delegate.s(settings);
    }

    @Override
    public final void t0(int i, int i10, boolean z9) throws IOException {
        // Only the flagged form of t0 is counted; with z9 false, the frame passes through without
        // changing pendingAcks.
        if (z9) {
            this.owner.pendingAcks++;
        }
        this.delegate.t0(i, i10, z9);
    }

    @Override
    public final int u0() {
        return this.delegate.u0();
    }
}
