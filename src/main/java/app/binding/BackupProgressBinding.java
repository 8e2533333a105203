/*
 * Binds a layout with a progress bar, a status text, an image and three guidelines, and fills the
 * status text from a localized key. The public constructor maps the views into a seven-slot array.
 * The private one passes the bar and text to the base class and calls invalidateAll, which marks
 * bit 0x1 and requests a rebind. executeBindings clears the flags and, when that bit was set,
 * writes the text.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.elsadex.weldevikWideEvo.R;

import app.util2.LocalizedText;

public final class BackupProgressBinding extends ProgressStatusBinding {

  /**
   * Maps view ids to array slots for mapBindings; slot 0 (root) and slot 1 (status text) have no
   * entry, so they are located by tag.
   */
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.backup_text_top_guideline, 2);
    sViewsWithIds.put(R.id.backup_image_top_guideline, 3);
    sViewsWithIds.put(R.id.image_backup, 4);
    sViewsWithIds.put(R.id.backup_pl_top_guideline, 5);
    sViewsWithIds.put(R.id.progress_indicator, 6);
  }

  public BackupProgressBinding(View root) {
    this(root, ViewDataBinding.mapBindings(null, root, 7, null, sViewsWithIds));
  }

  // bindings holds the layout's views, indexed as in sViewsWithIds
  private BackupProgressBinding(View root, Object[] bindings) {
    super(null, root
        , (ProgressBar) bindings[6]
        , (TextView) bindings[1]);
    Guideline imageTopGuideline = (Guideline) bindings[3];
    Guideline plTopGuideline = (Guideline) bindings[5];
    Guideline textTopGuideline = (Guideline) bindings[2];
    ImageView backupImage = (ImageView) bindings[4];
    ((ConstraintLayout) bindings[0]).setTag(null);
    this.statusText.setTag(null);
    root.setTag(R.id.dataBinding, this);
    // Field initializers run right after super(), so mDirtyFlags already holds all ones here; this
    // call narrows it to 0x1 and schedules the first binding.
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
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    if ((dirtyFlags & 0x1L) != 0) {
        LocalizedText.setLocalizedText(this.statusText, "backing_up_data_text");
    }
  }
  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
}
