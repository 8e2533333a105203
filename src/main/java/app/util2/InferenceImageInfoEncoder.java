/*
 * Builds two chained field descriptors, inferenceCommonLogEvent with tag 1 and imageInfo with tag
 * 2, in a static initializer, and exposes one shared instance. The second descriptor is made from
 * the first field's tag object and descriptor, and r.e_2.j receives the final pair.
 */
package app.util2;

import java.util.Objects;


public final class InferenceImageInfoEncoder implements ma.c_2 {
  @Override
  public void a(Object value , Object context) {
    Objects.requireNonNull(value);
    throw null;
  }

  public static final InferenceImageInfoEncoder INSTANCE = new InferenceImageInfoEncoder();

  // Field descriptors and their tag numbers
  static {
    com.google.android.gms.internal.mlkit_vision_internal_vkp.u7 inferenceCommonLogEventField = ma.b_2.a("inferenceCommonLogEvent");
    f.i_2 inferenceCommonLogEventTag = new f.i_2(4);
    inferenceCommonLogEventTag.q = 1;
    com.google.android.gms.internal.mlkit_vision_internal_vkp.u7 imageInfoField = r.e_2.e(inferenceCommonLogEventTag, inferenceCommonLogEventField, "imageInfo");
    f.i_2 imageInfoTag = new f.i_2(4);
    imageInfoTag.q = 2;
    r.e_2.j(imageInfoTag, imageInfoField);
  }
}
