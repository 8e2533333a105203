/*
 * Builds a table at class load that maps each CardViewRotation ordinal to a fixed case number from
 * 1 to 4; any slot left unset stays 0.
 */
package app.imageedit;

import com.dordato.weldevikWideEvo.utils.CardViewRotation;

/**
 * Maps {@link CardViewRotation} ordinals to switch case indices.
 */
public abstract class CardViewRotationSwitchMap {
    public static final int[] $SwitchMap$com$dordato$weldevikWideEvo$utils$CardViewRotation;

    static {
        int[] map = new int[CardViewRotation.values().length];
        try {
            // Each store has its own try, so a NoSuchFieldError for one absent constant leaves
            // only that slot at 0 while the others still fill.
            map[CardViewRotation.NORMAL.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[CardViewRotation.LEFT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            map[CardViewRotation.RIGHT.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            map[CardViewRotation.UP.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$dordato$weldevikWideEvo$utils$CardViewRotation = map;
    }
}
