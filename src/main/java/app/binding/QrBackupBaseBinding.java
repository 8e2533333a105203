package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Views of the QR backup screen. QrBackupBinding fills scanButton from slot 2, loadButton from 3,
 * the toolbar include from 4, instructionsText from 1 and toolbarDivider from 5.
 */
public abstract class QrBackupBaseBinding extends ViewDataBinding
{
    public static final int LAYOUT_ID = 0;
    
    public final Button scanButton;
    public final Button loadButton;
    public final TopBarBaseBinding toolbarBinding;
    public final TextView instructionsText;
    public final View toolbarDivider;
    
    public QrBackupBaseBinding(Object registry, View root, Button scanButton,
                                  Button loadButton,
                                  TopBarBaseBinding toolbarBinding,
                                  TextView instructionsText, View toolbarDivider)
    {
        
        super(1, root, registry);
        
        this.scanButton = scanButton;
        this.loadButton = loadButton;
        this.toolbarBinding = toolbarBinding;
        this.instructionsText = instructionsText;
        this.toolbarDivider = toolbarDivider;
    }
    
}
