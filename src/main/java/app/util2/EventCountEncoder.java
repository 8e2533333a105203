/*
 * A stateless Encoder singleton for a record with fields labeled logEventKey, eventCount and
 * inferenceDurationStats. Its static block runs once at class load and chains their descriptors
 * with tag kinds 1 to 3.
 */
package app.util2;

import app.dialog2.DialogBuilder;
import app.layout.ProtocolNames;
import com.google.android.gms.internal.mlkit_vision_internal_vkp.u7;
import encoders.Encoder;
import encoders.FieldDescriptors;
import encoders.ObjectEncoderContext;

import java.util.Objects;

public final class EventCountEncoder implements Encoder {

    public static final EventCountEncoder INSTANCE = new EventCountEncoder();

    // Builds the field descriptors, numbered in declaration order.
    static {
        u7 logEventKey = FieldDescriptors.builder("logEventKey");
        DialogBuilder tag1 = new DialogBuilder(4);
        tag1.kind = 1;
        // Each sendLabeledL call receives the previous u7 and a newly numbered tag, and returns
        // the u7 for the next label. Reordering the calls changes the kind each field gets.
        u7 eventCount = ProtocolNames.sendLabeledL(tag1, logEventKey, "eventCount");
        DialogBuilder tag2 = new DialogBuilder(4);
        tag2.kind = 2;
        u7 inferenceDurationStats = ProtocolNames.sendLabeledL(tag2, eventCount, "inferenceDurationStats");
        DialogBuilder tag3 = new DialogBuilder(4);
        tag3.kind = 3;
        ProtocolNames.sendL(tag3, inferenceDurationStats);
    }

    @Override
    public final void encode(Object obj, Object context) {
        Objects.requireNonNull(obj);
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) context;
        // A context of any other type fails this cast with ClassCastException.
        throw null;
    }
}
