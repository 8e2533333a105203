package encoders;

import com.google.android.gms.internal.mlkit_vision_internal_vkp.u7;

/** Starts a field descriptor (a firebase-encoders FieldDescriptor.Builder) by the field's name. */
public final class FieldDescriptors {
    private FieldDescriptors() {
    }

    public static u7 builder(String name) {
        return new u7(name);
    }
}
