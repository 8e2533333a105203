package com.dordato.weldevikWideEvo.utils;

public final class TextUtils {
    public static final TextUtils INSTANCE = new TextUtils();

    private TextUtils() {}

    /**
     * Ensures the given string starts with '#'.
     * If the string already starts with '#', it is returned unchanged.
     * If empty, returned as-is.
     */
    public final String addHashPrefix(String input) {
        // Null input throws NullPointerException from length(). For example, "abc" becomes "#abc".
        if (input.length() > 0 && input.charAt(0) != '#') {
            return "#".concat(input);
        }
        return input;
    }
}
