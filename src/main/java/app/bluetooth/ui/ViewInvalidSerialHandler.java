/*
 * Serves two one-argument callbacks chosen by kind. Kind 0 closes a PopupDialog when its view is
 * clicked. Any other kind hides the invalid-serial-number message of a camera-ID binding once true
 * is passed in.
 */
package app.bluetooth.ui;

import android.view.View;
import android.widget.TextView;

import app.binding.CameraIdBindingBase;

import kotlin.jvm.internal.Intrinsics;

import com.dordato.weldevikWideEvo.utils.ViewExtensions;

import kotlin.Unit;

import dialogs.PopupDialog;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

public final class ViewInvalidSerialHandler extends Lambda implements Function1 {
    public final int kind;
    /**
     * This is the dialog for kind 0 and the CameraIdBindingBase otherwise; a mismatch makes invoke
     * throw ClassCastException.
     */
    public final Object target;

    @Override
    public final Object invoke(Object value) {
        Unit unit = Unit.INSTANCE;
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                Intrinsics.checkNotNullParameter((View) value, "it");
                ((PopupDialog) target).dismiss();
                return unit;
            default:
                // false leaves the message as it is. true hides it, but only when it is visible
                // (visibility 0).
                if (((Boolean) value).booleanValue()) {
                    CameraIdBindingBase binding = (CameraIdBindingBase) target;
                    View hintText = binding.hintText;
                    Intrinsics.checkNotNullExpressionValue(hintText, "txtInvalidSerialNumber");
                    boolean errorVisible = hintText.getVisibility() == 0;
                    if (errorVisible) {
                        ViewExtensions extensions = ViewExtensions.INSTANCE;
                        TextView hintTextView = binding.hintText;
                        Intrinsics.checkNotNullExpressionValue(hintTextView, "txtInvalidSerialNumber");
                        extensions.gone(hintTextView);
                    }
                }
                return unit;
        }
    }

    public ViewInvalidSerialHandler(int i, Object obj) {
        super(1);
        this.kind = i;
        this.target = obj;
    }
}
