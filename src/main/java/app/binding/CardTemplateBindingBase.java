package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.e_2;

/**
 * The digits in the field names do not follow parameter position. clLeftEffectInner is the tenth
 * view argument, cameraEffectText0 the eleventh, then 6, 5 and 7 follow. Callers must pass views
 * in constructor order, not by field number.
 */
public abstract class CardTemplateBindingBase extends e_2 {

    public final TextView textDate;

    public final TextView cameraEffectText1;

    public final ImageView cameraEffectView1;

    public final TextView cameraEffectText2;

    public final TextView cameraEffectText3;

    public final ImageView cameraEffectView2;

    public final ImageView cameraEffectView3;

    public final TextView cameraEffectText4;

    public final ImageView cameraEffectView4;

    public final ConstraintLayout clLeftEffectInner;

    public final TextView cameraEffectText0;

    public final TextView cameraEffectText6;

    public final TextView cameraEffectText5;

    public final ImageView cameraEffectView5;

    public final TextView cameraEffectText7;

    /**
     * Set from the last argument; CardTemplateBinding passes its root view, objArr[0], here.
     */
    public final ConstraintLayout cl;

    public CardTemplateBindingBase(Object obj, View view, TextView textView, TextView textView2, ImageView imageView, TextView textView3, TextView textView4, ImageView imageView2, ImageView imageView3, TextView textView5, ImageView imageView4, ConstraintLayout constraintLayout, TextView textView6, TextView textView7, TextView textView8, ImageView imageView5, TextView textView9, ConstraintLayout constraintLayout2) {
        super(0, view, obj);
        this.textDate = textView;
        this.cameraEffectText1 = textView2;
        this.cameraEffectView1 = imageView;
        this.cameraEffectText2 = textView3;
        this.cameraEffectText3 = textView4;
        this.cameraEffectView2 = imageView2;
        this.cameraEffectView3 = imageView3;
        this.cameraEffectText4 = textView5;
        this.cameraEffectView4 = imageView4;
        this.clLeftEffectInner = constraintLayout;
        this.cameraEffectText0 = textView6;
        this.cameraEffectText6 = textView7;
        this.cameraEffectText5 = textView8;
        this.cameraEffectView5 = imageView5;
        this.cameraEffectText7 = textView9;
        this.cl = constraintLayout2;
    }
}
