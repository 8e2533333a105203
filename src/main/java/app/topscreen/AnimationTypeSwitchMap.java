/*
 * Builds a table from AnimationType ordinals to switch labels, REMOTE_START to 1 and
 * DEVICE_INFO_START to 2, leaving every other slot 0; each store catches NoSuchFieldError so an
 * absent constant keeps its slot 0.
 */
package app.topscreen;

import com.dordato.weldevikWideEvo.utils.AnimationType;

/**
 * Maps the ordinals of [AnimationType] to switch case indexes.
 */
public abstract class AnimationTypeSwitchMap {
    public static final int[] $SwitchMap$com$dordato$weldevikWideEvo$utils$AnimationType;

    static {
        int[] animationTypeMap = new int[AnimationType.values().length];
        try {
            animationTypeMap[AnimationType.REMOTE_START.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            animationTypeMap[AnimationType.DEVICE_INFO_START.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$dordato$weldevikWideEvo$utils$AnimationType = animationTypeMap;
    }
}
