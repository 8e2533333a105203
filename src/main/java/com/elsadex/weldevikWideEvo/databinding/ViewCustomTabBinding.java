/*
 * Holds the views of view_custom_tab, which are handed to the constructor already found. There is
 * no inflate or bind method here, so whoever builds it must locate each view and pass them in the
 * constructor's order.
 */
package com.elsadex.weldevikWideEvo.databinding;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of view_custom_tab: two tab labels over a toggle track with a sliding indicator.
 */
public final class ViewCustomTabBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final Guideline guideLineCenterVertical1;
    public final Guideline guideLineCenterVertical2;
    public final Guideline guideLineCenterVerticalEnd;
    public final Guideline guideLineCenterVerticalStart;
    public final LinearLayout selectedTab;
    public final ConstraintLayout toggleLayout;
    public final TextView tvItem1;
    public final TextView tvItem2;

    /**
     * Every argument is stored as given and none is checked for null, so a missing view shows up
     * only when its field is used.
     */
    public ViewCustomTabBinding(ConstraintLayout rootView, Guideline guideLineCenterVertical1,
            Guideline guideLineCenterVertical2, Guideline guideLineCenterVerticalEnd,
            Guideline guideLineCenterVerticalStart, LinearLayout selectedTab, ConstraintLayout toggleLayout,
            TextView tvItem1, TextView tvItem2) {
        this.rootView = rootView;
        this.guideLineCenterVertical1 = guideLineCenterVertical1;
        this.guideLineCenterVertical2 = guideLineCenterVertical2;
        this.guideLineCenterVerticalEnd = guideLineCenterVerticalEnd;
        this.guideLineCenterVerticalStart = guideLineCenterVerticalStart;
        this.selectedTab = selectedTab;
        this.toggleLayout = toggleLayout;
        this.tvItem1 = tvItem1;
        this.tvItem2 = tvItem2;
    }

    /**
     * This returns the ConstraintLayout passed first, which is the view to add to a parent.
     */
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
