/*
 * Shows film and lens effects as a RecyclerView of text chips and tracks one selected effect by
 * its integer value. onCreateViewHolder inflates each row into a FilmLensViewHolder.
 * onBindViewHolder names the effect, styles it by comparing its value with selectedValue, and
 * attaches a type-3 ClickHandler. That handler changes selectedValue, rebinds the list and asks
 * the listener to refresh the filter, so selectedValue is the state shared between binding and
 * clicks.
 */
package app.filters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.elsadex.weldevikWideEvo.R;
import com.dordato.weldevikWideEvo.models.FilmLensEffectFilter;
import com.dordato.weldevikWideEvo.utils.FilmEffect;
import com.dordato.weldevikWideEvo.utils.LensEffect;

import java.util.ArrayList;

import app.binding.LayoutTextPair;
import app.clicks.ClickHandler;
import app.main.ActivityCallbacks;
import kotlin.jvm.internal.Intrinsics;
import listeners.FilterCallbacks;
import androidx.viewbinding.ViewBindings;

public final class FilmLensAdapter extends RecyclerView.Adapter {
    public final ArrayList<FilmLensEffectFilter> items;
    public final FilterCallbacks listener;
    /**
     * Null means no effect is selected. Matching is by effect value, so two items with the same
     * value both appear selected.
     */
    public Integer selectedValue;

    /**
     * The listener is stored as FilterCallbacks, but ClickHandler casts it back to
     * ActivityCallbacks when a row is tapped.
     */
    public FilmLensAdapter(ArrayList arrayList, Integer num, ActivityCallbacks activityCallbacks) {
        Intrinsics.checkNotNullParameter(arrayList, "data");
        this.items = arrayList;
        this.selectedValue = num;
        this.listener = activityCallbacks;
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        FilmLensViewHolder holder = (FilmLensViewHolder) viewHolder;
        Object obj = this.items.get(position);
        Intrinsics.checkNotNullExpressionValue(obj, "get(...)");
        FilmLensEffectFilter item = (FilmLensEffectFilter) obj;
        LensEffect.Companion companion = LensEffect.Companion;
        Context requireContext = holder.binding.layout.getContext();
        Intrinsics.checkNotNullExpressionValue(requireContext, "getContext(...)");
        // Every value is first looked up as a lens effect; for film items that name is discarded
        // and the film name is used instead.
        String lensEffectName = companion.getLensEffectName(item.getEffectValue(), requireContext);
        if (item.isFilmEffect()) {
            FilmEffect.Companion companion2 = FilmEffect.Companion;
            int effectValue = item.getEffectValue();
            Context context = holder.binding.layout.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
            lensEffectName = companion2.getFilmEffectName(effectValue, context);
        }
        TextView textView = holder.binding.textView;
        textView.setText(lensEffectName);
        int effectValue2 = item.getEffectValue();
        Integer num = this.selectedValue;
        // For example, with selectedValue 3, the item with value 3 gets the selected background
        // and green text, and every other item gets the off style.
        if (num == null || num.intValue() != effectValue2) {
            textView.setBackgroundResource(R.drawable.bg_filter_txt_off);
            textView.setTextColor(holder.binding.layout.getContext().getColor(R.color.heading_text_color));
        } else {
            textView.setBackgroundResource(R.drawable.bg_filter_txt_selected);
            textView.setTextColor(holder.binding.layout.getContext().getColor(R.color.walkthrough_green_color));
        }
        // A new handler is attached on every bind, so a recycled row's click carries the item
        // currently bound to it.
        textView.setOnClickListener(new ClickHandler(this, 3, item));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(android.view.ViewGroup recyclerView, int viewType) {
        Intrinsics.checkNotNullParameter(recyclerView, "parent");
        View inflate = LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.item_film_lens_effect_adapter, recyclerView, false);
        int viewId = R.id.tvFilmLensEffect;
        TextView textView = (TextView) ViewBindings.findChildViewById(inflate, viewId);
        // A layout without the tvFilmLensEffect child makes this throw NullPointerException with
        // the resource name, instead of building a holder around a null view.
        if (textView != null) {
            return new FilmLensViewHolder(new LayoutTextPair((ConstraintLayout) inflate, textView, 0));
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(viewId)));
    }
}
