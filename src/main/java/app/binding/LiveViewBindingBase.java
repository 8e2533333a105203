package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dordato.weldevikWideEvo.ui.custom.LiveViewSwitch;
import com.dordato.weldevikWideEvo.ui.custom.components.LiveView;

/**
 * topBarLayout holds the binding of an included layout, not a view.
 */
public abstract class LiveViewBindingBase extends androidx.databinding.ViewDataBinding {
    public static final int BINDING_VERSION = 0;
    public final ConstraintLayout rootLayout;
    public final ImageView imageView1;
    public final ConstraintLayout controlsLayout;
    public final TextView statusText1;
    public final TextView statusText2;
    public final TextView statusText3;
    public final TextView statusText4;
    public final TextView statusText5;
    public final TextView statusText6;
    public final TextView statusText7;
    public final TextView statusText8;
    public final TextView statusText9;
    public final TextView statusText10;
    public final TextView statusText11;
    public final ImageView imageView2;
    public final ImageView imageView3;
    public final View separatorView;
    public final ImageView imageView4;
    public final LiveViewSwitch liveViewSwitch;
    public final TopBarBaseBinding topBarLayout;
    public final LiveView liveView;
    /**
     * Views are assigned in this parameter order, not the field order. The eleven TextViews form
     * one run, so a caller that shifts one index still compiles and each status text lands in its
     * neighbour's field. imageView3 and imageView4 at the end carry the same risk.
     */
    public LiveViewBindingBase(Object _bindingComponent, View _root
        , ConstraintLayout rootLayout
        , ImageView imageView1
        , View separatorView
        , ImageView imageView2
        , LiveViewSwitch liveViewSwitch
        , TopBarBaseBinding topBarLayout
        , LiveView liveView
        , ConstraintLayout controlsLayout
        , TextView statusText1
        , TextView statusText2
        , TextView statusText3
        , TextView statusText4
        , TextView statusText5
        , TextView statusText6
        , TextView statusText7
        , TextView statusText8
        , TextView statusText9
        , TextView statusText10
        , TextView statusText11
        , ImageView imageView3
        , ImageView imageView4
    ) {
        // Passes 1, as FilterBindingBase does; both hold an included top bar.
        super(1, _root, _bindingComponent);
        this.rootLayout = rootLayout;
        this.imageView1 = imageView1;
        this.separatorView = separatorView;
        this.imageView2 = imageView2;
        this.liveViewSwitch = liveViewSwitch;
        this.topBarLayout = topBarLayout;
        this.liveView = liveView;
        this.controlsLayout = controlsLayout;
        this.statusText1 = statusText1;
        this.statusText2 = statusText2;
        this.statusText3 = statusText3;
        this.statusText4 = statusText4;
        this.statusText5 = statusText5;
        this.statusText6 = statusText6;
        this.statusText7 = statusText7;
        this.statusText8 = statusText8;
        this.statusText9 = statusText9;
        this.statusText10 = statusText10;
        this.statusText11 = statusText11;
        this.imageView3 = imageView3;
        this.imageView4 = imageView4;
    }

}
