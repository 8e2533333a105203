/*
 * Holds one shared encoder. Its static initializer builds a descriptor for the "api" field and
 * passes it, with a DialogBuilder of argument 4 and kind 1, to ProtocolNames.sendL.
 */
package app.util2;

import app.dialog2.DialogBuilder;
import app.encoding.Encoder;
import app.encoding.FieldDescriptors;
import app.encoding.ObjectEncoderContext;
import app.layout.ProtocolNames;
import com.google.android.gms.internal.mlkit_vision_internal_vkp.u7;

import java.util.Objects;

public final class ApiEncoder implements Encoder {
  public static final ApiEncoder INSTANCE;
  static {
    INSTANCE = new ApiEncoder();
    u7 descriptor = FieldDescriptors.of("api");
    DialogBuilder builder = new DialogBuilder(4);
    builder.kind=1;
    ProtocolNames.sendL(builder, descriptor);
  }
  @Override
  public final void encode(Object obj, Object encoderContext) {
    // A null object fails here with NullPointerException, and a context of any other type fails
    // the cast below.
    Objects.requireNonNull(obj);
    ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) encoderContext;
    throw null;
  }
}
