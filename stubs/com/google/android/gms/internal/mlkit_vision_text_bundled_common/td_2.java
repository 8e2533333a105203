// Stand-in for ML Kit text recognition (bundled) internals (not served here): reads the text of a recognised element.
package com.google.android.gms.internal.mlkit_vision_text_bundled_common;

public interface td_2 {
    /** The element's text, "" when it has none. */
    String getTextOrEmpty(Object element);
}
