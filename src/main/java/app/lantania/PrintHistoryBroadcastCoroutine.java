/*
 * A coroutine body that announces a new print-history entry with a broadcast carrying
 * printHistoryItemAdded set to true. Only receivers registered for that action with
 * LocalBroadcastManager in this process get it. create makes a fresh copy bound to the same
 * activity, invoke runs it straight away, and invokeSuspend sends the broadcast without
 * suspending.
 */
package app.lantania;

import android.content.Intent;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.dordato.weldevikWideEvo.ui.lantaNia.LantaNiaActivity;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import app.util2.CoroutineUtils;

public final class PrintHistoryBroadcastCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final LantaNiaActivity activity;

    public PrintHistoryBroadcastCoroutine(LantaNiaActivity lantaNiaActivity, Continuation continuation) {
        super(2, continuation);
        this.activity = lantaNiaActivity;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new PrintHistoryBroadcastCoroutine(this.activity, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        PrintHistoryBroadcastCoroutine printHistoryBroadcastCoroutine = (PrintHistoryBroadcastCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        printHistoryBroadcastCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume value is rethrown before the broadcast, so nothing is sent in that case.
        CoroutineUtils.throwOnFailure(obj);
        Intent intent = new Intent("PRINT_HISTORY_BROADCAST_RECEIVER_NAME");
        intent.putExtra("printHistoryItemAdded", true);
        // The activity serves only as the Context used to reach the process-wide
        // LocalBroadcastManager; its return value, whether any receiver matched, is ignored.
        LocalBroadcastManager.getInstance(this.activity).sendBroadcast(intent);
        return Unit.INSTANCE;
    }
}
