/*
 * Binds a screen with an included top bar, a text and a recycler view, and sets the text from a
 * localized key. Invalidation, the pending check and executeBindings each reach the included bar's
 * binding as well as this one.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.elsadex.weldevikWideEvo.R;

import androidx.databinding.ViewDataBinding.IncludedLayouts;
import app.util2.LocalizedText;

public final class PrintHistoryBinding extends RecyclerBinding {

  public static final IncludedLayouts sIncludes;
  public static final SparseIntArray sViewsWithIds;
  static {
    // The include belongs to the root at slot 0 and its binding goes in slot 2; the recycler view
    // at slot 3 is found by id, leaving slot 1 as the tag-found text.
    sIncludes = new IncludedLayouts(4);
    sIncludes.setIncludes(0, 
            new String[] {"layout_top_bar"},
            new int[] {2},
            new int[] {R.layout.layout_top_bar});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.recyclerView, 3);
  }

  public PrintHistoryBinding(View root) {
    this(root, ViewDataBinding.mapBindings(null, root, 4, sIncludes, sViewsWithIds));
  }

  // bindings holds the layout's views and included bindings
  private PrintHistoryBinding(View root, Object[] bindings) {
    super(null, root
        , (TopBarBaseBinding) bindings[2]
        , (TextView) bindings[1]
        , (RecyclerView) bindings[3]);
    ViewDataBinding toolbarBinding = this.toolbar;
    if (toolbarBinding != null) {
      setContainedBinding(toolbarBinding);
    }
    ((ConstraintLayout) bindings[0]).setTag(null);
    this.emptyText.setTag(null);
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x2L;
    }
    toolbar.invalidateAll();
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Reports pending when only the bar is dirty, even if this binding's own flags are 0.
    if (toolbar.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Example: after invalidateAll the flags are 0x2, so the text is set; the bar is then bound
    // whatever the flags were.
    if ((dirtyFlags & 0x2L) != 0) {
        LocalizedText.setLocalizedText(this.emptyText, "print_history_no_more_prints_text");
    }
    executeBindingsOn(toolbar);
  }
  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
}
