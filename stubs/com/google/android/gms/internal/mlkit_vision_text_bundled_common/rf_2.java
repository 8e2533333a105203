// Stand-in for ML Kit text recognition (bundled) internals (not served here): a recognised line; q is its raw text.
package com.google.android.gms.internal.mlkit_vision_text_bundled_common;

public class rf_2 {
    public final String q;

    public rf_2(String q) {
        this.q = q;
    }
}
