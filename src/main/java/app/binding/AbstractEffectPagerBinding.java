/*
 * Base binding for an effect pager screen that holds two tab labels, a name label, an author
 * label, a LinearLayout container and one ViewPager2. EffectPagerBinding fills these fields from
 * its mapped views.
 */
package app.binding;

import android.view.View;

public abstract  class AbstractEffectPagerBinding extends androidx.databinding.ViewDataBinding {

    public final android.widget.TextView authorText;
    public final android.widget.TextView effectNameText;
    public final android.widget.LinearLayout effectContainer;
    public final androidx.viewpager2.widget.ViewPager2 effectViewPager;
    /** The same pager under the names the top screen's code reads it by. */
    public final androidx.viewpager2.widget.ViewPager2 viewPager;
    public final androidx.viewpager2.widget.ViewPager2 carouselViewPager;
    public final android.widget.TextView leftTabText;
    public final android.widget.TextView rightTabText;

    /**
     * Subclasses pass views by position. leftTabText, rightTabText, effectNameText and authorText
     * share a type, so a reordered argument still compiles but binds the wrong view.
     */
    public AbstractEffectPagerBinding(Object _bindingComponent, View _root, android.widget.LinearLayout effectContainer, android.widget.TextView leftTabText, android.widget.TextView rightTabText, android.widget.TextView effectNameText, android.widget.TextView authorText, androidx.viewpager2.widget.ViewPager2 effectViewPager) {
        super(_bindingComponent, _root, 0);
        this.effectContainer = effectContainer;
        this.leftTabText = leftTabText;
        this.rightTabText = rightTabText;
        this.effectNameText = effectNameText;
        this.authorText = authorText;
        this.effectViewPager = effectViewPager;
        this.viewPager = effectViewPager;
        // All three pager fields refer to the same instance, so setting an adapter or page through
        // any of them affects the one pager.
        this.carouselViewPager = effectViewPager;
    }

}
