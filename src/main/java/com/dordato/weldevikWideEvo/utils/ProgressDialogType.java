/*
 * Names the two states a progress dialog can show: loading and completed.
 */
package com.dordato.weldevikWideEvo.utils;

public enum ProgressDialogType {
    LOADING,
    COMPLETED;
}
