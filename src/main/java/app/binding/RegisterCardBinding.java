/*
 * Binds a favourite registration card and writes localized labels into its two buttons and three
 * texts. mapBindings fills 22 slots: the id map covers slots 6 to 21, and the buttons and texts in
 * slots 1 to 5 are found by tag. The constructor hands the views to CameraCardBindingBase in that
 * class's parameter order. executeBindings sets all five labels whenever bit 0x1 is set.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.legacy.widget.Space;

import com.elsadex.weldevikWideEvo.R;
import com.dordato.weldevikWideEvo.utils.cardview.lite.WeldevikWideCardViewLite;

public final class RegisterCardBinding extends CameraCardBindingBase {

    /**
     * Maps ids to slots 6 to 21; the guidelines and flRegister get slots here but no field in the
     * base, and imgGallery's slot is passed on as galleryLayout.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.guidelineStartVertical, 6);
        sViewsWithIds.put(R.id.guidelineEndVertical, 7);
        sViewsWithIds.put(R.id.clImages, 8);
        sViewsWithIds.put(R.id.imgGallery, 9);
        sViewsWithIds.put(R.id.space13dp, 10);
        sViewsWithIds.put(R.id.weldevikCardView, 11);
        sViewsWithIds.put(R.id.spaceArrow, 12);
        sViewsWithIds.put(R.id.imgArrow, 13);
        sViewsWithIds.put(R.id.space4dp, 14);
        sViewsWithIds.put(R.id.imgcamera, 15);
        sViewsWithIds.put(R.id.space9dp, 16);
        sViewsWithIds.put(R.id.bluetoothWarning, 17);
        sViewsWithIds.put(R.id.guidelineCamIndicator, 18);
        sViewsWithIds.put(R.id.guidelineCamIndicatorStart, 19);
        sViewsWithIds.put(R.id.flRegister, 20);
        sViewsWithIds.put(R.id.ivRegister, 21);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * 22 is the slot count: the root, five tagged views and sixteen mapped ids.
     */
    public RegisterCardBinding(View root) {
        this(root, mapBindings(null, root, 22, null, sViewsWithIds));
    }

    private RegisterCardBinding(View root, Object[] bindings) {
        // Tagged slots are favoriteRegistrationText 1, addToCameraFavoritesText 2,
        // applySameEffectText 3, registerButton 4 and cancelButton 5, so cancel comes from slot 5
        // though it is the first button argument; imgArrow becomes arrowImage, imgcamera
        // cameraImage and ivRegister registerIcon.
        super(null, root, (ImageView) bindings[17], (AppCompatButton) bindings[5], (AppCompatButton) bindings[4],
                (ConstraintLayout) bindings[8], (ConstraintLayout) bindings[0], (ImageView) bindings[13],
                (ConstraintLayout) bindings[9], (ImageView) bindings[15], (WeldevikWideCardViewLite) bindings[11],
                (ImageView) bindings[21], (Space) bindings[10], (Space) bindings[14], (Space) bindings[16],
                (Space) bindings[12], (TextView) bindings[3], (TextView) bindings[2], (TextView) bindings[1]);
        final android.widget.FrameLayout flRegister = (android.widget.FrameLayout) bindings[20];
        final androidx.constraintlayout.widget.Guideline guidelineCamIndicator = (androidx.constraintlayout.widget.Guideline) bindings[18];
        final androidx.constraintlayout.widget.Guideline guidelineCamIndicatorStart = (androidx.constraintlayout.widget.Guideline) bindings[19];
        final androidx.constraintlayout.widget.Guideline guidelineEndVertical = (androidx.constraintlayout.widget.Guideline) bindings[7];
        final androidx.constraintlayout.widget.Guideline guidelineStartVertical = (androidx.constraintlayout.widget.Guideline) bindings[6];
        // Clears tags on exactly the views that mapBindings found by tag, slots 0 to 5.
        this.cancelButton.setTag(null);
        this.registerButton.setTag(null);
        this.rootLayout.setTag(null);
        this.applySameEffectText.setTag(null);
        this.addToCameraFavoritesText.setTag(null);
        this.favoriteRegistrationText.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }
    /**
     * Initialised to all bits set before the constructor body runs; its invalidateAll then narrows
     * the value to 0x1.
     */
    public long mDirtyFlags = -1L;


    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        // Takes and clears the flags in one locked step, so an invalidateAll that arrives during
        // the update is kept for the next pass rather than lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {
            // Buttons go through setLocalizedButtonText and plain texts through setLocalizedText,
            // each with the key string shown.
            app.util2.LocalizedText.setLocalizedButtonText(this.cancelButton, "cancel_text");

            app.util2.LocalizedText.setLocalizedButtonText(this.registerButton, "register_text");

            app.util2.LocalizedText.setLocalizedText(this.applySameEffectText, "dialog_apply_same_effect_to_camera_text");

            app.util2.LocalizedText.setLocalizedText(this.addToCameraFavoritesText, "dialog_add_to_camera_favorites");

            app.util2.LocalizedText.setLocalizedText(this.favoriteRegistrationText, "dialog_favorite_registration_completed");
        }
    }
}
