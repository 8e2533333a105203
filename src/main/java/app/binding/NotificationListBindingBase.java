package app.binding;

import android.view.View;

import androidx.databinding.e_2;
import androidx.recyclerview.widget.RecyclerView;

public abstract class NotificationListBindingBase extends e_2 {
    public final TopBarBaseBinding topBar;

    /**
     * super takes view before obj, the reverse of this constructor's order.
     */
    public NotificationListBindingBase(Object obj, View view, TopBarBaseBinding topBarBaseBinding, RecyclerView recyclerView) {
        super(1, view, obj);
        this.topBar=topBarBaseBinding;
        this.recyclerView=recyclerView;
    }
    /**
     * Always 0; assigned once in the static block below.
     */
    public static final int topBarIndex;
    public final RecyclerView recyclerView;

    static {
        topBarIndex=0;
    }
}
