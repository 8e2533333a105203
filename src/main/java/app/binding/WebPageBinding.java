package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.elsadex.weldevikWideEvo.R;

import app.util2.CardIncludeBinding;
import androidx.databinding.ViewDataBinding.IncludedLayouts;

/**
 * Binds a web page screen built on ConsentBindingBase. mapBindings fills 11 slots, and the
 * constructor passes the body, a second layout, an optional card binding, the included top bar and
 * the WebView to the base, then registers the top bar as a contained binding. The class has no
 * expressions of its own, so executeBindings only clears dirtyFlags and runs the top bar's
 * bindings.
 */
public final class WebPageBinding extends ConsentBindingBase {

    /**
     * This count must equal the 11 passed to mapBindings() below. Both must grow if a view is mapped past
     * index 10.
     */
    public static final IncludedLayouts includedLayouts = new IncludedLayouts(11);

    public static final SparseIntArray viewIdMap;
    public long dirtyFlags;

    static {
        // The root's include tagged layout_top_bar is bound into slot 3, so views[3] holds a
        // TopBarBaseBinding rather than a view.
        includedLayouts.setIncludes(0, new String[]{"layout_top_bar"}, new int[]{3}, new int[]{R.layout.layout_top_bar});
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.commonRadioButton, 2);
        viewIdMap.put(R.id.body, 4);
        viewIdMap.put(R.id.startTextGuideLine, 5);
        viewIdMap.put(R.id.endTextGuideLine, 6);
        viewIdMap.put(R.id.naturalCardEndGuideLine, 7);
        viewIdMap.put(R.id.richCardStartGuideLine, 8);
        viewIdMap.put(R.id.topHorizontalLine, 9);
        viewIdMap.put(R.id.webView, 10);
    }

    public WebPageBinding(View view) {
        this(null, view, ViewDataBinding.mapBindings(null, view, 11, includedLayouts, viewIdMap));
    }

    private WebPageBinding(Object bindingComponent, View view, Object[] views) {
        // Slot 1 has no viewIdMap entry and is found by its binding tag. Slot 2, the
        // commonRadioButton view, is wrapped with CardIncludeBinding.bind when present; when the
        // layout lacks it, null is passed.
        super(bindingComponent, view, (ConstraintLayout) views[4], (ConstraintLayout) views[1], views[2] != null ? CardIncludeBinding.bind((View) views[2]) : null, (TopBarBaseBinding) views[3], (WebView) views[10]);
        // Mapped views that are not kept as fields
        Guideline endTextGuideLine = (Guideline) views[6];
        Guideline naturalCardEndGuideLine = (Guideline) views[7];
        Guideline richCardStartGuideLine = (Guideline) views[8];
        Guideline startTextGuideLine = (Guideline) views[5];
        Guideline topHorizontalLine = (Guideline) views[9];
        // invalidateAll() at the end of the constructor overwrites this, leaving only bit 2.
        this.dirtyFlags = -1L;
        this.rootLayout.setTag(null);
        ViewDataBinding topBarBinding = this.layoutTopBar;
        if (topBarBinding != null) {
            // Routes the top bar's rebind requests through this binding.
            setContainedBinding(topBarBinding);
        }
        ((ConstraintLayout) views[0]).setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
        executeBindingsOn(this.layoutTopBar);
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        // Read outside the lock, so the top bar's own pending state keeps this binding reported as
        // pending.
        if (this.layoutTopBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2L;
        }
        // layoutTopBar must be non-null. The constructor ends with this call, so a layout without
        // the include fails during construction.
        this.layoutTopBar.invalidateAll();
        requestRebind();
    }
}
