/*
 * Defines a checked exception that records which validation failed, the dataset item it concerns,
 * and optional integer details used to build the message. The static validate helpers throw it
 * with the matching code and detail layout, and getMessage turns the code and details into English
 * text.
 */
package com.elsadex.i2wrapper.exception;

import java.util.Locale;

public class AIPW_ValidationError extends Exception {
    public static final int VALIDATION_MAXTEXTLENGTH = 1;
    public static final int VALIDATION_OUT_OF_RANGE = 2;
    public static final int VALIDATION_NOTNULL = 3;
    public static final int VALIDATION_STRING_EMPTY = 4;

    /**
     * One of the VALIDATION_* constants; it selects the message form in getMessage.
     */
    final private int code;

    final private String itemName;

    // VALIDATION_MAXTEXTLENGTH : [Need] max length, current length
    // VALIDATION_OUT_OF_RANGE  : [Need] min value, max value, current value
    // VALIDATION_NOTNULL       : [None]
    // VALIDATION_STRING_EMPTY  : [None]
    final private int[] paramNum;

    public AIPW_ValidationError(int code, String itemName, int paramNum[]) {
        this.code = code;
        this.itemName = itemName;
        this.paramNum = paramNum;
    }

    public int getCode() {
        return code;
    }
    public String getItemName() {
        return itemName;
    }

    /**
     * When the detail array is null or shorter than its code needs, a short message without
     * numbers is used instead. For example, VALIDATION_OUT_OF_RANGE with {16, 6144, 10} and item
     * "img.width" gives "img.width is out of range (16 - 6144). Current value is 10." An unknown
     * code returns null.
     */
    public String getMessage() {
        switch (this.code) {
            case VALIDATION_MAXTEXTLENGTH:
                if ((this.paramNum == null) || (this.paramNum.length < 2)) {
                    return new StringBuilder().append(this.itemName).append(" is too long.").toString();
                } else {
                    // Locale.ENGLISH keeps the digits ASCII whatever the device locale is.
                    return String.format(Locale.ENGLISH, "%s is too long. Max length is %d. Current length is %d.", this.itemName, this.paramNum[0], this.paramNum[1]);
                }
            case VALIDATION_OUT_OF_RANGE:
                if ((this.paramNum == null) || (this.paramNum.length < 3)) {
                    return new StringBuilder().append(this.itemName).append(" is out of range.").toString();
                } else {
                    return String.format(Locale.ENGLISH, "%s is out of range (%d - %d). Current value is %d.", this.itemName, this.paramNum[0], this.paramNum[1], this.paramNum[2]);
                }
            case VALIDATION_NOTNULL:
                return new StringBuilder().append(this.itemName).append(" is null.").toString();
            case VALIDATION_STRING_EMPTY:
                return new StringBuilder().append(this.itemName).append(" is empty.").toString();
            default:
                return null;
        }
    }

    public static void validateMaxLengthString(String str, int maxLength, String itemName) throws AIPW_ValidationError {
        // A length equal to the limit already fails, so at most maxLength - 1 characters pass;
        // with maxLength 10, a 10-character string throws with the details {10, 10}.
        if (str.length() >= maxLength) {
            throw new AIPW_ValidationError(VALIDATION_MAXTEXTLENGTH, itemName, new int[] {maxLength, str.length()});
        }
    }
    public static void validateNullObject(Object obj, String itemName) throws AIPW_ValidationError {
        if (obj == null) {
            throw new AIPW_ValidationError(VALIDATION_NOTNULL, itemName, null);
        }
    }
    public static void validateEmptyString(String str, String itemName) throws AIPW_ValidationError {
        // Only a zero-length string fails; a string of spaces passes.
        if (str.isEmpty()) {
            throw new AIPW_ValidationError(VALIDATION_STRING_EMPTY, itemName, null);
        }
    }
}
