/*
 * Pairs the print history screen with the list it shows. PrintHistoryLoadedHandler passes one to
 * each new PrintHistoryAdapter.
 */
package printhistory;

import com.dordato.weldevikWideEvo.ui.printHistory.PrintHistoryActivity;

import java.util.ArrayList;

public final class AdapterHandler {
    public final PrintHistoryActivity activity;
    public final ArrayList items;

    public AdapterHandler(PrintHistoryActivity activity, ArrayList items) {
        super();
        this.activity = activity;
        this.items = items;
    }
}
