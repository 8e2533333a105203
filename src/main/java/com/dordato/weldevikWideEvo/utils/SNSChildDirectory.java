/*
 * Maps the original and cropped SNS variants to the names of their child directories.
 */
package com.dordato.weldevikWideEvo.utils;

public enum SNSChildDirectory {
    SNS_ORIGINAL("original"),
    SNS_CROPPED("cropped");

    private final String value;

    SNSChildDirectory(String value) {
        this.value = value;
    }

    public final String getValue() {
        return this.value;
    }
}
