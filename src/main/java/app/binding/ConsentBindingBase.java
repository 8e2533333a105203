package app.binding;

import android.view.View;
import android.webkit.WebView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.e_2;

import app.util2.CardIncludeBinding;

public abstract class ConsentBindingBase extends e_2 {
    public final ConstraintLayout bottomLayout;

    public final CardIncludeBinding cardView;

    public final ConstraintLayout contentLayout;

    public final TopBarBaseBinding includeTop;

    public final WebView webView;

    /**
     * By position, the first ConstraintLayout becomes contentLayout and the second bottomLayout,
     * the reverse of field order. Passes 1 to e_2, like TabBindingBase, which also holds a
     * TopBarBaseBinding.
     */
    public ConsentBindingBase(Object obj, View view, ConstraintLayout constraintLayout, ConstraintLayout constraintLayout2, CardIncludeBinding cardIncludeBinding, TopBarBaseBinding topBarBaseBinding, WebView webView2) {
        super(1, view, obj);
        this.contentLayout = constraintLayout;
        this.bottomLayout = constraintLayout2;
        this.cardView = cardIncludeBinding;
        this.includeTop = topBarBaseBinding;
        this.webView = webView2;
    }

    public static final int NO_DIRTY_FLAGS = 0x0;
}
