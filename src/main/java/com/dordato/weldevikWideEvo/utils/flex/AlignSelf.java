/*
 * Int constants for a child's own alignment, kept in source only; AUTO is -1, apart from 0 to 4.
 */
package com.dordato.weldevikWideEvo.utils.flex;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Child item alignment properties.
 */
@Retention(RetentionPolicy.SOURCE)
public @interface AlignSelf {

    int AUTO = -1;
    int FLEX_START = 0;
    int FLEX_END = 1;
    int CENTER = 2;
    int BASELINE = 3;
    int STRETCH = 4;
}
