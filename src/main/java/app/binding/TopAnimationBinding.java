/*
 * Binds a top animation layout's two images and two titles and fills the titles with localized
 * strings. Six slots are gathered: the titles at 1 and 2 through binding tags, and slots 3 to 5
 * through ids. The constructor's invalidateAll() sets bit 1, so the first executeBindings() writes
 * the titles.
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

public final class TopAnimationBinding extends TopAnimationBindingBase {

    public static final SparseIntArray viewIdMap;
    public long dirtyFlags = -1;

    private TopAnimationBinding(View view, Object[] objArr) {
        // Slot 4 becomes topAnimationImage1, 5 topAnimationImage2, 1 dorreMexTitle and 2
        // printHistoryTitle, by position in TopAnimationBindingBase's constructor.
        super(null, view, (ImageView) objArr[4], (ImageView) objArr[5],
                (TextView) objArr[1], (TextView) objArr[2]);
        // Slot 3 is cast and kept only in this local; a type mismatch throws ClassCastException.
        Guideline topAnimationHorizontalGuideLine = (Guideline) objArr[3];
        ((ConstraintLayout) objArr[0]).setTag(null);
        ((TextView) objArr[1]).setTag(null);
        ((TextView) objArr[2]).setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    public TopAnimationBinding(View view) {
        // The 6 covers slots 0 to 5; top_animation_img_2 is the highest.
        this(view, ViewDataBinding.mapBindings(null, view, 6, null, viewIdMap));
    }

    @Override
    public void executeBindings() {
        long j;
        synchronized (this) {
            j = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // The titles are set only after invalidateAll() has set bit 1; otherwise executeBindings() just clears the flags.
        if ((j & 1) != 0) {
            LocalizedText.setLocalizedText(this.dorreMexTitle, "sns_gallery_title");
            LocalizedText.setLocalizedText(this.printHistoryTitle, "print_history_title");
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.topAnimationHorizontalGuideLine, 3);
        viewIdMap.put(R.id.top_animation_img_1, 4);
        viewIdMap.put(R.id.top_animation_img_2, 5);
    }
}
