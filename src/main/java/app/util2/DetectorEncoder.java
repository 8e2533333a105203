/*
 * Holds one shared encoder. Its static initializer chains field names through ProtocolNames: each
 * call takes the previous descriptor, the next name and a DialogBuilder of argument 4 whose kind
 * rises by one.
 */
package app.util2;

import app.dialog2.DialogBuilder;
import app.encoding.Encoder;
import app.encoding.FieldDescriptors;
import app.encoding.ObjectEncoderContext;
import app.layout.ProtocolNames;
import com.google.android.gms.internal.mlkit_vision_internal_vkp.u7;

import java.util.Objects;

public final class DetectorEncoder implements Encoder {
  public static final DetectorEncoder INSTANCE;
  @Override
  public final void encode(Object obj, Object encoderContext) {
    // Rejects a null object and requires the context to be an ObjectEncoderContext.
    Objects.requireNonNull(obj);
    ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) encoderContext;
    throw null;
  }
  static {
    INSTANCE = new DetectorEncoder();
    u7 descriptor = FieldDescriptors.of("errorCode");
    // The arguments pair kinds with names in order: 1 errorCode, 2 isColdCall, 3 imageInfo, 4
    // detectorOptions. Reordering the calls or the kind values changes that pairing.
    DialogBuilder builder = new DialogBuilder(4);
    builder.kind=1;
    u7 fieldDescriptor1 = ProtocolNames.sendLabeledL(builder, descriptor, "isColdCall");
    DialogBuilder builder2 = new DialogBuilder(4);
    builder2.kind=2;
    u7 fieldDescriptor2 = ProtocolNames.sendLabeledL(builder2, fieldDescriptor1, "imageInfo");
    DialogBuilder builder3 = new DialogBuilder(4);
    builder3.kind=3;
    u7 fieldDescriptor3 = ProtocolNames.sendLabeledL(builder3, fieldDescriptor2, "detectorOptions");
    DialogBuilder builder4 = new DialogBuilder(4);
    builder4.kind=4;
    ProtocolNames.sendL(builder4, fieldDescriptor3);
  }
}
