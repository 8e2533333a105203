/*
 * Binds the region selection screen. Six tagged views in slots 1 to 6 receive localized text keyed
 * by constant strings, while the radio group and the layout helpers are found by id. Construction
 * maps a twelve-slot array, hands seven views to the base class, clears the tags on the bound
 * views and the root, and schedules the first rebind. That rebind fills the button, the three
 * radio buttons and the two info texts in one pass.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.elsadex.weldevikWideEvo.R;

import app.util2.LocalizedText;

public final class RegionSelectionBinding extends app.binding.RegionSelectionBaseBinding {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The ids occupy slots 7 to 11, so with slot 0 for the root the array needs 12 entries.
        sViewsWithIds.put(R.id.topVerticalGuideLine1, 7);
        sViewsWithIds.put(R.id.topVerticalGuideLine2, 8);
        sViewsWithIds.put(R.id.cardView, 9);
        sViewsWithIds.put(R.id.regionGroup, 10);
        sViewsWithIds.put(R.id.bottomLayout, 11);
    }
    public long mDirtyFlags = -1L;

    public RegionSelectionBinding(View root) {
        this(root, ViewDataBinding.mapBindings(null, root, 12, null, sViewsWithIds));
    }
    private RegionSelectionBinding(View root, Object[] bindings) {
        // The regionGroup view comes from the id at slot 10, so unlike the other six views it
        // carries no tag and is not cleared below.
        super(null, root,
            (Button) bindings[6],
            (RadioButton) bindings[4],
            (RadioButton) bindings[5],
            (RadioGroup) bindings[10],
            (TextView) bindings[2],
            (TextView) bindings[1],
            (RadioButton) bindings[3]
            );
        this.btnRegionConfirm.setTag(null);
        this.europeRadio.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.othersRadio.setTag(null);
        this.infoDescription.setTag(null);
        this.infoTitle.setTag(null);
        this.usRadio.setTag(null);
        // Storing the binding on the root under R.id.dataBinding lets DataBindingUtil.getBinding
        // return this object for that view.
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
        // The flags are read and cleared under the lock, so an invalidation that arrives mid-pass
        // is kept for the next rebind.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {
            // The button and the radio buttons go through their own LocalizedText setters, and the
            // two plain text views go through setText.
            LocalizedText.setButtonText(this.btnRegionConfirm, "ok_text");
            LocalizedText.setRadioButtonText(this.europeRadio, "region_selection_europe_button");
            LocalizedText.setRadioButtonText(this.othersRadio, "region_selection_others_button");
            LocalizedText.setText(this.infoDescription, "region_selection_info_description");
            LocalizedText.setText(this.infoTitle, "region_selection_info_title");
            LocalizedText.setRadioButtonText(this.usRadio, "region_selection_us_button");
        }
    }
}
