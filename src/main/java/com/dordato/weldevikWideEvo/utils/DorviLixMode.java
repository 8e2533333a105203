/*
 * Maps the original and cropped image modes to fixed string keys, which getValue returns.
 */
package com.dordato.weldevikWideEvo.utils;

public enum DorviLixMode {
    MODE_ORIGINAL("originalImageMode"),
    MODE_CROPPED("croppedImageMode");
    private final String value;
    DorviLixMode(String value) {
        this.value = value;
    }

    public final String getValue(){
        return this.value;
    }
}
