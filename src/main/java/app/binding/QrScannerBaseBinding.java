/*
 * Abstract binding that stores a barcode scanner view and a nested top-bar binding for a subclass;
 * it does nothing else.
 */
package app.binding;

import android.view.View;

import com.journeyapps.barcodescanner.CompoundBarcodeView;

import androidx.databinding.ViewDataBinding;

public abstract class QrScannerBaseBinding extends ViewDataBinding {
    public static final int idNone = 0;
    public final CompoundBarcodeView barcodeView;
    public final TopBarBaseBinding topBar;

    public QrScannerBaseBinding(Object bindingComponent, View view, CompoundBarcodeView barcodeView, TopBarBaseBinding topBar) {
        // Reserves one local observable-field slot.
        super(bindingComponent, view, 1);
        this.barcodeView = barcodeView;
        this.topBar = topBar;
    }
}
