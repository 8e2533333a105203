/*
 * Holds the nine text views of one favorites list row, taken from its data binding: a title, four
 * value texts and four label texts. Label updaters write into the label views, and value updaters
 * write into the title and value views. Every view is read once in the constructor and checked
 * non-null, so a layout lacking one fails when the row is created instead of when text is set.
 */
package app.favorites.ui;

import androidx.recyclerview.widget.RecyclerView;

import android.widget.TextView;


import app.binding.EffectSettingsBaseBinding;

public final class FavoriteViewHolder extends RecyclerView.ViewHolder {
    public final TextView titleText;
    public final TextView filmEffectValueText;
    public final TextView lensEffectValueText;
    public final TextView exposureValueText;
    public final TextView whiteBalanceValueText;
    /**
     * Label views hold the localized field names; the value views above hold the favorite's
     * values.
     */
    public final TextView filmEffectLabel;
    public final TextView lensEffectLabel;
    public final TextView exposureLabel;
    public final TextView whiteBalanceLabel;

    public FavoriteViewHolder(EffectSettingsBaseBinding binding) {
        // The binding's root becomes the row view that RecyclerView recycles, so these fields stay
        // tied to it across rebinds.
        super(binding.getRoot());
        TextView title = binding.txtTitle;
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(title, "txtTitle");
        this.titleText = title;
        TextView filmEffectValue = binding.textFilmEffectValue;
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(filmEffectValue, "textFilmEffectValue");
        this.filmEffectValueText = filmEffectValue;
        TextView lensEffectValue = binding.textLensEffectValue;
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(lensEffectValue, "textLensEffectValue");
        this.lensEffectValueText = lensEffectValue;
        TextView exposureValue = binding.textExposureValue;
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(exposureValue, "textExposureValue");
        this.exposureValueText = exposureValue;
        TextView whiteBalanceValue = binding.textWhiteBalanceValue;
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(whiteBalanceValue, "textWhiteBalanceValue");
        this.whiteBalanceValueText = whiteBalanceValue;
        TextView filmEffect = binding.textFilmEffect;
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(filmEffect, "textFilmEffect");
        this.filmEffectLabel = filmEffect;
        TextView lensEffect = binding.textLensEffect;
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(lensEffect, "textLensEffect");
        this.lensEffectLabel = lensEffect;
        TextView exposure = binding.textExposure;
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(exposure, "textExposure");
        this.exposureLabel = exposure;
        TextView whiteBalance = binding.textWhiteBalance;
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(whiteBalance, "textWhiteBalance");
        this.whiteBalanceLabel = whiteBalance;
    }
}
