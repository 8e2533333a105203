/*
 * A stateless Encoder singleton whose static block runs once at class load. It chains descriptors
 * for fields labeled inferenceCommonLogEvent, options and imageInfo, with tag kinds 1 to 3.
 */
package app.util2;

import app.dialog2.DialogBuilder;
import app.layout.ProtocolNames;
import com.google.android.gms.internal.mlkit_vision_internal_vkp.u7;
import encoders.Encoder;
import encoders.FieldDescriptors;
import encoders.ObjectEncoderContext;

import java.util.Objects;

public final class InferenceOptionsEncoder implements Encoder {

    public static final InferenceOptionsEncoder INSTANCE = new InferenceOptionsEncoder();

    // Builds the field descriptors, numbered in declaration order.
    static {
        u7 inferenceCommonLogEvent = FieldDescriptors.builder("inferenceCommonLogEvent");
        DialogBuilder tag1 = new DialogBuilder(4);
        tag1.kind = 1;
        // The u7 returned here is what the next call extends, so tag 1 stays tied to
        // inferenceCommonLogEvent and tag 2 to options.
        u7 options = ProtocolNames.sendLabeledL(tag1, inferenceCommonLogEvent, "options");
        DialogBuilder tag2 = new DialogBuilder(4);
        tag2.kind = 2;
        u7 imageInfo = ProtocolNames.sendLabeledL(tag2, options, "imageInfo");
        DialogBuilder tag3 = new DialogBuilder(4);
        tag3.kind = 3;
        // The last field ends the chain through sendL.
        ProtocolNames.sendL(tag3, imageInfo);
    }

    @Override
    public final void encode(Object obj, Object context) {
        Objects.requireNonNull(obj);
        // A context of any other type fails this cast with ClassCastException.
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) context;
        throw null;
    }
}
