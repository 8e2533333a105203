/*
 * A FrameLayout that inflates the lite card layout through data binding. It switches between two
 * image slots: the card foreground image and the left image view. Each load or clear method shows
 * one slot and hides the other, then sets or clears that slot's drawable, using Glide for string
 * sources. Separate methods hide or show the top and bottom text labels, and loadTestImage writes
 * a resource into a third image view.
 */
package com.dordato.weldevikWideEvo.utils.cardview.lite;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import app.binding.ViginatingBinding;

import com.bumptech.glide.Glide;
import com.elsadex.weldevikWideEvo.R;
import com.dordato.weldevikWideEvo.utils.ViewExtensions;

public final class WeldevikWideCardViewLite extends FrameLayout {

    private final ViginatingBinding binding;

    public WeldevikWideCardViewLite(Context context) {
        this(context, null, 0);
    }

    public WeldevikWideCardViewLite(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WeldevikWideCardViewLite(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        LayoutInflater from = LayoutInflater.from(context);
        // attachToRoot is true, so the inflated layout becomes a child of this view at once and
        // needs no addView call.
        ViginatingBinding inflate = (ViginatingBinding) androidx.databinding.DataBindingUtil.inflate(from, R.layout.weldevik_wide_card_lite_layout, this, true, null);
        this.binding = inflate;
    }

    /**
     * Leaves the foreground slot visible but empty and hides the left slot.
     */
    public final void clearCardImageView() {
        ViewExtensions viewExtensions = ViewExtensions.INSTANCE;
        ImageView ivCard = this.binding.cardForegroundImage;
        viewExtensions.show(ivCard);
        ImageView imageViewInsideVisibleArea = this.binding.imageViewLeft;
        viewExtensions.gone(imageViewInsideVisibleArea);
        this.binding.cardForegroundImage.setImageDrawable(null);
    }

    /**
     * Shows the left slot as an empty light-grey box, #E4E4E4, and hides the foreground slot.
     */
    public final void clearSNSCardImageView() {
        ViewExtensions viewExtensions = ViewExtensions.INSTANCE;
        ImageView ivCard = this.binding.cardForegroundImage;
        viewExtensions.gone(ivCard);
        ImageView imageViewInsideVisibleArea = this.binding.imageViewLeft;
        viewExtensions.show(imageViewInsideVisibleArea);
        this.binding.imageViewLeft.setBackgroundColor(Color.parseColor("#E4E4E4"));
        this.binding.imageViewLeft.setImageDrawable(null);
    }

    /**
     * The flag is inverted relative to the label: true hides topLabel and false shows it.
     */
    public final void hidePrintHistoryEmptyText(boolean visible) {
        if (visible) {
            ViewExtensions viewExtensions = ViewExtensions.INSTANCE;
            TextView tvPrintHistoryEmpty = this.binding.topLabel;
            viewExtensions.gone(tvPrintHistoryEmpty);
        } else {
            ViewExtensions viewExtensions2 = ViewExtensions.INSTANCE;
            TextView tvPrintHistoryEmpty2 = this.binding.topLabel;
            viewExtensions2.show(tvPrintHistoryEmpty2);
        }
    }

    /**
     * Same inversion as above, applied to bottomLabel.
     */
    public final void hideSnsEmptyImageText(boolean visible) {
        if (visible) {
            ViewExtensions viewExtensions = ViewExtensions.INSTANCE;
            TextView tvDorviLixEmpty = this.binding.bottomLabel;
            viewExtensions.gone(tvDorviLixEmpty);
        } else {
            ViewExtensions viewExtensions2 = ViewExtensions.INSTANCE;
            TextView tvDorviLixEmpty2 = this.binding.bottomLabel;
            viewExtensions2.show(tvDorviLixEmpty2);
        }
    }

    /**
     * The slots are switched before Glide starts, so the foreground slot is visible while the
     * image loads asynchronously.
     */
    public final void loadImage(String source) {
        ViewExtensions viewExtensions = ViewExtensions.INSTANCE;
        ImageView ivCard = this.binding.cardForegroundImage;
        viewExtensions.show(ivCard);
        ImageView imageViewInsideVisibleArea = this.binding.imageViewLeft;
        viewExtensions.gone(imageViewInsideVisibleArea);
        Glide.with(this.binding.cardForegroundImage)
                .load(source)
                .into(this.binding.cardForegroundImage);
    }


    public final void loadDorviLix(String source) {
        ViewExtensions viewExtensions = ViewExtensions.INSTANCE;

        ImageView imageViewInsideVisibleArea = this.binding.imageViewLeft;
        viewExtensions.show(imageViewInsideVisibleArea);
        ImageView ivCard = this.binding.cardForegroundImage;
        viewExtensions.gone(ivCard);
        // A non-null source is loaded asynchronously by Glide. A null source skips Glide and
        // clears the left slot at once, so no earlier image stays shown.
        if (source != null) {
            Glide.with(this.binding.imageViewLeft)
                    .load(source)
                    .into(this.binding.imageViewLeft);
        }
        if (source == null) {
            this.binding.imageViewLeft.setImageDrawable(null);
        }
    }

    /**
     * Writes to cardImage, a third image view, and leaves the visibility of both switched slots
     * unchanged.
     */
    public final void loadTestImage(int source) {
        this.binding.cardImage.setImageResource(source);
    }
}
