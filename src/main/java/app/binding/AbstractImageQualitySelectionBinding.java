/*
 * Base binding for a two-mode picker with natural and rich mode cards, their title texts, a header
 * layout and OK and Cancel buttons. QualitySelectionBinding reaches it as an included layout
 * through AbstractQualitySelectionBinding and drives its invalidateAll(), hasPendingBindings() and
 * pending bindings.
 */
package app.binding;

import android.view.View;

public abstract  class AbstractImageQualitySelectionBinding extends androidx.databinding.ViewDataBinding {

    public final androidx.appcompat.widget.AppCompatButton cancelButton;
    public final androidx.constraintlayout.widget.ConstraintLayout modeHeaderLayout;
    public final android.widget.TextView naturalModeTitleText;
    public final androidx.constraintlayout.widget.ConstraintLayout naturalMode;
    public final androidx.appcompat.widget.AppCompatButton okButton;
    public final androidx.constraintlayout.widget.ConstraintLayout richMode;
    public final android.widget.TextView richModeTitleText;

    /**
     * The parameter order differs from the field order. The buttons, the mode layouts and the
     * title texts come in same-typed pairs, so swapped arguments compile without error.
     */
    public AbstractImageQualitySelectionBinding(Object _bindingComponent, View _root, androidx.appcompat.widget.AppCompatButton cancelButton, androidx.appcompat.widget.AppCompatButton okButton, androidx.constraintlayout.widget.ConstraintLayout naturalMode, androidx.constraintlayout.widget.ConstraintLayout richMode, androidx.constraintlayout.widget.ConstraintLayout modeHeaderLayout, android.widget.TextView naturalModeTitleText, android.widget.TextView richModeTitleText) {
        super(_bindingComponent, _root, 0);
        this.cancelButton = cancelButton;
        this.okButton = okButton;
        this.naturalMode = naturalMode;
        this.richMode = richMode;
        this.modeHeaderLayout = modeHeaderLayout;
        this.naturalModeTitleText = naturalModeTitleText;
        this.richModeTitleText = richModeTitleText;
    }

}
