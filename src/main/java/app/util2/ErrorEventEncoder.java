/*
 * A stateless Encoder singleton for a record with fields labeled errorCode, isColdCall, imageInfo
 * and detectorOptions. Its static block runs once when the class loads and chains their
 * descriptors with tag kinds 1 to 4.
 */
package app.util2;

import app.dialog2.DialogBuilder;
import app.layout.ProtocolNames;
import com.google.android.gms.internal.mlkit_vision_internal_vkp.u7;
import encoders.Encoder;
import encoders.FieldDescriptors;
import encoders.ObjectEncoderContext;

import java.util.Objects;

public final class ErrorEventEncoder implements Encoder {

    public static final ErrorEventEncoder INSTANCE = new ErrorEventEncoder();

    // Builds the field descriptors, numbered in declaration order.
    static {
        u7 errorCode = FieldDescriptors.builder("errorCode");
        DialogBuilder tag1 = new DialogBuilder(4);
        tag1.kind = 1;
        // Each step pairs a new tag with the u7 from the step before and returns the u7 the next
        // step uses, so the order of these calls fixes which kind each field gets.
        u7 isColdCall = ProtocolNames.sendLabeledL(tag1, errorCode, "isColdCall");
        DialogBuilder tag2 = new DialogBuilder(4);
        tag2.kind = 2;
        u7 imageInfo = ProtocolNames.sendLabeledL(tag2, isColdCall, "imageInfo");
        DialogBuilder tag3 = new DialogBuilder(4);
        tag3.kind = 3;
        u7 detectorOptions = ProtocolNames.sendLabeledL(tag3, imageInfo, "detectorOptions");
        DialogBuilder tag4 = new DialogBuilder(4);
        tag4.kind = 4;
        // The final field closes the chain through sendL.
        ProtocolNames.sendL(tag4, detectorOptions);
    }

    @Override
    public final void encode(Object obj, Object context) {
        Objects.requireNonNull(obj);
        // A context of any other type fails this cast with ClassCastException.
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) context;
        throw null;
    }
}
