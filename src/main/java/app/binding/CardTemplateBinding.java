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

public final class CardTemplateBinding extends CardTemplateBindingBase {
    /**
     * Slots 10 to 25 are mapped here. Slot 0 is the root, and slots 1 to 9 are the date text and
     * the eight effect texts tag-cleared below. The 26 passed to mapBindings is the top slot, 25, plus
     * one.
     */
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.guideLineCardLeft, 10);
        sViewsWithIds.put(R.id.guideLineCardInnerLeft, 11);
        sViewsWithIds.put(R.id.guideLineCardRight, 12);
        sViewsWithIds.put(R.id.guideLineInnerCardRight, 13);
        sViewsWithIds.put(R.id.guideLineCardTop, 14);
        sViewsWithIds.put(R.id.guideLineCardTop1, 15);
        sViewsWithIds.put(R.id.guideLineCardBottom, 16);
        sViewsWithIds.put(R.id.guideLineCardBottom1, 17);
        sViewsWithIds.put(R.id.guideLineCardBottom2, 18);
        sViewsWithIds.put(R.id.guideLineInnerCardBottom, 19);
        sViewsWithIds.put(R.id.template21, 20);
        sViewsWithIds.put(R.id.template32, 21);
        sViewsWithIds.put(R.id.template41, 22);
        sViewsWithIds.put(R.id.template52, 23);
        sViewsWithIds.put(R.id.template51, 24);
        sViewsWithIds.put(R.id.template61, 25);
    }

    public CardTemplateBinding(View view) {
        this(view, ViewDataBinding.mapBindings(null, view, 26, null, sViewsWithIds));
    }

    private CardTemplateBinding(View view, Object[] objArr) {
        // Position decides the field. Slot 8 becomes template5ExposureText, slot 6 template5FilmText
        // and slot 7 template5LensText. The template52 box (slot 23) and the template51 image
        // (slot 24) are passed image first, as the base's parameter order asks.
        super(null, view, (TextView) objArr[1], (TextView) objArr[2], (ImageView) objArr[20], (TextView) objArr[3], (TextView) objArr[4], (ImageView) objArr[21],
                (ImageView) objArr[22], (TextView) objArr[5], (ImageView) objArr[24], (ConstraintLayout) objArr[23], (TextView) objArr[8], (TextView) objArr[6],
                (TextView) objArr[7], (ImageView) objArr[25], (TextView) objArr[9], (ConstraintLayout) objArr[0]);
        mDirtyFlags = -1L;

        template11.setTag(null);
        template12.setTag(null);
        template22.setTag(null);
        template31.setTag(null);
        template42.setTag(null);
        template5ExposureText.setTag(null);
        template5FilmText.setTag(null);
        template5LensText.setTag(null);
        template62.setTag(null);
        // rootLayout is the root itself (objArr[0]), so this clears the root's tag.
        rootLayout.setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Snapshot and clear under the lock, so an invalidateAll() arriving during the writes below is not
            // lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // Five texts (1 to 4 and 7) share one key, and only 0, 6 and 5 get keys of their own.
        if ((dirtyFlags & 1L) != 0L) {
            LocalizedText.setText(template11, "weldevik_wide_evo_date");
            LocalizedText.setText(template12, "text_decoration_camera_effect_text");
            LocalizedText.setText(template22, "text_decoration_camera_effect_text");
            LocalizedText.setText(template31, "text_decoration_camera_effect_text");
            LocalizedText.setText(template42, "text_decoration_camera_effect_text");
            LocalizedText.setText(template5ExposureText, "exposure_text_decoration");
            LocalizedText.setText(template5FilmText, "film_text_decoration");
            LocalizedText.setText(template5LensText, "lens_text_decoration");
            LocalizedText.setText(template62, "text_decoration_camera_effect_text");
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }
}
