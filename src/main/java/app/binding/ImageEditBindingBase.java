/*
 * Holds the background image editing binding's ten views as final fields, among them three
 * fragment containers, the custom tab view, the card view and the text decoration view, and
 * inflates activity_background_image_edit.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.dordato.weldevikWideEvo.ui.custom.CustomTabView;
import com.dordato.weldevikWideEvo.ui.printHistory.textDecoration.TextDecorationView;
import com.dordato.weldevikWideEvo.utils.cardview.lite.WeldevikWideCardViewLite;

public abstract class ImageEditBindingBase extends ViewDataBinding {
    /**
     * Starts with a capital letter, like the TextDecorationFragmentContainer id; it is the first
     * constructor argument after view.
     */
    public final FragmentContainerView TextDecorationFragmentContainer;
    public final ImageView backButton;
    public final ConstraintLayout rootLayout;
    public final ConstraintLayout backgroundImageHolder;
    public final FragmentContainerView checkiBgFragmentContainer;
    public final ConstraintLayout chekiBackground;
    /**
     * Set from the constructor's tabs argument, which ImageEditBinding fills with slot 7, the
     * customTabView id.
     */
    public final CustomTabView tabs;
    public final FragmentContainerView editFilterFragmentContainer;
    /**
     * Receives the weldevikWideCardViewLite argument.
     */
    public final WeldevikWideCardViewLite weldevikCardView;
    /**
     * In ImageEditBinding this holds slot 16, the textDecorationBox view.
     */
    public final TextDecorationView textDecorationBox;

    /**
     * Parameter order differs from field order. Same-typed neighbours go by position: the first
     * ConstraintLayout becomes rootLayout, the second backgroundImageHolder. The
     * FragmentContainerViews feed TextDecorationFragmentContainer, checkiBgFragmentContainer and editFilterFragmentContainer
     * in that order. Swapped arguments still compile.
     */
    public ImageEditBindingBase(Object obj, View view, FragmentContainerView TextDecorationFragmentContainer, ImageView backButton, ConstraintLayout constraintLayout, ConstraintLayout constraintLayout2, FragmentContainerView checkiBgFragmentContainer, ConstraintLayout chekiBackground, CustomTabView tabs, FragmentContainerView editFilterFragmentContainer, WeldevikWideCardViewLite weldevikWideCardViewLite, TextDecorationView textDecorationView) {
        // 0 local field slots are reserved.
        super(obj, view, 0);
        this.TextDecorationFragmentContainer = TextDecorationFragmentContainer;
        this.backButton = backButton;
        // In ImageEditBinding the first ConstraintLayout is slot 0, the root, and the second is
        // slot 12.
        this.rootLayout = constraintLayout;
        this.backgroundImageHolder = constraintLayout2;
        this.checkiBgFragmentContainer = checkiBgFragmentContainer;
        this.chekiBackground = chekiBackground;
        this.tabs = tabs;
        this.editFilterFragmentContainer = editFilterFragmentContainer;
        this.weldevikCardView = weldevikWideCardViewLite;
        this.textDecorationBox = textDecorationView;
    }

    public static final int includeIndex=0;

    public static ImageEditBindingBase inflate(android.view.LayoutInflater inflater) {
        // Inflates with no parent and no attachment.
        return inflateInternal(inflater, com.elsadex.weldevikWideEvo.R.layout.activity_background_image_edit, null, false, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static ImageEditBindingBase inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // The caller picks the parent and whether to attach; the result is whatever binding
        // inflateInternal maps to this layout.
        return inflateInternal(inflater, com.elsadex.weldevikWideEvo.R.layout.activity_background_image_edit, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
