/*
 * Builds two tables from enum ordinals to switch labels. The UpdateType table maps APP to 1 and
 * FIRMWARE to 2. The CarouselImageType table maps SNS_GALLERY_EMPTY, SNS_GALLERY, CAMERA_ICON,
 * PRINT_HISTORY and PRINT_HISTORY_EMPTY to 1 through 5 in that order. The slots of all other
 * constants stay 0.
 */
package app.topscreen;

import com.dordato.weldevikWideEvo.utils.CarouselImageType;
import com.dordato.weldevikWideEvo.utils.UpdateType;

/**
 * Maps the ordinals of [UpdateType] and [CarouselImageType] to switch case indexes.
 */
public abstract class UpdateAndCarouselSwitchMaps {
    public static final int[] $SwitchMap$com$dordato$weldevikWideEvo$utils$UpdateType;
    public static final int[] $SwitchMap$com$dordato$weldevikWideEvo$utils$CarouselImageType;

    static {
        // Each table is sized from values().length when the class loads, so it has one slot per
        // constant present at run time. Each store catches NoSuchFieldError, so a missing constant
        // leaves its slot 0 instead of failing class initialization.
        int[] updateTypeMap = new int[UpdateType.values().length];
        try {
            updateTypeMap[UpdateType.APP.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            updateTypeMap[UpdateType.FIRMWARE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$dordato$weldevikWideEvo$utils$UpdateType = updateTypeMap;
        int[] carouselImageTypeMap = new int[CarouselImageType.values().length];
        try {
            carouselImageTypeMap[CarouselImageType.SNS_GALLERY_EMPTY.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            carouselImageTypeMap[CarouselImageType.SNS_GALLERY.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            carouselImageTypeMap[CarouselImageType.CAMERA_ICON.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            carouselImageTypeMap[CarouselImageType.PRINT_HISTORY.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            carouselImageTypeMap[CarouselImageType.PRINT_HISTORY_EMPTY.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$dordato$weldevikWideEvo$utils$CarouselImageType = carouselImageTypeMap;
    }
}
