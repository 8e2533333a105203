/*
 * Holds the file to fetch, a holder and a retry count, and on invoke runs loadLanguage with the
 * continuation it is given; the scope argument is not used.
 */
package app.sync;

import com.dordato.weldevikWideEvo.models.language.LanguageServerDataModel;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Ref;

import kotlinx.coroutines.CoroutineScope;

/** The compiled suspend lambda LanguageSync2.syncLanguage runs: downloads one language file. */
public final class LanguageModelCoroutine implements Function2 {
    public final LanguageServerDataModel model;
    /**
     * A Ref.ObjectRef is a mutable box passed by reference, so whatever loadLanguage stores in it
     * is seen by whoever made this object.
     */
    public final Ref.ObjectRef<LanguageServerDataModel> holder;
    public final int retryCount;

    /**
     * The continuation argument is not kept.
     */
    public LanguageModelCoroutine(LanguageServerDataModel model, Ref.ObjectRef<LanguageServerDataModel> holder, int retryCount, Continuation<?> continuation) {
        this.model = model;
        this.holder = holder;
        this.retryCount = retryCount;
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        return LanguageLoaderKt.loadLanguage(model, holder, retryCount, (Continuation) continuation);
    }
}
