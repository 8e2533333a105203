package app.sns.sync;

import com.dordato.weldevikWideEvo.db.database.WeldevikWideEvoDatabase;

import analytics.AnalyticsEvent;
import app.util3.AnalyticsManager;
import provider.AnalyticsProvider;
import app.util3.AppContainer;
import kotlin.ResultKt;

/**
 * SNS 图片数量加载协程，查询自己的帖子和已保存帖子的数量并记录到分析日志。
 */
public final class DorviLixCountLoader extends ti.f_2 implements zi.p_2 {

    /**
     * 构造协程。
     *
     * @param completion 续体。
     */
    public DorviLixCountLoader(ri.d_2 completion) {
        super(2, completion);
    }

    /**
     * 创建协程实例。
     */
    @Override
    public final ri.d_2 create(Object obj, ri.d_2 completion) {
        return new DorviLixCountLoader(completion);
    }

    /**
     * 调用协程。
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        // This builds a fresh loader and runs its body at once. The first argument is ignored, and
        // ni.k_2.a is returned.
        DorviLixCountLoader loader = new DorviLixCountLoader((ri.d_2) obj2);
        ni.k_2 unit = ni.k_2.a;
        loader.invokeSuspend(unit);
        return unit;
    }

    /**
     * 执行发送事件逻辑。
     */
    @Override
    public final Object invokeSuspend(Object obj) {
        si.a_2 coroutineSingletons = si.a_2.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // A null database ends in an exception before any count is read or logged.
        WeldevikWideEvoDatabase weldevikWideEvoDatabase = AppContainer.getDatabaseHolder().weldevikWideEvoDatabase;
        if (weldevikWideEvoDatabase == null) {
            lb.b_2.q("weldevikWideEvoDatabase");
            throw null;
        }
        int userPostCount = weldevikWideEvoDatabase.dorviLixDao().fetchCountOfUserPost();
        WeldevikWideEvoDatabase weldevikWideEvoDatabase2 = AppContainer.getDatabaseHolder().weldevikWideEvoDatabase;
        if (weldevikWideEvoDatabase2 == null) {
            lb.b_2.q("weldevikWideEvoDatabase");
            throw null;
        }
        // One event is logged with both counts, for example own_image_count 3 and
        // saved_image_count 5. Both queries finish before anything is logged.
        ni.f_2[] params = new ni.f_2[2];
        int savedPostCount = weldevikWideEvoDatabase2.dorviLixDao().fetchCountOfSavedPost();
        AnalyticsManager analyticsManager = AnalyticsProvider.getAnalyticsManager();
        analyticsManager.getClass();
        params[0] = new ni.f_2("own_image_count", Integer.valueOf(userPostCount));
        params[1] = new ni.f_2("saved_image_count", Integer.valueOf(savedPostCount));
        analyticsManager.logEvent(AnalyticsEvent.SNS_GALLERY_MYPAGE_VIEW, oi.x_2.m(params));
        return ni.k_2.a;
    }
}
