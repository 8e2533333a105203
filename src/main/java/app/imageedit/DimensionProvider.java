/*
 * Turns a fixed size in density-independent pixels into whole device pixels, using the display
 * metrics of the Context held in the owner's b field; invoke hands back the boxed result.
 */
package app.imageedit;

import android.content.Context;
import android.util.TypedValue;

/**
 * Converts 13dp (action 0) or 1dp (any other action) into pixels.
 */

public final class DimensionProvider extends aj.i_2 implements zi.a_2 {
    public final int action;
    public final com.google.android.material.datepicker.i_2 owner;

    public DimensionProvider(com.google.android.material.datepicker.i_2 owner, int action)
    {
        super(0);
        this.action = action;
        this.owner = owner;
    }

    public final Integer getPixels()
    {
        // Unit 1 is TypedValue.COMPLEX_UNIT_DIP, and the int cast truncates. At density 1.5, for
        // example, 13dp gives 19.5 and becomes 19, while 1dp gives 1.5 and becomes 1.
        switch (this.action) {
            case 0:
            {
                return (int) TypedValue.applyDimension(1, 13.0F, ((Context) this.owner.b).getResources().getDisplayMetrics());
            }
            default:
            {
                return (int) TypedValue.applyDimension(1, 1.0F, ((Context) this.owner.b).getResources().getDisplayMetrics());
            }
        }
    }

    @Override
    public final Object invoke()
    {
        switch (this.action) {
            case 0:
                return getPixels();
            default:
                return getPixels();
        }
    }
}
