/*
 * Builds the home screen binding from a 31-slot mapBindings pass. Slot 0 is the root, slot 1 hosts
 * the carousel and slider includes whose bindings land at slots 5 and 6, slots 2 to 4 are tagged
 * texts, and slots 7 to 30 are views found by id. The constructor sends selected slots to the
 * base, keeps two label texts in its own fields, clears binding tags and registers both includes
 * as children. Each rebind pass writes three text labels when bit 4 is dirty, then runs the
 * carousel and slider bindings; pending checks and invalidation cover both children too.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.ViewDataBinding.IncludedLayouts;
import app.util2.LocalizedText;

import com.elsadex.weldevikWideEvo.R;

public final class HomeScreenBinding extends HomeScreenBaseBinding
{
    public static final IncludedLayouts INCLUDES;
    public static final SparseIntArray VIEW_IDS;

    static
    {
        INCLUDES = new IncludedLayouts(31);
        // Both includes sit inside the view at slot 1 (layoutTop); their bindings fill slots 5 and
        // 6, which the base receives as includedCarouselBinding and includedSliderBinding.
        INCLUDES.setIncludes(1, new String[]{"carousel_layout", "slider_layout"}, new int[]{5, 6}, new int[]{R.layout.carousel_layout, R.layout.slider_layout});
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.bottomGuideLine, 7);
        VIEW_IDS.put(R.id.startGuideLine, 8);
        VIEW_IDS.put(R.id.endGuideLine, 9);
        VIEW_IDS.put(R.id.centerGuideLine, 10);
        VIEW_IDS.put(R.id.startIconsGuideLine, 11);
        VIEW_IDS.put(R.id.endIconsGuideLine, 12);
        VIEW_IDS.put(R.id.topIconsGuideLine, 13);
        VIEW_IDS.put(R.id.iv_print_history, 14);
        VIEW_IDS.put(R.id.iv_settings, 15);
        VIEW_IDS.put(R.id.iv_sns_gallery, 16);
        VIEW_IDS.put(R.id.guidelineTopCarouselUI, 17);
        VIEW_IDS.put(R.id.guidelineBottomCarouselUI, 18);
        VIEW_IDS.put(R.id.viewBlackLineUI, 19);
        VIEW_IDS.put(R.id.spaceBlackLineUI, 20);
        VIEW_IDS.put(R.id.viewBluetoothUI, 21);
        VIEW_IDS.put(R.id.wide_evo_logo, 22);
        VIEW_IDS.put(R.id.film_count_text, 23);
        VIEW_IDS.put(R.id.battery_status_text, 24);
        VIEW_IDS.put(R.id.spaceTopDPandRM, 25);
        VIEW_IDS.put(R.id.viewLantaNia, 26);
        VIEW_IDS.put(R.id.viewElsaTec, 27);
        VIEW_IDS.put(R.id.cameraIMageTopLIne, 28);
        VIEW_IDS.put(R.id.cameraIMageBottomLIne, 29);
        VIEW_IDS.put(R.id.camera_image, 30);
    }

    /**
     * Taken from slots 3 and 4, which the base does not receive; executeBindings writes their
     * labels.
     */
    public final TextView lantaNiaText;
    public final TextView remoteShootingText;

    /**
     * -1 keeps every bit set until invalidateAll narrows the value to 4, the bit executeBindings
     * tests.
     */
    public long mDirtyFlags = -1L;

    public HomeScreenBinding(View view)
    {
        // The view tree is mapped once and shared by the super call and the body.
        this(view, ViewDataBinding.mapBindings(null, view, 31, INCLUDES, VIEW_IDS));
    }

    private HomeScreenBinding(View view, Object[] bindings)
    {
        // Slot order is not field order: titleText receives battery_status_text (24), subtitleText
        // film_count_text (23), iconImage camera_image (30), the three icons slots 14 to 16,
        // cameraPanel the root (0), and powerPanel and remotePanel the layouts at 26 and 27.
        super(null, view,
                (ConstraintLayout) bindings[1],
                (TextView) bindings[24],
                (ImageView) bindings[30],
                (AbstractEffectPagerBinding) bindings[5],
                (TextView) bindings[23],
                (ImageView) bindings[14],
                (ImageView) bindings[15],
                (ImageView) bindings[16],
                (ConstraintLayout) bindings[0],
                (AbstractSliderBinding) bindings[6],
                (TextView) bindings[2],
                (LinearLayout) bindings[26],
                (LinearLayout) bindings[27]);

        ConstraintLayout layoutTop = (ConstraintLayout) bindings[1];
        TextView batteryStatusText = (TextView) bindings[24];
        Guideline bottomGuideLine = (Guideline) bindings[7];
        Guideline cameraIMageBottomLIne = (Guideline) bindings[29];
        Guideline cameraIMageTopLIne = (Guideline) bindings[28];
        ImageView cameraImage = (ImageView) bindings[30];
        AbstractEffectPagerBinding includedCarouselBinding = (AbstractEffectPagerBinding) bindings[5];
        Guideline centerGuideLine = (Guideline) bindings[10];
        Guideline endGuideLine = (Guideline) bindings[9];
        Guideline endIconsGuideLine = (Guideline) bindings[12];
        TextView filmCountText = (TextView) bindings[23];
        Guideline guidelineBottomCarouselUI = (Guideline) bindings[18];
        Guideline guidelineTopCarouselUI = (Guideline) bindings[17];
        ImageView iconLeft = (ImageView) bindings[14];
        ImageView iconCenter = (ImageView) bindings[15];
        ImageView iconRight = (ImageView) bindings[16];
        ConstraintLayout cameraPanel = (ConstraintLayout) bindings[0];
        AbstractSliderBinding includedSliderBinding = (AbstractSliderBinding) bindings[6];
        Space spaceBlackLineUI = (Space) bindings[20];
        Space spaceTopDPandRM = (Space) bindings[25];
        Guideline startGuideLine = (Guideline) bindings[8];
        Guideline startIconsGuideLine = (Guideline) bindings[11];
        Guideline topIconsGuideLine = (Guideline) bindings[13];
        TextView disconnectedText = (TextView) bindings[2];
        View viewBlackLineUI = (View) bindings[19];
        LinearLayout viewBluetoothUI = (LinearLayout) bindings[21];
        LinearLayout viewLantaNia = (LinearLayout) bindings[26];
        LinearLayout viewElsaTec = (LinearLayout) bindings[27];
        ImageView wideEvoLogo = (ImageView) bindings[22];

        this.layoutTop.setTag(null);

        ViewDataBinding carouselRef = super.includedCarouselBinding;
        if (carouselRef != null)
        {
            setContainedBinding(carouselRef);
        }

        // Both text fields are assigned before the closing invalidateAll, and executeBindings
        // dereferences them whenever bit 4 is set.
        this.lantaNiaText = (TextView) bindings[3];
        this.lantaNiaText.setTag(null);

        this.remoteShootingText = (TextView) bindings[4];
        this.remoteShootingText.setTag(null);

        // cameraPanel is the root from slot 0, so this clears the root's own binding tag.
        this.cameraPanel.setTag(null);

        ViewDataBinding sliderRef = super.includedSliderBinding;
        if (sliderRef != null)
        {
            setContainedBinding(sliderRef);
        }

        // disconnectedText comes from slot 2 through the base; with this call every tagged view at
        // slots 0 to 4 has had its tag cleared.
        super.disconnectedText.setTag(null);

        // Registers this binding on the root under R.id.dataBinding; invalidateAll then marks it
        // dirty and requests the first rebind.
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings()
    {
        long dirtyFlags;
        synchronized (this)
        {
            // Snapshotting and clearing under the lock lets a concurrent invalidateAll set fresh
            // bits that the next pass will see.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        // Example: after invalidateAll the flags are 4, so 4 & 4 is non-zero and all three labels
        // get their string keys; with flags 0 the labels are left as they are.
        if ((dirtyFlags & 4L) != 0L)
        {
            LocalizedText.setTextViewText(this.lantaNiaText, "direct_print_text");
            LocalizedText.setTextViewText(this.remoteShootingText, "remote_shooting");
            LocalizedText.setTextViewText(super.disconnectedText, "disconnected_text");
        }

        // The children are reached on every pass, whether or not bit 4 was set.
        executeBindingsOn(super.includedCarouselBinding);
        executeBindingsOn(super.includedSliderBinding);
    }

    @Override
    public final boolean hasPendingBindings()
    {
        synchronized (this)
        {
            if (this.mDirtyFlags != 0L)
                return true;
        }

        // The screen's own flags are checked first, under the lock, then each child outside it;
        // any one of them pending makes the whole screen pending.
        if (super.includedCarouselBinding.hasPendingBindings())
        {
            return true;
        }
        if (super.includedSliderBinding.hasPendingBindings())
        {
            return true;
        }

        return false;
    }

    @Override
    public final void invalidateAll()
    {
        synchronized (this)
        {
            this.mDirtyFlags = 4L;
        }
        // Both children are invalidated before requestRebind, so the pass that follows refreshes
        // them along with this binding.
        super.includedCarouselBinding.invalidateAll();
        super.includedSliderBinding.invalidateAll();
        requestRebind();
    }
}
