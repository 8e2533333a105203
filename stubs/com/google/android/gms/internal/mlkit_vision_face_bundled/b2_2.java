// Stand-in for ML Kit face detection (bundled) internals: the encoder of one logging message type. ML Kit's logging is not here, so encoding fails.
package com.google.android.gms.internal.mlkit_vision_face_bundled;

import com.google.firebase.encoders.EncodingException;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class b2_2 implements ObjectEncoder<Object> {
    public static final b2_2 a = new b2_2();

    private b2_2() {
    }

    @Override
    public void encode(Object value, ObjectEncoderContext context) {
        throw new EncodingException("ML Kit face detection logging is not available");
    }
}
