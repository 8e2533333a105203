package app.binding;

import android.view.View;
import android.widget.TextView;

import com.elsadex.weldevikWideEvo.databinding.ActivityPrintHistoryBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Field holder pairing a toolbar binding with a list (held by ActivityPrintHistoryBinding, the type
 * the print history screen uses) and the text shown when the list is empty.
 */
public abstract class RecyclerBinding extends ActivityPrintHistoryBinding {

    public static final int NO_ID = 0;
    public final TextView emptyText;

    public RecyclerBinding(Object bindingComponent, View view, TopBarBaseBinding toolbar, TextView emptyText, RecyclerView recyclerView) {
        super(bindingComponent, view, recyclerView, toolbar);
        this.emptyText = emptyText;
    }
}
