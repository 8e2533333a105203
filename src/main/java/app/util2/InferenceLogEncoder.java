/*
 * Holds one shared encoder. Its static initializer chains three field names through ProtocolNames,
 * each step taking the previous descriptor and a DialogBuilder of argument 4 with the next kind.
 */
package app.util2;

import app.dialog2.DialogBuilder;
import app.encoding.Encoder;
import app.encoding.FieldDescriptors;
import app.encoding.ObjectEncoderContext;
import app.layout.ProtocolNames;
import com.google.android.gms.internal.mlkit_vision_internal_vkp.u7;

import java.util.Objects;

public final class InferenceLogEncoder implements Encoder {
  public static final InferenceLogEncoder INSTANCE;
  static {
    INSTANCE = new InferenceLogEncoder();
    u7 descriptor = FieldDescriptors.of("logEventKey");
    // The kinds pair with names in order: 1 logEventKey, 2 eventCount, 3 inferenceDurationStats.
    // The final sendL result is not kept.
    DialogBuilder builder = new DialogBuilder(4);
    builder.kind=1;
    u7 fieldDescriptor1 = ProtocolNames.sendLabeledL(builder, descriptor, "eventCount");
    DialogBuilder builder2 = new DialogBuilder(4);
    builder2.kind=2;
    u7 fieldDescriptor2 = ProtocolNames.sendLabeledL(builder2, fieldDescriptor1, "inferenceDurationStats");
    DialogBuilder builder3 = new DialogBuilder(4);
    builder3.kind=3;
    ProtocolNames.sendL(builder3, fieldDescriptor2);
  }
  @Override
  public final void encode(Object obj, Object encoderContext) {
    // Rejects a null object and requires an ObjectEncoderContext.
    Objects.requireNonNull(obj);
    ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) encoderContext;
    throw null;
  }
}
