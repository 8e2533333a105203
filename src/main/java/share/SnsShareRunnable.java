package share;

import android.content.Context;

import com.dordato.weldevikWideEvo.api.data.requestmodel.SNSPostRequestModel;
import com.dordato.weldevikWideEvo.api.data.responsemodel.SNSPostData;
import com.dordato.weldevikWideEvo.api.data.responsemodel.sns.PostDetailsResponseModel;
import com.dordato.weldevikWideEvo.ui.printHistory.shareAppSelectorReceiver.ShareAppSelectorReceiver;
import com.dordato.weldevikWideEvo.utils.ApiErrorCodes;
import com.dordato.weldevikWideEvo.utils.FileSaveUtil;

import java.util.ArrayList;

import app.sns.sync.DorviLixStore;
import app.sync.SnsTaskLauncher;
import app.util2.CoroutineUtils;
import app.util3.AnalyticsManager;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Posts the metadata of a print shared to the external photo-sharing app to the SNS server, then
 * records the share target with the id of the new post (null when the post failed).
 */
public final class SnsShareRunnable extends SuspendLambda implements Function2<Object, Object, Object> {
    /** The only app the receiver launches this coroutine for. */
    private static final String SHARE_APP_ID = "com.instagram.android";

    public final SNSPostRequestModel requestModel;
    public final Context context;
    /** Content URI of the shared image, as the share dialog passed it. */
    public final String imagePath;
    public final ShareAppSelectorReceiver receiver;
    /** 0 before the post, 1 while it is suspended. */
    public int label;

    public SnsShareRunnable(SNSPostRequestModel snsPostRequestModel, Context context, String imagePath,
                            ShareAppSelectorReceiver receiver, Continuation continuation) {
        super(2, continuation);
        this.requestModel = snsPostRequestModel;
        this.context = context;
        this.imagePath = imagePath;
        this.receiver = receiver;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new SnsShareRunnable(this.requestModel, this.context, this.imagePath, this.receiver, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SnsShareRunnable) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object result;
        switch (this.label) {
            case 0:
                CoroutineUtils.throwOnFailure(obj);
                FileSaveUtil.INSTANCE.appendSnsLog("SnsShare: posting metadata, image: " + this.imagePath);
                this.label = 1;
                // Starts at attempt 0; postSns retries on its own and never throws for a failed call.
                result = SnsTaskLauncher.postSns(this.requestModel, 0, this);
                if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return result;
                }
                break;
            case 1:
                CoroutineUtils.throwOnFailure(obj);
                result = obj;
                break;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        PostDetailsResponseModel response = (PostDetailsResponseModel) result;
        String postId = null;
        if (response != null && response.getStatus() != null
                && response.getStatus() == ApiErrorCodes.OK.getValue()) {
            ArrayList<SNSPostData> data = response.getData();
            if (data != null && !data.isEmpty()) {
                postId = data.get(0).getUid();
                // The new post is the user's own: the SNS profile lists it.
                DorviLixStore.store(data.get(0), true, null);
            }
        }
        FileSaveUtil.INSTANCE.appendSnsLog("SnsShare: finished, post id: " + postId);
        AnalyticsManager.getInstance().trackShareTarget(SHARE_APP_ID, postId);
        return Unit.INSTANCE;
    }
}
