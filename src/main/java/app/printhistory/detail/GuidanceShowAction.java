package app.printhistory.detail;

import com.dordato.weldevikWideEvo.ui.printHistory.detail.PrintHistoryDetailActivity;
import com.dordato.weldevikWideEvo.utils.WeldevikPreferences;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Marks the import button walkthrough as completed, then shows the up guidance
 * dialog if it is still required.
 *
 * @param activity The parent [PrintHistoryDetailActivity] to display the dialog in.
 */
public final class GuidanceShowAction extends Lambda implements Function0 {
    public final PrintHistoryDetailActivity activity;

    public GuidanceShowAction(final PrintHistoryDetailActivity printHistoryDetailActivity) {
        super(0);
        this.activity = printHistoryDetailActivity;
    }

    @Override
    public final Object invoke() {
        // The walkthrough is marked completed whether or not the guidance dialog follows.
        WeldevikPreferences.Companion.getShared().setImportButtonWalkThroughCompleted(true);
        // Only the guidance preference decides whether the dialog appears.
        if (WeldevikPreferences.Companion.getShared().isUpGuidanceRequired()) {
            this.activity.createUpGuidanceDialog(this.activity).show();
        }
        return Unit.INSTANCE;
    }
}
