/*
 * Supplies autocomplete suggestions from a list of strings. dataList keeps the full list, while
 * visibleItems holds the rows currently shown, and getCount, getItem and getView all read
 * visibleItems. getFilter hands this adapter to a new SuggestionFilter, and since visibleItems is
 * public and non-final, that filter can swap it for a narrower list.
 */
package app.filters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.elsadex.weldevikWideEvo.R;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import app.search.SuggestionFilter;
import unnamed.ActionDispatcher;

public final class AutoCompleteAdapter extends ArrayAdapter implements Filterable {
    public final List<String> dataList;
    public final Function1 listener;
    /**
     * It starts as the same list object as dataList, so until it is replaced both fields refer to
     * one list.
     */
    public List<String> visibleItems;

    public AutoCompleteAdapter(Context context, ArrayList dataList, ActionDispatcher listener) {
        // The base ArrayAdapter also receives dataList, but getCount, getItem and getView are
        // overridden to read visibleItems instead.
        super(context, R.layout.autocomplete_background_layout, dataList);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(dataList, "dataList");
        this.dataList = dataList;
        this.listener = listener;
        this.visibleItems = dataList;
    }

    @Override
    public final int getCount() {
        return this.visibleItems.size();
    }

    @Override
    public final Filter getFilter() {
        return new SuggestionFilter(this);
    }

    @Override
    public final Object getItem(int position) {
        return this.visibleItems.get(position);
    }

    @Override
    public final View getView(int position, View view, ViewGroup parent) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // A recycled row is reused when one is passed in; the layout is inflated only when view is
        // null.
        if (view == null) {
            view = LayoutInflater.from(getContext()).inflate(R.layout.autocomplete_background_layout, parent, false);
        }
        Intrinsics.checkNotNull(view);
        View view2 = view.findViewById(R.id.autocomplete_list_text);
        Intrinsics.checkNotNullExpressionValue(view2, "findViewById(...)");
        ((TextView) view2).setText(this.visibleItems.get(position));
        return view;
    }
}
