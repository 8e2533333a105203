/*
 * Layout parameters for pager children, carrying gravity, decor and expansion flags, a position
 * and a weight. Gravity is the only field read from XML attributes.
 */
package app.viewpager;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

public final class PagerLayoutParams extends ViewGroup.LayoutParams {
    public int gravity;
    public boolean isDecor;
    public boolean isExpanded;
    public int position;
    public float weight = 0.0F;

    public PagerLayoutParams() {
        // -1 is MATCH_PARENT, so default params fill the parent in both directions.
        super(-1, -1);
    }

    public PagerLayoutParams(Context context, AttributeSet attributeset) {
        super(context, attributeset);
        TypedArray array = context.obtainStyledAttributes(attributeset, ViewPager.o0);
        // 48 is Gravity.TOP, which applies when the attribute is absent.
        gravity = array.getInteger(0, 48);
        array.recycle();
    }
}
