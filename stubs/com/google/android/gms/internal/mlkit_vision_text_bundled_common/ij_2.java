// Stand-in for ML Kit text recognition (bundled) internals (not served here): reads the raw text of a recognised line.
package com.google.android.gms.internal.mlkit_vision_text_bundled_common;

public interface ij_2 {
    String getRawText(Object element);
}
