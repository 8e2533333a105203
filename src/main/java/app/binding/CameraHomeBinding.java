/*
 * Binds the camera home screen. A static table maps layout ids to slots of the array that
 * ViewDataBinding.mapBindings fills. The constructor hands those slots to the tab base class,
 * keeps three label views and registers the included top bar as a contained binding. invalidateAll
 * marks the labels dirty and invalidates the top bar; executeBindings, run later by the framework,
 * writes the labels and then runs the top bar's bindings. The three overrides touch dirtyFlags
 * only under the instance lock.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.elsadex.weldevikWideEvo.R;
import com.dordato.weldevikWideEvo.ui.custom.CustomTabView;

import app.util2.LocalizedText;
import androidx.databinding.ViewDataBinding.IncludedLayouts;

public final class CameraHomeBinding extends TabBindingBase {

    /**
     * There are 20 slots, indices 0 to 19, with text_prints at 19 as the highest. This count must
     * equal the one passed to mapBindings().
     */
    public static final IncludedLayouts includedLayouts = new IncludedLayouts(20);
    public static final SparseIntArray viewIdMap;
    public long dirtyFlags;
    public final TextView textConnectionDate;
    public final TextView textShots;
    public final TextView textPrints;

    static {
        // The root's include tagged layout_top_bar is bound into slot 4 as a binding, not a view,
        // which is why views[4] is cast to TopBarBaseBinding.
        includedLayouts.setIncludes(0, new String[]{"layout_top_bar"}, new int[]{4}, new int[]{R.layout.layout_top_bar});
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.topHorizontalGuideLine, 5);
        viewIdMap.put(R.id.topHorizontalGuideLine2, 6);
        viewIdMap.put(R.id.cameraTopScreenGuideline, 7);
        viewIdMap.put(R.id.cameraBottomScreenGuideline, 8);
        viewIdMap.put(R.id.camera_image, 9);
        viewIdMap.put(R.id.halfScreenGuideline, 10);
        viewIdMap.put(R.id.recycler_view, 11);
        viewIdMap.put(R.id.customTabView, 12);
        viewIdMap.put(R.id.separator_top_line, 13);
        viewIdMap.put(R.id.separator_bottom_line, 14);
        viewIdMap.put(R.id.bottom_card_parent_layout, 15);
        viewIdMap.put(R.id.cardView, 16);
        viewIdMap.put(R.id.text_connection_date, 17);
        viewIdMap.put(R.id.text_shots, 18);
        viewIdMap.put(R.id.text_prints, 19);
    }

    public CameraHomeBinding(View view) {
        this(null, view, ViewDataBinding.mapBindings(null, view, 20, includedLayouts, viewIdMap));
    }

    private CameraHomeBinding(Object bindingComponent, View view, Object[] views) {
        // The three TextViews reach the base in the order 17, 19, 18, which by viewIdMap is
        // connection date, prints, shots. The base constructor's parameter order decides which
        // field gets which view, so reordering either side silently moves a view.
        super(bindingComponent, view, (ImageView) views[9], (CustomTabView) views[12], (TopBarBaseBinding) views[4], (ConstraintLayout) views[0], (RecyclerView) views[11], (TextView) views[17], (TextView) views[19], (TextView) views[18]);
        // Mapped views that are not kept as fields
        ConstraintLayout bottomCardParentLayout = (ConstraintLayout) views[15];
        // Each of these casts still runs, so a layout that puts another view type under one of
        // these ids throws ClassCastException while the binding is built.
        Guideline cameraBottomScreenGuideline = (Guideline) views[8];
        Guideline cameraTopScreenGuideline = (Guideline) views[7];
        CardView cardView = (CardView) views[16];
        Guideline halfScreenGuideline = (Guideline) views[10];
        View separatorBottomLine = (View) views[14];
        View separatorTopLine = (View) views[13];
        Guideline topHorizontalGuideLine = (Guideline) views[5];
        Guideline topHorizontalGuideLine2 = (Guideline) views[6];
        // invalidateAll() at the end replaces this with bit 2 alone.
        this.dirtyFlags = -1L;
        ViewDataBinding topBarBinding = this.topBar;
        if (topBarBinding != null) {
            // Makes this binding the top bar's container, so rebinds the top bar requests are
            // routed through this binding's requestRebind.
            setContainedBinding(topBarBinding);
        }
        // Slots 1 to 3 have no entry in viewIdMap, unlike slots 5 to 19. These are the views executeBindings()
        // writes the labels to.
        this.textConnectionDate = (TextView) views[1];
        this.textConnectionDate.setTag(null);
        this.textShots = (TextView) views[2];
        this.textShots.setTag(null);
        this.textPrints = (TextView) views[3];
        this.textPrints.setTag(null);
        this.effectLayout.setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        long flags;
        // The flags are copied and zeroed under the lock, so an invalidateAll that arrives while
        // the labels are written sets a fresh flag for the next pass instead of being lost.
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // Bit 2 is the bit invalidateAll() sets, so the labels are written on the first pass after
        // construction and again after every later invalidateAll().
        if ((flags & 2L) != 0L) {
            LocalizedText.setText(this.textConnectionDate, "first_connection_date");
            LocalizedText.setText(this.textShots, "shots_text");
            LocalizedText.setText(this.textPrints, "prints_text");
        }
        // Runs whatever the flags are, after the labels, so the top bar's pending work is done in
        // the same pass.
        executeBindingsOn(this.topBar);
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        // Read outside the lock, so a clean parent still reports pending work while the top bar
        // has dirty flags.
        if (this.topBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2L;
        }
        // Invalidating the top bar before requestRebind lets one scheduled pass rebind both.
        // topBar must be non-null; the constructor calls this method, so a layout without the
        // include fails there.
        this.topBar.invalidateAll();
        requestRebind();
    }
}
