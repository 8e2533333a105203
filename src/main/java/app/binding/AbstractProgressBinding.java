package app.binding;

import android.view.View;

public abstract  class AbstractProgressBinding extends androidx.databinding.e_2 {

    public static final int NO_FLAGS;

    public final android.widget.ProgressBar progressBar;
    public final android.widget.TextView loadingText;

    static {
        NO_FLAGS = 0;
    }

    /**
     * progressBar and loadingText differ in type, so a swapped argument fails to compile.
     */
    public AbstractProgressBinding(Object _bindingComponent, View _root, android.widget.ProgressBar progressBar, android.widget.TextView loadingText) {
        super(0, _root, _bindingComponent);
        this.progressBar = progressBar;
        this.loadingText = loadingText;
    }

}
