package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.elsadex.weldevikWideEvo.R;

import androidx.databinding.ViewDataBinding.IncludedLayouts;

/**
 * Binds a web view shown inside a card. mapBindings fills 7 slots, and the constructor hands the
 * body, the included top bar and the WebView to WebViewLayoutBaseBinding, then registers the top
 * bar as a contained binding. With no expressions of its own, executeBindings just clears
 * dirtyFlags and executes the top bar. invalidateAll and hasPendingBindings also reach into the
 * top bar.
 */
public final class WebViewCardBinding extends WebViewLayoutBaseBinding {

    /**
     * There are 7 slots, indices 0 to 6. This count must equal the one passed to mapBindings().
     */
    public static final IncludedLayouts includedLayouts = new IncludedLayouts(7);

    public static final SparseIntArray viewIdMap;
    public long dirtyFlags;

    static {
        // The root's layout_top_bar include is bound into slot 1, so views[1] holds a
        // TopBarBaseBinding.
        includedLayouts.setIncludes(0, new String[]{"layout_top_bar"}, new int[]{1}, new int[]{R.layout.layout_top_bar});
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.body, 2);
        viewIdMap.put(R.id.topVerticalGuideLine1, 3);
        viewIdMap.put(R.id.topVerticalGuideLine2, 4);
        viewIdMap.put(R.id.cardView, 5);
        viewIdMap.put(R.id.webView, 6);
    }

    public WebViewCardBinding(View view) {
        this(null, view, ViewDataBinding.mapBindings(null, view, 7, includedLayouts, viewIdMap));
    }

    private WebViewCardBinding(Object bindingComponent, View view, Object[] views) {
        // By viewIdMap, slot 2 is body and slot 6 is webView; the card view in slot 5 is cast
        // below but not passed to the base.
        super(bindingComponent, view, (ConstraintLayout) views[2], (TopBarBaseBinding) views[1], (WebView) views[6]);
        // Mapped views that are not kept as fields
        CardView cardView = (CardView) views[5];
        Guideline topVerticalGuideLine1 = (Guideline) views[3];
        Guideline topVerticalGuideLine2 = (Guideline) views[4];
        // invalidateAll() at the end of the constructor overwrites this.
        this.dirtyFlags = -1L;
        ((ConstraintLayout) views[0]).setTag(null);
        ViewDataBinding topBarBinding = this.topBar;
        if (topBarBinding != null) {
            // Makes the top bar route its rebind requests through this binding.
            setContainedBinding(topBarBinding);
        }
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
        executeBindingsOn(this.topBar);
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        // Consulted outside the lock, so the top bar's pending state counts even when this binding
        // is clean.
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
        // The top bar is invalidated first so the one pass requested next rebinds both. topBar
        // must be non-null, since the constructor calls this method.
        this.topBar.invalidateAll();
        requestRebind();
    }
}
