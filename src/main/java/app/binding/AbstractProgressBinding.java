/*
 * Base binding for a loading view that exposes a progress indicator and its text label; it only
 * stores the two views.
 */
package app.binding;

import android.view.View;

public abstract  class AbstractProgressBinding extends androidx.databinding.ViewDataBinding {

    public static final int NO_FLAGS;

    public final android.widget.ProgressBar progressIndicator;
    public final android.widget.TextView loadingText;

    static {
        NO_FLAGS = 0;
    }

    /**
     * progressIndicator and loadingText differ in type, so a swapped argument fails to compile.
     */
    public AbstractProgressBinding(Object _bindingComponent, View _root, android.widget.ProgressBar progressIndicator, android.widget.TextView loadingText) {
        // The third base argument is 0 here, as in the other base bindings except
        // AbstractQualitySelectionBinding, which passes 2.
        super(_bindingComponent, _root, 0);
        this.progressIndicator = progressIndicator;
        this.loadingText = loadingText;
    }

}
