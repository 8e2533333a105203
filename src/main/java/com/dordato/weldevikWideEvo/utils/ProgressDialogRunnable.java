/*
 * Defers a status-text update on a CustomProgressDialog so it can be posted as a Runnable. The
 * constructor stores the binding, the dialog and a selector, and run later passes the binding and
 * dialog to one of two static CustomProgressDialog methods. Which method runs depends only on the
 * selector.
 */
package com.dordato.weldevikWideEvo.utils;

import app.binding.ImageStatusBinding;

public final class ProgressDialogRunnable implements java.lang.Runnable {
    public final int selector;
    public final ImageStatusBinding target;
    public final CustomProgressDialog dialog;
    public ProgressDialogRunnable(ImageStatusBinding imageStatusBinding, CustomProgressDialog customProgressDialog, int i) {
        selector = i;
        target = imageStatusBinding;
        dialog = customProgressDialog;
    }
    @Override
    public final void run() {
        int i = selector;
        CustomProgressDialog customProgressDialog = dialog;
        ImageStatusBinding imageStatusBinding = target;
        // A selector of 0 calls setLoadingStatusText; every other value, including negatives,
        // falls to the default branch and calls setCompletedStatusText.
        switch (i) {
            case 0:
                CustomProgressDialog.setLoadingStatusText(imageStatusBinding, customProgressDialog);
                return;
            default:
                CustomProgressDialog.setCompletedStatusText(imageStatusBinding, customProgressDialog);
                return;
        }
    }
}
