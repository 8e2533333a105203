/*
 * Holds the views of a two-state toggle: the outer layout, the track, the moving button view and
 * the off and on texts. A generated subclass fills them through the constructor, and nothing here
 * reads them.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ToggleBaseBinding extends ViewDataBinding {
    public static final int defaultVariant = 0;
    public final TextView offText;
    public final TextView onText;
    public final ConstraintLayout toggleTrack;
    public final View toggleButtonView;
    public final LinearLayout toggleLayout;

    /**
     * The order is layout, button, off text, on text, track. offText2 and onText2 are both
     * TextViews, so swapping them compiles and reverses the labels.
     */
    public ToggleBaseBinding(Object obj, View root, LinearLayout toggleLayout2, View toggleButtonView2, TextView offText2, TextView onText2, ConstraintLayout toggleTrack2) {
        super(obj, root, 0);
        this.toggleLayout = toggleLayout2;
        this.toggleButtonView = toggleButtonView2;
        this.offText = offText2;
        this.onText = onText2;
        this.toggleTrack = toggleTrack2;
    }
}
