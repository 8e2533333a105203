/*
 * Holds a root ConstraintLayout, an included top bar binding and a WebView, and reserves one local
 * field slot in ViewDataBinding.
 */
package app.binding;

import android.view.View;
import android.webkit.WebView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class WebViewBindingBase extends ViewDataBinding {
    public final ConstraintLayout rootLayout;
    public final TopBarBaseBinding topBar;

    /**
     * Holds the root layout, the included top bar and a WebView.
     */
    public WebViewBindingBase(Object obj, View view, ConstraintLayout rootLayout, TopBarBaseBinding topBar, WebView webView) {
        super(obj, view, 1);
        this.rootLayout = rootLayout;
        this.topBar = topBar;
        this.webView = webView;
    }

    public static final int includeIndex=0;
    /**
     * Declared after the constructor, but set there like the other two fields.
     */
    public final WebView webView;
}
