/*
 * Builds a table, indexed by CarouselImageType ordinal, that a switch over the carousel type
 * reads. The five listed types get the numbers 1 to 5, and any ordinal without an entry stays 0.
 */
package app.topscreen;

import com.dordato.weldevikWideEvo.utils.CarouselImageType;

// Maps CarouselImageType ordinals to switch case indexes
public abstract class CarouselImageTypeMap {
    public static final int[] $SwitchMap$com$dordato$weldevikWideEvo$utils$CarouselImageType;

    static {
        // The array is sized from the current number of enum constants, so every ordinal is a
        // valid index.
        int[] mapping = new int[CarouselImageType.values().length];
        // Each assignment has its own try block. A constant missing at run time then only leaves
        // its slot at 0 and does not abort the static initializer.
        try {
            mapping[CarouselImageType.PRINT_HISTORY.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[CarouselImageType.CAMERA_ICON.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[CarouselImageType.PRINT_HISTORY_EMPTY.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[CarouselImageType.SNS_GALLERY_EMPTY.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[CarouselImageType.SNS_GALLERY.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$dordato$weldevikWideEvo$utils$CarouselImageType = mapping;
    }
}
