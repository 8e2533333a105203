/*
 * Binds the QR scanner screen. mapBindings fills eight slots: the layout_top_bar include at 2
 * under the root, the description text tagged at 1, and the barcode view and layouts found by id
 * at 3 to 7. The constructor gives the barcode view and top bar to the base, keeps the description
 * text in its own field, registers the top bar as a child and marks everything dirty. Each pass
 * writes the description label when bit 2 is set, then runs the top bar's bindings.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.ViewDataBinding.IncludedLayouts;
import app.util2.LocalizedText;

import com.elsadex.weldevikWideEvo.R;
import com.journeyapps.barcodescanner.CompoundBarcodeView;

public final class QrScannerBinding extends QrScannerBaseBinding
{
    public static final IncludedLayouts INCLUDES;
    public static final SparseIntArray VIEW_IDS;

    static
    {
        INCLUDES = new IncludedLayouts(8);
        INCLUDES.setIncludes(0, new String[]{"layout_top_bar"}, new int[]{2}, new int[]{R.layout.layout_top_bar});
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.scanner_container, 3);
        VIEW_IDS.put(R.id.barcodeView, 4);
        VIEW_IDS.put(R.id.scanner_view_border, 5);
        VIEW_IDS.put(R.id.scanner_view, 6);
        VIEW_IDS.put(R.id.qr_scanner_text_desc, 7);
    }

    /**
     * Slot 1, the only view this class writes to; it is assigned before invalidateAll runs at the
     * end of the constructor.
     */
    public final TextView descText;

    public long mDirtyFlags = -1L;

    public QrScannerBinding(View view)
    {
        // The view tree is mapped once and shared by the super call and the body.
        this(view, ViewDataBinding.mapBindings(null, view, 8, INCLUDES, VIEW_IDS));
    }

    private QrScannerBinding(View view, Object[] bindings)
    {
        // The base receives the barcode view from slot 4 and the top bar from slot 2; the text at
        // slot 1 stays in this class.
        super(null, view, (CompoundBarcodeView) bindings[4], (TopBarBaseBinding) bindings[2]);

        CompoundBarcodeView barcodeView = (CompoundBarcodeView) bindings[4];
        TopBarBaseBinding rawTopBar = (TopBarBaseBinding) bindings[2];
        ConstraintLayout qrScannerTextDesc = (ConstraintLayout) bindings[7];
        ConstraintLayout scannerContainer = (ConstraintLayout) bindings[3];
        ConstraintLayout scannerView = (ConstraintLayout) bindings[6];
        ConstraintLayout scannerViewBorder = (ConstraintLayout) bindings[5];

        ViewDataBinding topBarRef = super.topBar;
        if (topBarRef != null)
        {
            setContainedBinding(topBarRef);
        }

        ConstraintLayout mainLayout = (ConstraintLayout) bindings[0];
        mainLayout.setTag(null);

        this.descText = (TextView) bindings[1];
        this.descText.setTag(null);

        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings()
    {
        long dirtyFlags;
        synchronized (this)
        {
            // Snapshot and clear under the lock, so an invalidateAll arriving mid-pass is kept for
            // the next pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        // Example: after invalidateAll the flags are 2 and the description gets its key; later
        // passes with flags 0 skip it.
        if ((dirtyFlags & 2L) != 0L)
        {
            LocalizedText.setTextViewText(this.descText, "scan_instructions");
        }

        executeBindingsOn(super.topBar);
    }

    @Override
    public final boolean hasPendingBindings()
    {
        synchronized (this)
        {
            if (this.mDirtyFlags != 0L)
                return true;
        }

        if (super.topBar.hasPendingBindings())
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

        super.topBar.invalidateAll();
        requestRebind();
    }
}
