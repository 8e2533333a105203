/*
 * Builds field descriptors with tag numbers 1 to 3 for the inferenceCommonLogEvent, options and
 * imageInfo fields in a static initializer, and exposes one shared instance. Each r.e_2.e call
 * takes the previous field's tag object and descriptor together with the next field's name.
 * r.e_2.j receives the last pair.
 */
package app.util2;

import java.util.Objects;


public final class InferenceCommonLogEventEncoder2 implements ma.c_2 {
  @Override
  public void a(Object value , Object context) {
    Objects.requireNonNull(value);
    throw null;
  }

  public static final InferenceCommonLogEventEncoder2 INSTANCE = new InferenceCommonLogEventEncoder2();

  // Field descriptors and their tag numbers
  static {
    com.google.android.gms.internal.mlkit_vision_internal_vkp.u7 inferenceCommonLogEventField = ma.b_2.a("inferenceCommonLogEvent");
    f.i_2 inferenceCommonLogEventTag = new f.i_2(4);
    inferenceCommonLogEventTag.q = 1;
    com.google.android.gms.internal.mlkit_vision_internal_vkp.u7 optionsField = r.e_2.e(inferenceCommonLogEventTag, inferenceCommonLogEventField, "options");
    f.i_2 optionsTag = new f.i_2(4);
    optionsTag.q = 2;
    com.google.android.gms.internal.mlkit_vision_internal_vkp.u7 imageInfoField = r.e_2.e(optionsTag, optionsField, "imageInfo");
    f.i_2 imageInfoTag = new f.i_2(4);
    imageInfoTag.q = 3;
    // Ends the chain with imageInfo's tag object, whose number is 3.
    r.e_2.j(imageInfoTag, imageInfoField);
  }
}
