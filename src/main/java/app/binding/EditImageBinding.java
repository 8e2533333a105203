/*
 * Binds the direct print screen. One mapBindings pass fills 17 slots: the layout_top_bar include
 * is a child of the root at slot 3, and the remaining views are found by id at slots 4 to 16. The
 * constructor passes selected slots to the base, clears the binding tags of the two inherited
 * buttons and the root, and registers the top-bar binding as a child. Each pass snapshots and
 * clears the dirty flags, writes the two button labels only when bit 2 is set, then runs the top
 * bar's own pending bindings.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import databinding.ActivityDirectPrintBinding;
import androidx.fragment.app.FragmentContainerView;

import androidx.databinding.ViewDataBinding.IncludedLayouts;
import app.util2.LocalizedText;

import com.elsadex.weldevikWideEvo.R;
import com.dordato.weldevikWideEvo.utils.cardview.WeldevikWideCardView;

/**
 * Binding for the direct print screen. The base receives the two buttons from slots 1 and 2, the
 * filter fragment container from 16, the top-bar include from 3, the quality-mode text from 15
 * and the card view from 11.
 */
public final class EditImageBinding extends ActivityDirectPrintBinding
{
    public static final IncludedLayouts INCLUDES;
    public static final SparseIntArray VIEW_IDS;

    static
    {
        INCLUDES = new IncludedLayouts(17);
        // Index 0 is the root, which hosts the include; its binding goes to slot 3, the same slot
        // the base receives as the top bar.
        INCLUDES.setIncludes(0, new String[]{"layout_top_bar"}, new int[]{3}, new int[]{R.layout.layout_top_bar});
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.topVerticalGuideLine1, 4);
        VIEW_IDS.put(R.id.topVerticalGuideLine2, 5);
        VIEW_IDS.put(R.id.bottomHorizontalGuideLine, 6);
        VIEW_IDS.put(R.id.chekiBackground, 7);
        VIEW_IDS.put(R.id.chekiBackGroundHolder, 8);
        VIEW_IDS.put(R.id.backgroundImageTouchBlockerView, 9);
        VIEW_IDS.put(R.id.backgroundImageHolder, 10);
        VIEW_IDS.put(R.id.weldevikCardView, 11);
        VIEW_IDS.put(R.id.btnStartGuideLine, 12);
        VIEW_IDS.put(R.id.btnEndGuideLine, 13);
        VIEW_IDS.put(R.id.horizontalGuideLine1, 14);
        VIEW_IDS.put(R.id.tv_quality_mode, 15);
        VIEW_IDS.put(R.id.editFilterFragmentContainer, 16);
    }

    /**
     * Starts at -1, so every bit, bit 2 included, is set until invalidateAll narrows the value to
     * 2.
     */
    public long mDirtyFlags = -1L;

    public EditImageBinding(View view)
    {
        // The view tree is mapped once and shared by the super call and the body.
        this(view, ViewDataBinding.mapBindings(null, view, 17, INCLUDES, VIEW_IDS));
    }

    private EditImageBinding(View view, Object[] bindings)
    {
        super(null, view,
                (AppCompatButton) bindings[1],
                (AppCompatButton) bindings[2],
                (FragmentContainerView) bindings[16],
                (TopBarBaseBinding) bindings[3],
                (TextView) bindings[15],
                (WeldevikWideCardView) bindings[11]);

        ConstraintLayout backgroundImageHolder = (ConstraintLayout) bindings[10];
        View backgroundImageTouchBlockerView = (View) bindings[9];
        Guideline bottomHorizontalGuideLine = (Guideline) bindings[6];
        AppCompatButton btnQuestionable = (AppCompatButton) bindings[1];
        Guideline btnEndGuideLine = (Guideline) bindings[13];
        AppCompatButton btnForm = (AppCompatButton) bindings[2];
        Guideline btnStartGuideLine = (Guideline) bindings[12];
        ConstraintLayout chekiBackGroundHolder = (ConstraintLayout) bindings[8];
        ConstraintLayout chekiBackground = (ConstraintLayout) bindings[7];
        FragmentContainerView editFilterFragmentContainer = (FragmentContainerView) bindings[16];
        Guideline horizontalGuideLine1 = (Guideline) bindings[14];
        WeldevikWideCardView weldevikCardView = (WeldevikWideCardView) bindings[11];
        TopBarBaseBinding rawTopBar = (TopBarBaseBinding) bindings[3];
        TextView tvQualityMode = (TextView) bindings[15];
        Guideline topVerticalGuideLine1 = (Guideline) bindings[4];
        Guideline topVerticalGuideLine2 = (Guideline) bindings[5];

        // Clears the tags mapBindings used to locate the two buttons; the root's tag is cleared
        // the same way below.
        this.btnEditImage.setTag(null);
        this.btnPrint.setTag(null);

        ViewDataBinding topBarRef = super.topBar;
        // The include is registered only when present, so a null top bar is skipped here.
        if (topBarRef != null)
        {
            setContainedBinding(topBarRef);
        }

        ConstraintLayout mainLayout = (ConstraintLayout) bindings[0];
        mainLayout.setTag(null);

        // Stores this binding under R.id.dataBinding on the root, so the view can be mapped back
        // to its binding.
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings()
    {
        long dirtyFlags;
        synchronized (this)
        {
            // Reading and clearing in one locked step means an invalidateAll that lands during
            // this pass sets fresh bits for the next pass instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        // Example: after invalidateAll the flags are 2, so 2 & 2 is non-zero and both labels are
        // written; a later pass with flags 0 skips them but still reaches the top bar.
        if ((dirtyFlags & 2L) != 0L)
        {
            LocalizedText.setButtonText(this.btnEditImage, "direct_print_edit_image_text");
            LocalizedText.setButtonText(this.btnPrint, "print_text");
        }

        executeBindingsOn(super.topBar);
    }

    @Override
    public final boolean hasPendingBindings()
    {
        synchronized (this)
        {
            if (this.mDirtyFlags != 0L)
                return true;
        }

        // The screen's own flags are tested under the lock, and the child's state only after the
        // lock is released.
        if (super.topBar.hasPendingBindings())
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
            // The value is set rather than or-ed in; bit 2 is the only bit executeBindings tests.
            this.mDirtyFlags = 2L;
        }
        super.topBar.invalidateAll();
        requestRebind();
    }
}
