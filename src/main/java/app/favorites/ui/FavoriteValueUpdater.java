/*
 * Fills one text view of a favorites list row with a value from a saved camera favorite, and shows
 * "---" when there is nothing to show. The adapter creates one instance per field, with kind 0 to
 * 4, and posts it to that field's view, so run executes later on the UI thread. The favorite is
 * fetched from the adapter's list in the constructor. run then reads only that captured model and
 * the adapter's context, never the list again.
 */
package app.favorites.ui;

import com.dordato.weldevikWideEvo.models.CameraFavoriteModel;
import com.dordato.weldevikWideEvo.utils.ExposureModelInfo;
import com.dordato.weldevikWideEvo.utils.FilmEffect;
import com.dordato.weldevikWideEvo.utils.LensEffect;
import com.dordato.weldevikWideEvo.utils.WhiteBalanceModelInfo;


public final class FavoriteValueUpdater implements Runnable {
    public final FavoriteViewHolder holder;
    public final FavoritesAdapter adapter;
    /**
     * position is looked up in adapter.favorites when this is constructed, not when run, so later
     * changes to the list do not affect which favorite is shown.
     */
    public final int position;
    /**
     * Field selector: 0 title, 1 film effect, 2 lens effect, 3 exposure; any other value shows
     * white balance.
     */
    public final int kind;
    /**
     * Null when the list holds a null entry at this position; every case then falls back to "---".
     */
    private final CameraFavoriteModel model;

    public FavoriteValueUpdater(FavoriteViewHolder holder, FavoritesAdapter adapter, int position, int kind) {
        this.kind = kind;
        this.holder = holder;
        this.adapter = adapter;
        this.position = position;
        // ArrayList.get throws IndexOutOfBoundsException for a position outside the list, so a bad
        // position fails during binding rather than when run executes.
        this.model = (CameraFavoriteModel) adapter.favorites.get(position);
    }

    @Override
    public final void run() {
        String value;
        // Fallback text used whenever the model, its field, or the looked-up name is null.
        String str = "---";
        switch (this.kind) {
            case 0: {
                FavoriteViewHolder holder = this.holder;
                FavoritesAdapter adapter = this.adapter;
                int position = this.position;
                // These checks throw for a null holder or adapter; a null adapter already fails in
                // the constructor, so here only a null holder can trip them.
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(holder, "$this_with");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(adapter, "this$0");
                CameraFavoriteModel model = this.model;
                String name = null;
                // A null model or null name leaves str at "---"; otherwise the name is shown
                // unchanged.
                if (model != null && model.getName() != null) {
                    CameraFavoriteModel current = this.model;
                    if (current != null) {
                        name = current.getName();
                    }
                    if (name != null) {
                        str = name;
                    }
                }
                holder.titleText.setText(str);
                return;
            }
            case 1: {
                FavoriteViewHolder holder = this.holder;
                FavoritesAdapter adapter = this.adapter;
                int position = this.position;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(holder, "$this_with");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(adapter, "this$0");
                CameraFavoriteModel model = this.model;
                if (model == null) {
                    value = null;
                } else {
                    // Each value case checks the field on the captured model first; a null field
                    // skips the lookup, so no name is requested for an unset setting.
                    Number filmEffect = model.getFilmEffect();
                    if (filmEffect == null) {
                        value = null;
                    } else {
                        filmEffect.intValue();
                        FilmEffect.Companion companion = FilmEffect.Companion;
                        // The entry is read a second time from the model captured at
                        // construction, so the null check on the first read covers it.
                        CameraFavoriteModel current = this.model;
                        Integer effectValue = current == null ? null : current.getFilmEffect();
                        kotlin.jvm.internal.Intrinsics.checkNotNull(effectValue);
                        // getFilmEffectName maps the stored number to display text using the
                        // adapter's context; a null result is replaced by "---" in the next step,
                        // like a missing field.
                        value = companion.getFilmEffectName(effectValue, adapter.context);
                    }
                }
                // Example: model null gives value null and the view shows "---"; a film effect of
                // 2 whose lookup returns a name shows that name.
                if (value == null) {
                    value = str;
                }
                // The view is written only here, after the post, so onBindViewHolder returns
                // before any value text changes.
                holder.filmEffectValueText.setText(value);
                return;
            }
            case 2: {
                FavoriteViewHolder holder = this.holder;
                FavoritesAdapter adapter = this.adapter;
                int position = this.position;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(holder, "$this_with");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(adapter, "this$0");
                CameraFavoriteModel model = this.model;
                if (model == null) {
                    value = null;
                } else {
                    Number lensEffect = model.getLensEffect();
                    if (lensEffect == null) {
                        value = null;
                    } else {
                        lensEffect.intValue();
                        LensEffect.Companion companion = LensEffect.Companion;
                        CameraFavoriteModel current = this.model;
                        Integer effectValue = current == null ? null : current.getLensEffect();
                        kotlin.jvm.internal.Intrinsics.checkNotNull(effectValue);
                        value = companion.getLensEffectName(effectValue, adapter.context);
                    }
                }
                if (value == null) {
                    value = str;
                }
                holder.lensEffectValueText.setText(value);
                return;
            }
            case 3: {
                FavoriteViewHolder holder = this.holder;
                FavoritesAdapter adapter = this.adapter;
                int position = this.position;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(holder, "$this_with");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(adapter, "this$0");
                CameraFavoriteModel model = this.model;
                if (model == null) {
                    value = null;
                } else {
                    Number exposure = model.getExposure();
                    if (exposure == null) {
                        value = null;
                    } else {
                        exposure.intValue();
                        ExposureModelInfo.Companion companion = ExposureModelInfo.Companion;
                        CameraFavoriteModel current = this.model;
                        Integer exposureValue = current == null ? null : current.getExposure();
                        kotlin.jvm.internal.Intrinsics.checkNotNull(exposureValue);
                        // Unlike the other lookups, the exposure text is derived from the number
                        // alone, without the adapter's context.
                        value = companion.getExposure(exposureValue);
                    }
                }
                if (value == null) {
                    value = str;
                }
                holder.exposureValueText.setText(value);
                return;
            }
            // Reached with kind 4 from the adapter, and with any kind outside 0 to 3.
            default: {
                FavoriteViewHolder holder = this.holder;
                FavoritesAdapter adapter = this.adapter;
                int position = this.position;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(holder, "$this_with");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(adapter, "this$0");
                CameraFavoriteModel model = this.model;
                if (model == null) {
                    value = null;
                } else {
                    Number whiteBalance = model.getWhiteBalance();
                    if (whiteBalance == null) {
                        value = null;
                    } else {
                        whiteBalance.intValue();
                        WhiteBalanceModelInfo.Companion companion = WhiteBalanceModelInfo.Companion;
                        CameraFavoriteModel current = this.model;
                        Integer whiteBalanceValue = current == null ? null : current.getWhiteBalance();
                        kotlin.jvm.internal.Intrinsics.checkNotNull(whiteBalanceValue);
                        value = companion.getWhiteBalance(whiteBalanceValue, adapter.context);
                    }
                }
                if (value == null) {
                    value = str;
                }
                holder.whiteBalanceValueText.setText(value);
                return;
            }
        }
    }
}
