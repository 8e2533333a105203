/*
 * Binds the text decoration panel's views to fields and binds no data. Fourteen slots are
 * gathered: 1 to 13 by id, and 0, the root, by its binding tag. Seven views go to ImageListBinding
 * and the rest are only cast. executeBindings() just clears the flags that invalidateAll() sets.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.elsadex.weldevikWideEvo.R;
import com.google.android.material.divider.MaterialDivider;

public final class TextDecorationBinding extends ImageListBinding {

    public static final SparseIntArray viewIdMap;
    public long dirtyFlags = -1;

    private TextDecorationBinding(View view, Object[] objArr) {
        // In order: btnCancel (11), btnComplete (13), highlight_indicator (4), indicator_1 (2),
        // indicator_2 (3), the RecyclerView (5) and undoChanges (12). The ImageViews go by
        // position, so this order must match ImageListBinding's constructor.
        super(null, view, (ImageView) objArr[11], (ImageView) objArr[13],
                (ImageView) objArr[4], (ImageView) objArr[2],
                (ImageView) objArr[3], (RecyclerView) objArr[5],
                (ImageView) objArr[12]);
        // Slots 1 and 6 to 10 are cast but not kept in fields; a type mismatch throws
        // ClassCastException.
        ConstraintLayout bottomActionBar = (ConstraintLayout) objArr[10];
        MaterialDivider materialDivider = (MaterialDivider) objArr[9];
        RelativeLayout indicatorLayout = (RelativeLayout) objArr[1];
        Guideline guideline = (Guideline) objArr[6];
        Guideline guideline2 = (Guideline) objArr[7];
        Guideline guideline3 = (Guideline) objArr[8];
        ((ConstraintLayout) objArr[0]).setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    public TextDecorationBinding(View view) {
        // The 14 covers slots 0 to 13; btnComplete is the highest.
        this(view, ViewDataBinding.mapBindings(null, view, 14, null, viewIdMap));
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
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
        viewIdMap.put(R.id.indicator_layout, 1);
        viewIdMap.put(R.id.indicator_1, 2);
        viewIdMap.put(R.id.indicator_2, 3);
        viewIdMap.put(R.id.highlight_indicator, 4);
        viewIdMap.put(R.id.textDecorationRecyclerview, 5);
        viewIdMap.put(R.id.topVerticalGuideLine1, 6);
        viewIdMap.put(R.id.topVerticalGuideLine2, 7);
        viewIdMap.put(R.id.topVerticalGuideLine3, 8);
        viewIdMap.put(R.id.bottomDivider, 9);
        viewIdMap.put(R.id.bottomActionBar, 10);
        viewIdMap.put(R.id.btnCancel, 11);
        viewIdMap.put(R.id.undoChanges, 12);
        viewIdMap.put(R.id.btnComplete, 13);
    }
}
