/*
 * Coroutine body launched by TopScreenViewModel.refreshPrintHistory. It reads the top-screen print
 * history from the app database and posts the list to the view model's printHistoryLiveData.
 * create builds a fresh copy bound to the same view model, and invoke runs that copy. Each launch
 * therefore does one read and one post, and it never suspends.
 */
package app.topscreen;

import app.database.AppDatabaseHolder;
import app.util2.CoroutineUtils;
import app.util3.AppContainer;

import com.dordato.weldevikWideEvo.db.database.WeldevikWideEvoDatabase;
import com.dordato.weldevikWideEvo.db.entity.PrintHistory;

import java.util.List;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

public final class PrintHistoryFetchCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final TopScreenViewModel this$0;

    public PrintHistoryFetchCoroutine(TopScreenViewModel topScreenViewModel, Continuation continuation) {
        super(2, continuation);
        this.this$0 = topScreenViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new PrintHistoryFetchCoroutine(this.this$0, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((PrintHistoryFetchCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // If the resume value carries a failure, it is rethrown before any database work starts.
        CoroutineUtils.throwOnFailure(obj);
        Lazy database = AppDatabaseHolder.database;
        WeldevikWideEvoDatabase weldevikWideEvoDatabase = AppContainer.getInstance().weldevikWideEvoDatabase;
        // The database is read from the AppContainer singleton. If that field is still null, an
        // uninitialized-property exception is thrown and nothing is posted.
        if (weldevikWideEvoDatabase == null) {
            Intrinsics.throwUninitializedPropertyAccessException("weldevikWideEvoDatabase");
            throw null;
        }
        List<PrintHistory> list = weldevikWideEvoDatabase.printHistoryDao().fetchPrintDetailsForTopScreen();
        // postValue is used because this runs on a background dispatcher. Observers receive the
        // list later on the main thread.
        this.this$0.printHistoryLiveData.postValue(list);
        return Unit.INSTANCE;
    }
}
