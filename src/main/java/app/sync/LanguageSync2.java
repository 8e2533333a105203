/*
 * Runs language syncing on one shared scope built from the global scope plus the IO dispatcher.
 * syncLanguage suspends its caller while LanguageModelCoroutine runs in that scope's context, and
 * startSync launches LanguageContextCoroutine without waiting.
 */
package app.sync;

import android.content.Context;

import com.dordato.weldevikWideEvo.models.language.LanguageServerDataModel;

import app.util2.CoroutineScopes;
import app.util2.CoroutineUtils;
import app.util2.ImageUtils;

import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.internal.ContextScope;

public final class LanguageSync2 {
    public static final ContextScope scope = ImageUtils.createDispatcher(CoroutineScopes.globalScope().plus(Dispatchers.getIO()));

    public static Object syncLanguage(int i, LanguageServerDataModel languageServerDataModel, Continuation continuation) {
        // A new ObjectRef is made for each call and handed to the coroutine; this method never
        // reads it back.
        Ref.ObjectRef objectRef = new Ref.ObjectRef();
        return CoroutineUtils.withContext(continuation, scope.getCoroutineContext(), new LanguageModelCoroutine(languageServerDataModel, objectRef, i, null));
    }

    /**
     * Returns at once and the sync runs later on the shared scope; a null context is rejected
     * before anything is launched.
     */
    public static void startSync(int i, Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        LanguageContextCoroutine languageContextCoroutine = new LanguageContextCoroutine(context, i, null);
        CoroutineUtils.launch(scope, languageContextCoroutine);
    }
}
