/*
 * Holds one shared encoder. Its static initializer chains two field names through ProtocolNames,
 * each with a DialogBuilder of argument 4 and its own kind.
 */
package app.util2;

import app.dialog2.DialogBuilder;
import app.encoding.Encoder;
import app.encoding.FieldDescriptors;
import app.encoding.ObjectEncoderContext;
import app.layout.ProtocolNames;
import com.google.android.gms.internal.mlkit_vision_internal_vkp.u7;

import java.util.Objects;

public final class TensorEncoder implements Encoder {
  public static final TensorEncoder INSTANCE;
  static {
    INSTANCE = new TensorEncoder();
    u7 descriptor = FieldDescriptors.of("type");
    // The kinds pair with names in argument order: kind 1 with type and kind 2 with dims. The
    // second call takes the descriptor from the first.
    DialogBuilder builder = new DialogBuilder(4);
    builder.kind=1;
    u7 fieldDescriptor1 = ProtocolNames.sendLabeledL(builder, descriptor, "dims");
    DialogBuilder builder2 = new DialogBuilder(4);
    builder2.kind=2;
    ProtocolNames.sendL(builder2, fieldDescriptor1);
  }
  @Override
  public final void encode(Object obj, Object encoderContext) {
    // Rejects a null object and requires an ObjectEncoderContext.
    Objects.requireNonNull(obj);
    ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) encoderContext;
    throw null;
  }
}
