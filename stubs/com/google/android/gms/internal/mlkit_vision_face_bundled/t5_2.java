// Stand-in for ML Kit face detection (bundled) internals: one of its logging message types, which carry nothing here.
package com.google.android.gms.internal.mlkit_vision_face_bundled;

public final class t5_2 {
}
