/*
 * Finishes the wait for a resolved image Uri on the top screen. It dismisses the progress dialog,
 * then either opens the image through openLantaNia with false as the first argument or, with no
 * Uri, shows the unsupported-image dialog. create and invoke build a fresh copy carrying the same
 * Uri, activity and dialog for each run, and the body never suspends.
 */
package app.topscreen;

import android.net.Uri;

import app.util2.CoroutineUtils;

import com.dordato.weldevikWideEvo.ui.topscreen.TopScreenActivity;
import com.dordato.weldevikWideEvo.utils.CustomProgressDialog;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class UriLaunchCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final TopScreenActivity $activity;
    public final CustomProgressDialog $progressDialog;
    public final Uri $uri;

    public UriLaunchCoroutine(Uri uri, TopScreenActivity topScreenActivity, CustomProgressDialog customProgressDialog, Continuation continuation) {
        super(2, continuation);
        this.$progressDialog = customProgressDialog;
        this.$uri = uri;
        this.$activity = topScreenActivity;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new UriLaunchCoroutine(this.$uri, this.$activity, this.$progressDialog, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((UriLaunchCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        CoroutineUtils.throwOnFailure(obj);
        // The dialog is dismissed before the Uri is checked, so it is closed on both the open path
        // and the unsupported path.
        this.$progressDialog.dismiss();
        // The two null checks exclude each other. A non-null Uri only opens the image, and a null
        // Uri only shows the dialog.
        if (this.$uri != null) {
            TopScreenActivity topScreenActivity = this.$activity;
            topScreenActivity.openLantaNia(false, this.$uri);
        }
        if (this.$uri == null) {
            TopScreenActivity.showUnsupportedImageDialog(this.$activity);
            return Unit.INSTANCE;
        }
        return Unit.INSTANCE;
    }
}
