/*
 * Binds a transfer dialog layout, filling its cancel button and message text from localized keys
 * when bit 0x1 is dirty; the title text and header image, found by id, are not written here.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.elsadex.weldevikWideEvo.R;

import app.util2.LocalizedText;

public final class TransferProgressBinding extends TransferDialogBinding {

  /**
   * Slot 4 (title text) and slot 5 (progress bar) come from these ids; slots 1 and 2 (message and
   * button) are tag-found and have their tags cleared.
   */
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.imgHeader, 3);
    sViewsWithIds.put(R.id.textTransfer, 4);
    sViewsWithIds.put(R.id.progress_indicator, 5);
  }

  public TransferProgressBinding(View root) {
    this(root, ViewDataBinding.mapBindings(null, root, 6, null, sViewsWithIds));
  }

  // bindings holds the layout's views, indexed as in sViewsWithIds
  private TransferProgressBinding(View root, Object[] bindings) {
    super(null, root
        , (Button) bindings[2]
        , (ProgressBar) bindings[5]
        , (TextView) bindings[4]
        , (TextView) bindings[1]);
    ImageView headerImage = (ImageView) bindings[3];
    this.cancelButton.setTag(null);
    ((ConstraintLayout) bindings[0]).setTag(null);
    this.messageText.setTag(null);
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
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    if ((dirtyFlags & 0x1L) != 0) {
        // The button goes through setButtonText and the message through setLocalizedText; both run
        // only when bit 0x1 is set, as it is after invalidateAll.
        LocalizedText.setButtonText(this.cancelButton, "cancel_text");
        LocalizedText.setLocalizedText(this.messageText, "dialog_do_not_turn_off_power_transfering");
    }
  }
  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
}
