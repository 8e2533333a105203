package app.sns.sync;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * The SNS profile's load: brings the posts kept on the phone up to date with the server and posts
 * the call's status to the profile's view model, which builds the tabs or shows the error.
 */
public final class DorreMexSyncTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SnsUserProfileViewModel viewModel;
    private int label;

    public DorreMexSyncTask(SnsUserProfileViewModel viewModel, Continuation completion) {
        super(2, completion);
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        return new DorreMexSyncTask(viewModel, completion);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((DorreMexSyncTask) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object result;
        if (label == 0) {
            kotlin.ResultKt.throwOnFailure(obj);
            label = 1;
            result = DorviLixStore.syncWithServer(this);
            if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                return result;
            }
        } else {
            kotlin.ResultKt.throwOnFailure(obj);
            result = obj;
        }
        viewModel.scope.postValue((Integer) result);
        return Unit.INSTANCE;
    }
}
