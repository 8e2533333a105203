package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.e_2;

import app.dialog2.IncludedLayouts;

import com.elsadex.weldevikWideEvo.R;

/**
 * Seven binding slots: 0 is the root, 1 the included top bar, and 2 to 6 the views listed in
 * sparseIds.
 */
public final class WebViewBinding extends WebViewBindingBase {

    public static final IncludedLayouts includes;
    public static final SparseIntArray sparseIds;
    public long dirtyFlags = -1L;

    public WebViewBinding(View view) {
        this(view, e_2.h(view, 7, includes, sparseIds));
    }

    private WebViewBinding(View view, Object[] binding) {
        super(null, view, (ConstraintLayout) binding[2], (TopBarBaseBinding) binding[1], (WebView) binding[6]);
        CardView cardView = (CardView) binding[5];
        Guideline topVerticalGuideLine1 = (Guideline) binding[3];
        Guideline topVerticalGuideLine2 = (Guideline) binding[4];

        e_2 topBar = this.topBar;
        if (topBar != null) {
            topBar.h = this;
        }
        ((ConstraintLayout) binding[0]).setTag(null);
        view.setTag(R.IdRes.dataBinding, this);
        f();
    }

    static {
        includes = new IncludedLayouts(7);
        includes.r(0,
                new String[]{"layout_top_bar"},
                new int[]{1},
                new int[]{R.layout.layout_top_bar});
        sparseIds = new SparseIntArray();
        sparseIds.put(R.IdRes.body, 2);
        sparseIds.put(R.IdRes.topVerticalGuideLine1, 3);
        sparseIds.put(R.IdRes.topVerticalGuideLine2, 4);
        sparseIds.put(R.IdRes.cardView, 5);
        sparseIds.put(R.IdRes.webView, 6);
    }

    @Override
    public final void f() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        // The top bar is reset together with this binding's own flags.
        topBar.f();
        i();
    }

    @Override
    public final boolean d() {
        synchronized (this) {
            if (dirtyFlags != 0)
                return true;
        }
        if (topBar.d())
            return true;

        return false;
    }

    @Override
    public final void a() {
        // This binding applies nothing itself, so its flags are dropped and the top bar takes its
        // turn.
        synchronized (this) {
            dirtyFlags = 0L;
        }
        topBar.b();
    }
}
