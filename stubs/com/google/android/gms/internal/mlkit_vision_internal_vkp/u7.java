// Stand-in for ML Kit (vision-internal-vkp) internals: its field-descriptor builder, which holds a firebase-encoders FieldDescriptor.Builder.
package com.google.android.gms.internal.mlkit_vision_internal_vkp;

import com.google.firebase.encoders.FieldDescriptor;

public final class u7 {
    public final FieldDescriptor.Builder builder;

    public u7(String name) {
        this.builder = FieldDescriptor.builder(name);
    }
}
