/*
 * Gives typed access to the two image views of the top_navigation_animation_dialog layout, and
 * inflates that layout through the default data binding component.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import androidx.databinding.ViewDataBinding;

/**
 * Fields of top_navigation_animation_dialog: the two images that swipe left and right.
 */
public abstract class TopNavigationAnimationDialogBinding extends ViewDataBinding {
    public final ImageView topAnimationImg1;
    public final ImageView topAnimationImg2;

    public TopNavigationAnimationDialogBinding(Object _bindingComponent, View _root, ImageView topAnimationImg1, ImageView topAnimationImg2) {
        // The 0 is the binding's count of observable local fields, so it tracks no variables.
        super(_bindingComponent, _root, 0);
        this.topAnimationImg1 = topAnimationImg1;
        this.topAnimationImg2 = topAnimationImg2;
    }

    public static TopNavigationAnimationDialogBinding inflate(android.view.LayoutInflater inflater) {
        // Inflates with no parent, so the root view is attached nowhere until the caller adds it.
        return inflateInternal(inflater, com.elsadex.weldevikWideEvo.R.layout.top_navigation_animation_dialog, null, false, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static TopNavigationAnimationDialogBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // When attachToRoot is true, the inflated layout is added to root at once.
        return inflateInternal(inflater, com.elsadex.weldevikWideEvo.R.layout.top_navigation_animation_dialog, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
