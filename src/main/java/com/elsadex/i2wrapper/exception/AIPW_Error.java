package com.elsadex.i2wrapper.exception;

/**
 * Checked exception carrying an error code: a code returned by the native ffaipii library, or one
 * of the wrapper's own codes (11001 out of memory, 12004/12005/12006 file errors, 13003 image
 * parse error, 40001 cannot allocate memory, 40002 bitmap conversion, 40003 mode file).
 */
public class AIPW_Error extends Exception {
    private final int code;

    public AIPW_Error(int code) {
        super("AIPW_Error: " + code);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
