/*
 * Binds a layout whose root is a single TextView and binds no data: one slot, no id map, and
 * executeBindings() only clears the flags set by invalidateAll().
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.elsadex.weldevikWideEvo.R;

public final class TextOnlyBinding extends ViewBindingBase {

    /**
     * Slot 0, the root TextView, is the only view in objArr. invalidateAll() runs after the field initializer,
     * so dirtyFlags goes from -1 to 1.
     */
    private TextOnlyBinding(View view, Object[] objArr) {
        // Passes only the root view and null to ViewBindingBase.
        super(view, null);
        ((TextView) objArr[0]).setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    public TextOnlyBinding(View view) {
        // A count of 1, with null includes and a null id map, fills only slot 0.
        this(view, ViewDataBinding.mapBindings(null, view, 1, null, null));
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

    public long dirtyFlags = -1;
}
