/*
 * Builds, once when the class initialises, a table indexed by LiveFilters ordinal. It gives each
 * filter a 1-based case number: NONE 1, SEPIA 2, MONOCHROME 3, AUTO 4. Any other constant stays 0.
 */
package app.backgroundedit;

import com.dordato.weldevikWideEvo.utils.LiveFilters;

/**
 * Maps {@link LiveFilters} constants to switch indices.
 */
public abstract class LiveFilterSwitchMap {
    public static final int[] $SwitchMap$com$dordato$weldevikWideEvo$utils$LiveFilters;

    static {
        // Sizing the table by values() lets every ordinal index it safely.
        int[] mapping = new int[LiveFilters.values().length];
        try {
            // Catching NoSuchFieldError means a missing constant leaves its slot at 0 instead of
            // failing class initialisation.
            mapping[LiveFilters.NONE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[LiveFilters.SEPIA.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[LiveFilters.MONOCHROME.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[LiveFilters.AUTO.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$dordato$weldevikWideEvo$utils$LiveFilters = mapping;
    }
}
