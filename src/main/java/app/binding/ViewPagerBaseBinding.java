/*
 * Abstract binding for the favorites registration screen, holding a pager, its dot indicator, a
 * close icon, the root layout, and the title and hint texts. Both inflate overloads create it from
 * activity_favorites_registration through inflateInternal and the default binding component, and
 * the form without a parent inflates the layout detached.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.dordato.weldevikWideEvo.ui.custom.ViewpagerDotIndicator;

public abstract class ViewPagerBaseBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;
    public final ViewpagerDotIndicator dotIndicator;
    public final ConstraintLayout rootLayout;
    public final ImageView ivClose;
    public final TextView hintText;
    public final TextView titleText;
    public final ViewPager2 viewPager;

    static {
        DEFAULT_VALUE = 0;
    }

    public ViewPagerBaseBinding(Object _bindingComponent, View _root, ViewpagerDotIndicator dotIndicator, ConstraintLayout rootLayout, ImageView ivClose, TextView hintText, TextView titleText, ViewPager2 viewPager) {
        // Passing 0 means no fields are observed, so rebinds happen only when a subclass
        // invalidates itself.
        super(_bindingComponent, _root, 0);
        this.dotIndicator = dotIndicator;
        this.rootLayout = rootLayout;
        this.ivClose = ivClose;
        this.hintText = hintText;
        this.titleText = titleText;
        this.viewPager = viewPager;
    }

    public static ViewPagerBaseBinding inflate(android.view.LayoutInflater inflater) {
        // With no parent, LayoutInflater does not apply the root element's layout params until the
        // view is added to some container.
        return inflateInternal(inflater, com.elsadex.weldevikWideEvo.R.layout.activity_favorites_registration, null, false, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static ViewPagerBaseBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, com.elsadex.weldevikWideEvo.R.layout.activity_favorites_registration, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
