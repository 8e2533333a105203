/*
 * Holds one ConstraintLayout child together with its index, its horizontal and vertical bias and a
 * measure flag.
 */
package app.viewpager;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class ChildLayoutInfo {
    public ConstraintLayout childView;
    public float horizontalBias;
    public int index;
    public boolean needsMeasure;
    public float verticalBias;
}
