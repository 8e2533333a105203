/*
 * Holds one shared encoder. Its static initializer chains five field names through ProtocolNames,
 * passing each previous descriptor forward with a DialogBuilder of argument 4 and a rising kind.
 */
package app.util2;

import app.dialog2.DialogBuilder;
import app.encoding.Encoder;
import app.encoding.FieldDescriptors;
import app.encoding.ObjectEncoderContext;
import app.layout.ProtocolNames;
import com.google.android.gms.internal.mlkit_vision_internal_vkp.u7;

import java.util.Objects;

public final class InferenceCommonLogEventEncoder implements Encoder {
  public static final InferenceCommonLogEventEncoder INSTANCE;
  static {
    INSTANCE = new InferenceCommonLogEventEncoder();
    u7 descriptor = FieldDescriptors.of("inferenceCommonLogEvent");
    // The kinds pair with names in order: 1 inferenceCommonLogEvent, 2 options, 3 imageInfo, 4
    // labelCount, 5 highestConfidence. Each call needs the descriptor returned by the one before
    // it, so the order of calls is fixed.
    DialogBuilder builder = new DialogBuilder(4);
    builder.kind=1;
    u7 fieldDescriptor1 = ProtocolNames.sendLabeledL(builder, descriptor, "options");
    DialogBuilder builder2 = new DialogBuilder(4);
    builder2.kind=2;
    u7 fieldDescriptor2 = ProtocolNames.sendLabeledL(builder2, fieldDescriptor1, "imageInfo");
    DialogBuilder builder3 = new DialogBuilder(4);
    builder3.kind=3;
    u7 fieldDescriptor3 = ProtocolNames.sendLabeledL(builder3, fieldDescriptor2, "labelCount");
    DialogBuilder builder4 = new DialogBuilder(4);
    builder4.kind=4;
    u7 fieldDescriptor4 = ProtocolNames.sendLabeledL(builder4, fieldDescriptor3, "highestConfidence");
    DialogBuilder builder5 = new DialogBuilder(4);
    builder5.kind=5;
    ProtocolNames.sendL(builder5, fieldDescriptor4);
  }
  @Override
  public final void encode(Object obj, Object encoderContext) {
    // Rejects a null object, and a context that is not an ObjectEncoderContext fails the cast.
    Objects.requireNonNull(obj);
    ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) encoderContext;
    throw null;
  }
}
