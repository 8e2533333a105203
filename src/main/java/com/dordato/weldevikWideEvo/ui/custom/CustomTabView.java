/*
 * Provides a two-option toggle whose sliding indicator moves between two text items. The
 * constructor builds the binding from the inflated children and wires both items to
 * TabClickListener. selectTab then either switches directly, moving the indicator and telling the
 * listener, or, when confirmBeforeSwitch is set, routes the request through the listener's host
 * activity and a ClickDispatcher. setTabLabels sets the labels, listener and confirmation flag
 * together.
 */
package com.dordato.weldevikWideEvo.ui.custom;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.elsadex.weldevikWideEvo.R;
import com.elsadex.weldevikWideEvo.databinding.ViewCustomTabBinding;
import com.dordato.weldevikWideEvo.ui.printHistory.backgroundImageEdit.BackgroundImageEditActivity;
import com.dordato.weldevikWideEvo.utils.ViewExtensions;

import callbacks.ImageSelectionCallback;

import app.clicks.ClickDispatcher;
import app.clicks.TabClickListener;

import imageedit.TabChangeCallback;

import androidx.viewbinding.ViewBindings;

/**
 * A custom tab layout view for toggling between two options.
 * Inflates `view_custom_tab.xml` layout and handles:
 * - Tab switching with sliding indicator animation
 * - External listener callbacks for active tab changes
 * - Optional confirmation before switching tabs
 */
public final class CustomTabView extends FrameLayout {

    public static final int DEFAULT_INDEX = 0;

    /**
     * Assigned only in the constructor; if any child view is missing the constructor throws first,
     * so a constructed instance has every binding field set.
     */
    public final ViewCustomTabBinding binding;
    public TabChangeCallback listener;

    /**
     * Holds a view id, not a position; it starts at tvItem1, so a fresh view treats the first item
     * as selected and selecting it again does nothing.
     */
    public int selectedTab = R.id.tvItem1;
    public boolean confirmBeforeSwitch = false;

