/*
 * Binds a loader layout whose image and status text are found by id; a binding pass clears the
 * dirty flags and writes nothing into either view.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.elsadex.weldevikWideEvo.R;

public final class LoaderBinding extends ImageStatusBinding {

  /**
   * Slots 1 and 2 come from these ids, so only the root in slot 0 is located by tag and has its
   * tag cleared.
   */
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.loader_image, 1);
    sViewsWithIds.put(R.id.loader_status_text, 2);
  }

  public LoaderBinding(View root) {
    this(root, ViewDataBinding.mapBindings(null, root, 3, null, sViewsWithIds));
  }

  // bindings holds the layout's views, indexed as in sViewsWithIds
  private LoaderBinding(View root, Object[] bindings) {
    super(null, root
        , (ImageView) bindings[1]
        , (TextView) bindings[2]);
    ((ConstraintLayout) bindings[0]).setTag(null);
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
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
    // With no values to set, a pass only zeroes the flags, which makes hasPendingBindings return
    // false until invalidateAll sets 0x1 again.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
}
