/*
 * A stateless Encoder singleton for a record with one field, labeled confidence. Its static block
 * runs once when the class loads and builds that field's descriptor with tag kind 1.
 */
package app.util2;

import app.dialog2.DialogBuilder;
import app.layout.ProtocolNames;
import com.google.android.gms.internal.mlkit_vision_internal_vkp.u7;
import encoders.Encoder;
import encoders.FieldDescriptors;
import encoders.ObjectEncoderContext;

import java.util.Objects;

public final class ConfidenceEncoder implements Encoder {

    public static final ConfidenceEncoder INSTANCE = new ConfidenceEncoder();

    // Builds the field descriptor with its number.
    static {
        u7 confidence = FieldDescriptors.builder("confidence");
        // The tag's kind is assigned before the tag is handed to ProtocolNames, so that call
        // receives it already numbered.
        DialogBuilder tag1 = new DialogBuilder(4);
        tag1.kind = 1;
        ProtocolNames.sendL(tag1, confidence);
    }

    @Override
    public final void encode(Object obj, Object context) {
        Objects.requireNonNull(obj);
        // A context of any other type fails this cast with ClassCastException.
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) context;
        throw null;
    }
}
