package app.printhistory.detail;

import com.dordato.weldevikWideEvo.db.database.WeldevikWideEvoDatabase;
import com.dordato.weldevikWideEvo.db.entity.PrintHistory;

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
 * A coroutine that updates the rotation value of a print history item in the database.
 * This is used when the user changes the rotation of a card in the print history detail view.
 *
 * @param history The [PrintHistory] entity to update.
 * @param rotation The new rotation value to set in the database.
 * @param continuation The parent continuation.
 */
public final class UpdateRotationCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final PrintHistory history;
    public final int rotation;

    public UpdateRotationCoroutine(final PrintHistory printHistory, final int rotation, final Continuation continuation) {
        // Arity 2 matches Function2, whose arguments are the coroutine scope and the continuation.
        super(2, continuation);
        this.history = printHistory;
        this.rotation = rotation;
    }

    /**
     * Writes the rotation value of the history item to the database.
     *
     * @throws kotlin.UninitializedPropertyAccessException If the database is not initialized.
     */
    @Override
    public final Object invokeSuspend(final Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // If the coroutine was resumed with a failure result, this rethrows it before any database
        // work.
        ResultKt.throwOnFailure(obj);
        AppDatabaseHolder databaseHolder = AppDatabaseHolder.getInstance();
        int id = this.history.getId();
        WeldevikWideEvoDatabase database = databaseHolder.weldevikWideEvoDatabase;
        // With no database set, this throws UninitializedPropertyAccessException instead of
        // skipping the write.
        if (database == null) {
            Intrinsics.throwUninitializedPropertyAccessException("weldevikWideEvoDatabase");
            throw null;
        }
        // This runs on whatever dispatcher launched it. RotateCardClickListener launches it on a
        // single-thread dispatcher, so rotation writes run one at a time in click order.
        database.printHistoryDao().updatePrintHistoryCardRotation(id, this.rotation);
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation create(final Object obj, final Continuation continuation) {
        // Each launch gets a fresh instance bound to the new continuation, carrying the same
        // history and rotation.
        UpdateRotationCoroutine updateRotationCoroutine = new UpdateRotationCoroutine(this.history, this.rotation, continuation);
        return updateRotationCoroutine;
    }

    @Override
    public final Object invoke(final Object coroutineScope, final Object continuation) {
        // The body starts with Unit as its initial result. It has no suspension points, so the
        // write completes within this call.
        return ((UpdateRotationCoroutine) create((CoroutineScope) coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }
}
