/*
 * Inflates one favorite row and keeps its nine text views, a label and a value for each setting
 * plus the title, as final fields. The inflate factories return the binding the mapper creates for
 * this layout, typed as this abstract class.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;

/**
 * Fields of single_favorite_list, one favorite row: the title and four "label / value" pairs
 * (film effect, lens effect, exposure, white balance). EffectSettingsBinding fills them.
 */
public abstract class EffectSettingsBaseBinding extends ViewDataBinding {
    /** Read by the adapter before inflating, which runs this class's static initialiser. */
    public static final int staticInit = 0;

    /**
     * Labels and values pair up by name: textExposure with textExposureValue, and likewise for
     * film, lens and white balance.
     */
    public final TextView textExposure;
    public final TextView textExposureValue;
    public final TextView textFilmEffect;
    public final TextView textFilmEffectValue;
    public final TextView textLensEffect;
    public final TextView textLensEffectValue;
    public final TextView textWhiteBalance;
    public final TextView textWhiteBalanceValue;
    public final TextView txtTitle;

    /**
     * Arguments follow alphabetical field order, so each label comes directly before its value,
     * and txtTitle comes last because of its prefix, not its place on screen.
     */
    public EffectSettingsBaseBinding(Object _bindingComponent, View _root, TextView textExposure, TextView textExposureValue, TextView textFilmEffect, TextView textFilmEffectValue, TextView textLensEffect, TextView textLensEffectValue, TextView textWhiteBalance, TextView textWhiteBalanceValue, TextView txtTitle) {
        super(_bindingComponent, _root, 0);
        this.textExposure = textExposure;
        this.textExposureValue = textExposureValue;
        this.textFilmEffect = textFilmEffect;
        this.textFilmEffectValue = textFilmEffectValue;
        this.textLensEffect = textLensEffect;
        this.textLensEffectValue = textLensEffectValue;
        this.textWhiteBalance = textWhiteBalance;
        this.textWhiteBalanceValue = textWhiteBalanceValue;
        this.txtTitle = txtTitle;
    }

    /**
     * For list rows, the three-argument form with the list as root and attachToRoot false gives
     * the row its layout params; this form leaves them unset.
     */
    public static EffectSettingsBaseBinding inflate(android.view.LayoutInflater inflater) {
        return inflateInternal(inflater, com.elsadex.weldevikWideEvo.R.layout.single_favorite_list, null, false, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static EffectSettingsBaseBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, com.elsadex.weldevikWideEvo.R.layout.single_favorite_list, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
