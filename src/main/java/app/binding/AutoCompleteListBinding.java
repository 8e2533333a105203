/*
 * Binds the autocomplete row layout. It maps the root LinearLayout and the autocomplete_list_text
 * view but binds no expressions, so a rebind only clears the dirty flag.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.elsadex.weldevikWideEvo.R;

public final class AutoCompleteListBinding extends app.binding.AutoCompleteBaseBinding {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // mapBindings puts the view with this id at index 1 and the root at index 0, which is why
        // the array size passed below is 2.
        sViewsWithIds.put(R.id.autocomplete_list_text, 1);
    }
    public long mDirtyFlags = -1L;

    public AutoCompleteListBinding(View root) {
        this(root, ViewDataBinding.mapBindings(null, root, 2, null, sViewsWithIds));
    }
    private AutoCompleteListBinding(View root, Object[] bindings) {
        super(null, root);
        ((LinearLayout) bindings[0]).setTag(null);
        // Storing the binding under R.id.dataBinding lets DataBindingUtil.getBinding find it from
        // the root view.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // The constructor ends here, so the flag is 0x1 and a rebind is requested before
                // the binding is handed out.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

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
        // Nothing is bound, so clearing the flag under the lock is all a rebind does; afterwards
        // hasPendingBindings reports false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
