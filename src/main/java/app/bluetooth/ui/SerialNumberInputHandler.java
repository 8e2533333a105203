/*
 * Drives the eight-character camera serial entry in a dialog, with one class serving three
 * callbacks chosen by action. Action 0, a boolean callback, reads the text from all fields,
 * enables the connect button at exactly 8 characters, and otherwise hides the invalid-serial hint
 * and dims the button. Action 1 stores a given ID and only enables the button. Action 2, also the
 * default, clears the fields, shows the activity's permission dialog and dismisses the entry
 * dialog.
 */
package app.bluetooth.ui;

public final class SerialNumberInputHandler extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final app.binding.CameraIdBindingBase view;
    public final int action;
    public final app.bluetooth.ui.SerialNumberDialog screen;

    @Override
    public final Object invoke(Object p1) {
        switch (this.action) {
            case 0:
                // Arguments are cast to the type of the chosen overload, so a mismatched action
                // and argument throws ClassCastException.
                return this.invoke(((Boolean) p1).booleanValue());
            case 1:
                return this.invoke((String) p1);
            default:
                return this.invoke((android.view.View) p1);
        }
    }

    /**
     * The boolean itself is ignored; the serial is always rebuilt from the field contents.
     */
    public final Object invoke(boolean it) {
        screen.serialNumber = this.view.cameraIdView.getStringFromFields();
        int len = screen.serialNumber.length();
        // Example: 8 characters enable the button, while 7 or 9 take the else branch and disable
        // it.
        if (len == 8) {
            final com.dordato.weldevikWideEvo.utils.ViewExtensions viewExt = com.dordato.weldevikWideEvo.utils.ViewExtensions.INSTANCE;
            final androidx.appcompat.widget.AppCompatButton appCompatButton = this.view.confirmButton;
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(appCompatButton, "btnConnect");
            viewExt.enable(appCompatButton);
        } else {
            final com.dordato.weldevikWideEvo.utils.ViewExtensions viewExt = com.dordato.weldevikWideEvo.utils.ViewExtensions.INSTANCE;
            final android.widget.TextView textView = this.view.hintText;
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(textView, "txtInvalidSerialNumber");
            viewExt.gone(textView);

            final com.dordato.weldevikWideEvo.utils.ViewExtensions viewExt2 = com.dordato.weldevikWideEvo.utils.ViewExtensions.INSTANCE;
            final androidx.appcompat.widget.AppCompatButton appCompatButton2 = this.view.confirmButton;
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(appCompatButton2, "btnConnect");
            // The button stays visible at 20% opacity rather than hidden.
            viewExt2.disableWithAlpha(appCompatButton2, (float)0.2);
        }
        return kotlin.Unit.INSTANCE;
    }

    public final Object invoke(String id) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(id, "id");
        screen.serialNumber = id;
        // Unlike action 0, a length other than 8 leaves the button's current state unchanged.
        if (id.length() == 8) {
            final com.dordato.weldevikWideEvo.utils.ViewExtensions viewExt = com.dordato.weldevikWideEvo.utils.ViewExtensions.INSTANCE;
            final androidx.appcompat.widget.AppCompatButton appCompatButton = this.view.confirmButton;
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(appCompatButton, "btnConnect");
            viewExt.enable(appCompatButton);
        }
        return kotlin.Unit.INSTANCE;
    }

    public final Object invoke(android.view.View it) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(it, "it");
        com.dordato.weldevikWideEvo.ui.bluetooth.CameraIdView cameraIdView = this.view.cameraIdView;
        java.util.Iterator editTexts = cameraIdView.editTexts.iterator();
        while (true) {
            if (!editTexts.hasNext()) {
                break;
            }
            ((android.widget.EditText) editTexts.next()).setText("");
        }
        // The focus index and the real focus both move to the first field before the styles are
        // refreshed. A control with no fields would throw at get(0).
        cameraIdView.focusIndex = 0;
        ((android.widget.EditText) cameraIdView.editTexts.get(0)).requestFocus();
        cameraIdView.updateFieldStyles();
        // connectParams must be an ActivityHolder, and its activity must have a permission dialog,
        // or the cast or null check throws.
        final android.app.Dialog dialog = ((app.bluetooth.ui.ActivityHolder) screen.connectParams).activity.permissionDialog;
        kotlin.jvm.internal.Intrinsics.checkNotNull(dialog);
        dialog.show();
        screen.dismiss();
        return kotlin.Unit.INSTANCE;
    }

    public SerialNumberInputHandler(app.bluetooth.ui.SerialNumberDialog serialNumberDialog, app.binding.CameraIdBindingBase cameraIdBindingBase, int i) {
        super(1);
        this.action = i;
        this.screen = serialNumberDialog;
        this.view = cameraIdBindingBase;
    }

    /**
     * Shortcut for action 2, the reset-and-return click.
     */
    public SerialNumberInputHandler(app.binding.CameraIdBindingBase cameraIdBindingBase, app.bluetooth.ui.SerialNumberDialog serialNumberDialog) {
        super(1);
        this.action = 2;
        this.view = cameraIdBindingBase;
        this.screen = serialNumberDialog;
    }
}
