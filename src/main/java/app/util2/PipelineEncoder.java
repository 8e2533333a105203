/*
 * Holds one shared encoder. Its static initializer chains three field names through ProtocolNames,
 * each step taking the prior descriptor and a DialogBuilder of argument 4 with the next kind.
 */
package app.util2;

import app.dialog2.DialogBuilder;
import app.encoding.Encoder;
import app.encoding.FieldDescriptors;
import app.encoding.ObjectEncoderContext;
import app.layout.ProtocolNames;
import com.google.android.gms.internal.mlkit_vision_internal_vkp.u7;

import java.util.Objects;

public final class PipelineEncoder implements Encoder {
  public static final PipelineEncoder INSTANCE;
  @Override
  public final void encode(Object obj, Object encoderContext) {
    // Rejects a null object and requires the context to be an ObjectEncoderContext.
    Objects.requireNonNull(obj);
    ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) encoderContext;
    throw null;
  }
  static {
    INSTANCE = new PipelineEncoder();
    u7 descriptor = FieldDescriptors.of("name");
    // The kinds pair with names in order: 1 name, 2 stages, 3 runMiniBenchmark. The final sendL
    // result is discarded.
    DialogBuilder builder = new DialogBuilder(4);
    builder.kind=1;
    u7 fieldDescriptor1 = ProtocolNames.sendLabeledL(builder, descriptor, "stages");
    DialogBuilder builder2 = new DialogBuilder(4);
    builder2.kind=2;
    u7 fieldDescriptor2 = ProtocolNames.sendLabeledL(builder2, fieldDescriptor1, "runMiniBenchmark");
    DialogBuilder builder3 = new DialogBuilder(4);
    builder3.kind=3;
    ProtocolNames.sendL(builder3, fieldDescriptor2);
  }
}
