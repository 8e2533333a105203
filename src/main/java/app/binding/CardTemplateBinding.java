package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.e_2;

import com.elsadex.weldevikWideEvo.R;

import app.util2.LocalizedText;

public final class CardTemplateBinding extends CardTemplateBindingBase {
    /**
     * Slots 10 to 25 are mapped here. Slot 0 is the root, and slots 1 to 9 are the date text and
     * the eight effect texts tag-cleared below. The 26 passed to e_2.h is the top slot, 25, plus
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
        Object[] objArr = e_2.h(view, 26, null, sViewsWithIds);
        Guideline guideline = (Guideline) objArr[16];
        Guideline guideline2 = (Guideline) objArr[17];
        Guideline guideline3 = (Guideline) objArr[18];
        Guideline guideline4 = (Guideline) objArr[11];
        Guideline guideline5 = (Guideline) objArr[10];
        Guideline guideline6 = (Guideline) objArr[12];
        Guideline guideline7 = (Guideline) objArr[14];
        Guideline guideline8 = (Guideline) objArr[15];
        Guideline guideline9 = (Guideline) objArr[19];
        Guideline guideline10 = (Guideline) objArr[13];
        // Position decides the field. Slot 8 becomes cameraEffectText0, slot 6 cameraEffectText6
        // and slot 7 cameraEffectText5. template52 (slot 23) fills clLeftEffectInner, and
        // template51 (slot 24) fills cameraEffectView4.
        super(null, view, (TextView) objArr[1], (TextView) objArr[2], (ImageView) objArr[20], (TextView) objArr[3], (TextView) objArr[4], (ImageView) objArr[21],
                (ImageView) objArr[22], (TextView) objArr[5], (ImageView) objArr[24], (ConstraintLayout) objArr[23], (TextView) objArr[8], (TextView) objArr[6],
                (TextView) objArr[7], (ImageView) objArr[25], (TextView) objArr[9], (ConstraintLayout) objArr[0]);
        mDirtyFlags = -1L;

        textDate.setTag(null);
        cameraEffectText1.setTag(null);
        cameraEffectText2.setTag(null);
        cameraEffectText3.setTag(null);
        cameraEffectText4.setTag(null);
        cameraEffectText0.setTag(null);
        cameraEffectText6.setTag(null);
        cameraEffectText5.setTag(null);
        cameraEffectText7.setTag(null);
        // cl is the root itself (objArr[0]), so this clears the root's tag.
        cl.setTag(null);
        view.setTag(R.id.dataBinding, this);
        f();
    }

    @Override
    public final void a() {
        long dirtyFlags;
        synchronized (this) {
            // Snapshot and clear under the lock, so an f() arriving during the writes below is not
            // lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // Five texts (1 to 4 and 7) share one key, and only 0, 6 and 5 get keys of their own.
        if ((dirtyFlags & 1L) != 0L) {
            LocalizedText.setText(textDate, "weldevik_wide_evo_date");
            LocalizedText.setText(cameraEffectText1, "text_decoration_camera_effect_text");
            LocalizedText.setText(cameraEffectText2, "text_decoration_camera_effect_text");
            LocalizedText.setText(cameraEffectText3, "text_decoration_camera_effect_text");
            LocalizedText.setText(cameraEffectText4, "text_decoration_camera_effect_text");
            LocalizedText.setText(cameraEffectText0, "exposure_text_decoration");
            LocalizedText.setText(cameraEffectText6, "film_text_decoration");
            LocalizedText.setText(cameraEffectText5, "lens_text_decoration");
            LocalizedText.setText(cameraEffectText7, "text_decoration_camera_effect_text");
        }
    }

    @Override
    public final boolean d() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void f() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        i();
    }
}
