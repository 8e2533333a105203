/*
 * Stores the main screen's views, a drawer binding and a toolbar binding in nine final instance
 * fields, each set once in the constructor. It passes 0 local fields to ViewDataBinding and has no
 * methods beyond the constructor.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;

import app.drawer.DrawerBinding;
import app.dialog.CustomAlertDialogBinding;

public abstract class MainBindingBase extends ViewDataBinding {
    public final ImageView logoImage;
    public final ConstraintLayout mainLayout;
    /**
     * Typed as the DrawerBinding from app.drawer and taken from the drawer argument.
     */
    public final DrawerBinding drawerBinding;
    public final CustomAlertDialogBinding toolbarBinding;
    public final FloatingActionButton addButton;
    public final ImageView helpImage;
    public final TabLayout tabLayout;
    public final TextView titleText;
    public final ViewPager2 pager;

    public static final int includeIndex=0;

    /**
     * addImageButton is stored as addButton, and toolbar as toolbarBinding, typed
     * CustomAlertDialogBinding. The two ImageViews go by position: logoImage first, helpImage
     * later.
     */
    public MainBindingBase(Object obj, View view, ImageView logoImage, ConstraintLayout mainLayout, DrawerBinding drawer, CustomAlertDialogBinding toolbar, FloatingActionButton addImageButton, ImageView helpImage, TabLayout tabLayout, TextView titleText, ViewPager2 pager) {
        // The 0 means ViewDataBinding observes no local fields for this binding.
        super(obj, view, 0);
        this.logoImage = logoImage;
        this.mainLayout = mainLayout;
        this.drawerBinding = drawer;
        this.toolbarBinding = toolbar;
        this.addButton = addImageButton;
        this.helpImage = helpImage;
        this.tabLayout = tabLayout;
        this.titleText = titleText;
        this.pager = pager;
    }
}
