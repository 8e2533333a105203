/*
 * Holds typed references to a live camera screen: the LiveView itself, a LiveViewSwitch, flash and
 * timer icons, a timer loader image, eleven TextViews, a disable overlay and the binding of an
 * included top bar. The constructor only stores what a subclass passes in, in the order its
 * parameters list. The base does no binding work itself.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dordato.weldevikWideEvo.ui.custom.LiveViewSwitch;
import com.dordato.weldevikWideEvo.ui.custom.components.LiveView;

/**
 * layoutTopBar holds the binding of an included layout, not a view.
 */
public abstract class LiveViewBindingBase extends androidx.databinding.ViewDataBinding {
    public static final int BINDING_VERSION = 0;
    public final ConstraintLayout rootLayout;
    public final ImageView captureIcon;
    public final ConstraintLayout controlsLayout;
    public final TextView statusText1;
    public final TextView statusText2;
    public final TextView statusText3;
    public final TextView statusText4;
    /**
     * textFlashIcon and textTimerIcon are TextViews despite their names, and they sit fifth and
     * ninth in the run of TextView parameters.
     */
    public final TextView textFlashIcon;
    public final TextView statusText6;
    public final TextView statusText7;
    public final TextView statusText8;
    public final TextView textTimerIcon;
    public final TextView statusText10;
    public final TextView statusText11;
    public final ImageView flashIcon;
    /**
     * timerGifLoader, timerIcon and flashIcon are all ImageViews, so only parameter position tells
     * them apart.
     */
    public final ImageView timerGifLoader;
    /**
     * disableView is typed as a plain View, so any kind of view can fill it.
     */
    public final View disableView;
    public final ImageView timerIcon;
    public final LiveViewSwitch layoutSwitch;
    public final TopBarBaseBinding layoutTopBar;
    public final LiveView liveView;
    /**
     * Views are assigned in this parameter order, not the field order. The eleven TextViews form
     * one run, so a caller that shifts one index still compiles and each status text lands in its
     * neighbour's field. timerGifLoader and timerIcon at the end carry the same risk.
     */
    public LiveViewBindingBase(Object _bindingComponent, View _root
        , ConstraintLayout rootLayout
        , ImageView captureIcon
        , View disableView
        , ImageView flashIcon
        , LiveViewSwitch layoutSwitch
        , TopBarBaseBinding layoutTopBar
        , LiveView liveView
        , ConstraintLayout controlsLayout
        , TextView statusText1
        , TextView statusText2
        , TextView statusText3
        , TextView statusText4
        , TextView textFlashIcon
        , TextView statusText6
        , TextView statusText7
        , TextView statusText8
        , TextView textTimerIcon
        , TextView statusText10
        , TextView statusText11
        , ImageView timerGifLoader
        , ImageView timerIcon
    ) {
        // Passes one local field, as FilterBindingBase does, the other base here that holds an
        // included top bar binding.
        super(_bindingComponent, _root, 1);
        this.rootLayout = rootLayout;
        this.captureIcon = captureIcon;
        this.disableView = disableView;
        this.flashIcon = flashIcon;
        this.layoutSwitch = layoutSwitch;
        // Linking this included binding with setContainedBinding is left to the subclass, as
        // FilterBinding and RadioTitleBinding do for their top bars.
        this.layoutTopBar = layoutTopBar;
        this.liveView = liveView;
        this.controlsLayout = controlsLayout;
        this.statusText1 = statusText1;
        this.statusText2 = statusText2;
        this.statusText3 = statusText3;
        this.statusText4 = statusText4;
        this.textFlashIcon = textFlashIcon;
        this.statusText6 = statusText6;
        this.statusText7 = statusText7;
        this.statusText8 = statusText8;
        this.textTimerIcon = textTimerIcon;
        this.statusText10 = statusText10;
        this.statusText11 = statusText11;
        this.timerGifLoader = timerGifLoader;
        this.timerIcon = timerIcon;
    }

}
