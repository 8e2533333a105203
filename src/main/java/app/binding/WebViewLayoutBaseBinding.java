/*
 * Abstract binding that stores a body layout, a nested top-bar binding and a WebView for
 * subclasses such as WebViewCardBinding.
 */
package app.binding;

import android.view.View;
import android.webkit.WebView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class WebViewLayoutBaseBinding extends ViewDataBinding {
    public static final int idNone = 0;
    public final ConstraintLayout body;
    public final TopBarBaseBinding topBar;
    public final WebView webView;

    public WebViewLayoutBaseBinding(Object bindingComponent, View view, ConstraintLayout body, TopBarBaseBinding topBar, WebView webView) {
        // Reserves one local observable-field slot.
        super(bindingComponent, view, 1);
        this.body = body;
        this.topBar = topBar;
        this.webView = webView;
    }
}
