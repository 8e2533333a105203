/*
 * Lists the kinds of SNS dialog; internet failure is the only one defined.
 */
package com.dordato.weldevikWideEvo.utils;

public enum SNSDialogType {
    INTERNET_FAILURE;
}
