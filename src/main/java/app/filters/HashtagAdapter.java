/*
 * Lists hashtags in a RecyclerView and highlights the ones found in selectedHashtags.
 * onCreateViewHolder inflates each row into a HashtagViewHolder, and onBindViewHolder sets the
 * text, styles it by selection and attaches a type-4 ClickHandler. In multi-select mode that
 * handler edits selectedHashtags and rebinds, so the list is the state shared between binding and
 * clicks. In single-select mode the tap goes to the listener's owner instead.
 */
package app.filters;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.elsadex.weldevikWideEvo.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import app.binding.LayoutTextPair;
import app.clicks.ClickHandler;
import app.main.ActivityCallbacks;
import kotlin.jvm.internal.Intrinsics;
import listeners.FilterCallbacks;
import androidx.viewbinding.ViewBindings;
import kotlin.text.StringsKt;

public final class HashtagAdapter extends RecyclerView.Adapter {
    public final ArrayList<String> items;
    public final FilterCallbacks listener;
    public final boolean multiSelect;
    public final ArrayList<String> selectedHashtags;

    /**
     * flags works as a bit mask: bit 2 replaces the given selection with a new empty list, and bit
     * 8 turns on multi-select. For example, flags 10 gives both, while flags 0 keeps arrayList2
     * and uses single-select.
     */
    public HashtagAdapter(ArrayList arrayList, ArrayList arrayList2, ActivityCallbacks activityCallbacks, int flags) {
        if ((flags & 2) != 0) {
            arrayList2 = new ArrayList();
        }
        // The null check runs after the flag substitution, so a null selection is accepted only
        // when bit 2 is set.
        Intrinsics.checkNotNullParameter(arrayList2, "selectedHashtags");
        this.items = arrayList;
        this.selectedHashtags = arrayList2;
        this.listener = activityCallbacks;
        this.multiSelect = (flags & 8) != 0;
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        HashtagViewHolder holder = (HashtagViewHolder) viewHolder;
        Object obj = this.items.get(position);
        Intrinsics.checkNotNullExpressionValue(obj, "get(...)");
        String hashtag = (String) obj;
        LayoutTextPair layoutTextPair = holder.binding;
        layoutTextPair.textView.setText(hashtag);
        ArrayList<String> list = this.selectedHashtags;
        // Selection is matched case-insensitively
        boolean selected = false;
        // An ArrayList is always a Collection, so the loop is skipped only when the selection is
        // empty.
        if (!(list instanceof Collection) || !list.isEmpty()) {
            Iterator<String> it = list.iterator();
            while (it.hasNext()) {
                // For example, a selection of [Travel] marks the row travel as selected.
                if (StringsKt.equals(it.next(), hashtag, true)) {
                    selected = true;
                    break;
                }
            }
        }
        if (selected) {
            layoutTextPair.textView.setBackgroundResource(R.drawable.bg_filter_txt_selected);
            layoutTextPair.textView.setTextColor(layoutTextPair.layout.getContext().getColor(R.color.walkthrough_green_color));
        } else {
            layoutTextPair.textView.setBackgroundResource(R.drawable.bg_filter_txt_off);
            layoutTextPair.textView.setTextColor(layoutTextPair.layout.getContext().getColor(R.color.heading_text_color));
        }
        // Each bind attaches a new handler that carries this row's hashtag.
        layoutTextPair.textView.setOnClickListener(new ClickHandler(this, 4, hashtag));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(android.view.ViewGroup recyclerView, int viewType) {
        Intrinsics.checkNotNullParameter(recyclerView, "parent");
        View inflate = LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.item_sns_hashtag_adapter, recyclerView, false);
        int viewId = R.id.tvHashtag;
        TextView textView = (TextView) ViewBindings.findChildViewById(inflate, viewId);
        // A layout without the tvHashtag child makes this throw NullPointerException with the
        // resource name.
        if (textView != null) {
            return new HashtagViewHolder(new LayoutTextPair((ConstraintLayout) inflate, textView, 1));
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(viewId)));
    }
}
