package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.e_2;
import androidx.fragment.app.FragmentContainerView;

import com.dordato.weldevikWideEvo.ui.custom.CustomTabView;
import com.dordato.weldevikWideEvo.ui.printHistory.textDecoration.TextDecorationView;
import com.dordato.weldevikWideEvo.utils.cardview.lite.WeldevikWideCardViewLite;

/**
 * All fields are final and set only by the constructor.
 */
public abstract class ImageEditBindingBase extends e_2 {
    public final FragmentContainerView textDecorationFragment;
    public final ImageView backButton;
    public final ConstraintLayout rootLayout;
    public final ConstraintLayout backgroundImageHolder;
    public final FragmentContainerView checkiBgFragment;
    public final ConstraintLayout chekiBackground;
    public final CustomTabView customTabView;
    public final FragmentContainerView editFilterFragment;
    public final WeldevikWideCardViewLite weldevikCardView;
    public final TextDecorationView textDecorationBox;

    /**
     * Parameter order differs from field order. Same-typed neighbours go by position: the first
     * ConstraintLayout becomes rootLayout, the second backgroundImageHolder. The
     * FragmentContainerViews feed textDecorationFragment, checkiBgFragment and editFilterFragment
     * in that order. Swapped arguments still compile.
     */
    public ImageEditBindingBase(Object obj, View view, FragmentContainerView textDecorationFragment, ImageView backButton, ConstraintLayout constraintLayout, ConstraintLayout constraintLayout2, FragmentContainerView checkiBgFragmentContainer, ConstraintLayout chekiBackground, CustomTabView customTabView, FragmentContainerView editFilterFragmentContainer, WeldevikWideCardViewLite weldevikWideCardViewLite, TextDecorationView textDecorationView) {
        super(0, view, obj);
        this.textDecorationFragment = textDecorationFragment;
        this.backButton = backButton;
        this.rootLayout = constraintLayout;
        this.backgroundImageHolder = constraintLayout2;
        this.checkiBgFragment = checkiBgFragmentContainer;
        this.chekiBackground = chekiBackground;
        this.customTabView = customTabView;
        this.editFilterFragment = editFilterFragmentContainer;
        this.weldevikCardView = weldevikWideCardViewLite;
        this.textDecorationBox = textDecorationView;
    }

    public static final int includeIndex=0;

}
