/*
 * Holds the four views of a tabbed pager layout, a root layout, a logo image, a TabLayout and a
 * ViewPager2, as final fields; it tracks zero local fields and leaves executeBindings to a
 * subclass.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

public abstract class TabPagerBinding extends ViewDataBinding {
  public final ConstraintLayout rootLayout;
  public final ImageView logoImage;
  public final TabLayout tabLayout;
  public final ViewPager2 viewPager;
  public TabPagerBinding(Object _bindingComponent, View _root, ConstraintLayout rootLayout,
      ImageView logoImage, TabLayout tabLayout, ViewPager2 viewPager) {
    super(_bindingComponent, _root, 0);
    this.rootLayout = rootLayout;
    this.logoImage = logoImage;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }
}
