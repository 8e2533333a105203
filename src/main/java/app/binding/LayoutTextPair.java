/*
 * Groups a ConstraintLayout and a TextView as two final fields, set once in the constructor.
 */
package app.binding;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class LayoutTextPair {

    public final ConstraintLayout layout;

    public final TextView textView;

    public LayoutTextPair(ConstraintLayout layoutView, TextView textView2, int i) {
        this.layout = layoutView;
        this.textView = textView2;
    }
}
