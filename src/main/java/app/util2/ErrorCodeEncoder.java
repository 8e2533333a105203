/*
 * A stateless Encoder singleton for a record with one field, labeled errorCode. Its static block
 * runs once at class load and builds that descriptor with tag kind 1.
 */
package app.util2;

import app.dialog2.DialogBuilder;
import app.layout.ProtocolNames;
import com.google.android.gms.internal.mlkit_vision_internal_vkp.u7;
import encoders.Encoder;
import encoders.FieldDescriptors;
import encoders.ObjectEncoderContext;

import java.util.Objects;

public final class ErrorCodeEncoder implements Encoder {

    public static final ErrorCodeEncoder INSTANCE = new ErrorCodeEncoder();

    // Builds the field descriptor with its number.
    static {
        u7 errorCode = FieldDescriptors.builder("errorCode");
        // The kind is set on the fresh DialogBuilder before ProtocolNames receives it.
        DialogBuilder tag1 = new DialogBuilder(4);
        tag1.kind = 1;
        ProtocolNames.sendL(tag1, errorCode);
    }

    @Override
    public final void encode(Object obj, Object context) {
        Objects.requireNonNull(obj);
        // A context that is not an ObjectEncoderContext fails this cast with ClassCastException.
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) context;
        throw null;
    }
}
