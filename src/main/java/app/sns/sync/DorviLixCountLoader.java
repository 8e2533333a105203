/*
 * Reads two counts from the local DorviLix data, the user's own posts and the saved posts, and
 * logs them together as one SNS_GALLERY_MYPAGE_VIEW analytics event. The work runs as a coroutine
 * body. invoke builds a fresh loader and calls invokeSuspend directly. invokeSuspend fetches the
 * database from AppContainer twice, queries the DAO for each count and sends a two-entry map to
 * the analytics logger.
 */
package app.sns.sync;

import com.dordato.weldevikWideEvo.db.database.WeldevikWideEvoDatabase;

import analytics.AnalyticsEvent;
import analytics.AnalyticsLogger;
import app.util3.AnalyticsManager;
import app.util3.AppContainer;
import kotlin.Pair;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

/**
 * SNS 图片数量加载协程，查询自己的帖子和已保存帖子的数量并记录到分析日志。
 */
public final class DorviLixCountLoader extends SuspendLambda implements Function2<Object, Object, Object> {

    /**
     * 构造协程。
     *
     * @param completion 续体。
     */
    public DorviLixCountLoader(Continuation completion) {
        super(2, completion);
    }

    /**
     * 创建协程实例。
     */
    @Override
    public final Continuation create(Object obj, Continuation completion) {
        return new DorviLixCountLoader(completion);
    }

    /**
     * 调用协程。
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        // This builds a fresh loader and runs its body at once. The first argument is ignored, and
        // Unit is returned.
        DorviLixCountLoader loader = new DorviLixCountLoader((Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        loader.invokeSuspend(unit);
        return unit;
    }

    /**
     * 执行发送事件逻辑。
     */
    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed result that is passed in is rethrown before any query runs.
        ResultKt.throwOnFailure(obj);
        WeldevikWideEvoDatabase weldevikWideEvoDatabase = AppContainer.getDatabaseHolder().weldevikWideEvoDatabase;
        // If the holder has no database yet, either lookup throws
        // UninitializedPropertyAccessException, so nothing is logged in that case.
        if (weldevikWideEvoDatabase == null) {
            Intrinsics.throwUninitializedPropertyAccessException("weldevikWideEvoDatabase");
            throw null;
        }
        int userPostCount = weldevikWideEvoDatabase.dorviLixDao().fetchCountOfUserPost();
        WeldevikWideEvoDatabase weldevikWideEvoDatabase2 = AppContainer.getDatabaseHolder().weldevikWideEvoDatabase;
        if (weldevikWideEvoDatabase2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("weldevikWideEvoDatabase");
            throw null;
        }
        Pair[] params = new Pair[2];
        // Both counts are read before logging, so the event carries both keys. For example, 3 own
        // posts and 5 saved posts give {own_image_count=3, saved_image_count=5}.
        int savedPostCount = weldevikWideEvoDatabase2.dorviLixDao().fetchCountOfSavedPost();
        AnalyticsLogger analyticsManager = AnalyticsManager.getInstance();
        analyticsManager.getClass();
        params[0] = new Pair("own_image_count", Integer.valueOf(userPostCount));
        params[1] = new Pair("saved_image_count", Integer.valueOf(savedPostCount));
        analyticsManager.logEvent(AnalyticsEvent.SNS_GALLERY_MYPAGE_VIEW, MapsKt.mapOf(params));
        return Unit.INSTANCE;
    }
}
