/*
 * Static table from each PrintPreviewType ordinal to a fixed case number: PRINT_HISTORY 1,
 * DIRECT_PRINT 2, REMOTE_SHOOTING 3, and any other constant 0.
 */
package app.lantania;

import com.dordato.weldevikWideEvo.utils.PrintPreviewType;

public abstract class PrintPreviewSwitchMap {
    public static final int[] $SwitchMap$com$dordato$weldevikWideEvo$utils$PrintPreviewType;

    static {
        int[] iArr = new int[PrintPreviewType.values().length];
        // If a constant is missing from the enum at run time, the NoSuchFieldError is swallowed
        // and its slot stays 0.
        try {
            iArr[PrintPreviewType.PRINT_HISTORY.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[PrintPreviewType.DIRECT_PRINT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[PrintPreviewType.REMOTE_SHOOTING.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$dordato$weldevikWideEvo$utils$PrintPreviewType = iArr;
    }
}
