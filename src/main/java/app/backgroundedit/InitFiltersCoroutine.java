/*
 * A Kotlin suspend lambda whose body calls initI2 on the shared I2FiltersHelper with the activity.
 * create builds a fresh instance bound to the same activity and the given continuation. invoke
 * casts its two arguments, creates that instance and runs its body directly. The body contains no
 * suspension point and returns Unit.
 */
package app.backgroundedit;

import com.dordato.weldevikWideEvo.ui.printHistory.backgroundImageEdit.BackgroundImageEditActivity;
import com.dordato.weldevikWideEvo.utils.I2FiltersHelper;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

/**
 * Coroutine body that initialises the I2 filters for the activity.
 */
public final class InitFiltersCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public final BackgroundImageEditActivity activity;

    public InitFiltersCoroutine(BackgroundImageEditActivity activity, Continuation completion) {
        // Arity 2 covers the CoroutineScope receiver and the continuation.
        super(2, completion);
        this.activity = activity;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new InitFiltersCoroutine(activity, completion);
    }

    @Override
    public final Object invoke(Object o, Object o2) {
        // The arguments must be a CoroutineScope and a Continuation, otherwise these casts throw
        // ClassCastException.
        InitFiltersCoroutine coroutine = (InitFiltersCoroutine) create((CoroutineScope) o, (Continuation) o2);
        // invokeSuspend's result is not used; invoke always returns Unit.INSTANCE.
        coroutine.invokeSuspend(Unit.INSTANCE);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        // If the coroutine was resumed with a failure, it is rethrown here, before any
        // initialisation runs.
        ResultKt.throwOnFailure($result);

        I2FiltersHelper.Companion.getShared().initI2(activity);

        return Unit.INSTANCE;
    }
}
