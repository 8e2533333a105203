/*
 * Holds one fixed rectangle as four floats, exposed only through getters.
 */
package com.dordato.weldevikWideEvo.utils.enums;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

public enum ImageCropDimension {
    /**
     * Every value lies between 0 and 1, and the far edges stay below 1: x plus width is 0.1463 +
     * 0.7099 = 0.8562, and y plus height is 0.2472 + 0.4507 = 0.6979.
     */
    DIMENSION(0.1463f, 0.2472f, 0.7099f, 0.4507f);

    private final float xValue;
    private final float yValue;
    private final float cropWidth;
    private final float cropHeight;

    ImageCropDimension(float xValue, float yValue, float cropWidth, float cropHeight) {
        this.xValue = xValue;
        this.yValue = yValue;
        this.cropWidth = cropWidth;
        this.cropHeight = cropHeight;
    }

    public final float getXValue() {
        return xValue;
    }

    public final float getYValue() {
        return yValue;
    }

    public final float getCropWidth() {
        return cropWidth;
    }

    public final float getCropHeight() {
        return cropHeight;
    }

    public static EnumEntries getEntries() {
        return entries;
    }

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
}
