/*
 * Counts the camera log rows stored for one CameraLogType and hands the count back as the
 * coroutine's result. invoke builds a fresh copy through create for the given continuation, then
 * runs invokeSuspend on that copy. invokeSuspend queries the database directly and never suspends.
 * The database is found through AppContainer's holder and must already be set, or the body throws.
 */
package app.deviceinfo;

import app.database.AppDatabaseHolder;
import app.util2.CoroutineUtils;
import app.util3.AppContainer;

import com.dordato.weldevikWideEvo.db.database.WeldevikWideEvoDatabase;
import com.dordato.weldevikWideEvo.utils.CameraLogType;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CoroutineScope;

/**
 * The captured type is the only state, so each copy made by create queries the same type.
 */
public final class CameraLogCountQuery extends SuspendLambda implements Function2<Object, Object, Object> {
    public final CameraLogType type;

    public CameraLogCountQuery(CameraLogType cameraLogType, Continuation continuation) {
        super(2, continuation);
        this.type = cameraLogType;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object obj, Continuation continuation) {
        return new CameraLogCountQuery(this.type, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((CameraLogCountQuery) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        CoroutineUtils.throwOnFailure(obj);
        Lazy holderLazy = AppDatabaseHolder.lazyInstance;
        AppDatabaseHolder databaseHolder = AppContainer.getDatabaseHolder();
        int value = this.type.getValue();
        WeldevikWideEvoDatabase database = databaseHolder.weldevikWideEvoDatabase;
        // An unset database throws UninitializedPropertyAccessException naming the field; the
        // throw null after it is never reached and only ends the branch for the compiler.
        if (database == null) {
            Intrinsics.throwUninitializedPropertyAccessException("weldevikWideEvoDatabase");
            throw null;
        }
        // The DAO filters on the type's integer value rather than on the enum itself.
        int fetchAllCameraLogCountWithType = database.cameraLogDao().fetchAllCameraLogCountWithType(value);
        // Boxed because invokeSuspend returns Object; since it never returns COROUTINE_SUSPENDED,
        // the awaiting caller receives this Integer as the result.
        return new Integer(fetchAllCameraLogCountWithType);
    }
}
