/*
 * A one-argument Kotlin function that takes a view and forwards a button press to the print info
 * view's print listener. Kind 0 calls onPrint and any other kind calls onCancel. Nothing happens
 * when no listener is set.
 */
package app.clicks;

import android.view.View;

import com.dordato.weldevikWideEvo.ui.custom.CustomPrintInfo;

public final class PrintButtonAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final int kind;
    public final CustomPrintInfo printInfo;

    public PrintButtonAction(CustomPrintInfo customPrintInfo, int kind) {
        super(1);
        this.kind = kind;
        this.printInfo = customPrintInfo;
    }

    public final void invoke(View view) {
        PrintActions printActions;
        int kind = this.kind;
        CustomPrintInfo customPrintInfo = this.printInfo;
        switch (kind) {
            case 0:
                printActions = customPrintInfo.getPrintListener();
                if (printActions != null) {
                    printActions.onPrint();
                    return;
                }
                return;
            default:
                printActions = customPrintInfo.getPrintListener();
                if (printActions != null) {
                    printActions.onCancel();
                    return;
                }
                return;
        }
    }

    @Override
    public final Object invoke(Object o) {
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        switch (kind) {
            case 0:
                invoke((View) o);
                return unit;
            default:
                invoke((View) o);
                return unit;
        }
    }
}
