/*
 * Concrete binding for a layout with a close button, an included top bar, and title, date,
 * description and image views. The static tables tell ViewDataBinding.mapBindings which of 12
 * array slots each view lands in, and the constructor passes the needed slots up to
 * ActionSheetBaseBinding before invalidateAll marks everything dirty. executeBindings then gives
 * the close button its "close_text" label through LocalizedText and runs the top bar's bindings,
 * with dirtyFlags shared under the object's lock.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.ViewDataBinding.IncludedLayouts;
import app.util2.LocalizedText;

import com.elsadex.weldevikWideEvo.R;

public final
class NotificationItemBinding extends ActionSheetBaseBinding {
    public static final IncludedLayouts includedLayouts;
    public static final SparseIntArray viewIdMap;
    public long dirtyFlags;

    static {
        // 12 is the total slot count and must match the count passed to mapBindings; slot 0, the
        // root, includes layout_top_bar, whose binding lands in slot 2.
        includedLayouts = new IncludedLayouts(12);
        NotificationItemBinding.includedLayouts.setIncludes(0, new String[]{"layout_top_bar"}, new int[]{2}, new int[]{R.layout.layout_top_bar});
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIdMap = sparseIntArray;
        sparseIntArray.put(R.id.topView, 3);
        NotificationItemBinding.viewIdMap.put(R.id.startVerticalGuideLine, 4);
        NotificationItemBinding.viewIdMap.put(R.id.endVerticalGuideLine, 5);
        NotificationItemBinding.viewIdMap.put(R.id.topHorizontalLine, 6);
        NotificationItemBinding.viewIdMap.put(R.id.bottomHorizontalLine, 7);
        NotificationItemBinding.viewIdMap.put(R.id.txtTitle, 8);
        NotificationItemBinding.viewIdMap.put(R.id.txtDate, 9);
        NotificationItemBinding.viewIdMap.put(R.id.imgPushNotification, 10);
        NotificationItemBinding.viewIdMap.put(R.id.txtDescription, 11);
    }

    public NotificationItemBinding(final View view) {
        this(view, ViewDataBinding.mapBindings(null, view, 12, includedLayouts, viewIdMap));
    }

    /**
     * Slots 0 and 1 have no viewIdMap entry, so mapBindings finds them by their layout tags; slots
     * 3 to 7 are mapped but not passed on, so no field keeps them.
     */
    private NotificationItemBinding(final View view, final Object[] mapBindings) {
        super(null, view, (AppCompatButton) mapBindings[1], (ImageView) mapBindings[10], (TopBarBaseBinding) mapBindings[2], (TextView) mapBindings[9], (TextView) mapBindings[11], (TextView) mapBindings[8]);
        this.dirtyFlags = -1L;
        this.btnClose.setTag(null);
        if (this.layoutTopBar != null) {
            setContainedBinding(this.layoutTopBar);
        }
        ((ConstraintLayout) mapBindings[0]).setTag(null);
        // Registers this object on the root so DataBindingUtil.getBinding can find it later.
        view.setTag(R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    public final void executeBindings() {
        final long dirtyFlags;
        // Snapshot and clear under the lock so an invalidateAll arriving during this pass sets
        // bits for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        if ((dirtyFlags & 0x2L) != 0x0L) {
            LocalizedText.setButtonText(this.btnClose, "close_text");
        }
        executeBindingsOn(this.layoutTopBar);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        if (this.layoutTopBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2L;
        }
        this.layoutTopBar.invalidateAll();
        this.requestRebind();
    }
}
