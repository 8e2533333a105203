/*
 * Holds the QR backup screen's two scan buttons, included top bar binding, instructions text and
 * divider as final fields. The concrete binding supplies them and owns all rebind logic. Each
 * field is set once in the constructor and keeps the reference it was given.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Views of the QR backup screen. QrBackupBinding fills buttonScanQr from slot 2, buttonScanQrFromPhotos from 3,
 * the toolbar include from 4, instructionsText from 1 and toolbarDivider from 5.
 */
public abstract class QrBackupBaseBinding extends ViewDataBinding
{
    public static final int LAYOUT_ID = 0;
    
    public final Button buttonScanQr;
    public final Button buttonScanQrFromPhotos;
    public final TopBarBaseBinding layoutTopBar;
    public final TextView instructionsText;
    public final View toolbarDivider;
    
    public QrBackupBaseBinding(Object registry, View root, Button buttonScanQr,
                                  Button buttonScanQrFromPhotos,
                                  TopBarBaseBinding layoutTopBar,
                                  TextView instructionsText, View toolbarDivider)
    {
        
        // The 1 sizes the parent's table of observed local fields at one entry.
        super(registry, root, 1);
        
        this.buttonScanQr = buttonScanQr;
        this.buttonScanQrFromPhotos = buttonScanQrFromPhotos;
        this.layoutTopBar = layoutTopBar;
        this.instructionsText = instructionsText;
        this.toolbarDivider = toolbarDivider;
    }
    
}
