/*
 * Concrete color picker binding. mapBindings fills five slots: the title_area include sits inside
 * the layout at slot 1 and its binding lands at slot 2, while the tab layout and frame container
 * are found by id at 3 and 4. The constructor hands slots 3 and 2 to the base, registers the
 * title-area binding as a child, then marks everything dirty. The screen binds no values of its
 * own, so each pass only clears its flag and forwards to the title-area binding.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.ViewDataBinding.IncludedLayouts;

import com.elsadex.weldevikWideEvo.R;
import com.google.android.material.tabs.TabLayout;

public final class ColorPickerBinding2 extends ColorPickerBaseBinding
{
    public static final IncludedLayouts INCLUDES;
    public static final SparseIntArray VIEW_IDS;

    static
    {
        INCLUDES = new IncludedLayouts(5);
        INCLUDES.setIncludes(1, new String[]{"title_area"}, new int[]{2}, new int[]{R.layout.title_area});
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.colorPickerTabLayout, 3);
        VIEW_IDS.put(R.id.tabFrameContainer, 4);
    }

    public long mDirtyFlags = -1L;

    public ColorPickerBinding2(View view)
    {
        // The view tree is mapped once and shared by the super call and the body.
        this(view, ViewDataBinding.mapBindings(null, view, 5, INCLUDES, VIEW_IDS));
    }

    private ColorPickerBinding2(View view, Object[] bindings)
    {
        super(null, view, (TabLayout) bindings[3], (ThumbnailBaseBinding) bindings[2]);

        TabLayout colorPickerTabLayout = (TabLayout) bindings[3];
        FrameLayout tabFrameContainer = (FrameLayout) bindings[4];

        ViewDataBinding titleAreaRef = super.titleAreaBinding;
        // Only a present include is registered; setContainedBinding links it so this binding acts
        // as its parent.
        if (titleAreaRef != null)
        {
            setContainedBinding(titleAreaRef);
        }

        ConstraintLayout mainLayout = (ConstraintLayout) bindings[0];
        mainLayout.setTag(null);

        ConstraintLayout defaultLayout = (ConstraintLayout) bindings[1];
        defaultLayout.setTag(null);

        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings()
    {
        synchronized (this)
        {
            this.mDirtyFlags = 0L;
        }
        executeBindingsOn(super.titleAreaBinding);
    }

    @Override
    public final boolean hasPendingBindings()
    {
        synchronized (this)
        {
            if (this.mDirtyFlags != 0L)
                return true;
        }

        // Checked only after the lock is released; a child with pending work keeps this binding
        // pending even when its own flags are clear.
        if (super.titleAreaBinding.hasPendingBindings())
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
            this.mDirtyFlags = 2L;
        }
        // The child is invalidated before this binding requests its rebind, so the pass that
        // follows finds both dirty.
        super.titleAreaBinding.invalidateAll();
        requestRebind();
    }
}
