/*
 * Keeps the notification list binding's included top bar binding and RecyclerView, and reserves
 * one local field slot in ViewDataBinding.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class NotificationListBindingBase extends ViewDataBinding {
    public final TopBarBaseBinding topBar;

    /**
     * The RecyclerView argument is stored as notificationList.
     */
    public NotificationListBindingBase(Object obj, View view, TopBarBaseBinding topBarBaseBinding, RecyclerView recyclerView) {
        super(obj, view, 1);
        this.topBar=topBarBaseBinding;
        this.notificationList=recyclerView;
    }
    /**
     * Always 0, set in the static block.
     */
    public static final int topBarIndex;
    public final RecyclerView notificationList;

    static {
        topBarIndex=0;
    }
}
