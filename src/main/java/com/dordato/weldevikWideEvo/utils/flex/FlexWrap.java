/*
 * Int codes for wrapping, kept in source only, numbered 0 to 2.
 */
package com.dordato.weldevikWideEvo.utils.flex;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface FlexWrap {

    int NOWRAP = 0;
    int WRAP = 1;
    int WRAP_REVERSE = 2;
}
