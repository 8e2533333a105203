package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.elsadex.weldevikWideEvo.R;

import app.util2.LocalizedText;

public final class SnsShareBinding extends SnsShareBaseBinding {
    public static final SparseIntArray sViewsWithIds;
    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // Slots 5 to 10 are looked up by ID. Slots 1 to 4 are the four texts whose tags the
        // constructor clears and whose strings executeBindings() sets.
        sparseIntArray.put(R.id.pop_up_ui_layout_sns_share, 5);
        sparseIntArray.put(R.id.share_ui_layout, 6);
        sparseIntArray.put(R.id.sns_share_preview_image, 7);
        sparseIntArray.put(R.id.close_icon_sns_share_sheet_2, 8);
        sparseIntArray.put(R.id.sns_characters_left_text, 9);
        sparseIntArray.put(R.id.sns_share_comments_text_area, 10);
    }
    
    public long mDirtyFlags;
    
    public SnsShareBinding(View root) {
        // 11 covers slots 0 through 10, and sns_share_comments_text_area is the highest.
        this(root, ViewDataBinding.mapBindings(null, root, 11, null, sViewsWithIds));
    }

    private SnsShareBinding(View root, Object[] mapBindings) {
        // Slot 10 must be an EditText and slot 7 an ImageView in the layout. Any other view type
        // fails these casts with a ClassCastException while the binding is built.
        super(null, root, (ImageView) mapBindings[8], (LinearLayout) mapBindings[5], (TextView) mapBindings[1], (TextView) mapBindings[2], (TextView) mapBindings[9], (EditText) mapBindings[10], (TextView) mapBindings[4], (ImageView) mapBindings[7], (TextView) mapBindings[3]);
        this.mDirtyFlags = -1L;
        ConstraintLayout parentLayout = (ConstraintLayout) mapBindings[0];
        parentLayout.setTag((Object) null);
        snsShareCopyTextBtn.setTag((Object) null);
        postedText.setTag((Object) null);
        copyAndPasteText.setTag((Object) null);
        captionHintText.setTag((Object) null);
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
        // Only bit 1 is ever tested, and both the constructor's invalidateAll() and later calls set it, so all
        // four captions are always set together.
        if ((dirtyFlags & 1) != 0) {
            LocalizedText.setLocalizedText(snsShareCopyTextBtn, "dialog_copy_to_clipboard");
            LocalizedText.setLocalizedText(postedText, "dialog_posted_text");
            LocalizedText.setLocalizedText(copyAndPasteText, "dialog_copy_and_paste_text");
            LocalizedText.setLocalizedText(captionHintText, "dialog_please_enter_caption_text");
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
