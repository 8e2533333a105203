/*
 * Binds the background image editing screen, exposing ten of its views as fields, and binds no
 * data. The public constructor gathers twenty slots, every slot except 0 found through viewIdMap.
 * The private constructor passes the field views to the base class, clears the root's binding tag,
 * registers itself on the root and calls invalidateAll(). executeBindings() only clears
 * dirtyFlags, so invalidateAll() affects nothing but hasPendingBindings() and the rebind request.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.fragment.app.FragmentContainerView;

import com.elsadex.weldevikWideEvo.R;
import com.dordato.weldevikWideEvo.ui.custom.CustomTabView;
import com.dordato.weldevikWideEvo.ui.printHistory.textDecoration.TextDecorationView;
import com.dordato.weldevikWideEvo.utils.cardview.lite.WeldevikWideCardViewLite;

import androidx.databinding.ViewDataBinding;

public final class ImageEditBinding extends ImageEditBindingBase {

    /**
     * Ids for slots 1 through 19; slot 0, the root, is the one slot not listed and is found by its
     * binding tag.
     */
    public static final SparseIntArray viewIdMap;
    /**
     * -1 lasts only until the constructor's invalidateAll() sets it to 1.
     */
    public long dirtyFlags = -1;

    private ImageEditBinding(View view, Object[] objArr) {
        // Slot to field: 19 textDecorationFragment, 1 backButton, 0 rootLayout, 12
        // backgroundImageHolder, 17 checkiBgFragment, 9 chekiBackground, 7 customTabView, 18
        // editFilterFragment, 15 weldevikCardView, 16 textDecorationBox. These must match viewIdMap
        // below.
        super(null, view, (FragmentContainerView) objArr[19],
                (ImageView) objArr[1], (ConstraintLayout) objArr[0],
                (ConstraintLayout) objArr[12], (FragmentContainerView) objArr[17],
                (ConstraintLayout) objArr[9], (CustomTabView) objArr[7],
                (FragmentContainerView) objArr[18], (WeldevikWideCardViewLite) objArr[15],
                (TextDecorationView) objArr[16]);
        // Each of these casts throws ClassCastException if the view under that id in the layout
        // has a different type.
        View backgroundImageTouchBlockerView = (View) objArr[11];
        ImageView chekiAlphaBackground = (ImageView) objArr[8];
        ConstraintLayout chekiBackGroundHolder = (ConstraintLayout) objArr[10];
        Guideline topHorizontalGuideLine0 = (Guideline) objArr[4];
        Guideline topHorizontalGuideLine1 = (Guideline) objArr[5];
        Guideline topHorizontalGuideLine2 = (Guideline) objArr[6];
        Guideline topVerticalGuideLine1 = (Guideline) objArr[2];
        Guideline topVerticalGuideLine2 = (Guideline) objArr[3];
        Guideline topVerticalGuideLine3 = (Guideline) objArr[13];
        Guideline topVerticalGuideLine4 = (Guideline) objArr[14];
        ((ConstraintLayout) objArr[0]).setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    public ImageEditBinding(View view) {
        // The 20 covers slots 0 to 19; TextDecorationFragmentContainer, the highest, maps to 19.
        this(view, ViewDataBinding.mapBindings(null, view, 20, null, viewIdMap));
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Nothing is written to views; the pass only clears the flags.
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        // Asks the library to schedule a pass that ends in executeBindings().
        requestRebind();
    }

    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.backButton, 1);
        viewIdMap.put(R.id.topVerticalGuideLine1, 2);
        viewIdMap.put(R.id.topVerticalGuideLine2, 3);
        viewIdMap.put(R.id.topHorizontalGuideLine0, 4);
        viewIdMap.put(R.id.topHorizontalGuideLine1, 5);
        viewIdMap.put(R.id.topHorizontalGuideLine2, 6);
        viewIdMap.put(R.id.customTabView, 7);
        viewIdMap.put(R.id.chekiAlphaBackground, 8);
        viewIdMap.put(R.id.chekiBackground, 9);
        viewIdMap.put(R.id.chekiBackGroundHolder, 10);
        viewIdMap.put(R.id.backgroundImageTouchBlockerView, 11);
        viewIdMap.put(R.id.backgroundImageHolder, 12);
        viewIdMap.put(R.id.topVerticalGuideLine3, 13);
        viewIdMap.put(R.id.topVerticalGuideLine4, 14);
        viewIdMap.put(R.id.weldevikCardView, 15);
        viewIdMap.put(R.id.textDecorationBox, 16);
        viewIdMap.put(R.id.checkiBgFragmentContainer, 17);
        viewIdMap.put(R.id.editFilterFragmentContainer, 18);
        viewIdMap.put(R.id.TextDecorationFragmentContainer, 19);
    }
}
