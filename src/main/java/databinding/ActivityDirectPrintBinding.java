/*
 * Declares the data-binding class of activity_direct_print, exposing its views as final fields set
 * once in the constructor. The two inflate methods create it through
 * ViewDataBinding.inflateInternal with the default binding component: one without a parent, and
 * one that attaches to a given root when asked.
 */
package databinding;

import android.view.View;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;
import app.binding.TopBarBaseBinding;
import com.dordato.weldevikWideEvo.utils.cardview.WeldevikWideCardView;

/**
 * Fields of activity_direct_print: the card preview, the included top bar, the print-quality label,
 * the edit and print buttons and the container of the edit / filter fragment.
 */
public abstract class ActivityDirectPrintBinding extends ViewDataBinding {
    public final AppCompatButton btnEditImage;
    public final AppCompatButton btnPrint;
    public final FragmentContainerView editFilterFragmentContainer;
    /**
     * This is the binding of an included layout rather than a View, so the top bar's own views are
     * reached through it.
     */
    public final TopBarBaseBinding topBar;
    public final TextView tvQualityMode;
    public final WeldevikWideCardView weldevikCardView;

    public ActivityDirectPrintBinding(Object _bindingComponent, View _root, AppCompatButton btnEditImage, AppCompatButton btnPrint, FragmentContainerView editFilterFragmentContainer, TopBarBaseBinding topBar, TextView tvQualityMode, WeldevikWideCardView weldevikCardView) {
        // The 1 is the local field count for which ViewDataBinding reserves observers.
        super(_bindingComponent, _root, 1);
        this.btnEditImage = btnEditImage;
        this.btnPrint = btnPrint;
        this.editFilterFragmentContainer = editFilterFragmentContainer;
        this.topBar = topBar;
        this.tvQualityMode = tvQualityMode;
        this.weldevikCardView = weldevikCardView;
    }

    public static ActivityDirectPrintBinding inflate(android.view.LayoutInflater inflater) {
        return inflateInternal(inflater, com.elsadex.weldevikWideEvo.R.layout.activity_direct_print, null, false, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * attachToRoot is passed straight through; when it is true, the inflated view becomes a child
     * of root.
     */
    public static ActivityDirectPrintBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, com.elsadex.weldevikWideEvo.R.layout.activity_direct_print, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
