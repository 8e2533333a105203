/*
 * A coroutine body that initializes the shared filter helper for the activity; it is launched on
 * the IO dispatcher when the filter editor is opened. create builds a fresh copy bound to the same
 * activity, invoke runs that copy's body at once, and invokeSuspend does the work without ever
 * suspending.
 */
package app.lantania;

import com.dordato.weldevikWideEvo.ui.lantaNia.LantaNiaActivity;
import com.dordato.weldevikWideEvo.utils.I2FiltersHelper;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import app.util2.CoroutineUtils;

public final class InitFiltersCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final LantaNiaActivity activity;

    public InitFiltersCoroutine(LantaNiaActivity lantaNiaActivity, Continuation continuation) {
        super(2, continuation);
        this.activity = lantaNiaActivity;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new InitFiltersCoroutine(this.activity, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        InitFiltersCoroutine initFiltersCoroutine = (InitFiltersCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        initFiltersCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume value is rethrown here, before any filter work starts.
        CoroutineUtils.throwOnFailure(obj);
        I2FiltersHelper.Companion.getShared().initI2(this.activity);
        return Unit.INSTANCE;
    }
}
