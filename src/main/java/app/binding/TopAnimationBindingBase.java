package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class TopAnimationBindingBase extends TopNavigationAnimationDialogBinding {
    public static final int includeIndex=0;
    public final TextView dorreMexTitle;
    public final TextView printHistoryTitle;
    public final ImageView topAnimationImage1;
    public final ImageView topAnimationImage2;

    /**
     * Same-typed arguments go by position: the first ImageView becomes topAnimationImage1 and the
     * first TextView dorreMexTitle. Swapping them still compiles.
     */
    public TopAnimationBindingBase(Object obj, View view, ImageView imageView, ImageView imageView2, TextView textView, TextView textView2) {
        super(obj, view, imageView, imageView2);
        this.topAnimationImage1 = imageView;
        this.topAnimationImage2 = imageView2;
        this.dorreMexTitle = textView;
        this.printHistoryTitle = textView2;
    }
}
