/*
 * Maps each RegionType ordinal to a switch case number: OTHER to 1, US to 2 and EU to 3, with all
 * other ordinals left at 0.
 */
package app.settings.region;

import com.dordato.weldevikWideEvo.utils.RegionType;

public abstract class RegionTypeSwitchMap
{
    // RegionType ordinal to switch case index
    public static final int[] $SwitchMap$com$dordato$weldevikWideEvo$utils$RegionType;

    static {
        int[] map = new int[RegionType.values().length];
        // Catching NoSuchFieldError leaves a missing constant's slot at 0 instead of failing class
        // initialization.
        try {
            map[RegionType.OTHER.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            map[RegionType.US.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {}
        try {
            map[RegionType.EU.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {}
        $SwitchMap$com$dordato$weldevikWideEvo$utils$RegionType = map;
    }
}
