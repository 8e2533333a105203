/*
 * Base binding for the image quality mode screen. It holds the root ConstraintLayout, a
 * description text, and two nested bindings, one for the top bar and one for the quality selection
 * panel. Its static inflate methods build the activity_image_quality_mode layout, and
 * QualitySelectionBinding wires the nested bindings into this one.
 */
package app.binding;

public abstract  class AbstractQualitySelectionBinding extends androidx.databinding.ViewDataBinding {

    public static final int NO_FLAGS;

    public final AbstractImageQualitySelectionBinding qualitySelectionLayout;
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    public final TopBarBaseBinding layoutTopBar;
    public final android.widget.TextView modeDescriptionText;

    static {
        NO_FLAGS = 0;
    }

    public AbstractQualitySelectionBinding(Object _bindingComponent, android.view.View _root, androidx.constraintlayout.widget.ConstraintLayout rootLayout, AbstractImageQualitySelectionBinding qualitySelectionLayout, TopBarBaseBinding layoutTopBar, android.widget.TextView modeDescriptionText) {
        // Unlike the other base bindings, this one passes 2 as the third argument.
        super(_bindingComponent, _root, 2);
        this.rootLayout = rootLayout;
        this.qualitySelectionLayout = qualitySelectionLayout;
        this.layoutTopBar = layoutTopBar;
        this.modeDescriptionText = modeDescriptionText;
    }

    public static AbstractQualitySelectionBinding inflate(android.view.LayoutInflater inflater) {
        // With a null parent and attachToRoot false, the returned binding's root is not added to
        // any view group. DataBindingUtil's default binding component is used.
        return inflateInternal(inflater, com.elsadex.weldevikWideEvo.R.layout.activity_image_quality_mode, null, false, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static AbstractQualitySelectionBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, com.elsadex.weldevikWideEvo.R.layout.activity_image_quality_mode, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
