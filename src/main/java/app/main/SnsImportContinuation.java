/*
 * Handles the response of an SNS import inside a Kotlin coroutine that never suspends. It closes
 * the progress dialog, resets the activity's SNS import state and posts an SnsProfileUpdateEvent
 * whose flag says whether the response status equals ApiErrorCodes.OK. Failures that carry a
 * status code are also logged as non-fatal errors.
 */
package app.main;

import com.dordato.weldevikWideEvo.api.data.responsemodel.SNSImportResponseModel;
import com.dordato.weldevikWideEvo.utils.ApiErrorCodes;
import com.dordato.weldevikWideEvo.utils.CustomProgressDialog;

import app.sns.event.Constants2;
import app.sns.event.SnsProfileUpdateEvent;
import app.util2.CoroutineUtils;
import app.util2.ErrorMessages;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class SnsImportContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final CustomProgressDialog dialog;
    public final SNSImportResponseModel model;
    public final BaseActivity owner;
    public SnsImportContinuation(CustomProgressDialog dialog, SNSImportResponseModel sNSImportResponseModel, BaseActivity baseActivity, Continuation continuation) {
        super(2, continuation);
        this.dialog = dialog;
        this.model = sNSImportResponseModel;
        this.owner = baseActivity;
    }
    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Copies the dialog, response and activity into a new instance; the scope argument is
        // dropped.
        CustomProgressDialog customProgressDialog = this.dialog;
        SNSImportResponseModel sNSImportResponseModel = this.model;
        BaseActivity baseActivity = this.owner;
        return new SnsImportContinuation(customProgressDialog, sNSImportResponseModel, baseActivity, continuation);
    }
    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SnsImportContinuation) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }
    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        CoroutineUtils.throwOnFailure(obj);
        // Dismissed before the status is read, so the dialog closes on success and failure alike.
        this.dialog.dismiss();
        SNSImportResponseModel sNSImportResponseModel = this.model;
        Integer status = sNSImportResponseModel != null ? sNSImportResponseModel.getStatus() : null;
        ApiErrorCodes apiErrorCodes = ApiErrorCodes.OK;
        int value = apiErrorCodes.getValue();
        BaseActivity baseActivity = this.owner;
        // A null response, a null status and any status other than OK's value all count as
        // failure.
        if (status == null || status.intValue() != value) {
            int flag = BaseActivity.NONE_FLAG;
            baseActivity.getClass();
            // Both branches reset import state before posting, so the reset precedes the event in
            // either case.
            BaseActivity.resetSnsImport();
            Constants2.defaultDispatcher.post(new SnsProfileUpdateEvent(null, false, 2));
            Number status2 = sNSImportResponseModel != null ? sNSImportResponseModel.getStatus() : null;
            // Without a response or status nothing is logged, so such failures show only through
            // the event.
            if (status2 != null) {
                ErrorMessages.logNonFatal(status2.intValue(), ErrorMessages.messageFor(sNSImportResponseModel.getStatus()));
            }
        } else {
            int flag2 = BaseActivity.NONE_FLAG;
            baseActivity.getClass();
            BaseActivity.resetSnsImport();
            // Success posts true with 1 where failure posts false with 2.
            Constants2.defaultDispatcher.post(new SnsProfileUpdateEvent(null, true, 1));
        }
        return Unit.INSTANCE;
    }
}
