/*
 * A FrameLayout that inflates the card layout into itself and checks that eight child views exist.
 * It keeps only the image holder and the touch-blocking button in a ButtonRowHolder binding. The
 * constructor throws a NullPointerException naming the first missing id, so an instance always has
 * a non-null binding. After construction, addImage and getImageHolder work on the holder and
 * setTouchBlocked toggles the button.
 */
package com.dordato.weldevikWideEvo.utils.cardview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import app.binding.ButtonRowHolder;

import com.elsadex.weldevikWideEvo.R;

import androidx.viewbinding.ViewBindings;

public final class WeldevikWideCardView extends FrameLayout {
    /**
     * Assigned only on the successful lookup path, so no method ever sees it unset.
     */
    private final ButtonRowHolder binding ;

    public WeldevikWideCardView(Context context) {
        this(context, null, 0);
    }

    public WeldevikWideCardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WeldevikWideCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The layout is inflated with attachToRoot false so the returned root is the layout's own
        // top view. It is added explicitly on the next line, and the lookups below search inside
        // it.
        View root = LayoutInflater.from(context).inflate(R.layout.weldevik_wide_card_view_layout, this, false);
        this.addView(root);
        // Looks up every required child view; the last id tried names the missing one.
        int missingId = R.id.cardBackgroundImage;
        // The lookups are nested in a fixed order. Each one runs only if the previous view was
        // found, so only the first absent id is reported.
        if ((ImageView) ViewBindings.findChildViewById(root, R.id.cardBackgroundImage) != null) {
            missingId = R.id.cardForegroundImage;
            if ((ImageView) ViewBindings.findChildViewById(root, R.id.cardForegroundImage) != null) {
                missingId = R.id.guidelineViginatingBottom;
                if ((Guideline) ViewBindings.findChildViewById(root, R.id.guidelineViginatingBottom) != null) {
                    missingId = R.id.guidelineViginatingLeft;
                    if ((Guideline) ViewBindings.findChildViewById(root, R.id.guidelineViginatingLeft) != null) {
                        missingId = R.id.guidelineViginatingRight;
                        if ((Guideline) ViewBindings.findChildViewById(root, R.id.guidelineViginatingRight) != null) {
                            missingId = R.id.guidelineViginatingTop;
                            if ((Guideline) ViewBindings.findChildViewById(root, R.id.guidelineViginatingTop) != null) {
                                missingId = R.id.imageHolder;
                                ConstraintLayout imageHolder = (ConstraintLayout) ViewBindings.findChildViewById(root, R.id.imageHolder);
                                if (imageHolder != null) {
                                    missingId = R.id.touchBlockingView;
                                    Button touchBlockingView = (Button) ViewBindings.findChildViewById(root, R.id.touchBlockingView);
                                    if (touchBlockingView != null) {
                                        ConstraintLayout rootLayout = (ConstraintLayout) root;
                                        // Only imageHolder and touchBlockingView are kept. The
                                        // images and guidelines are checked for presence but not
                                        // stored.
                                        this.binding = new ButtonRowHolder(imageHolder, touchBlockingView);
                                        return;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // The exception message uses the full resource name of the missing id, resolved from the
        // root view's resources.
        String resourceName = root.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public final void addImage(View view) {
        // Views are added as children of the image holder, not of this FrameLayout.
        this.binding.root.addView(view);
    }

    public final ConstraintLayout getImageHolder() {
        return this.binding.root;
    }

    public final void setTouchBlocked(boolean blocked) {
        // 0 and 8 are View.VISIBLE and View.GONE. A blocked card shows the button over the
        // content, and an unblocked one removes it from layout.
        this.binding.button.setVisibility(blocked ? 0 : 8);
    }
}
