package app.util2;

import app.dialog2.DialogBuilder;
import app.layout.ProtocolNames;
import com.google.android.gms.internal.mlkit_vision_internal_vkp.u7;
import encoders.Encoder;
import encoders.FieldDescriptors;
import encoders.ObjectEncoderContext;

import java.util.Objects;

/**
 * A stateless Encoder singleton for a record with fields labeled inferenceCommonLogEvent,
 * detectorOptions, imageInfo and detectedFaces. Its static block runs once when the class loads
 * and chains their descriptors with tag kinds 1 to 4.
 */
public final class DetectionEventEncoder implements Encoder {

    public static final DetectionEventEncoder INSTANCE = new DetectionEventEncoder();

    // Builds the field descriptors, numbered in declaration order.
    static {
        u7 inferenceCommonLogEvent = FieldDescriptors.builder("inferenceCommonLogEvent");
        DialogBuilder tag1 = new DialogBuilder(4);
        tag1.kind = 1;
        // Each sendLabeledL call takes a freshly numbered tag and the u7 returned by the previous
        // step, and its result feeds the next call. Moving a call therefore changes which kind
        // number each field is paired with.
        u7 detectorOptions = ProtocolNames.sendLabeledL(tag1, inferenceCommonLogEvent, "detectorOptions");
        DialogBuilder tag2 = new DialogBuilder(4);
        tag2.kind = 2;
        u7 imageInfo = ProtocolNames.sendLabeledL(tag2, detectorOptions, "imageInfo");
        DialogBuilder tag3 = new DialogBuilder(4);
        tag3.kind = 3;
        u7 detectedFaces = ProtocolNames.sendLabeledL(tag3, imageInfo, "detectedFaces");
        DialogBuilder tag4 = new DialogBuilder(4);
        tag4.kind = 4;
        // The last field ends the chain with sendL, whose result is not kept.
        ProtocolNames.sendL(tag4, detectedFaces);
    }

    @Override
    public final void encode(Object obj, Object context) {
        Objects.requireNonNull(obj);
        // A context of any other type fails this cast with ClassCastException.
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) context;
        throw null;
    }
}
