/*
 * Wires the detail info layout into its abstract base and fills three of its texts with localized
 * strings. The public constructor collects the views into an 18-slot array; the private one casts
 * each slot to the base's field type and clears view tags. It then registers the binding on the
 * root and calls invalidateAll(), which sets the dirty bit and requests a rebind. When
 * executeBindings() later runs, it clears the flags under the lock and sets the texts. mDirtyFlags
 * is the only state these methods share, and every access to it is synchronized on the binding.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.elsadex.weldevikWideEvo.R;

import app.util2.LocalizedText;

public final class DetailInfoBinding extends DetailInfoBaseBinding {
    /**
     * Maps view IDs to slots in the mapBindings array. Slots 4 to 17 are found by ID. Slot 0 is
     * the root and slots 1 to 3 are the tagged texts, so those slots are absent from this map.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.verticalGuideLineValues, 4);
        sparseIntArray.put(R.id.textNameValue, 5);
        sparseIntArray.put(R.id.edit_touch_area, 6);
        sparseIntArray.put(R.id.horizontalView1, 7);
        sparseIntArray.put(R.id.imgCamera, 8);
        sparseIntArray.put(R.id.imgCamera_2, 9);
        sparseIntArray.put(R.id.imgDownload, 10);
        sparseIntArray.put(R.id.textLensEffect, 11);
        sparseIntArray.put(R.id.textFilmEffect, 12);
        sparseIntArray.put(R.id.textExposure, 13);
        sparseIntArray.put(R.id.textWhiteBalance, 14);
        sparseIntArray.put(R.id.textFilmStyle, 15);
        sparseIntArray.put(R.id.horizontalView2, 16);
        sparseIntArray.put(R.id.textPrintModeValue, 17);
    }
    
    public long mDirtyFlags;
    
    public DetailInfoBinding(View root) {
        // The size 18 must be one more than the highest slot used (17). A smaller size would leave
        // slot 17 out of the array.
        this(root, ViewDataBinding.mapBindings(null, root, 18, null, sViewsWithIds));
    }

    private DetailInfoBinding(View root, Object[] mapBindings) {
        // Each cast must match the view type the layout places in that slot. If a view's type
        // changes in the layout, construction fails with a ClassCastException. The order of the
        // arguments must follow the base constructor's parameter order.
        super(null, root, (LinearLayout) mapBindings[6], (View) mapBindings[16], (FrameLayout) mapBindings[8], (ImageView) mapBindings[10], (TextView) mapBindings[13], (TextView) mapBindings[12], (TextView) mapBindings[15], (TextView) mapBindings[2], (TextView) mapBindings[11], (TextView) mapBindings[1], (TextView) mapBindings[5], (TextView) mapBindings[17], (TextView) mapBindings[3], (TextView) mapBindings[14]);
        this.mDirtyFlags = -1L;
        ConstraintLayout constraintLayout2 = (ConstraintLayout) mapBindings[0];
        // Clearing the tags drops the slot-lookup tags the layout put on these views, so a view's
        // tag is free once binding is set up.
        constraintLayout2.setTag((Object) null);
        infoText.setTag((Object) null);
        nameText.setTag((Object) null);
        dateText.setTag((Object) null);
        // Storing this binding under R.id.dataBinding lets DataBindingUtil.getBinding(root) return
        // this instance for the root view.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }
    
    // Applies the localized texts once after invalidation.
    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // All three labels depend on bit 1, the only flag the constructor's invalidateAll() sets.
        if ((dirtyFlags & 1) != 0) {
            LocalizedText.setLocalizedText(infoText, "info_text");
            LocalizedText.setLocalizedText(nameText, "name_text");
            LocalizedText.setLocalizedText(dateText, "date_text");
        }
    }
    
    // Reports whether bindings are pending.
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }
    
    // Marks all bindings dirty and requests a rebind.
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }
}
