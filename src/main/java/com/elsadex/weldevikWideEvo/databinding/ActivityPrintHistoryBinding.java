/*
 * Declares the data-binding class of activity_print_history, with its list and included top bar as
 * final fields. Both inflate methods go through inflateInternal with the default binding
 * component.
 */
package com.elsadex.weldevikWideEvo.databinding;

import android.view.View;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import app.binding.TopBarBaseBinding;

/**
 * Fields of activity_print_history: the included top bar and the list of printed images.
 */
public abstract class ActivityPrintHistoryBinding extends ViewDataBinding {
    public final RecyclerView recyclerView;
    public final TopBarBaseBinding toolbar;

    public ActivityPrintHistoryBinding(Object _bindingComponent, View _root, RecyclerView recyclerView, TopBarBaseBinding toolbar) {
        // The 1 is the local field count for which ViewDataBinding reserves observers.
        super(_bindingComponent, _root, 1);
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
    }

    public static ActivityPrintHistoryBinding inflate(android.view.LayoutInflater inflater) {
        // This form inflates without a parent, so the root is returned unattached.
        return inflateInternal(inflater, com.elsadex.weldevikWideEvo.R.layout.activity_print_history, null, false, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static ActivityPrintHistoryBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, com.elsadex.weldevikWideEvo.R.layout.activity_print_history, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
