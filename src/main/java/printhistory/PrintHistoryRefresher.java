/*
 * Runnable with two steps chosen by a case index. Case 0 posts a new case-1 refresher to the main
 * looper to run 500 ms later, and case 1 asks the activity's view model to fetch the history
 * again. Together they give a delayed reload after an auto-transfer event.
 */
package printhistory;

import android.os.Handler;
import android.os.Looper;
import com.dordato.weldevikWideEvo.ui.printHistory.PrintHistoryActivity;
import kotlin.jvm.internal.Intrinsics;

// caseIndex 0 schedules a delayed refresh; any other value reloads the history.
public final class PrintHistoryRefresher implements Runnable {
    public final PrintHistoryActivity activity;
    public final int caseIndex;

    public PrintHistoryRefresher(PrintHistoryActivity activity, int caseIndex) {
        this.activity = activity;
        this.caseIndex = caseIndex;
    }

    @Override
    public void run() {
        switch(this.caseIndex) {
            case 0:
                Intrinsics.checkNotNullParameter(this.activity, "this$0");
                (new Handler(Looper.getMainLooper())).postDelayed(new PrintHistoryRefresher(this.activity, 1), 500L);
                break;
            default:
                Intrinsics.checkNotNullParameter(this.activity, "this$0");
                PrintHistoryViewModel viewModel = this.activity.printHistoryViewModel;
                if (viewModel != null) {
                    viewModel.fetchHistory();
                } else {
                    // The activity's view model must be assigned before any refresh runs, or this
                    // throws.
                    Intrinsics.throwUninitializedPropertyAccessException("printHistoryViewModel");
                    throw null;
                }
        }
    }
}
