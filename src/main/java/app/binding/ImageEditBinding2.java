/*
 * Binds an image editing screen with size, rotate, colour and blur seek bars, a filter list, tab
 * buttons and a bottom action bar, and writes six localized labels into it. mapBindings fills 31
 * slots from the id map and from layout tags. The constructor sends most views to
 * EditImageBindingBase, keeps five label TextViews in its own fields and holds the guidelines, tab
 * and action bar only as locals. executeBindings then writes all six labels when bit 0x1 is set.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.elsadex.weldevikWideEvo.R;

public final class ImageEditBinding2 extends EditImageBindingBase {

    /**
     * Maps view ids to slots 7 to 30; slots 1 to 6 hold the labels found by layout tag, and slot 0
     * is the root.
     */
    public static final SparseIntArray sViewsWithIds;

    // Label texts that have no field in EditImageBindingBase; executeBindings writes them.
    private final TextView brightnessText;
    private final TextView contrastText;
    private final TextView rotateImage;
    private final TextView saturationText;
    private final TextView scaleImage;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.editOptionsLayout, 7);
        sViewsWithIds.put(R.id.seekbarSize, 8);
        sViewsWithIds.put(R.id.seekbarRotate, 9);
        sViewsWithIds.put(R.id.rotate90Degree, 10);
        sViewsWithIds.put(R.id.correctionOptionsLayout, 11);
        sViewsWithIds.put(R.id.brightnessSeekbar, 12);
        sViewsWithIds.put(R.id.seekbarContrast, 13);
        sViewsWithIds.put(R.id.seekbarSaturation, 14);
        sViewsWithIds.put(R.id.seekbarBlur, 15);
        sViewsWithIds.put(R.id.filterOptionsRecyclerview, 16);
        sViewsWithIds.put(R.id.topVerticalGuideLine1, 17);
        sViewsWithIds.put(R.id.topVerticalGuideLine2, 18);
        sViewsWithIds.put(R.id.topVerticalGuideLine3, 19);
        sViewsWithIds.put(R.id.tab, 20);
        sViewsWithIds.put(R.id.toggle_layout, 21);
        sViewsWithIds.put(R.id.selected_tab, 22);
        sViewsWithIds.put(R.id.btnEditMenuClick, 23);
        sViewsWithIds.put(R.id.btnFilterMenuClick, 24);
        sViewsWithIds.put(R.id.btnCorrectionMenuClick, 25);
        sViewsWithIds.put(R.id.bottomDivider, 26);
        sViewsWithIds.put(R.id.bottomActionBar, 27);
        sViewsWithIds.put(R.id.btnCancel, 28);
        sViewsWithIds.put(R.id.undoChangesImageview, 29);
        sViewsWithIds.put(R.id.btnComplete, 30);
    }

    /**
     * 31 is the slot count: the root, six tagged labels and the 24 ids mapped above.
     */
    public ImageEditBinding2(View root) {
        this(root, mapBindings(null, root, 31, null, sViewsWithIds));
    }

    private ImageEditBinding2(View root, Object[] bindings) {
        // Views are matched to parameters by position, not by name. Many neighbours share a type
        // (six SeekBars), so a swapped index still compiles but binds the wrong view. The three
        // colour bars are brightness (slot 12), contrast (13) and saturation (14).
        // The layout has no views for intensitySeekBar and seekBar, so they stay null. Of the six
        // label texts only the blur title has a field in the base; the other five are kept here.
        super(null, root, (ImageView) bindings[28], (ImageView) bindings[30],
                (ImageView) bindings[25], (ImageView) bindings[23], (ImageView) bindings[24],
                (ImageView) bindings[10], (LinearLayout) bindings[11], (LinearLayout) bindings[7],
                (RecyclerView) bindings[16], null, (ConstraintLayout) bindings[21],
                (LinearLayout) bindings[22], null, (SeekBar) bindings[15], (SeekBar) bindings[12],
                (SeekBar) bindings[13], (SeekBar) bindings[14], (SeekBar) bindings[9],
                (SeekBar) bindings[8], (TextView) bindings[6], (ImageView) bindings[29]);
        // Label slots are scaleImage 1, rotateImage 2, brightnessText 3, contrastText 4 and
        // saturationText 5, with the blur title at 6 already passed to the base; these fields are
        // only read by executeBindings, which the invalidateAll at the end requests.
        this.brightnessText = (TextView) bindings[3];
        this.contrastText = (TextView) bindings[4];
        this.rotateImage = (TextView) bindings[2];
        this.saturationText = (TextView) bindings[5];
        this.scaleImage = (TextView) bindings[1];
        final androidx.constraintlayout.widget.ConstraintLayout bottomActionBar = (androidx.constraintlayout.widget.ConstraintLayout) bindings[27];
        final com.google.android.material.divider.MaterialDivider bottomDivider = (com.google.android.material.divider.MaterialDivider) bindings[26];
        final androidx.constraintlayout.widget.ConstraintLayout tab = (androidx.constraintlayout.widget.ConstraintLayout) bindings[20];
        final androidx.constraintlayout.widget.Guideline topVerticalGuideLine1 = (androidx.constraintlayout.widget.Guideline) bindings[17];
        final androidx.constraintlayout.widget.Guideline topVerticalGuideLine2 = (androidx.constraintlayout.widget.Guideline) bindings[18];
        final androidx.constraintlayout.widget.Guideline topVerticalGuideLine3 = (androidx.constraintlayout.widget.Guideline) bindings[19];
        androidx.constraintlayout.widget.ConstraintLayout rootView = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears tags on the root and the six labels, the views mapBindings located by tag rather
        // than by id.
        rootView.setTag(null);
        this.tvBlurTitle.setTag(null);
        this.brightnessText.setTag(null);
        this.contrastText.setTag(null);
        this.rotateImage.setTag(null);
        this.saturationText.setTag(null);
        this.scaleImage.setTag(null);
        // Stores this binding on the root so DataBindingUtil.getBinding can return it from that
        // view.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }
    /**
     * Declared after the constructor but initialised before its body runs, so the constructor's
     * invalidateAll replaces -1 with 1, the only bit executeBindings tests.
     */
    public long mDirtyFlags = -1L;


    @Override
    public final void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 1L;
        }
        // requestRebind asks for a later executeBindings pass rather than writing the labels here.
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // Only this binding's own flag counts, since the screen has no included binding to
            // check.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        // Copies and clears the flags under the lock, then updates views outside it, so an
        // invalidateAll during the update sets a flag for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {
            app.util2.LocalizedText.setLocalizedText(this.tvBlurTitle, "blur_text");

            app.util2.LocalizedText.setLocalizedText(this.brightnessText, "brightness_text");

            app.util2.LocalizedText.setLocalizedText(this.contrastText, "contrast_text");

            app.util2.LocalizedText.setLocalizedText(this.rotateImage, "rotate_image");

            app.util2.LocalizedText.setLocalizedText(this.saturationText, "saturation_text");

            app.util2.LocalizedText.setLocalizedText(this.scaleImage, "scale_image");
        }
    }
}
