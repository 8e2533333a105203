/*
 * Click handler for the image quality screen. The index it was built with decides what a click
 * does: 0 applies the NATURAL print mode, 1 applies RICH, and any other value closes the activity.
 */
package fg;

import kotlin.jvm.internal.Lambda;

import android.view.View;

import com.dordato.weldevikWideEvo.ui.settings.mode.ImageQualityModeActivity;
import com.dordato.weldevikWideEvo.utils.PrintMode;

import lb.Intrinsics;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

public final class PrintModeClickListener extends Lambda implements Function1 {
    public final ImageQualityModeActivity activity;
    public final int modeIndex;

    public final void invoke(final View it) {
        Intrinsics.f(it, "it");
        final int i = this.modeIndex;
        ImageQualityModeActivity imageQualityModeActivity = this.activity;
        switch (i) {
            case 0:
                ImageQualityModeActivity.applyPrintMode(imageQualityModeActivity, PrintMode.NATURAL);
                break;
            case 1:
                ImageQualityModeActivity.applyPrintMode(imageQualityModeActivity, PrintMode.RICH);
                break;
            default:
                imageQualityModeActivity.finish();
                break;
        }
    }

    /**
     * The generic Function1 entry casts its argument to View, so a non-View argument throws
     * ClassCastException; it always returns Unit.
     */
    @Override // zi.Function1
    public final Object invoke(Object obj) {
        invoke((View) obj);
        return Unit.INSTANCE;
    }

    /**
     * super(1) records that the lambda takes one argument.
     */
    public PrintModeClickListener(ImageQualityModeActivity imageQualityModeActivity, int i) {
        super(1);
        this.modeIndex = i;
        this.activity = imageQualityModeActivity;
    }
}
