/*
 * Holds the views of a print layout as final public fields, among them an included toolbar binding
 * and a CustomPrintInfo view. It has no binding logic of its own.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dordato.weldevikWideEvo.ui.custom.CustomPrintInfo;

public abstract class CustomPrintBinding extends ViewDataBinding {

    public final ConstraintLayout topContainer;
    public final ConstraintLayout bottomContainer;
    public final CustomPrintInfo printInfo;

    public final TopBarBaseBinding toolbar;

    public final View divider;
    public static final int NO_ID = 0;
    public final RecyclerView listView;
    public final ImageView iconView;
    public final TextView titleText;

    public CustomPrintBinding(Object bindingComponent, View view, ConstraintLayout topContainer, ConstraintLayout bottomContainer, CustomPrintInfo printInfo, TopBarBaseBinding toolbar, View divider, RecyclerView listView, ImageView iconView, TextView titleText) {
        // The third argument is the count of observable local fields the base class tracks. It is
        // 1 here, while the other holders in this package pass 0.
        super(bindingComponent, view, 1);
        this.topContainer = topContainer;
        this.bottomContainer = bottomContainer;
        this.printInfo = printInfo;
        this.toolbar = toolbar;
        this.divider = divider;
        this.listView = listView;
        this.iconView = iconView;
        this.titleText = titleText;
    }
}
