/*
 * Runs as a Kotlin coroutine body that turns an incoming Firebase RemoteMessage into a
 * notification with NotificationReceiver.fromRemoteMessage and stores it through
 * AppContainer.get().insertNotification, unless the converted content is the literal text "null".
 * The constructor captures the receiver and the message. create copies them into a fresh instance
 * bound to a new continuation, and invoke runs that copy's invokeSuspend at once.
 */
package app.tasks;

import com.google.firebase.messaging.RemoteMessage;

import com.dordato.weldevikWideEvo.firebase.NotificationReceiver;

import app.util3.AppContainer;

import kotlin.Lazy;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CoroutineScope;

import app.database.AppDatabaseHolder;

public final class NotificationTask extends SuspendLambda implements Function2 {
    public final NotificationReceiver receiver;
    public final RemoteMessage message;

    public NotificationTask(NotificationReceiver notificationReceiver, RemoteMessage remoteMessage, Continuation continuation) {
        super(2, continuation);
        this.receiver = notificationReceiver;
        this.message = remoteMessage;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new NotificationTask(this.receiver, this.message, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // invoke ignores what invokeSuspend returns and always yields Unit. The body has no
        // suspension point, so the insert finishes before invoke returns.
        NotificationTask notificationTask =
                (NotificationTask) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        notificationTask.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the resume value carries a failure, so a failed resumption never reaches the
        // insert.
        ResultKt.throwOnFailure(obj);
        NotificationReceiver notificationReceiver = this.receiver;
        // Calling getClass on a null receiver throws NullPointerException here, before the message
        // is read.
        notificationReceiver.getClass();
        RemoteMessage remoteMessage = this.message;
        if (!Intrinsics.areEqual(
                NotificationReceiver.fromRemoteMessage(remoteMessage).getContent(), "null")) {
            Lazy database = AppDatabaseHolder.database;
            AppContainer.get()
                    .insertNotification(NotificationReceiver.fromRemoteMessage(remoteMessage));
        }
        return Unit.INSTANCE;
    }
}
