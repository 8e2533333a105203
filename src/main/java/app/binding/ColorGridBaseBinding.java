/*
 * Holds the two grid color pickers and the title and footer texts of a color grid layout as final
 * fields for a concrete binding to supply, with no binding logic of its own. Passing 0 to the
 * parent constructor reserves no observed local fields.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.panshen.gridcolorpicker.GridColorPicker;

public abstract class ColorGridBaseBinding extends ViewDataBinding
{
    public static final int LAYOUT_ID = 0;

    public final TextView titleText;
    public final GridColorPicker firstColorGrid;

    public final GridColorPicker secondColorGrid;

    public final TextView footerText;

    public ColorGridBaseBinding(Object registry,
                                   View root, TextView titleText, GridColorPicker firstColorGrid,
                                   GridColorPicker secondColorGrid, TextView footerText)
    {

        super(registry, root, 0);

        this.titleText = titleText;
        this.firstColorGrid = firstColorGrid;
        this.secondColorGrid = secondColorGrid;
        this.footerText = footerText;

    }


}
