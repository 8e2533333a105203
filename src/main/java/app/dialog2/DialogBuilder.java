package app.dialog2;

import com.google.firebase.encoders.proto.AtProtobuf;
import com.google.firebase.encoders.proto.Protobuf;

/**
 * Builds the protobuf field annotation that the encoders attach to each FieldDescriptor:
 * kind is the field's tag number. The create variants are the same builder used from the
 * different encoder families (S6, T6, U6); each returns a fresh annotation for the current kind.
 */
public final class DialogBuilder {
    /** Which encoder family made this builder; it does not change the annotation. */
    public final int family;
    /** The protobuf tag of the field. */
    public int kind;

    public DialogBuilder(int family) {
        this.family = family;
    }

    public Protobuf create() {
        return new AtProtobuf().tag(kind).build();
    }

    public Protobuf createS6() {
        return create();
    }

    public Protobuf createT6() {
        return create();
    }

    public Protobuf createU6() {
        return create();
    }
}
