/*
 * Holds an agree button, a text view and a web view, set once from the constructor. TermsBinding
 * casts slots 2, 1 and 6 into them and writes the button and text labels.
 */
package app.binding;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class TermsBindingBase extends ViewDataBinding {

    public final Button agreeButton;

    public final TextView textView;

    public final WebView webView;

    public TermsBindingBase(Object obj, View view, Button button, TextView textView, WebView webView) {
        super(obj, view, 0);
        this.agreeButton = button;
        this.textView = textView;
        this.webView = webView;
    }

    /**
     * Equals the value subclasses leave in mDirtyFlags after executeBindings() clears it.
     */
    public static final int NO_DIRTY_FLAGS = 0x0;
}
