/*
 * Holds a context and a retry count so a coroutine launch can run syncLanguageConfig with the
 * scope and continuation it is given.
 */
package app.sync;

import android.content.Context;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

/** The compiled suspend lambda LanguageSync2.startSync launches: syncs the language configuration. */
public final class LanguageContextCoroutine implements Function2 {
    public final Context context;
    public final int retryCount;

    /**
     * The continuation argument is dropped; invoke uses the continuation passed at call time.
     */
    public LanguageContextCoroutine(Context context, int retryCount, Continuation<?> continuation) {
        this.context = context;
        this.retryCount = retryCount;
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        return LanguageJobsKt.syncLanguageConfig((CoroutineScope) scope, context, retryCount, (Continuation) continuation);
    }
}
