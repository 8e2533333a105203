/*
 * Holds constants for image editing: the asset URL prefix, default control values (most at 50,
 * blur and scale at 0) and a UCROP_MAX_OUTPUT of 1600.
 */
package com.dordato.weldevikWideEvo.utils;

/**
 * This class acts as a repository for constants
 */
public final class ImageConstants {
    public static final String ASSET_PATH = "file:///android_asset/";
    public static final int DEFAULT_BLUR_VALUE = 0;
    public static final int DEFAULT_BRIGHTNESS = 50;
    public static final int DEFAULT_CONTRAST = 50;
    public static final int DEFAULT_ROTATION = 50;
    public static final int DEFAULT_ROTATION_PROGRESS = 50;
    public static final int DEFAULT_SATURATION = 50;
    public static final int DEFAULT_SCALE = 0;
    /**
     * Sole instance; the private constructor prevents others.
     */
    public static final ImageConstants INSTANCE = new ImageConstants();
    public static final int ROTATION_DEFAULT = 50;
    public static final int UCROP_MAX_OUTPUT = 1600;

    private ImageConstants() {
    }
}
