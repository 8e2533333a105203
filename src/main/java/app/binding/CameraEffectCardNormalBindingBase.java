/*
 * Gives code that fills a text decoration one final field per view, each set once through the
 * constructor. The templateN fields form six numbered groups of two. Group 5 also has the three
 * camera effect texts for exposure, film and lens.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Fields of one text decoration layout (the footer variant held by ContentBindingBase): the same
 * sixteen views as the header, body and sidebar variants, the template artwork, the camera
 * effect texts and the root.
 */
public abstract class CameraEffectCardNormalBindingBase extends ViewDataBinding {
    public final TextView template11;
    public final TextView template12;
    public final ImageView template21;
    public final TextView template22;
    public final TextView template31;
    public final ImageView template32;
    public final ImageView template41;
    public final TextView template42;
    public final ImageView template51;
    /**
     * This is the only second member of a group that is a layout rather than a single TextView or
     * ImageView.
     */
    public final ConstraintLayout template52;
    public final TextView template5ExposureText;
    public final TextView template5FilmText;
    public final TextView template5LensText;
    public final ImageView template61;
    public final TextView template62;
    /**
     * The layout's outer container, kept as a typed field alongside the root view that
     * ViewDataBinding holds.
     */
    public final ConstraintLayout rootLayout;

    /**
     * The arguments are stored unchanged, in the order the fields are declared. Many of them share
     * a type, so a mixed-up call order would bind the wrong view to a field with no error.
     */
    public CameraEffectCardNormalBindingBase(Object _bindingComponent, View _root, TextView template11, TextView template12, ImageView template21, TextView template22, TextView template31, ImageView template32, ImageView template41, TextView template42, ImageView template51, ConstraintLayout template52, TextView template5ExposureText, TextView template5FilmText, TextView template5LensText, ImageView template61, TextView template62, ConstraintLayout rootLayout) {
        super(_bindingComponent, _root, 0);
        this.template11 = template11;
        this.template12 = template12;
        this.template21 = template21;
        this.template22 = template22;
        this.template31 = template31;
        this.template32 = template32;
        this.template41 = template41;
        this.template42 = template42;
        this.template51 = template51;
        this.template52 = template52;
        this.template5ExposureText = template5ExposureText;
        this.template5FilmText = template5FilmText;
        this.template5LensText = template5LensText;
        this.template61 = template61;
        this.template62 = template62;
        this.rootLayout = rootLayout;
    }
}
