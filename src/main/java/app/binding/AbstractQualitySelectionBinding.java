package app.binding;

public abstract  class AbstractQualitySelectionBinding extends androidx.databinding.e_2 {

    public static final int NO_FLAGS;

    public final AbstractImageQualitySelectionBinding qualitySelectionLayout;
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    public final TopBarBaseBinding topBarLayout;
    public final android.widget.TextView modeDescriptionText;

    static {
        NO_FLAGS = 0;
    }

    /**
     * Two members are bindings of included layouts rather than views. Arguments are positional, so
     * keep this order in step with QualitySelectionBinding's call.
     */
    public AbstractQualitySelectionBinding(Object _bindingComponent, android.view.View _root, androidx.constraintlayout.widget.ConstraintLayout rootLayout, AbstractImageQualitySelectionBinding qualitySelectionLayout, TopBarBaseBinding topBarLayout, android.widget.TextView modeDescriptionText) {
        super(2, _root, _bindingComponent);
        this.rootLayout = rootLayout;
        this.qualitySelectionLayout = qualitySelectionLayout;
        this.topBarLayout = topBarLayout;
        this.modeDescriptionText = modeDescriptionText;
    }

}
