/*
 * Callbacks for the print history screen, one per case index fixed at construction. Case 0
 * receives the filtered list from the view model. It builds a PrintHistoryAdapter with an
 * AdapterHandler for the same list, stores the adapter on the activity and attaches it to the
 * recycler view. It then logs a view event with the image count and switches between the list and
 * the empty text. Case 1 is a click that closes the activity. Any other case takes an
 * auto-transfer event and, when a transfer happened, queues a PrintHistoryRefresher on the UI
 * thread, which reloads the history after a delay.
 */
package printhistory;

import analytics.AnalyticsEvent;
import analytics.AnalyticsLogger;
import android.view.View;
import app.adapter.PrintHistoryAdapter;
import app.binding.RecyclerBinding;
import app.event.AutoTransferImageReceivedEvent;
import kotlin.collections.MapsKt;
import app.util3.AnalyticsManager;
import com.dordato.weldevikWideEvo.ui.printHistory.PrintHistoryActivity;
import com.dordato.weldevikWideEvo.utils.ViewExtensions;
import java.util.ArrayList;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

// caseIndex 0 shows the loaded history list, 1 closes the screen, any other value handles an auto-transfer event.
public final class PrintHistoryLoadedHandler extends Lambda implements Function1 {
    public final int caseIndex;
    public final PrintHistoryActivity activity;

    public PrintHistoryLoadedHandler(PrintHistoryActivity activity, int caseIndex) {
        super(1);
        this.caseIndex = caseIndex;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object argument) {
        Unit unit = Unit.INSTANCE;
        switch(caseIndex) {
            case 0: {
                ArrayList list = (ArrayList)argument;
                // A null list throws here instead of producing an empty screen.
                Intrinsics.checkNotNull(list);
                PrintHistoryAdapter adapter = new PrintHistoryAdapter(list, new AdapterHandler(activity, list));
                activity.historyAdapter = adapter;

                // The activity's binding must be set before the first list arrives. Each later
                // read checks the field again and throws an uninitialized-property exception if it
                // is null.
                RecyclerBinding binding = activity.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                binding.recyclerView.setAdapter(adapter);

                binding = activity.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // Called after each new adapter is set. It tells RecyclerView that changes to its
                // content do not change its own size.
                binding.recyclerView.setHasFixedSize(true);

                AnalyticsLogger logger = AnalyticsManager.getLogger();
                int count = list.size();
                // The count is logged before the empty check, so an empty history is reported with
                // image_count 0.
                logger.sendEvent(AnalyticsEvent.PRINT_HISTORY_VIEW, MapsKt.mapOf(new Pair("image_count", count)));

                // After this block, exactly one of the list and the empty message is visible.
                if (list.isEmpty()) {
                    binding = activity.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    ViewExtensions.INSTANCE.gone(binding.recyclerView);

                    binding = activity.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    ViewExtensions.INSTANCE.show(binding.emptyText);
                } else {
                    binding = activity.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    ViewExtensions.INSTANCE.show(binding.recyclerView);

                    binding = activity.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    ViewExtensions.INSTANCE.gone(binding.emptyText);
                }
                return unit;
            }
            case 1:
                View it = (View)argument;
                Intrinsics.checkNotNullParameter(it, "it");
                activity.finish();
                return unit;
            default:
                AutoTransferImageReceivedEvent event = (AutoTransferImageReceivedEvent)argument;
                // Events in which no transfer occurred are ignored, and no refresh is scheduled.
                if (event.transferOccurred) {
                    activity.runOnUiThread(new PrintHistoryRefresher(activity, 0));
                }
                return unit;
        }
    }
}
