/*
 * Binds the effect settings panel and fills four caption views with localized text under fixed
 * string keys. The constructor maps the view tree into an 11-slot array, hands nine text views to
 * the base class, clears the layout tags on the four bound captions and the root, then schedules a
 * first rebind. Each rebind that finds bit 0x1 set writes all four captions in one pass.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.elsadex.weldevikWideEvo.R;

import app.util2.LocalizedText;

public final class EffectSettingsBinding extends app.binding.EffectSettingsBaseBinding {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Ids fill slots 5 to 10, the tagged caption views fill slots 1 to 4 and the root fills
        // slot 0, which gives the array size of 11.
        sViewsWithIds.put(R.id.txtTitle, 5);
        sViewsWithIds.put(R.id.verticalGuideline, 6);
        sViewsWithIds.put(R.id.textLensEffectValue, 7);
        sViewsWithIds.put(R.id.textFilmEffectValue, 8);
        sViewsWithIds.put(R.id.textExposureValue, 9);
        sViewsWithIds.put(R.id.textWhiteBalanceValue, 10);
    }
    public long mDirtyFlags = -1L;

    public EffectSettingsBinding(View root) {
        this(root, ViewDataBinding.mapBindings(null, root, 11, null, sViewsWithIds));
    }
    private EffectSettingsBinding(View root, Object[] bindings) {
        super(null, root,
            (TextView) bindings[3],
            (TextView) bindings[9],
            (TextView) bindings[2],
            (TextView) bindings[8],
            (TextView) bindings[1],
            (TextView) bindings[7],
            (TextView) bindings[4],
            (TextView) bindings[10],
            (TextView) bindings[5]
            );
        ((ConstraintLayout) bindings[0]).setTag(null);
        // The layout tags were only needed by mapBindings to place these views in the array, so
        // they are cleared once the views are captured.
        this.textExposure.setTag(null);
        this.textFilmEffect.setTag(null);
        this.textLensEffect.setTag(null);
        this.textWhiteBalance.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so an invalidateAll that arrives
            // during the text updates sets a fresh flag and triggers another pass instead of being
            // lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {
                // Each caption receives a constant key, so repeated rebinds write the same four
                // strings.
                LocalizedText.setText(this.textExposure, "exposure_text");
                LocalizedText.setText(this.textFilmEffect, "film_effect_text");
                LocalizedText.setText(this.textLensEffect, "lens_effect_text");
                LocalizedText.setText(this.textWhiteBalance, "white_balance_text");
        }
    }
}
