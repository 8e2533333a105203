/*
 * Holds the views of the activity_privacy_policy_settings layout: a root layout, a content layout,
 * a web view, and two nested bindings for an included card and a top bar. The static inflate
 * methods load that layout through the default data binding component and return it as this type,
 * attached to a parent only when attachToRoot is true.
 */
package app.binding;

import android.view.View;
import android.webkit.WebView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.util2.CardIncludeBinding;

public abstract class ConsentBindingBase extends ViewDataBinding {
    public final ConstraintLayout contentView;

    public final CardIncludeBinding cardInclude;

    public final ConstraintLayout rootLayout;

    public final TopBarBaseBinding layoutTopBar;

    public final WebView webView;

    /**
     * By position, the first ConstraintLayout becomes rootLayout and the second contentView,
     * the reverse of field order. Passes 1 to ViewDataBinding, like TabBindingBase, which also holds a
     * TopBarBaseBinding.
     */
    public ConsentBindingBase(Object obj, View view, ConstraintLayout constraintLayout, ConstraintLayout constraintLayout2, CardIncludeBinding cardIncludeBinding, TopBarBaseBinding topBarBaseBinding, WebView webView2) {
        super(obj, view, 1);
        this.rootLayout = constraintLayout;
        this.contentView = constraintLayout2;
        this.cardInclude = cardIncludeBinding;
        this.layoutTopBar = topBarBaseBinding;
        this.webView = webView2;
    }

    public static final int NO_DIRTY_FLAGS = 0x0;

    /**
     * Inflates with no parent, so the root view comes back detached and its layout params are not
     * resolved against a container.
     */
    public static ConsentBindingBase inflate(android.view.LayoutInflater inflater) {
        return inflateInternal(inflater, com.elsadex.weldevikWideEvo.R.layout.activity_privacy_policy_settings, null, false, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * Passes root and attachToRoot through. With attachToRoot false, root only supplies layout
     * params and the view stays detached.
     */
    public static ConsentBindingBase inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, com.elsadex.weldevikWideEvo.R.layout.activity_privacy_policy_settings, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
