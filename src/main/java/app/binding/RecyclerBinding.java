package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.e_2;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Field holder pairing a toolbar binding with a list; the super call passes 1, where the shown
 * bases without a toolbar binding pass 0.
 */
public abstract class RecyclerBinding extends e_2 {

    public final TopBarBaseBinding toolbar;
    public static final int NO_ID = 0;
    public final TextView emptyText;
    public final RecyclerView recyclerView;

    public RecyclerBinding(Object bindingComponent, View view, TopBarBaseBinding toolbar, TextView emptyText, RecyclerView recyclerView) {
        super(1, view, bindingComponent);
        this.toolbar = toolbar;
        this.emptyText = emptyText;
        this.recyclerView = recyclerView;
    }
}
