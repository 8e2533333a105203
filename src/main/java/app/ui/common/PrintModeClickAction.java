/*
 * Click handler for QualityModeSheet, with one class covering three actions chosen by the index
 * given at construction. Indexes 0 and 1 select NATURAL or RICH on the sheet through updateMode
 * and leave it open. Any other index applies the sheet's current printMode: it saves the mode to
 * the shared WeldevikPreferences, tells the host activity through onPrintModeChanged, then
 * dismisses the sheet. The generic invoke casts its argument to View and returns Unit.
 */
package app.ui.common;

import android.view.View;

import com.dordato.weldevikWideEvo.ui.lantaNia.LantaNiaActivity;
import com.dordato.weldevikWideEvo.utils.WeldevikPreferences;
import com.dordato.weldevikWideEvo.utils.PrintMode;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class PrintModeClickAction extends Lambda implements Function1 {
    public final int index;
    public final QualityModeSheet owner;

    public PrintModeClickAction(QualityModeSheet qualityModeSheet, int i) {
        super(1);
        this.index = i;
        this.owner = qualityModeSheet;
    }

    public final void invoke(View view) {
        QualityModeSheet qualityModeSheet = this.owner;
        switch (this.index) {
            case 0: {
                Intrinsics.checkNotNullParameter(view, "it");
                PrintMode printMode = PrintMode.NATURAL;
                int i = QualityModeSheet.DEFAULT_FLAGS;
                qualityModeSheet.updateMode(printMode);
                return;
            }
            case 1: {
                Intrinsics.checkNotNullParameter(view, "it");
                PrintMode printMode = PrintMode.RICH;
                int i2 = QualityModeSheet.DEFAULT_FLAGS;
                qualityModeSheet.updateMode(printMode);
                return;
            }
            // Confirm path: if there is no host, or no mode has been chosen yet, nothing is saved,
            // but the sheet is still dismissed.
            default: {
                Intrinsics.checkNotNullParameter(view, "it");
                EditPanelListener editPanelListener = qualityModeSheet.host;
                if (editPanelListener != null) {
                    PrintMode printMode = qualityModeSheet.printMode;
                    if (printMode != null) {
                        // The host must be a LantaNiaActivity; any other EditPanelListener
                        // fails this cast.
                        LantaNiaActivity lantaNiaActivity = (LantaNiaActivity) editPanelListener;
                        // The preference is written before the activity is told, so the stored
                        // mode is already the new one by the time onPrintModeChanged runs.
                        WeldevikPreferences.Companion.getShared().setPrintMode(printMode);
                        lantaNiaActivity.onPrintModeChanged();
                    }
                }
                qualityModeSheet.dismiss();
                return;
            }
        }
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        switch (this.index) {
            case 0:
                invoke((View) obj);
                return unit;
            case 1:
                invoke((View) obj);
                return unit;
            default:
                invoke((View) obj);
                return unit;
        }
    }
}
