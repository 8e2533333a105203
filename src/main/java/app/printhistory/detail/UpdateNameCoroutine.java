package app.printhistory.detail;

import com.dordato.weldevikWideEvo.db.database.WeldevikWideEvoDatabase;
import com.dordato.weldevikWideEvo.db.entity.PrintHistory;
import com.dordato.weldevikWideEvo.ui.printHistory.detail.PrintHistoryDetailActivity;

import app.database.AppDatabaseHolder;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CoroutineScope;

/**
 * A coroutine that stores the name of the activity's current print history item
 * in the database, under the id of the given history item.
 *
 * @param activity The parent [PrintHistoryDetailActivity] that holds the edited name.
 * @param history The [PrintHistory] entity to update.
 * @param continuation The parent continuation.
 */
public final class UpdateNameCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final PrintHistoryDetailActivity activity;
    public final PrintHistory history;

    public UpdateNameCoroutine(final PrintHistoryDetailActivity printHistoryDetailActivity, final PrintHistory printHistory, final Continuation continuation) {
        super(2, continuation);
        this.activity = printHistoryDetailActivity;
        this.history = printHistory;
    }

    /**
     * Performs the database update for the name, if the name is set.
     */
    @Override
    public final Object invokeSuspend(final Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // The name is read from the activity's current item when the coroutine runs, not when it
        // is created.
        PrintHistory printHistory = this.activity.printHistory;
        // Throws NullPointerException if the activity has no item at run time.
        Intrinsics.checkNotNull(printHistory);
        String name = printHistory.getName();
        // A null name skips the write, while an empty name is still stored.
        if (name != null) {
            AppDatabaseHolder databaseHolder = AppDatabaseHolder.getInstance();
            // The row id comes from history, which need not be the same object as the activity's
            // current item.
            int id = this.history.getId();
            WeldevikWideEvoDatabase database = databaseHolder.weldevikWideEvoDatabase;
            // With no database set, this throws UninitializedPropertyAccessException instead of
            // skipping the write.
            if (database == null) {
                Intrinsics.throwUninitializedPropertyAccessException("weldevikWideEvoDatabase");
                throw null;
            }
            database.printHistoryDao().updatePrintHistoryName(id, name);
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation create(final Object obj, final Continuation continuation) {
        // Each launch gets a fresh instance bound to the new continuation, carrying the same
        // activity and history.
        return new UpdateNameCoroutine(this.activity, this.history, continuation);
    }

    @Override
    public final Object invoke(final Object coroutineScope, final Object continuation) {
        return ((UpdateNameCoroutine) create((CoroutineScope) coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }
}
