/*
 * Binds the film settings item layout. The constructor maps 27 view slots, passes eleven of them
 * to ItemFavSettingsBinding, clears the tags of the four label views, registers itself on the root
 * and calls invalidateAll(). invalidateAll() sets dirty bit 1 under the instance lock and requests
 * a rebind. executeBindings() then snapshots and clears the flags and, when bit 1 was set, writes
 * four localized labels through LocalizedText. hasPendingBindings() reports whether any flag is
 * still set.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.legacy.widget.Space;

import com.elsadex.weldevikWideEvo.R;
import com.google.android.material.divider.MaterialDivider;

import app.util2.LocalizedText;

public final class FilmSettingsBinding extends ItemFavSettingsBinding {
    /**
     * Maps view ids to objArr slots 5 to 26. Slot 0 is the root, and slots 1 to 4 are the four
     * views outside this map. The 27 passed to ViewDataBinding.mapBindings is the top slot, 26, plus one.
     */
    public static final SparseIntArray sViewsWithIds;
    /**
     * Only bit 1 is ever raised by invalidateAll(). The binding methods read and change this field
     * inside synchronized (this).
     */
    public long mDirtyFlags;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.guidelineStartVertical, 5);
        sViewsWithIds.put(R.id.guidelineEndVertical, 6);
        sViewsWithIds.put(R.id.guidelineStartHorizontal, 7);
        sViewsWithIds.put(R.id.guidelineEndHorizontal, 8);
        sViewsWithIds.put(R.id.tvTitle, 9);
        sViewsWithIds.put(R.id.spaceTitle, 10);
        sViewsWithIds.put(R.id.tvFavName, 11);
        sViewsWithIds.put(R.id.spaceDividerStart, 12);
        sViewsWithIds.put(R.id.dividerTitle, 13);
        sViewsWithIds.put(R.id.spaceDividerEnd, 14);
        sViewsWithIds.put(R.id.tvLensEffect, 15);
        sViewsWithIds.put(R.id.spaceLensEffect, 16);
        sViewsWithIds.put(R.id.tvFilmEffect, 17);
        sViewsWithIds.put(R.id.spaceFilmEffect, 18);
        sViewsWithIds.put(R.id.tvExposure, 19);
        sViewsWithIds.put(R.id.spaceExposure, 20);
        sViewsWithIds.put(R.id.tvWhiteBalance, 21);
        sViewsWithIds.put(R.id.spaceWhiteBalance, 22);
        sViewsWithIds.put(R.id.guidelineBtnStart, 23);
        sViewsWithIds.put(R.id.guidelineBtnEnd, 24);
        sViewsWithIds.put(R.id.guidelineBtnHorizontalEnd, 25);
        sViewsWithIds.put(R.id.btnRegister, 26);
    }

    public FilmSettingsBinding(View view) {
        this(view, ViewDataBinding.mapBindings(null, view, 27, null, sViewsWithIds));
    }

    private FilmSettingsBinding(View view, Object[] objArr) {
        // Argument position, not slot number, picks each base field. The four slots 1 to 4 follow
        // the button in the order 3, 2, 1, 4.
        super(null, view, (AppCompatButton) objArr[26], (TextView) objArr[3],
                (TextView) objArr[2], (TextView) objArr[1], (TextView) objArr[4],
                (TextView) objArr[19],
                (TextView) objArr[11],
                (TextView) objArr[17],
                (TextView) objArr[15],
                (TextView) objArr[9],
                (TextView) objArr[21]);
        // Casting each slot here means a view of the wrong type fails with ClassCastException
        // while the binding is built.
        AppCompatButton appCompatButton = (AppCompatButton) objArr[26];
        MaterialDivider materialDivider = (MaterialDivider) objArr[13];
        Guideline guideline = (Guideline) objArr[24];
        Guideline guideline2 = (Guideline) objArr[25];
        Guideline guideline3 = (Guideline) objArr[23];
        Guideline guideline4 = (Guideline) objArr[8];
        Guideline guideline5 = (Guideline) objArr[6];
        Guideline guideline6 = (Guideline) objArr[7];
        Guideline guideline7 = (Guideline) objArr[5];
        TextView textView = (TextView) objArr[3];
        TextView textView2 = (TextView) objArr[2];
        TextView textView3 = (TextView) objArr[1];
        TextView textView4 = (TextView) objArr[4];
        Space space = (Space) objArr[14];
        Space space2 = (Space) objArr[12];
        Space space3 = (Space) objArr[20];
        Space space4 = (Space) objArr[18];
        Space space5 = (Space) objArr[16];
        Space space6 = (Space) objArr[10];
        Space space7 = (Space) objArr[22];
        // Every bit is set until the invalidateAll() call at the end of the constructor resets it to 1.
        mDirtyFlags = -1L;

        // These views were already placed in their slots by mapBindings, so their tags are
        // cleared. The root's plain tag is cleared too, and the binding is stored under the keyed
        // R.id.dataBinding tag instead.
        exposureText.setTag(null);
        filmEffectText.setTag(null);
        lensEffectText.setTag(null);
        whiteBalanceText.setTag(null);
        ((ConstraintLayout) objArr[0]).setTag(null);
        view.setTag(R.id.dataBinding, this);
        // Must come last: it narrows mDirtyFlags from -1 to 1 and calls requestRebind(), so the
        // labels are written on the next executeBindings().
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // Snapshot and clear under the lock. The text writes below run outside it, so an invalidateAll()
        // during them is kept for the next executeBindings().
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // Bit 1 is the only bit invalidateAll() sets. When it is clear, executeBindings() rewrites no labels, so calling executeBindings()
        // again without invalidateAll() does nothing.
        if ((dirtyFlags & 1L) != 0L) {
            LocalizedText.setText(exposureText, "exposure_text");
            LocalizedText.setText(filmEffectText, "film_effect_text");
            LocalizedText.setText(lensEffectText, "lens_effect_text");
            LocalizedText.setText(whiteBalanceText, "white_balance_text");
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // After the constructor or any invalidateAll(), this returns true until
            // executeBindings() clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigning 1 rather than OR-ing replaces any other bits, including the -1 set in the
            // constructor.
            mDirtyFlags = 1L;
        }
        // Called outside the lock, so the lock is held only for the flag write.
        requestRebind();
    }
}
