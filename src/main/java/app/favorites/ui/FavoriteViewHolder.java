package app.favorites.ui;

import android.widget.TextView;

import androidx.recyclerview.widget.i1_2;

import app.binding.EffectSettingsBaseBinding;

/**
 * Holds the nine text views of one single_favorite_list row. Each setting has a label view set by
 * FilmLabelUpdater and a value view set by FavoriteValueUpdater. The title is set by
 * FavoriteValueUpdater kind 0.
 */
public final class FavoriteViewHolder extends i1_2 {
    public final TextView titleText;
    public final TextView filmEffectValueText;
    public final TextView lensEffectValueText;
    public final TextView exposureValueText;
    public final TextView whiteBalanceValueText;
    public final TextView filmEffectLabel;
    public final TextView lensEffectLabel;
    public final TextView exposureLabel;
    public final TextView whiteBalanceLabel;

    /**
     * Every view is read from the binding once, here. Later updates write to these fields, not to
     * the binding.
     */
    public FavoriteViewHolder(EffectSettingsBaseBinding binding) {
        super(binding.c);
        TextView title = binding.txtTitle;
        lb.b_2.e(title, "txtTitle");
        this.titleText = title;
        TextView filmEffectValue = binding.textFilmEffectValue;
        lb.b_2.e(filmEffectValue, "textFilmEffectValue");
        this.filmEffectValueText = filmEffectValue;
        TextView lensEffectValue = binding.textLensEffectValue;
        lb.b_2.e(lensEffectValue, "textLensEffectValue");
        this.lensEffectValueText = lensEffectValue;
        TextView exposureValue = binding.textExposureValue;
        lb.b_2.e(exposureValue, "textExposureValue");
        this.exposureValueText = exposureValue;
        TextView whiteBalanceValue = binding.textWhiteBalanceValue;
        lb.b_2.e(whiteBalanceValue, "textWhiteBalanceValue");
        this.whiteBalanceValueText = whiteBalanceValue;
        TextView filmEffect = binding.textFilmEffect;
        lb.b_2.e(filmEffect, "textFilmEffect");
        this.filmEffectLabel = filmEffect;
        TextView lensEffect = binding.textLensEffect;
        lb.b_2.e(lensEffect, "textLensEffect");
        this.lensEffectLabel = lensEffect;
        TextView exposure = binding.textExposure;
        lb.b_2.e(exposure, "textExposure");
        this.exposureLabel = exposure;
        TextView whiteBalance = binding.textWhiteBalance;
        lb.b_2.e(whiteBalance, "textWhiteBalance");
        this.whiteBalanceLabel = whiteBalance;
    }
}
