/*
 * Int codes for layout direction kept in source only: rows take 0 and 1, columns 2 and 3.
 */
package com.dordato.weldevikWideEvo.utils.flex;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Layout direction.
 */
@Retention(RetentionPolicy.SOURCE)
public @interface FlexDirection {

    int ROW = 0;
    int ROW_REVERSE = 1;
    int COLUMN = 2;
    int COLUMN_REVERSE = 3;
}
