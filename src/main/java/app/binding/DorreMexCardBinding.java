/*
 * Binds one SNS gallery card. A static table gives each layout id a slot in the 38-entry array
 * from ViewDataBinding.mapBindings, and the constructor passes fourteen of those slots to
 * SnsCardBaseBinding. The only expression is the localized unavailable text: invalidateAll marks
 * it dirty by setting bit 1, and executeBindings writes it on the next pass. There are no included
 * layouts or observed fields, so pending state is dirtyFlags alone.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.legacy.widget.Space;

import com.elsadex.weldevikWideEvo.R;
import com.google.android.material.divider.MaterialDivider;
import com.dordato.weldevikWideEvo.utils.cardview.lite.WeldevikWideCardViewLite;

import app.util2.LocalizedText;

public final class DorreMexCardBinding extends SnsCardBaseBinding {

    /**
     * Slots 0 and 1 have no entry here. Slot 0 goes to rootLayout, and slot 1 is the unavailable
     * text that executeBindings() writes.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    public long dirtyFlags;

    static {
        viewIdMap.put(R.id.guidelineEndVerticalRoot, 2);
        viewIdMap.put(R.id.guidelineStartVerticalRoot, 3);
        viewIdMap.put(R.id.clRoot, 4);
        viewIdMap.put(R.id.guidelineStartVertical_, 5);
        viewIdMap.put(R.id.guidelineEndVertical_, 6);
        viewIdMap.put(R.id.viewSnsDetailsUI, 7);
        viewIdMap.put(R.id.ivNewItem, 8);
        viewIdMap.put(R.id.guidelineStartVertical, 9);
        viewIdMap.put(R.id.guidelineEndVertical, 10);
        viewIdMap.put(R.id.guidelineCardTopHorizontal, 11);
        viewIdMap.put(R.id.guidelineCardBottomHorizontal, 12);
        viewIdMap.put(R.id.guidelineCardEnd, 13);
        viewIdMap.put(R.id.cardLayout, 14);
        viewIdMap.put(R.id.weldevikCardView, 15);
        viewIdMap.put(R.id.guidelineTopHorizontal, 16);
        viewIdMap.put(R.id.guidelineBottomHorizontal, 17);
        viewIdMap.put(R.id.ivLensEffect, 18);
        viewIdMap.put(R.id.spaceLensEffectHorizontal, 19);
        viewIdMap.put(R.id.lens_effect_name_sns_gallery, 20);
        viewIdMap.put(R.id.spaceLensEffect, 21);
        viewIdMap.put(R.id.ivFIlmEffect, 22);
        viewIdMap.put(R.id.spaceFilmEffectHorizontal, 23);
        viewIdMap.put(R.id.film_effect_name_sns_gallery, 24);
        viewIdMap.put(R.id.spaceFilmEffect, 25);
        viewIdMap.put(R.id.guidelineDownloadsEnd, 26);
        viewIdMap.put(R.id.spaceDownloads, 27);
        viewIdMap.put(R.id.viewImport, 28);
        viewIdMap.put(R.id.ivDownload, 29);
        viewIdMap.put(R.id.tvImportCount, 30);
        viewIdMap.put(R.id.ivSave, 31);
        viewIdMap.put(R.id.viewSnsDateUI, 32);
        viewIdMap.put(R.id.ivCamera, 33);
        viewIdMap.put(R.id.tvYourPostDate, 34);
        viewIdMap.put(R.id.viewReported, 35);
        viewIdMap.put(R.id.ivFailure, 36);
        viewIdMap.put(R.id.sns_card_bottom_divider, 37);
    }

    public DorreMexCardBinding(View view) {
        // 38 covers indices 0 to 37, with sns_card_bottom_divider at 37 the highest, so a view
        // mapped past 37 needs this count raised. The null means no includes.
        this(view, ViewDataBinding.mapBindings(null, view, 38, null, viewIdMap));
    }

    private DorreMexCardBinding(View view, Object[] views) {
        // The base takes the slots by position: 24 film name, 15 card, 29 download, 8 new item, 31
        // save, 20 lens name, 30 import count, 34 post date, 28 import, 35 reported, 32 date, 7
        // details. For example, slot 20 is lens_effect_name_sns_gallery in viewIdMap and becomes
        // lensNameText as the eighth view argument.
        super(null, view, (ConstraintLayout) views[0], (TextView) views[1], (TextView) views[24], (WeldevikWideCardViewLite) views[15], (ImageView) views[29], (ImageView) views[8], (ImageView) views[31], (TextView) views[20], (TextView) views[30], (TextView) views[34], (LinearLayout) views[28], (LinearLayout) views[35], (ConstraintLayout) views[32], (ConstraintLayout) views[7]);
        // Mapped views that are not kept as fields
        ConstraintLayout cardLayout = (ConstraintLayout) views[14];
        // Each cast still runs, so a layout change that puts a different view type under one of
        // these ids throws ClassCastException during binding.
        ConstraintLayout contentRoot = (ConstraintLayout) views[4];
        Guideline guidelineBottomHorizontal = (Guideline) views[17];
        Guideline guidelineCardBottomHorizontal = (Guideline) views[12];
        Guideline guidelineCardEnd = (Guideline) views[13];
        Guideline guidelineCardTopHorizontal = (Guideline) views[11];
        Guideline guidelineDownloadsEnd = (Guideline) views[26];
        Guideline guidelineEndVerticalInner = (Guideline) views[6];
        Guideline guidelineEndVertical = (Guideline) views[10];
        Guideline guidelineEndVerticalRoot = (Guideline) views[2];
        Guideline guidelineStartVerticalInner = (Guideline) views[5];
        Guideline guidelineStartVertical = (Guideline) views[9];
        Guideline guidelineStartVerticalRoot = (Guideline) views[3];
        Guideline guidelineTopHorizontal = (Guideline) views[16];
        ImageView cameraImage = (ImageView) views[33];
        ImageView filmEffectImage = (ImageView) views[22];
        ImageView failureImage = (ImageView) views[36];
        ImageView lensEffectImage = (ImageView) views[18];
        MaterialDivider bottomDivider = (MaterialDivider) views[37];
        Space spaceDownloads = (Space) views[27];
        Space spaceFilmEffect = (Space) views[25];
        Space spaceFilmEffectHorizontal = (Space) views[23];
        Space spaceLensEffect = (Space) views[21];
        Space spaceLensEffectHorizontal = (Space) views[19];
        // invalidateAll() below replaces this with bit 1.
        this.dirtyFlags = -1L;
        // Slots 0 and 1 were found through binding tags rather than ids; clearing those tags
        // leaves both views with a null tag.
        this.rootLayout.setTag(null);
        this.unavailableText.setTag(null);
        // Stores this binding on the root under R.id.dataBinding, where DataBindingUtil looks up
        // the binding for a view.
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        long flags;
        synchronized (this) {
            // Copying and clearing under the lock means an invalidateAll that lands during the
            // write below leaves bit 1 set for another pass.
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // Bit 1 is the only bit invalidateAll() sets, so this text is written on the first pass after
        // construction and again after each invalidateAll().
        if ((flags & 1L) != 0L) {
            LocalizedText.setText(this.unavailableText, "sns_gallery_content_unable_to_display");
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // There is no contained binding, so unlike the screens with a top bar, nothing else is
            // consulted.
            return this.dirtyFlags != 0L;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs; bit 1 is the only expression bit this class uses, so no
            // other pending bit is dropped.
            this.dirtyFlags = 1L;
        }
        // requestRebind schedules executeBindings for later instead of running it here.
        requestRebind();
    }
}
