/*
 * Deletes the local DorviLix row for one SNS post, keyed by the post's uid, as a coroutine body.
 * create copies the post into a new instance for each run. invoke builds that instance and calls
 * invokeSuspend directly, and invokeSuspend looks up the shared database through AppContainer and
 * calls the DAO delete.
 */
package app.sns.sync;

import com.dordato.weldevikWideEvo.api.data.responsemodel.SNSPostData;
import com.dordato.weldevikWideEvo.db.database.WeldevikWideEvoDatabase;

import app.util3.AppContainer;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.CoroutineScope;

/**
 * 删除 SNS 图片协程，从本地数据库中移除指定的帖子数据。
 */
public final class DeleteDorviLixCoroutine extends SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {

    /**
     * 待删除的帖子数据。
     */
    public final SNSPostData post;

    /**
     * 构造协程。
     *
     * @param post       待删除的帖子。
     * @param completion 续体。
     */
    public DeleteDorviLixCoroutine(SNSPostData post, Continuation completion) {
        super(2, completion);
        this.post = post;
    }

    /**
     * 创建协程实例。
     */
    @Override
    public final Continuation create(Object obj, Continuation completion) {
        // Each run gets a fresh instance that holds the same post.
        return new DeleteDorviLixCoroutine(post, completion);
    }

    /**
     * 调用协程。
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The body runs synchronously, and kotlin.Unit.INSTANCE is returned rather than a suspension marker.
        DeleteDorviLixCoroutine coroutine = (DeleteDorviLixCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    /**
     * 执行删除操作。
     */
    @Override
    public final Object invokeSuspend(Object obj) {
        Object coroutineSingletons = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        // A failed result that is passed in is rethrown here, before any database work.
        ResultKt.throwOnFailure(obj);
        String uid = post.getUid();
        // A post with a null uid is skipped, and the database is left untouched.
        if (uid != null) {
            WeldevikWideEvoDatabase weldevikWideEvoDatabase = AppContainer.getDatabaseHolder().weldevikWideEvoDatabase;
            if (weldevikWideEvoDatabase == null) {
                // If the holder has no database yet, this throws
                // UninitializedPropertyAccessException, and the throw null after it is never
                // reached.
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("weldevikWideEvoDatabase");
                throw null;
            }
            weldevikWideEvoDatabase.dorviLixDao().deleteDorviLixData(uid);
        }
        return kotlin.Unit.INSTANCE;
    }
}
