/*
 * Ties a root ConstraintLayout to four included text decoration layouts. mapBindings fills five
 * slots, the root plus one include at each of slots 1 to 4, with no id lookups. Its own flag only
 * marks pending work. Each call reaches the four includes in the order body, footer, header,
 * sidebar.
 */
package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.ViewDataBinding.IncludedLayouts;

import com.elsadex.weldevikWideEvo.R;

/**
 * Binding for a layout built from four included layouts; invalidateAll(), hasPendingBindings()
 * and executeBindings() mostly pass work on to the four include bindings.
 */
public final class TextDecorationBinding2 extends ContentBindingBase {

    /**
     * Slot 1 is layout_text_decoration_normal, 2 is _right, 3 is _left and 4 is _up. The
     * constructor casts slot 3 to InfoListBinding, slot 1 to CameraEffectViewBinding, slot 2 to
     * CameraEffectCardNormalBindingBase and slot 4 to CardTemplateBindingBase.
     */
    public static final IncludedLayouts includes;
    public long dirtyFlags = -1L;

    public TextDecorationBinding2(View view) {
        this(view, ViewDataBinding.mapBindings(null, view, 5, includes, null));
    }

    private TextDecorationBinding2(View view, Object[] bindings) {
        super(null, view, (InfoListBinding) bindings[3], (CameraEffectViewBinding) bindings[1],
                (CameraEffectCardNormalBindingBase) bindings[2], (CardTemplateBindingBase) bindings[4],
                (ConstraintLayout) bindings[0]);

        // All four includes are linked to this binding before the invalidateAll() call below, which calls into
        // each of them.
        ViewDataBinding headerBinding = this.headerBinding;
        if (headerBinding != null) {
            setContainedBinding(headerBinding);
        }
        ViewDataBinding bodyBinding = this.bodyBinding;
        if (bodyBinding != null) {
            setContainedBinding(bodyBinding);
        }
        ViewDataBinding footerBinding = this.footerBinding;
        if (footerBinding != null) {
            setContainedBinding(footerBinding);
        }
        ViewDataBinding sidebarBinding = this.sidebarBinding;
        if (sidebarBinding != null) {
            setContainedBinding(sidebarBinding);
        }
        textDecorations.setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    static {
        includes = new IncludedLayouts(5);
        includes.setIncludes(0,
                new String[]{"layout_text_decoration_normal", "layout_text_decoration_right", "layout_text_decoration_left", "layout_text_decoration_up"},
                new int[]{1, 2, 3, 4},
                new int[]{R.layout.layout_text_decoration_normal, R.layout.layout_text_decoration_right, R.layout.layout_text_decoration_left, R.layout.layout_text_decoration_up});
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 0x10 only serves to make hasPendingBindings() true. executeBindings() clears it
            // without testing any bit.
            dirtyFlags = 0x10L;
        }
        // The four includes are reset before requestRebind(), so the rebind that follows finds
        // each of them pending too.
        bodyBinding.invalidateAll();
        footerBinding.invalidateAll();
        headerBinding.invalidateAll();
        sidebarBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0)
                return true;
        }
        // Checking stops at the first include that reports pending work.
        if (bodyBinding.hasPendingBindings())
            return true;
        if (footerBinding.hasPendingBindings())
            return true;
        if (headerBinding.hasPendingBindings())
            return true;
        if (sidebarBinding.hasPendingBindings())
            return true;

        return false;
    }

    @Override
    public final void executeBindings() {
        // Clearing without a snapshot is enough here, because no bit selects any work.
        synchronized (this) {
            dirtyFlags = 0L;
        }
        executeBindingsOn(bodyBinding);
        executeBindingsOn(footerBinding);
        executeBindingsOn(headerBinding);
        executeBindingsOn(sidebarBinding);
    }
}
