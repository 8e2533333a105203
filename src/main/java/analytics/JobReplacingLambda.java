package analytics;

import kotlin.jvm.internal.Ref;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;

/**
 * One-argument function. Each call launches a fresh job in scope and keeps only the newest one in
 * jobRef.element.
 */
public final class JobReplacingLambda extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final int index;
    public final kotlin.jvm.functions.Function1 block;
    public final Ref.ObjectRef jobRef;
    public final CoroutineScope scope;
    public final long timeout;

    public JobReplacingLambda(Ref.ObjectRef objectRef, CoroutineScope coroutineScope, long timeout, kotlin.jvm.functions.Function1 block, int i) {
        super(1);
        this.index = i;
        this.jobRef = objectRef;
        this.scope = coroutineScope;
        this.timeout = timeout;
        this.block = block;
    }

    /**
     * Any job already held in jobRef.element is cancelled before the new job is stored. On the
     * first call the ref is null and that step is skipped. Index 0 launches DelayedCallback and
     * any other index launches DelayedActionCoroutine.
     */
    public final void replaceJob(Object obj) {
        int i = this.index;
        CoroutineScope coroutineScope = this.scope;
        long timeout = this.timeout;
        kotlin.jvm.functions.Function1 block = this.block;
        Ref.ObjectRef objectRef = this.jobRef;
        switch (i) {
            case 0:
                Job job = (Job) objectRef.element;
                if (job != null) {
                    job.cancel(null);
                }
                objectRef.element = DelayedCallbackKt.launchDelayedCallback(coroutineScope, timeout, block, obj);
                return;
            default:
                Job job2 = (Job) objectRef.element;
                if (job2 != null) {
                    job2.cancel(null);
                }
                objectRef.element = DelayedCallbackKt.launchDelayedAction(coroutineScope, timeout, block, obj);
                return;
        }
    }

    @Override
    public final Object invoke(Object obj) {
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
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
