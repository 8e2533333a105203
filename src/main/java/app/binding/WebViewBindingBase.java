package app.binding;

import android.view.View;
import android.webkit.WebView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.e_2;

public abstract class WebViewBindingBase extends e_2 {
    public final ConstraintLayout rootLayout;
    public final TopBarBaseBinding topBar;

    /**
     * Holds the root layout, the included top bar and a WebView; super takes view before obj.
     */
    public WebViewBindingBase(Object obj, View view, ConstraintLayout rootLayout, TopBarBaseBinding topBar, WebView webView) {
        super(1, view, obj);
        this.rootLayout = rootLayout;
        this.topBar = topBar;
        this.webView = webView;
    }

    public static final int includeIndex=0;
    public final WebView webView;
}
