/*
 * Binds a gallery screen that includes a top bar layout, writes two localized texts and keeps the
 * included bar's binding in step with its own. The constructor maps twenty-four slots, using
 * sIncludes to bind the included top bar into slot 4 and sViewsWithIds for views found by id, then
 * registers the bar as a contained binding. invalidateAll and hasPendingBindings cover both this
 * binding and the bar, and executeBindings writes its own texts before running the bar's bindings.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.elsadex.weldevikWideEvo.R;
import com.dordato.weldevikWideEvo.ui.custom.CustomPrintInfo;

import androidx.databinding.ViewDataBinding.IncludedLayouts;
import app.util2.LocalizedText;

public final class InstagramGalleryBinding extends CustomPrintBinding {

  public static final IncludedLayouts sIncludes;
  public static final SparseIntArray sViewsWithIds;
  static {
    // The include sits inside the view at slot 1 and its binding is stored at slot 4, which the
    // constructor casts to TopBarBaseBinding.
    sIncludes = new IncludedLayouts(24);
    sIncludes.setIncludes(1, 
            new String[] {"layout_top_bar"},
            new int[] {4},
            new int[] {R.layout.layout_top_bar});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.menuAnchor, 5);
    sViewsWithIds.put(R.id.nestedScrollView, 6);
    sViewsWithIds.put(R.id.clMain, 7);
    sViewsWithIds.put(R.id.guidelineStartVertical, 8);
    sViewsWithIds.put(R.id.guidelineEndVertical, 9);
    sViewsWithIds.put(R.id.clBackgroundImage, 10);
    sViewsWithIds.put(R.id.sns_background_image, 11);
    sViewsWithIds.put(R.id.clInstagram, 12);
    sViewsWithIds.put(R.id.ivInstagram, 13);
    sViewsWithIds.put(R.id.spaceInstagramStart, 14);
    sViewsWithIds.put(R.id.spaceInstagramEnd, 15);
    sViewsWithIds.put(R.id.ivArrow, 16);
    sViewsWithIds.put(R.id.spacePrinterInfoStart, 17);
    sViewsWithIds.put(R.id.guidelinePrinterInfoStart, 18);
    sViewsWithIds.put(R.id.guidelinePrinterInfoEnd, 19);
    sViewsWithIds.put(R.id.clPrinterInfo, 20);
    sViewsWithIds.put(R.id.customPrintInfo, 21);
    sViewsWithIds.put(R.id.horizontalView2, 22);
    sViewsWithIds.put(R.id.rvHashTags, 23);
  }
  /**
   * Text view from slot 2, assigned in the constructor and filled with a localized string in
   * executeBindings.
   */
  public final TextView mboundView2;

  public InstagramGalleryBinding(View root) {
    this(root, ViewDataBinding.mapBindings(null, root, 24, sIncludes, sViewsWithIds));
  }

  // bindings holds the layout's views and included bindings
  private InstagramGalleryBinding(View root, Object[] bindings) {
    super(null, root
        , (ConstraintLayout) bindings[12]
        , (ConstraintLayout) bindings[1]
        , (CustomPrintInfo) bindings[21]
        , (TopBarBaseBinding) bindings[4]
        , (View) bindings[5]
        , (RecyclerView) bindings[23]
        , (ImageView) bindings[11]
        , (TextView) bindings[3]);
    ConstraintLayout backgroundImageLayout = (ConstraintLayout) bindings[10];
    ConstraintLayout mainLayout = (ConstraintLayout) bindings[7];
    ConstraintLayout printerInfoLayout = (ConstraintLayout) bindings[20];
    Guideline endVerticalGuideline = (Guideline) bindings[9];
    Guideline printerInfoEndGuideline = (Guideline) bindings[19];
    Guideline printerInfoStartGuideline = (Guideline) bindings[18];
    Guideline startVerticalGuideline = (Guideline) bindings[8];
    View horizontalView = (View) bindings[22];
    ImageView arrowImage = (ImageView) bindings[16];
    ImageView instagramImage = (ImageView) bindings[13];
    NestedScrollView nestedScrollView = (NestedScrollView) bindings[6];
    Space instagramEndSpace = (Space) bindings[15];
    Space instagramStartSpace = (Space) bindings[14];
    Space printerInfoStartSpace = (Space) bindings[17];
    this.bottomContainer.setTag(null);
    // setContainedBinding registers the included bar's binding as contained by this one.
    ViewDataBinding toolbarBinding = this.toolbar;
    if (toolbarBinding != null) {
      setContainedBinding(toolbarBinding);
    }
    ((ConstraintLayout) bindings[0]).setTag(null);
    this.mboundView2 = (TextView) bindings[2];
    this.mboundView2.setTag(null);
    this.titleText.setTag(null);
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        // Bit 0x2 is this binding's own flag; the bar keeps separate flags, so it is invalidated
        // on its own on the next line.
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
    // Pending work in the bar alone makes this binding report pending, so a caller checking only
    // this root still learns the bar needs binding.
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
    // Example: after invalidateAll the flags hold 0x2, the test passes and both texts are set; if
    // only the bar is dirty, the flags are 0, the texts are skipped, and the bar is still bound
    // below.
    if ((dirtyFlags & 0x2L) != 0) {
        LocalizedText.setLocalizedText(this.mboundView2, "sns_gallery_detail_instagram_link");
        LocalizedText.setLocalizedText(this.titleText, "hashtag_text");
    }
    // Runs on every pass after this binding's own writes, independent of bit 0x2, handing the bar
    // to its own pending-bindings pass.
    executeBindingsOn(toolbar);
  }
  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
}
