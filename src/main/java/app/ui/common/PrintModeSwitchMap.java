/*
 * Maps each PrintMode ordinal to a switch case number: NATURAL to 1, RICH to 2, and any other
 * constant to 0.
 */
package app.ui.common;

import com.dordato.weldevikWideEvo.utils.PrintMode;

public abstract class PrintModeSwitchMap {
    public static final int[] $SwitchMap$com$dordato$weldevikWideEvo$utils$PrintMode;

    static {
        int[] mapping = new int[PrintMode.values().length];
        // A NoSuchFieldError from a missing constant is swallowed, leaving that slot at 0.
        try {
            mapping[PrintMode.NATURAL.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[PrintMode.RICH.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$dordato$weldevikWideEvo$utils$PrintMode = mapping;
    }
}
