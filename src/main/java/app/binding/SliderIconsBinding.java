/*
 * Binds a slider row with three active icons and two titles, and writes localized text into both
 * titles. mapBindings fills seven slots, the icons and slider by id and the titles by tag, and
 * executeBindings sets the titles whenever bit 0x1 is set.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elsadex.weldevikWideEvo.R;
import com.google.android.material.slider.Slider;

public final class SliderIconsBinding extends AbstractSliderBinding {

    public static final SparseIntArray sViewsWithIds;
    static {
        // Slots 3 to 6 come from ids; slot 0 is the LinearLayout root and slots 1 and 2 are the
        // tagged titles.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.sns_active_icon, 3);
        sViewsWithIds.put(R.id.camera_active_icon, 4);
        sViewsWithIds.put(R.id.print_history_active_icon, 5);
        sViewsWithIds.put(R.id.discreteSlider, 6);
    }
    public long mDirtyFlags = -1L;

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    public SliderIconsBinding(View root) {
        this(root, mapBindings(null, root, 7, null, sViewsWithIds));
    }

    private SliderIconsBinding(View root, Object[] bindings) {
        // Slot 2 goes to printHistoryTitle and slot 1 to dorreMexTitle. Both are TextViews, so
        // swapping them compiles but puts each title's text in the other view.
        super(null, root, (ImageView) bindings[4], (Slider) bindings[6], (ImageView) bindings[5],
                (ImageView) bindings[3], (TextView) bindings[2], (TextView) bindings[1]);
        android.widget.LinearLayout rootView = (android.widget.LinearLayout) bindings[0];
        rootView.setTag(null);
        this.printHistoryTitle.setTag(null);
        this.dorreMexTitle.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        if ((dirtyFlags & 0x1L) != 0) {
            app.util2.LocalizedText.setLocalizedText(this.printHistoryTitle, "print_history_title");

            // dorreMexTitle takes the sns_gallery_title key, not a key that matches its field
            // name.
            app.util2.LocalizedText.setLocalizedText(this.dorreMexTitle, "sns_gallery_title");
        }
    }
}
