/*
 * Shows a list of saved camera favorites in a RecyclerView, one row per list entry. Rows are
 * inflated from a data-binding layout and wrapped in FavoriteViewHolder. Binding a row posts four
 * FilmLabelUpdater tasks for the field labels and five FavoriteValueUpdater tasks for the title
 * and the values. The list is held by reference, so the row count follows changes its owner makes
 * to it.
 */
package app.favorites.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.elsadex.weldevikWideEvo.R;

import app.binding.EffectSettingsBaseBinding;

import java.util.ArrayList;

public final class FavoritesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Context context;
    public final ArrayList favorites;

    public FavoritesAdapter(Context context, ArrayList favoritesList) {
        super();
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(favoritesList, "favoritesList");
        this.context = context;
        this.favorites = favoritesList;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(parent, "parent");
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        int unused = EffectSettingsBaseBinding.staticInit;
        DataBinderMapperImpl mapper = DataBindingUtil.sMapper;
        // attachToRoot is false because RecyclerView adds the row view to the parent itself.
        EffectSettingsBaseBinding binding = (EffectSettingsBaseBinding) DataBindingUtil.inflate(inflater, R.layout.single_favorite_list, parent, false, null);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");
        return new FavoriteViewHolder(binding);
    }

    @Override
    public final int getItemCount() {
        return this.favorites.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast relies on onCreateViewHolder always returning FavoriteViewHolder; any other
        // holder type would throw ClassCastException.
        FavoriteViewHolder viewHolder = (FavoriteViewHolder) holder;
        // Labels and values are filled in on each view's message queue
        FilmLabelUpdater filmEffectLabelUpdater = new FilmLabelUpdater(viewHolder, this, 0);
        viewHolder.filmEffectLabel.post(filmEffectLabelUpdater);
        FilmLabelUpdater lensEffectFilmLabelUpdater = new FilmLabelUpdater(viewHolder, this, 1);
        viewHolder.lensEffectLabel.post(lensEffectFilmLabelUpdater);
        FilmLabelUpdater exposureLabelUpdater = new FilmLabelUpdater(viewHolder, this, 2);
        viewHolder.exposureLabel.post(exposureLabelUpdater);
        FilmLabelUpdater whiteBalanceLabelUpdater = new FilmLabelUpdater(viewHolder, this, 3);
        viewHolder.whiteBalanceLabel.post(whiteBalanceLabelUpdater);
        // Value kinds 0 to 4 are title, film effect, lens effect, exposure and white balance; each
        // updater reads favorites.get(position) now, so the row shows the entry as it was at bind
        // time.
        FavoriteValueUpdater titleValueUpdater = new FavoriteValueUpdater(viewHolder, this, position, 0);
        viewHolder.titleText.post(titleValueUpdater);
        FavoriteValueUpdater filmEffectValueUpdater = new FavoriteValueUpdater(viewHolder, this, position, 1);
        viewHolder.filmEffectValueText.post(filmEffectValueUpdater);
        FavoriteValueUpdater lensEffectValueUpdater = new FavoriteValueUpdater(viewHolder, this, position, 2);
        viewHolder.lensEffectValueText.post(lensEffectValueUpdater);
        FavoriteValueUpdater exposureValueUpdater = new FavoriteValueUpdater(viewHolder, this, position, 3);
        viewHolder.exposureValueText.post(exposureValueUpdater);
        FavoriteValueUpdater whiteBalanceValueUpdater = new FavoriteValueUpdater(viewHolder, this, position, 4);
        viewHolder.whiteBalanceValueText.post(whiteBalanceValueUpdater);
    }
}