    public CustomTabView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);

        // Inflated without attaching so the root can be passed to the binding as a
        // ConstraintLayout, then added explicitly as a child of this frame.
        View view = LayoutInflater.from(context).inflate(
                R.layout.view_custom_tab, this, false);
        addView(view);

        // Look up every child view; the first missing one is reported by its resource name
        int missingId = R.id.guideLineCenterVertical1;
        Guideline centerVertical1 = (Guideline) ViewBindings.findChildViewById(view, missingId);
        if (centerVertical1 != null) {
            missingId = R.id.guideLineCenterVertical2;
            Guideline centerVertical2 = (Guideline) ViewBindings.findChildViewById(view, missingId);
            if (centerVertical2 != null) {
                missingId = R.id.guideLineCenterVerticalEnd;
                Guideline centerVerticalEnd = (Guideline) ViewBindings.findChildViewById(view, missingId);
                if (centerVerticalEnd != null) {
                    missingId = R.id.guideLineCenterVerticalStart;
                    Guideline centerVerticalStart = (Guideline) ViewBindings.findChildViewById(view, missingId);
                    if (centerVerticalStart != null) {
                        missingId = R.id.selected_tab;
                        LinearLayout indicator = (LinearLayout) ViewBindings.findChildViewById(view, missingId);
                        if (indicator != null) {
                            missingId = R.id.toggle_layout;
                            ConstraintLayout toggleLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, missingId);
                            if (toggleLayout != null) {
                                missingId = R.id.tvItem1;
                                TextView item1 = (TextView) ViewBindings.findChildViewById(view, missingId);
                                if (item1 != null) {
                                    missingId = R.id.tvItem2;
                                    TextView item2 = (TextView) ViewBindings.findChildViewById(view, missingId);
                                    if (item2 != null) {
                                        binding = new ViewCustomTabBinding((ConstraintLayout) view, centerVertical1, centerVertical2,
                                                centerVerticalEnd, centerVerticalStart, indicator, toggleLayout,
                                                item1, item2);
                                        // Each item gets its own listener carrying this view and
                                        // an index, 0 for the first item and 1 for the second.
                                        binding.tvItem1.setOnClickListener(new TabClickListener(this, 0));
                                        binding.tvItem2.setOnClickListener(new TabClickListener(this, 1));
                                        return;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; missingId still holds the failing id, so a
        // layout lacking tvItem2 ends with a message naming that id's resource name.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public final void animateIndicator(int tab) {
        ViewCustomTabBinding binding = this.binding;
        ConstraintLayout layout = binding.toggleLayout;
        // Travel distance is the toggle area's width minus the indicator's width: a 300 px area
        // with a 150 px indicator slides between 0 and 150. Widths are read at call time, so
        // before layout both are 0 and nothing moves.
        float startX = layout.getWidth() - binding.selectedTab.getWidth();
        ObjectAnimator animator;
        // Any id other than tvItem2 sends the indicator back to 0; each animation starts from a
        // fixed endpoint, not the current position.
        if (tab == R.id.tvItem2) {
            animator = ObjectAnimator.ofFloat(binding.selectedTab, "translationX", 0F, startX);
        } else {
            animator = ObjectAnimator.ofFloat(binding.selectedTab, "translationX", startX, 0F);
        }
        animator.setDuration(100);
        animator.setInterpolator(new AccelerateInterpolator());
        animator.start();
    }


    /**
     * Because selectedTab starts as tvItem1, this only has an effect after the second item was
     * selected; it then animates back and reports position 1.
     */
    public final void selectDefaultTab() {
        selectTab(R.id.tvItem1);
    }

    public final void selectTab(int tabId) {

        if (this.selectedTab != tabId) {

            // With confirmation on but no listener, the tap is dropped entirely.
            if (confirmBeforeSwitch) {
                TabChangeCallback listener = this.listener;
                if (listener != null) {
                    // The dispatcher gets the target id and this view; selectedTab is not changed
                    // on this path.
                    ClickDispatcher dispatcher = new ClickDispatcher(tabId, 0, this);
                    TabChangeCallback callback = listener;
                    // Variant 0 does nothing; any other variant casts the host to
                    // BackgroundImageEditActivity, which fails with a ClassCastException for any
                    // other host.
                    switch (callback.getVariant()) {
                        case 0:
                            break;
                        default: {
                            BackgroundImageEditActivity activity = (BackgroundImageEditActivity) callback.getHost();
                            if (tabId == R.id.tvItem2) {
                                // Without a background image one is requested first
                                if (activity.getCustomImageView().currentUri == null) {
                                    activity.showBgImageSelectionDialog(() -> { new ImageSelectionCallback(16, dispatcher).invoke(true); return kotlin.Unit.INSTANCE; });
                                    break;
                                }
                                // With an image already set, the holder is shown, the type set to
                                // PRINT_IMAGE and the filter panel hidden before the dispatcher is
                                // told to proceed.
                                ViewExtensions extensions = ViewExtensions.INSTANCE;
                                ConstraintLayout holder = activity.binding.backgroundImageHolder;
                                extensions.show(holder);
                                activity.setBackgroundType(analytics.BackgroundType.PRINT_IMAGE);
                                activity.showFilterPanel(false);
                                dispatcher.invoke(Boolean.TRUE);
                                break;
                            }
                            // Any target other than tvItem2 switches the host to a color
                            // background first.
                            activity.showColorBackground();
                            dispatcher.invoke(Boolean.TRUE);
                            break;
                        }
                    }
                }
                return;
            }
            // Stored before the animation and callback, so a listener reading selectedTab already
            // sees the new tab.
            this.selectedTab = tabId;
            animateIndicator(tabId);
            TabChangeCallback listener = this.listener;
            if (listener != null) {
                // The callback is told the tab's position: 1 for the first tab, 2 for the second.
                listener.onTabSelected(tabId == R.id.tvItem2 ? 2 : 1);
            }
        }
    }

    public final void setTabLabels(String label1, String label2, TabChangeCallback callback, boolean confirmSwitch) {
        ViewCustomTabBinding binding = this.binding;
        binding.tvItem1.setText(label1);
        binding.tvItem2.setText(label2);
        this.listener = callback;
        confirmBeforeSwitch = confirmSwitch;
    }
}
