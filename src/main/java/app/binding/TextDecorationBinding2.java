package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.e_2;

import app.dialog2.IncludedLayouts;

import com.elsadex.weldevikWideEvo.R;

/**
 * Binding for a layout built from four included layouts; f(), d() and a() mostly pass work on to
 * the four include bindings.
 */
public final class TextDecorationBinding2 extends ContentBindingBase {

    public static final IncludedLayouts includes;
    public long dirtyFlags = -1L;

    public TextDecorationBinding2(View view) {
        this(view, e_2.h(view, 5, includes, null));
    }

    private TextDecorationBinding2(View view, Object[] bindings) {
        // Slot 3 holds the include registered as layout_text_decoration_left and is passed as the
        // InfoListBinding argument; slot 0 is the root layout.
        super(null, view, (InfoListBinding) bindings[3], (LayoutTextDecorationNormalBinding) bindings[1],
                (LayoutTextDecorationRightBinding) bindings[2], (LayoutTextDecorationUpBinding) bindings[4],
                (ConstraintLayout) bindings[0]);

        // All four includes are linked to this binding before the f() call below, which calls into
        // each of them.
        e_2 headerBinding = this.headerBinding;
        if (headerBinding != null) {
            headerBinding.h = this;
        }
        e_2 bodyBinding = this.bodyBinding;
        if (bodyBinding != null) {
            bodyBinding.h = this;
        }
        e_2 footerBinding = this.footerBinding;
        if (footerBinding != null) {
            footerBinding.h = this;
        }
        e_2 sidebarBinding = this.sidebarBinding;
        if (sidebarBinding != null) {
            sidebarBinding.h = this;
        }
        contentLayout.setTag(null);
        view.setTag(R.IdRes.dataBinding, this);
        f();
    }

    static {
        includes = new IncludedLayouts(5);
        includes.r(0,
                new String[]{"layout_text_decoration_normal", "layout_text_decoration_right", "layout_text_decoration_left", "layout_text_decoration_up"},
                new int[]{1, 2, 3, 4},
                new int[]{R.layout.layout_text_decoration_normal, R.layout.layout_text_decoration_right, R.layout.layout_text_decoration_left, R.layout.layout_text_decoration_up});
    }

    @Override
    public final void f() {
        // The lock covers only the flag write; the includes are called outside it.
        synchronized (this) {
            dirtyFlags = 0x10L;
        }
        bodyBinding.f();
        footerBinding.f();
        headerBinding.f();
        sidebarBinding.f();
        i();
    }

    @Override
    public final boolean d() {
        // Own flags are checked first, then each include in turn, stopping at the first that
        // reports pending work.
        synchronized (this) {
            if (dirtyFlags != 0)
                return true;
        }
        if (bodyBinding.d())
            return true;
        if (footerBinding.d())
            return true;
        if (headerBinding.d())
            return true;
        if (sidebarBinding.d())
            return true;

        return false;
    }

    @Override
    public final void a() {
        // Own flags are cleared without being read because this layout applies no values itself.
        synchronized (this) {
            dirtyFlags = 0L;
        }
        bodyBinding.b();
        footerBinding.b();
        headerBinding.b();
        sidebarBinding.b();
    }
}
