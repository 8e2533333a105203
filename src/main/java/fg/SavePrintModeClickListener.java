/*
 * Click handler that stores the activity's current print mode in shared preferences and then
 * closes the activity.
 */
package fg;

import kotlin.jvm.internal.Lambda;

import android.view.View;

import com.dordato.weldevikWideEvo.ui.settings.mode.ImageQualityModeActivity;
import com.dordato.weldevikWideEvo.utils.WeldevikPreferences;

import lb.Intrinsics;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

public final class SavePrintModeClickListener extends Lambda implements Function1 {
    public final ImageQualityModeActivity activity;

    @Override // zi.Function1
    public final Object invoke(Object obj) {
        // The view argument is only null-checked and is otherwise unused.
        Intrinsics.f((View) obj, "it");
        // The activity's printMode field is read at click time, not when the listener was built.
        WeldevikPreferences.Companion.getShared().setPrintMode(this.activity.printMode);
        this.activity.finish();
        return Unit.INSTANCE;
    }

    public SavePrintModeClickListener(ImageQualityModeActivity imageQualityModeActivity) {
        super(1);
        this.activity = imageQualityModeActivity;
    }
}
