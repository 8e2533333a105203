/*
 * Binds the QR backup screen. One mapBindings pass fills six slots: the root at 0, the
 * instructions text at 1, the two buttons at 2 and 3, the layout_top_bar include at 4 and the
 * divider found by id at 5. The constructor hands all five to the base, clears the tagged views'
 * binding tags and registers the top bar as a child. Each rebind pass writes the three labels when
 * bit 2 is set and then runs the top bar's bindings.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.ViewDataBinding.IncludedLayouts;
import app.util2.LocalizedText;

import com.elsadex.weldevikWideEvo.R;

public final class QrBackupBinding extends QrBackupBaseBinding
{
    public static final IncludedLayouts INCLUDES;
    public static final SparseIntArray VIEW_IDS;

    static
    {
        INCLUDES = new IncludedLayouts(6);
        // Index 0 is the root, which hosts the include; its binding fills slot 4.
        INCLUDES.setIncludes(0, new String[]{"layout_top_bar"}, new int[]{4}, new int[]{R.layout.layout_top_bar});
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.toolbar_divider, 5);
    }

    public long mDirtyFlags = -1L;

    public QrBackupBinding(View view)
    {
        // The view tree is mapped once and shared by the super call and the body.
        this(view, ViewDataBinding.mapBindings(null, view, 6, INCLUDES, VIEW_IDS));
    }

    private QrBackupBinding(View view, Object[] bindings)
    {
        super(null, view,
                (Button) bindings[2],
                (Button) bindings[3],
                (TopBarBaseBinding) bindings[4],
                (TextView) bindings[1],
                (View) bindings[5]);

        Button btnLoadQrFromImage = (Button) bindings[3];
        Button btnScanQR = (Button) bindings[2];
        TopBarBaseBinding includedTopBar = (TopBarBaseBinding) bindings[4];
        TextView qrEnterInformation = (TextView) bindings[1];
        View toolbarDivider = (View) bindings[5];

        // Clears the tags mapBindings matched; the divider at slot 5 was found by id and is left
        // untouched.
        this.buttonScanQr.setTag(null);
        this.buttonScanQrFromPhotos.setTag(null);

        ViewDataBinding topBarRef = super.layoutTopBar;
        if (topBarRef != null)
        {
            setContainedBinding(topBarRef);
        }

        ConstraintLayout mainLayout = (ConstraintLayout) bindings[0];
        mainLayout.setTag(null);

        this.instructionsText.setTag(null);

        view.setTag(R.id.dataBinding, this);
        // Must stay last: it calls into layoutTopBar, which the super call has just set.
        invalidateAll();
    }

    @Override
    public final void executeBindings()
    {
        long dirtyFlags;
        synchronized (this)
        {
            // Taking and clearing the flags together under the lock keeps an invalidateAll made
            // during this pass for the next one.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        // Example: after invalidateAll the flags are 2, so 2 & 2 is non-zero and all three labels
        // are written; the top bar runs either way.
        if ((dirtyFlags & 2L) != 0L)
        {
            LocalizedText.setButtonText(this.buttonScanQr, "scan_qr_code");
            LocalizedText.setButtonText(this.buttonScanQrFromPhotos, "load_qr_from_gallery");
            LocalizedText.setTextViewText(this.instructionsText, "backup_instructions");
        }

        executeBindingsOn(super.layoutTopBar);
    }

    @Override
    public final boolean hasPendingBindings()
    {
        synchronized (this)
        {
            if (this.mDirtyFlags != 0L)
                return true;
        }

        // The screen's own flags are checked under the lock, the top bar's only after the lock is
        // released.
        if (super.layoutTopBar.hasPendingBindings())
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
        // The top bar is invalidated first, so the rebind that follows refreshes it together with
        // this binding.
        super.layoutTopBar.invalidateAll();
        requestRebind();
    }
}
