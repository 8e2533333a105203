/*
 * Holds the sixteen views of the card template layout as public final fields so a subclass can
 * reach them by name. The subclass casts each view out of its mapped slot array and hands it to
 * the constructor, which only stores it. The text fields get their localized labels in the
 * subclass's executeBindings(), not here.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * The fields follow the parameters in name order: template11 to template52 (template52 is the
 * tenth view argument), the exposure, film and lens labels, template61, template62 and the root.
 * Callers must pass views in constructor order.
 */
public abstract class CardTemplateBindingBase extends ViewDataBinding {

    public final TextView template11;

    public final TextView template12;

    public final ImageView template21;

    public final TextView template22;

    public final TextView template31;

    public final ImageView template32;

    public final ImageView template41;

    public final TextView template42;

    public final ImageView template51;

    public final ConstraintLayout template52;

    public final TextView template5ExposureText;

    public final TextView template5FilmText;

    public final TextView template5LensText;

    public final ImageView template61;

    public final TextView template62;

    public final ConstraintLayout rootLayout;

    public CardTemplateBindingBase(Object obj, View view, TextView textView, TextView textView2, ImageView imageView, TextView textView3, TextView textView4, ImageView imageView2, ImageView imageView3, TextView textView5, ImageView imageView4, ConstraintLayout constraintLayout, TextView textView6, TextView textView7, TextView textView8, ImageView imageView5, TextView textView9, ConstraintLayout constraintLayout2) {
        // The 0 is ViewDataBinding's count of local observable fields, so no field here is watched
        // for changes that would trigger a rebind.
        super(obj, view, 0);
        this.template11 = textView;
        this.template12 = textView2;
        this.template21 = imageView;
        this.template22 = textView3;
        this.template31 = textView4;
        this.template32 = imageView2;
        this.template41 = imageView3;
        this.template42 = textView5;
        // template51 takes the ninth view argument, an ImageView, and template52 the tenth, a
        // ConstraintLayout. CardTemplateBinding passes slot 24 before slot 23 to match this order.
        this.template51 = imageView4;
        this.template52 = constraintLayout;
        this.template5ExposureText = textView6;
        this.template5FilmText = textView7;
        this.template5LensText = textView8;
        this.template61 = imageView5;
        this.template62 = textView9;
        this.rootLayout = constraintLayout2;
    }
}
