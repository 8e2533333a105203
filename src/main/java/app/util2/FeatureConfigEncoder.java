/*
 * A stateless Encoder singleton for a record with fields labeled isFaceMeshEnabled and useCase.
 * Its static block runs once at class load and builds their descriptors with tag kinds 1 and 2.
 */
package app.util2;

import app.dialog2.DialogBuilder;
import app.layout.ProtocolNames;
import com.google.android.gms.internal.mlkit_vision_internal_vkp.u7;
import encoders.Encoder;
import encoders.FieldDescriptors;
import encoders.ObjectEncoderContext;

import java.util.Objects;

public final class FeatureConfigEncoder implements Encoder {

    public static final FeatureConfigEncoder INSTANCE = new FeatureConfigEncoder();

    // Builds the field descriptors, numbered in declaration order.
    static {
        u7 isFaceMeshEnabled = FieldDescriptors.builder("isFaceMeshEnabled");
        DialogBuilder tag1 = new DialogBuilder(4);
        tag1.kind = 1;
        // The u7 returned here carries the chain on to useCase, so tag 1 stays paired with
        // isFaceMeshEnabled.
        u7 useCase = ProtocolNames.sendLabeledL(tag1, isFaceMeshEnabled, "useCase");
        DialogBuilder tag2 = new DialogBuilder(4);
        tag2.kind = 2;
        ProtocolNames.sendL(tag2, useCase);
    }

    @Override
    public final void encode(Object obj, Object context) {
        Objects.requireNonNull(obj);
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) context;
        // A context of any other type fails this cast with ClassCastException.
        throw null;
    }
}
