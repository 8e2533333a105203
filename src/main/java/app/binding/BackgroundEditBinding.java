package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.databinding.ViewDataBinding;

import com.elsadex.weldevikWideEvo.R;

import app.util2.LocalizedText;

/**
 * Binding for the background editor. It has no included layouts, hence the null passed to mapBindings().
 */
public final class BackgroundEditBinding extends BackgroundEditBaseBinding {

    public static final SparseIntArray viewIdMap = new SparseIntArray();
    public long dirtyFlags;

    public final TextView textDecorationText;

    static {
        viewIdMap.put(R.id.backgroundOptionLayout, 4);
        viewIdMap.put(R.id.topVerticalGuideLine1, 5);
        viewIdMap.put(R.id.topVerticalGuideLine2, 6);
        viewIdMap.put(R.id.colorsRecyclerView, 7);
        viewIdMap.put(R.id.bg_buttons, 8);
        viewIdMap.put(R.id.editBackground, 9);
        viewIdMap.put(R.id.chooseBackground, 10);
        viewIdMap.put(R.id.bottomButtonsLayout, 11);
        viewIdMap.put(R.id.topVerticalGuideLineMiddle, 12);
        viewIdMap.put(R.id.topVerticalGuideLineMiddle1, 13);
        viewIdMap.put(R.id.textDecoration, 14);
        viewIdMap.put(R.id.printButton, 15);
        viewIdMap.put(R.id.buttonDownload, 16);
        viewIdMap.put(R.id.buttonUpload, 17);
    }

    public BackgroundEditBinding(View view) {
        // There are 18 slots, indices 0 to 17. buttonUpload at 17 is the highest mapped id.
        this(view, ViewDataBinding.mapBindings(null, view, 18, null, viewIdMap));
    }

    private BackgroundEditBinding(View view, Object[] views) {
        // Slots 1 and 2 carry the two labels and slot 3 the decoration label. None of the three is
        // in viewIdMap, and all of them are rewritten by executeBindings().
        super(null, view, (ConstraintLayout) views[8], (ImageView) views[16], (ImageView) views[17], (View) views[10], (RecyclerView) views[7], (View) views[9], (LinearLayout) views[14], (TextView) views[1], (TextView) views[2]);
        // Mapped views that are not kept as fields
        ConstraintLayout backgroundOptionLayout = (ConstraintLayout) views[4];
        ConstraintLayout bottomButtonsLayout = (ConstraintLayout) views[11];
        ImageView printButton = (ImageView) views[15];
        Guideline topVerticalGuideLine1 = (Guideline) views[5];
        Guideline topVerticalGuideLine2 = (Guideline) views[6];
        Guideline topVerticalGuideLineMiddle = (Guideline) views[12];
        Guideline topVerticalGuideLineMiddle1 = (Guideline) views[13];
        this.dirtyFlags = -1L;
        ((ConstraintLayout) views[0]).setTag(null);
        // This label is a different view from the base field textDecoration, which is the
        // LinearLayout at slot 14.
        this.textDecorationText = (TextView) views[3];
        this.textDecorationText.setTag(null);
        this.firstText.setTag(null);
        this.secondText.setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        long flags;
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // Bit 1 is the only bit invalidateAll() sets, so all three labels are written on the first pass and
        // again after each invalidateAll().
        if ((flags & 1L) != 0L) {
            LocalizedText.setText(this.textDecorationText, "text_decoration");
            LocalizedText.setText(this.firstText, "edit_background_image");
            LocalizedText.setText(this.secondText, "change_background_image");
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // No included bindings are held, so only this binding's own flags count.
            return this.dirtyFlags != 0L;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }
}
