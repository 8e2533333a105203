package com.dordato.weldevikWideEvo.utils.flex;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Cross-axis alignment for items within the container.
 */
@Retention(RetentionPolicy.SOURCE)
public @interface AlignItems {

    /**
     * Same numbering as AlignSelf for 0 to 4, so an AlignItems value is also a valid AlignSelf
     * value.
     */
    int FLEX_START = 0;
    int FLEX_END = 1;
    int CENTER = 2;
    int BASELINE = 3;
    int STRETCH = 4;
}
