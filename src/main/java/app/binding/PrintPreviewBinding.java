/*
 * Binds the print-history detail screen, including a top bar brought in from a separate layout as
 * a nested binding. Construction maps the views, links the nested binding to this one and marks
 * everything dirty. A rebind pass then writes the two button labels once per invalidation and
 * always lets the top bar run its own pending bindings.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewDataBinding.IncludedLayouts;
import app.util2.LocalizedText;

import com.dordato.weldevikWideEvo.ui.custom.CustomPrintInfo;
import com.dordato.weldevikWideEvo.utils.cardview.lite.WeldevikWideCardViewLite;
import com.elsadex.weldevikWideEvo.R;

/**
 * Binding for activity_print_history_detail: the top-bar include at slot 1, the card view at 2,
 * the rotate image at 3, the print info at 4 and the two buttons at 5 and 6. The buttons get
 * their words (print again, edit in the background editor) here; the top bar binds its own.
 */
public final class PrintPreviewBinding extends PrintCardBinding {

    public static final IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    static {
        // 7 matches the array size passed to mapBindings; the include sits inside the view at slot
        // 0, and its binding is stored at slot 1.
        sIncludes = new IncludedLayouts(7);
        sIncludes.setIncludes(0, new String[]{"layout_top_bar"}, new int[]{1}, new int[]{R.layout.layout_top_bar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cardView, 2);
        sViewsWithIds.put(R.id.cardImage, 3);
        sViewsWithIds.put(R.id.customPrintInfo, 4);
        sViewsWithIds.put(R.id.primaryButton, 5);
        sViewsWithIds.put(R.id.secondaryButton, 6);
    }

    /**
     * Starts with all bits set; the constructor's invalidateAll narrows it to bit 1, the only bit
     * executeBindings tests.
     */
    public long mDirtyFlags = -1L;

    public PrintPreviewBinding(View root) {
        this(root, ViewDataBinding.mapBindings(null, root, 7, sIncludes, sViewsWithIds));
    }

    private PrintPreviewBinding(View root, Object[] bindings) {
        super(null, root,
                (CustomPrintInfo) bindings[4],
                (WeldevikWideCardViewLite) bindings[2],
                (TopBarBaseBinding) bindings[1],
                (AppCompatButton) bindings[5],
                (ImageView) bindings[3],
                (AppCompatButton) bindings[6]);
        // Linking happens before invalidateAll below, which invalidates the top bar as well.
        if (layoutTopBar != null) {
            // Routes the top bar's rebind requests through this binding.
            setContainedBinding(layoutTopBar);
        }
        ((ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        layoutTopBar.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        // This binding's own flags are checked first under the lock; when none are pending, the
        // answer comes from the top bar.
        return layoutTopBar.hasPendingBindings();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        if ((dirtyFlags & 1L) != 0L) {
            LocalizedText.setButtonText(printButton, "print_text");
            LocalizedText.setButtonText(shareButton, "edit_background_image");
        }
        // This call sits outside the flag check, so the top bar's pending bindings run even when
        // this binding's bit is clear.
        executeBindingsOn(layoutTopBar);
    }
}
