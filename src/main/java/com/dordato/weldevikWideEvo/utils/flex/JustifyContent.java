package com.dordato.weldevikWideEvo.utils.flex;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Main-axis alignment property for arranging items in a container with extra space.
 */
@Retention(RetentionPolicy.SOURCE)
public @interface JustifyContent {

    int FLEX_START = 0;
    int FLEX_END = 1;
    int CENTER = 2;
    int SPACE_BETWEEN = 3;
    int SPACE_AROUND = 4;
    /**
     * 5 is SPACE_EVENLY here but STRETCH in AlignContent.
     */
    int SPACE_EVENLY = 5;
}
