/*
 * Adapts a dialog button click to a Kotlin one-argument function. The lambda form receives the
 * clicked View, runs the dialog callback chosen by the stored kind, and then dismisses the dialog,
 * so the callback runs while the dialog is still showing.
 */
package app.firmware;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;

import android.view.View;

import kotlin.Unit;

public final class ButtonClickAction extends Lambda implements Function1 {
    /**
     * Chooses the callback: 0 means confirm, and every other value means cancel.
     */
    public final int kind;
    public final ProgressMessageDialog dialog;

    public ButtonClickAction(ProgressMessageDialog progressMessageDialog, int kind) {
        super(1);
        this.kind = kind;
        this.dialog = progressMessageDialog;
    }

    // Kind 0 confirms the dialog's callback, any other kind cancels it.
    public final void invoke(View view) {
        switch (this.kind) {
            case 0:
                this.dialog.callback.onConfirm();
                this.dialog.dismiss();
                return;
            default:
                this.dialog.callback.onCancel();
                this.dialog.dismiss();
                return;
        }
    }

    @Override // functions.Function1
    public final Object invoke(Object obj) {
        invoke((View) obj);
        return Unit.INSTANCE;
    }
}
