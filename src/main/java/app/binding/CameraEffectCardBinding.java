/*
 * Binds a card layout of thirty-one mapped views, handing sixteen text, image and layout views to
 * its superclass and writing fixed localized strings into nine text views. The public constructor
 * has mapBindings fill the array, using sViewsWithIds for fifteen guidelines and six image or
 * layout views found by id. The private constructor passes the entries on, clears tags, stores
 * itself on the root and calls invalidateAll, which sets bit 0x1. executeBindings later clears the
 * flags and, if that bit was set, writes every text.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.elsadex.weldevikWideEvo.R;

import app.util2.LocalizedText;

public final class CameraEffectCardBinding extends InfoListBinding {

  /**
   * Slots 10 to 24 receive guidelines and 25 to 30 image and layout views found by id; slots 1 to
   * 9 hold the text views, which have no entry here.
   */
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.guideLineCardRight, 10);
    sViewsWithIds.put(R.id.guideLineInnerCardRight, 11);
    sViewsWithIds.put(R.id.guideLineCardLeft, 12);
    sViewsWithIds.put(R.id.guideLineInnerCardLeft, 13);
    sViewsWithIds.put(R.id.guideLineInnerCardRightNormal, 14);
    sViewsWithIds.put(R.id.guideLineCardInnerLeftNormal, 15);
    sViewsWithIds.put(R.id.guideLineInnerCardBottomNormal, 16);
    sViewsWithIds.put(R.id.guideLineCardTopNormal, 17);
    sViewsWithIds.put(R.id.guideLineCardTop, 18);
    sViewsWithIds.put(R.id.guideLineCardTop1, 19);
    sViewsWithIds.put(R.id.guideLineCardTop2, 20);
    sViewsWithIds.put(R.id.guideLineCardBottom, 21);
    sViewsWithIds.put(R.id.guideLineInnerCardBottom, 22);
    sViewsWithIds.put(R.id.guideLineCardCenter, 23);
    sViewsWithIds.put(R.id.guideLineCardCenterVertical, 24);
    sViewsWithIds.put(R.id.template21, 25);
    sViewsWithIds.put(R.id.template32, 26);
    sViewsWithIds.put(R.id.template41, 27);
    sViewsWithIds.put(R.id.template51, 28);
    sViewsWithIds.put(R.id.template52, 29);
    sViewsWithIds.put(R.id.template61, 30);
  }

  public CameraEffectCardBinding(View root) {
    // Size 31 gives slots 0 to 30, matching the highest index listed in sViewsWithIds.
    this(root, ViewDataBinding.mapBindings(null, root, 31, null, sViewsWithIds));
  }

  // bindings holds the layout's views, indexed as in sViewsWithIds
  private CameraEffectCardBinding(View root, Object[] bindings) {
    // Argument order follows the superclass constructor rather than slot order, so slots 25 to 30
    // are interleaved with the text slots; a cast throws ClassCastException if a slot holds
    // another view type.
    super(null, root
        , (TextView) bindings[1]
        , (TextView) bindings[2]
        , (ImageView) bindings[25]
        , (TextView) bindings[3]
        , (TextView) bindings[4]
        , (ImageView) bindings[26]
        , (ImageView) bindings[27]
        , (TextView) bindings[5]
        , (ImageView) bindings[28]
        , (ConstraintLayout) bindings[29]
        , (TextView) bindings[8]
        , (TextView) bindings[6]
        , (TextView) bindings[7]
        , (ImageView) bindings[30]
        , (TextView) bindings[9]
        , (ConstraintLayout) bindings[0]);
    Guideline cardBottomGuideline = (Guideline) bindings[21];
    Guideline cardCenterGuideline = (Guideline) bindings[23];
    Guideline cardCenterVerticalGuideline = (Guideline) bindings[24];
    Guideline cardInnerLeftNormalGuideline = (Guideline) bindings[15];
    Guideline cardLeftGuideline = (Guideline) bindings[12];
    Guideline cardRightGuideline = (Guideline) bindings[10];
    Guideline cardTopGuideline = (Guideline) bindings[18];
    Guideline cardTop1Guideline = (Guideline) bindings[19];
    Guideline cardTop2Guideline = (Guideline) bindings[20];
    Guideline cardTopNormalGuideline = (Guideline) bindings[17];
    Guideline innerCardBottomGuideline = (Guideline) bindings[22];
    Guideline innerCardBottomNormalGuideline = (Guideline) bindings[16];
    Guideline innerCardLeftGuideline = (Guideline) bindings[13];
    Guideline innerCardRightGuideline = (Guideline) bindings[11];
    Guideline innerCardRightNormalGuideline = (Guideline) bindings[14];
    // Tags are reset only on the views from slots 0 to 9, the ones mapBindings located by their
    // binding tags rather than by id.
    this.template11.setTag(null);
    this.template12.setTag(null);
    this.template22.setTag(null);
    this.template31.setTag(null);
    this.template42.setTag(null);
    this.template5ExposureText.setTag(null);
    this.template5FilmText.setTag(null);
    this.template5LensText.setTag(null);
    this.template62.setTag(null);
    this.rootLayout.setTag(null);
    // Storing the binding under R.id.dataBinding lets DataBindingUtil.getBinding find it from the
    // root view.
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
    // Reading and zeroing the flags in one locked step means an invalidateAll that lands during
    // the writes below sets bits that survive for the next pass.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Example: after invalidateAll the flags are 0x1, 0x1 & 0x1 is 1, so all nine texts are set; a
    // later pass with no new invalidation sees 0 and writes nothing.
    if ((dirtyFlags & 0x1L) != 0) {
        LocalizedText.setLocalizedText(this.template11, "weldevik_wide_evo_date");
        LocalizedText.setLocalizedText(this.template12, "text_decoration_camera_effect_text");
        LocalizedText.setLocalizedText(this.template22, "text_decoration_camera_effect_text_1");
        // template31, template42 and template62 share template12's key and always show the same text.
        LocalizedText.setLocalizedText(this.template31, "text_decoration_camera_effect_text");
        LocalizedText.setLocalizedText(this.template42, "text_decoration_camera_effect_text");
        LocalizedText.setLocalizedText(this.template5ExposureText, "exposure_text_decoration");
        LocalizedText.setLocalizedText(this.template5FilmText, "film_text_decoration");
        LocalizedText.setLocalizedText(this.template5LensText, "lens_text_decoration");
        LocalizedText.setLocalizedText(this.template62, "text_decoration_camera_effect_text");
    }
  }
  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
}
