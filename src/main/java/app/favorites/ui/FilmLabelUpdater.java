/*
 * Writes a localized field label, followed by " :", into one label view of a favorites row. kind
 * picks the label: 0 film effect, 1 lens effect, 2 exposure, and any other value white balance.
 * The adapter posts one instance per label view, so run executes later on the UI thread, using the
 * adapter's context for the string lookup.
 */
package app.favorites.ui;

import com.elsadex.weldevikWideEvo.R;

import com.dordato.weldevikWideEvo.utils.language.LanguageManagerKt;

public final class FilmLabelUpdater implements Runnable {

    public final FavoriteViewHolder holder;
    public final FavoritesAdapter adapter;
    /**
     * Only 0, 1 and 2 have their own case; the adapter passes 3 for white balance, which lands in
     * default.
     */
    public final int kind;

    public FilmLabelUpdater(FavoriteViewHolder holder, FavoritesAdapter adapter, int kind) {
        this.kind = kind;
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                FavoriteViewHolder holder = this.holder;
                FavoritesAdapter adapter = this.adapter;
                // These checks throw for a null holder or adapter, at run time rather than when
                // the task is built.
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(holder, "$this_with");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(adapter, "this$0");
                StringBuilder sb = new StringBuilder();
                sb.append(LanguageManagerKt.localized(R.string.film_effect_text, adapter.context));
                sb.append(" :");
                String label = sb.toString();
                // StringBuilder.toString never returns null, so this check cannot fail here.
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(label, "StringBuilder().apply(builderAction).toString()");
                // Only the matching label view is changed; the other three are left to their own
                // updaters.
                holder.filmEffectLabel.setText(label);
                return;
            }
            case 1: {
                FavoriteViewHolder holder = this.holder;
                FavoritesAdapter adapter = this.adapter;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(holder, "$this_with");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(adapter, "this$0");
                StringBuilder sb = new StringBuilder();
                sb.append(LanguageManagerKt.localized(R.string.lens_effect_text, adapter.context));
                sb.append(" :");
                String label = sb.toString();
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(label, "StringBuilder().apply(builderAction).toString()");
                holder.lensEffectLabel.setText(label);
                return;
            }
            case 2: {
                FavoriteViewHolder holder = this.holder;
                FavoritesAdapter adapter = this.adapter;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(holder, "$this_with");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(adapter, "this$0");
                StringBuilder sb = new StringBuilder();
                // Example: if localized returns "Exposure", the label becomes "Exposure :", with a
                // space before the colon.
                sb.append(LanguageManagerKt.localized(R.string.exposure_text, adapter.context));
                sb.append(" :");
                String label = sb.toString();
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(label, "StringBuilder().apply(builderAction).toString()");
                holder.exposureLabel.setText(label);
                return;
            }
            default: {
                FavoriteViewHolder holder = this.holder;
                FavoritesAdapter adapter = this.adapter;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(holder, "$this_with");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(adapter, "this$0");
                StringBuilder sb = new StringBuilder();
                sb.append(LanguageManagerKt.localized(R.string.white_balance_text, adapter.context));
                sb.append(" :");
                String label = sb.toString();
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(label, "StringBuilder().apply(builderAction).toString()");
                holder.whiteBalanceLabel.setText(label);
                return;
            }
        }
    }
}
