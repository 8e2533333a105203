/*
 * Base binding for a layout with a no-match message and a RecyclerView. DorreMexBinding3 supplies
 * both views by slot and keeps its own dirty flags.
 */
package app.binding;

import android.view.View;

public abstract  class AbstractDorreMexBinding extends androidx.databinding.ViewDataBinding {

    public static final int NO_FLAGS;

    public final android.widget.TextView noMatchingText;
    public final androidx.recyclerview.widget.RecyclerView dorreMexRecyclerView;

    static {
        NO_FLAGS = 0;
    }

    /**
     * Stores the two views exactly as given; the subclass decides which mapped slot feeds each
     * one.
     */
    public AbstractDorreMexBinding(Object _bindingComponent, View _root, android.widget.TextView noMatchingText, androidx.recyclerview.widget.RecyclerView dorreMexRecyclerView) {
        super(_bindingComponent, _root, 0);
        this.noMatchingText = noMatchingText;
        this.dorreMexRecyclerView = dorreMexRecyclerView;
    }

}
