package analytics;

import app.backup.DelayedActionCoroutine;
import app.util2.c9_2;

/**
 * One-argument function. Each call launches a fresh job in scope and keeps only the newest one in
 * jobRef.q.
 */
public final class JobReplacingLambda extends aj.i_2 implements zi.l_2 {
    public final int index;
    public final zi.l_2 block;
    public final aj.v_2 jobRef;
    public final jj.y_2 scope;
    public final long timeout;

    public JobReplacingLambda(aj.v_2 objectRef, jj.y_2 coroutineScope, long timeout, zi.l_2 block, int i) {
        super(1);
        this.index = i;
        this.jobRef = objectRef;
        this.scope = coroutineScope;
        this.timeout = timeout;
        this.block = block;
    }

    /**
     * Any job already held in jobRef.q goes to da.w0_2.e before the new job is stored. On the
     * first call the ref is null and that step is skipped. Index 0 launches DelayedCallback and
     * any other index launches DelayedActionCoroutine.
     */
    public final void replaceJob(Object obj) {
        int i = this.index;
        jj.y_2 coroutineScope = this.scope;
        long timeout = this.timeout;
        zi.l_2 block = this.block;
        aj.v_2 objectRef = this.jobRef;
        switch (i) {
            case 0:
                jj.w0_2 job = (jj.w0_2) objectRef.q;
                if (job != null) {
                    da.w0_2.e(job);
                }
                objectRef.q = c9_2.e(coroutineScope, new DelayedCallback(timeout, block, obj, null));
                return;
            default:
                jj.w0_2 job2 = (jj.w0_2) objectRef.q;
                if (job2 != null) {
                    da.w0_2.e(job2);
                }
                objectRef.q = c9_2.e(coroutineScope, new DelayedActionCoroutine(timeout, block, obj, null));
                return;
        }
    }

    @Override
    public final Object invoke(Object obj) {
        ni.k_2 unit = ni.k_2.a;
        int i = this.index;
        switch (i) {
            case 0:
                replaceJob(obj);
                return unit;
            default:
                replaceJob(obj);
                return unit;
        }
    }
}
