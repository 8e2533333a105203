package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;

/**
 * Fields of item_fav_settings (one registered favourite): the register button, the four effect
 * labels (localized by the concrete binding) and the title, name and value texts. FilmSettingsBinding
 * is the binding the mapper builds for this layout.
 */
public abstract class ItemFavSettingsBinding extends ViewDataBinding {
    public final AppCompatButton btnRegister;
    public final TextView exposureText;
    public final TextView filmEffectText;
    public final TextView lensEffectText;
    public final TextView whiteBalanceText;
    public final TextView tvExposure;
    public final TextView tvFavName;
    public final TextView tvFilmEffect;
    public final TextView tvLensEffect;
    public final TextView tvTitle;
    public final TextView tvWhiteBalance;

    public ItemFavSettingsBinding(Object _bindingComponent, View _root, AppCompatButton btnRegister,
            TextView exposureText, TextView filmEffectText, TextView lensEffectText,
            TextView whiteBalanceText, TextView tvExposure, TextView tvFavName, TextView tvFilmEffect,
            TextView tvLensEffect, TextView tvTitle, TextView tvWhiteBalance) {
        super(_bindingComponent, _root, 0);
        this.btnRegister = btnRegister;
        this.exposureText = exposureText;
        this.filmEffectText = filmEffectText;
        this.lensEffectText = lensEffectText;
        this.whiteBalanceText = whiteBalanceText;
        this.tvExposure = tvExposure;
        this.tvFavName = tvFavName;
        this.tvFilmEffect = tvFilmEffect;
        this.tvLensEffect = tvLensEffect;
        this.tvTitle = tvTitle;
        this.tvWhiteBalance = tvWhiteBalance;
    }
}
