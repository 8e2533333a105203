/*
 * Binds the log collection layout and sets its button caption, description and title from
 * localized strings. The constructor maps eight slots, passes slots 3, 2 and 1 to the base, and
 * clears the tags of those three views and the root. It registers the binding on the root and
 * calls invalidateAll(), so bit 1 is set when the first executeBindings() runs. That pass clears
 * mDirtyFlags under the lock and then writes the three texts. All reads and writes of the flags
 * synchronize on the binding.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.elsadex.weldevikWideEvo.R;

import app.util2.LocalizedText;

public final class LogCollectionBinding extends LogCollectionBaseBinding {
    public static final SparseIntArray sViewsWithIds;
    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // The guidelines, the card and the bottom layout take slots 4 to 7 by ID. None of them
        // reaches a field; they are only collected into the array.
        sparseIntArray.put(R.id.topVerticalGuideLine1, 4);
        sparseIntArray.put(R.id.topVerticalGuideLine2, 5);
        sparseIntArray.put(R.id.cardView, 6);
        sparseIntArray.put(R.id.bottomLayout, 7);
    }
    
    public long mDirtyFlags;
    
    public LogCollectionBinding(View root) {
        // Eight slots cover indices 0 to 7.
        this(root, ViewDataBinding.mapBindings(null, root, 8, null, sViewsWithIds));
    }

    private LogCollectionBinding(View root, Object[] mapBindings) {
        // The slots go in reverse: slot 3 becomes nextButton, slot 2 descriptionText and slot 1
        // titleText, matching the base's parameter order button, description, title.
        super(null, root, (Button) mapBindings[3], (TextView) mapBindings[2], (TextView) mapBindings[1]);
        this.mDirtyFlags = -1L;
        nextButton.setTag((Object) null);
        ConstraintLayout parentLayout = (ConstraintLayout) mapBindings[0];
        parentLayout.setTag((Object) null);
        descriptionText.setTag((Object) null);
        titleText.setTag((Object) null);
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
        // The texts are set outside the lock, after the flags were cleared. A concurrent invalidateAll()
        // therefore marks a fresh pass instead of being absorbed by this one.
        if ((dirtyFlags & 1) != 0) {
            // The button goes through setLocalizedButtonText, while the two TextViews go through
            // setLocalizedText. Moving the button to the other helper changes which LocalizedText
            // method handles it.
            LocalizedText.setLocalizedButtonText(nextButton, "next_text");
            LocalizedText.setLocalizedText(descriptionText, "log_collection_description_text");
            LocalizedText.setLocalizedText(titleText, "log_collection_title_text");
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
