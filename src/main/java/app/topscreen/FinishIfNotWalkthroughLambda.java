/*
 * A no-argument callback that closes TopScreenActivity and removes its task while the shared
 * preferences report the walkthrough as not completed. Otherwise it does nothing, and both paths
 * return Unit.
 */
package app.topscreen;

import com.dordato.weldevikWideEvo.ui.topscreen.TopScreenActivity;
import com.dordato.weldevikWideEvo.utils.WeldevikPreferences;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class FinishIfNotWalkthroughLambda extends Lambda<Unit> implements Function0<Unit> {
    public final TopScreenActivity this$0;

    public FinishIfNotWalkthroughLambda(TopScreenActivity topScreenActivity) {
        super(0);
        this.this$0 = topScreenActivity;
    }

    @Override
    public final Unit invoke() {
        if (!WeldevikPreferences.Companion.getShared().isWalkThroughCompleted()) {
            this.this$0.finishAndRemoveTask();
            return Unit.INSTANCE;
        }
        return Unit.INSTANCE;
    }
}
