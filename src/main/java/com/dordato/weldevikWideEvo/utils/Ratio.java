package com.dordato.weldevikWideEvo.utils;

/**
 * Chooses either the width or the height side.
 */
public enum Ratio {
    WIDTH,
    HEIGHT;
}
