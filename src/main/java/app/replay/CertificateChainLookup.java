/*
 * One invokable object whose kind selects its job: kind 0 queues a session replay snapshot on an
 * executor, and other kinds build a certificate list. The three Object fields mean different
 * things per kind, so the constructor's arguments must match the kind; a mismatch only shows as a
 * ClassCastException when invoked.
 */
package app.replay;

import android.view.View;
import android.view.Window;

import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ScheduledExecutorService;

import oi.l_2;

import app.util2.i0_2;

import sj.p_2;

public final class CertificateChainLookup extends aj.i_2 implements zi.a_2 {
    public final int kind;
    public final Object source;
    public final Object fallback;
    public final Object extra;

    public CertificateChainLookup(Object source, Object fallback, Object extra, int which) {
        super(0);
        this.kind = which;
        this.source = source;
        this.fallback = fallback;
        this.extra = extra;
    }

    /**
     * Kind 1 lets the holder's optional client map the fallback chain for the hostname, and uses
     * the original list when the client is absent or returns null. Other kinds pass the client
     * through lb.b_2.c, then map the tag's certificates for requestUrl.i.d.
     */
    public final List computeCertificates() {
        switch (this.kind) {
            case 1: {
                sj.f_2 certHolder = (sj.f_2) this.source;
                i0_2 certMapClient = certHolder.b;
                List mappedChain = null;
                if (certMapClient != null) {
                    List originalChain = (List) this.fallback;
                    String sniHostname = (String) this.extra;
                    mappedChain = certMapClient.a(sniHostname, originalChain);
                }
                Iterable chain = mappedChain == null ? (List) this.fallback : mappedChain;
                // Each element is cast to X509Certificate, so a non-X509 entry throws
                // ClassCastException.
                List result = new ArrayList(l_2.p(chain));
                for (Object one : chain) {
                    result.add((X509Certificate) one);
                }
                return result;
            }
            default: {
                sj.f_2 certHolder2 = (sj.f_2) this.source;
                i0_2 certMapClient2 = certHolder2.b;
                lb.b_2.c(certMapClient2);
                p_2 tag = (p_2) this.fallback;
                List<Certificate> certs = tag.a();
                sj.a_2 requestUrl = (sj.a_2) this.extra;
                return certMapClient2.a(requestUrl.i.d, certs);
            }
        }
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                SessionRecorder recorder = (SessionRecorder) this.source;
                boolean shouldRecord = false;
                if (recorder.config.enabled) {
                    he.b_2 flags = he.b_2.I;
                    boolean sessionFlag;
                    synchronized (flags.z) {
                        // Reads flags.B and flags.A under the lock on flags.z so both are seen
                        // together; recording proceeds only when lb.b_2.a returns false for them.
                        sessionFlag = !lb.b_2.a(flags.B, flags.A);
                    }
                    shouldRecord = sessionFlag;
                }
                if (shouldRecord) {
                    recorder.config.clock.getClass();
                    // The timestamp is taken on the calling thread before queuing, so it marks
                    // when the snapshot was requested, not when it runs.
                    long timestamp = System.currentTimeMillis();
                    ExecutorService executor = (ScheduledExecutorService) recorder.executorLazy.getValue();
                    executor.submit(new SnapshotTask(recorder, (View) this.fallback, (Window) this.extra, timestamp));
                }
                return ni.k_2.a;
            }
            case 1:
                return computeCertificates();
            // Kinds above 1 also land here; computeCertificates tells kind 1 apart itself.
            default:
                return computeCertificates();
        }
    }
}
