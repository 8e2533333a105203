/*
 * Handles an image Uri shared into the app once it has been resolved. After dismissing the
 * progress dialog, it defers the image until the walkthrough is done, opens it at once, or reports
 * it as unsupported. Unlike UriLaunchCoroutine, it checks the walkthrough state and passes true to
 * openLantaNia. create and invoke build a fresh copy for each run, and the body never suspends.
 */
package app.topscreen;

import android.net.Uri;

import app.util2.CoroutineUtils;

import com.dordato.weldevikWideEvo.ui.startup.SplashActivity;
import com.dordato.weldevikWideEvo.ui.topscreen.TopScreenActivity;
import com.dordato.weldevikWideEvo.utils.CustomProgressDialog;
import com.dordato.weldevikWideEvo.utils.WeldevikPreferences;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class UriWalkthroughCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final TopScreenActivity $activity;
    public final CustomProgressDialog $progressDialog;
    public final Uri $uri;

    public UriWalkthroughCoroutine(Uri uri, TopScreenActivity topScreenActivity, CustomProgressDialog customProgressDialog, Continuation continuation) {
        super(2, continuation);
        this.$progressDialog = customProgressDialog;
        this.$uri = uri;
        this.$activity = topScreenActivity;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new UriWalkthroughCoroutine(this.$uri, this.$activity, this.$progressDialog, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((UriWalkthroughCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        CoroutineUtils.throwOnFailure(obj);
        this.$progressDialog.dismiss();
        if (this.$uri != null) {
            // When the walkthrough is incomplete, SplashActivity is started and finishAffinity
            // closes this activity and the others in its affinity. The Uri survives that because
            // pendingSharedUri is a static field.
            if (!WeldevikPreferences.Companion.getShared().isWalkThroughCompleted()) {
                // Keep the shared image until the walkthrough has been completed
                TopScreenActivity.pendingSharedUri = this.$uri;
                SplashActivity.Companion.start(this.$activity);
                this.$activity.finishAffinity();
            } else {
                // sharedImageHandled is set on the activity before openLantaNia runs, so it is
                // already true while the image is being opened.
                this.$activity.sharedImageHandled = true;
                this.$activity.openLantaNia(true, this.$uri);
            }
        }
        // A null Uri skips both branches above, so the unsupported-image dialog is the only thing
        // shown.
        if (this.$uri == null) {
            TopScreenActivity.showUnsupportedImageDialog(this.$activity);
            return Unit.INSTANCE;
        }
        return Unit.INSTANCE;
    }
}
