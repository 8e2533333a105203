/*
 * Builds a table at class load that maps ChekiBgType ordinals to case numbers 1 to 3, using the
 * same pattern as the rotation table.
 */
package app.imageedit;

import com.dordato.weldevikWideEvo.utils.ChekiBgType;

/**
 * Maps {@link ChekiBgType} ordinals to switch case indices.
 */
public abstract class ChekiBgTypeSwitchMap {
    public static final int[] $SwitchMap$com$dordato$weldevikWideEvo$utils$ChekiBgType;

    static {
        // Sized from values() so every ordinal has a slot; a constant not listed keeps 0.
        int[] map = new int[ChekiBgType.values().length];
        try {
            map[ChekiBgType.COLOR.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[ChekiBgType.NONE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            map[ChekiBgType.PICK_COLOR.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$dordato$weldevikWideEvo$utils$ChekiBgType = map;
    }
}
