/*
 * Binds a screen holding an included top bar, a body layout, a card and a WebView to the
 * WebViewBindingBase fields. mapBindings gathers seven slots: the root at 0 from its tag, the top
 * bar include at 1, and five views by id at 2 to 6. No views are updated here. invalidateAll(),
 * hasPendingBindings() and executeBindings() only track one flag and pass work on to the top bar.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.ViewDataBinding.IncludedLayouts;

import com.elsadex.weldevikWideEvo.R;

public final class WebViewBinding extends WebViewBindingBase {

    public static final IncludedLayouts includes;
    public static final SparseIntArray sparseIds;
    public long dirtyFlags = -1L;

    public WebViewBinding(View view) {
        this(view, ViewDataBinding.mapBindings(null, view, 7, includes, sparseIds));
    }

    private WebViewBinding(View view, Object[] binding) {
        super(null, view, (ConstraintLayout) binding[2], (TopBarBaseBinding) binding[1], (WebView) binding[6]);
        CardView cardView = (CardView) binding[5];
        Guideline topVerticalGuideLine1 = (Guideline) binding[3];
        Guideline topVerticalGuideLine2 = (Guideline) binding[4];

        // Links the top bar to this binding so that its rebind requests are routed through this
        // one. The step is skipped when the include was not mapped.
        ViewDataBinding topBar = this.topBar;
        if (topBar != null) {
            setContainedBinding(topBar);
        }
        ((ConstraintLayout) binding[0]).setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    static {
        includes = new IncludedLayouts(7);
        includes.setIncludes(0,
                new String[]{"layout_top_bar"},
                new int[]{1},
                new int[]{R.layout.layout_top_bar});
        sparseIds = new SparseIntArray();
        sparseIds.put(R.id.body, 2);
        sparseIds.put(R.id.topVerticalGuideLine1, 3);
        sparseIds.put(R.id.topVerticalGuideLine2, 4);
        sparseIds.put(R.id.cardView, 5);
        sparseIds.put(R.id.webView, 6);
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 only marks pending work. executeBindings() clears it without testing it.
            dirtyFlags = 0x2L;
        }
        topBar.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0)
                return true;
        }
        if (topBar.hasPendingBindings())
            return true;

        return false;
    }

    @Override
    public final void executeBindings() {
        // The flag is simply cleared, and then the top bar processes whatever it has pending.
        synchronized (this) {
            dirtyFlags = 0L;
        }
        executeBindingsOn(topBar);
    }
}
