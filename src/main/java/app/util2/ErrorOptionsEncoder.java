/*
 * Holds one shared encoder. Its static initializer chains two field names through ProtocolNames,
 * each with a DialogBuilder of argument 4 and its own kind number.
 */
package app.util2;

import app.dialog2.DialogBuilder;
import app.encoding.Encoder;
import app.encoding.FieldDescriptors;
import app.encoding.ObjectEncoderContext;
import app.layout.ProtocolNames;
import com.google.android.gms.internal.mlkit_vision_internal_vkp.u7;

import java.util.Objects;

public final class ErrorOptionsEncoder implements Encoder {
  public static final ErrorOptionsEncoder INSTANCE;
  static {
    INSTANCE = new ErrorOptionsEncoder();
    u7 descriptor = FieldDescriptors.of("options");
    // The kinds pair with names in argument order: kind 1 with options and kind 2 with errorCode.
    // The second call takes the descriptor returned by the first.
    DialogBuilder builder = new DialogBuilder(4);
    builder.kind=1;
    u7 fieldDescriptor1 = ProtocolNames.sendLabeledL(builder, descriptor, "errorCode");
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
