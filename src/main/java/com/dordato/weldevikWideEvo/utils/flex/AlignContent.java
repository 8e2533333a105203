package com.dordato.weldevikWideEvo.utils.flex;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Align when there are multiple lines of items.
 */
@Retention(RetentionPolicy.SOURCE)
public @interface AlignContent {

    /**
     * STRETCH is 5 here but 4 in AlignItems and AlignSelf, so do not pass constants across these
     * annotations.
     */
    int FLEX_START = 0;
    int FLEX_END = 1;
    int CENTER = 2;
    int SPACE_BETWEEN = 3;
    int SPACE_AROUND = 4;
    int STRETCH = 5;
}
