/*
 * Binds a card layout of image views, two labels and eight guidelines to the ViginatingBinding
 * fields, and on each rebind gives both labels fixed string keys for LocalizedText. mapBindings
 * gathers 14 slots: 0 to 2 from view tags and 3 to 13 from ids. The constructor ends with
 * invalidateAll(), which sets bit 0x1 and requests a rebind, so the labels are applied on the
 * first pass.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.elsadex.weldevikWideEvo.R;

import app.util2.LocalizedText;

public final class ImageCardBinding extends ViginatingBinding {

    public static final SparseIntArray sparseIds;
    public long dirtyFlags = -1L;

    public ImageCardBinding(View view) {
        this(view, ViewDataBinding.mapBindings(null, view, 14, null, sparseIds));
    }

    private ImageCardBinding(View view, Object[] binding) {
        // Slot order differs from the base field names. cardImage gets slot 13
        // (R.id.cardForegroundImage), imageViewLeft gets slot 12 (R.id.imageViewInsideVisibleArea)
        // and cardForegroundImage gets slot 3 (R.id.ivCard). topLabel is slot 2, bottomLabel is
        // slot 1 and the container is slot 0.
        super(null, view, (ImageView) binding[13], (ImageView) binding[12], (ImageView) binding[3], (TextView) binding[2], (TextView) binding[1], (ConstraintLayout) binding[0]);
        Guideline innerBottomGuideline = (Guideline) binding[11];
        Guideline innerLeftGuideline = (Guideline) binding[8];
        Guideline innerRightGuideline = (Guideline) binding[9];
        Guideline innerTopGuideline = (Guideline) binding[10];
        Guideline viginatingBottomGuideline = (Guideline) binding[7];
        Guideline viginatingLeftGuideline = (Guideline) binding[4];
        Guideline viginatingRightGuideline = (Guideline) binding[5];
        Guideline viginatingTopGuideline = (Guideline) binding[6];

        // Clears the tags that mapBindings used to find slots 0 to 2, then registers this binding
        // on the root under R.id.dataBinding.
        topLabel.setTag(null);
        bottomLabel.setTag(null);
        cardContainer.setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    static {
        sparseIds = new SparseIntArray();
        sparseIds.put(R.id.ivCard, 3);
        sparseIds.put(R.id.guidelineViginatingLeft, 4);
        sparseIds.put(R.id.guidelineViginatingRight, 5);
        sparseIds.put(R.id.guidelineViginatingTop, 6);
        sparseIds.put(R.id.guidelineViginatingBottom, 7);
        sparseIds.put(R.id.guidelineInnerLeft, 8);
        sparseIds.put(R.id.guidelineInnerRight, 9);
        sparseIds.put(R.id.guidelineInnerTop, 10);
        sparseIds.put(R.id.guidelineInnerBottom, 11);
        sparseIds.put(R.id.imageViewInsideVisibleArea, 12);
        sparseIds.put(R.id.cardForegroundImage, 13);
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        // Any nonzero flag counts as pending, whichever bit it is.
        synchronized (this) {
            if (dirtyFlags != 0)
                return true;

            return false;
        }
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // Read and clear under the lock so that a concurrent invalidateAll() is not lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        // Both labels get fixed text keys, reapplied each time invalidateAll() sets bit 0x1.
        if ((dirtyFlags & 0x1L) != 0) {
            LocalizedText.setText(topLabel, "no_images_transferred");
            LocalizedText.setText(bottomLabel, "sns_no_image_to_display");
        }
    }


}
