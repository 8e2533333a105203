/*
 * Two static tables map enum ordinals to fixed case numbers that do not depend on declaration
 * order. One is for PrintPreviewType (PRINT_HISTORY 1, DIRECT_PRINT 2, REMOTE_SHOOTING 3); the
 * other is for LiveFilters (NONE 1, SEPIA 2, MONOCHROME 3, AUTO 4).
 */
package app.lantania;

import com.dordato.weldevikWideEvo.utils.LiveFilters;
import com.dordato.weldevikWideEvo.utils.PrintPreviewType;

public abstract class PrintPreviewSwitchMaps {
    public static final int[] $SwitchMap$com$dordato$weldevikWideEvo$utils$PrintPreviewType;
    public static final int[] $SwitchMap$com$dordato$weldevikWideEvo$utils$LiveFilters;

    static {
        int[] iArr = new int[PrintPreviewType.values().length];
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
        // Sized by LiveFilters.values().length; for example, AUTO's slot holds 4 and any constant
        // not listed here holds 0. A missing constant's NoSuchFieldError is caught and leaves its
        // slot at 0.
        int[] iArr2 = new int[LiveFilters.values().length];
        try {
            iArr2[LiveFilters.NONE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            iArr2[LiveFilters.SEPIA.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            iArr2[LiveFilters.MONOCHROME.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            iArr2[LiveFilters.AUTO.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$dordato$weldevikWideEvo$utils$LiveFilters = iArr2;
    }
}
