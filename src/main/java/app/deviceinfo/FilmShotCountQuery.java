/*
 * Counts the shot log rows recorded with one film effect value and returns the count as the
 * coroutine's result. invoke makes a copy through create for the given continuation and runs
 * invokeSuspend, which queries the database directly with no suspension point. The database on
 * AppContainer's holder must already be set, or the body throws.
 */
package app.deviceinfo;

import app.database.AppDatabaseHolder;
import app.util2.CoroutineUtils;
import app.util3.AppContainer;

import com.dordato.weldevikWideEvo.db.dao.CameraLogDao;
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

public final class FilmShotCountQuery extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * The film effect's integer value as the DAO compares it; create copies it into each new
     * instance.
     */
    public final int effectValue;

    public FilmShotCountQuery(int i, Continuation continuation) {
        super(2, continuation);
        this.effectValue = i;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object obj, Continuation continuation) {
        return new FilmShotCountQuery(this.effectValue, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((FilmShotCountQuery) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        CoroutineUtils.throwOnFailure(obj);
        Lazy holderLazy = AppDatabaseHolder.lazyInstance;
        WeldevikWideEvoDatabase database = AppContainer.getDatabaseHolder().weldevikWideEvoDatabase;
        // throwUninitializedPropertyAccessException always throws, so the throw null after it only
        // marks the branch as ended.
        if (database == null) {
            Intrinsics.throwUninitializedPropertyAccessException("weldevikWideEvoDatabase");
            throw null;
        }
        CameraLogDao cameraLogDao = database.cameraLogDao();
        // The log type is fixed to SHOTS, so only shot rows with the given film effect are
        // counted.
        int shotsType = CameraLogType.SHOTS.getValue();
        return new Integer(cameraLogDao.fetchAllLogWithFilmEffect(this.effectValue, shotsType));
    }
}
