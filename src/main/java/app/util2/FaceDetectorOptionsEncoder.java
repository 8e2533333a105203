/*
 * Builds field descriptors for six options fields with tag numbers 1 to 6 in a static initializer
 * and exposes one shared instance. The descriptors are chained: each r.e_2.e call takes the
 * previous field's tag object and descriptor together with the next field's name. r.e_2.j receives
 * the final tag and descriptor pair.
 */
package app.util2;

import java.util.Objects;


public final class FaceDetectorOptionsEncoder implements ma.c_2 {
  @Override
  public void a(Object value , Object context) {
    Objects.requireNonNull(value);
    throw null;
  }

  public static final FaceDetectorOptionsEncoder INSTANCE = new FaceDetectorOptionsEncoder();

  // Field descriptors and their tag numbers
  static {
    // The first descriptor is made directly from its name; each later step consumes the objects
    // built just before it, so these steps must stay in this order.
    com.google.android.gms.internal.mlkit_vision_internal_vkp.u7 modeField = ma.b_2.a("mode");
    f.i_2 modeTag = new f.i_2(4);
    modeTag.q = 1;
    com.google.android.gms.internal.mlkit_vision_internal_vkp.u7 landmarkField = r.e_2.e(modeTag, modeField, "landmark");
    f.i_2 landmarkTag = new f.i_2(4);
    landmarkTag.q = 2;
    com.google.android.gms.internal.mlkit_vision_internal_vkp.u7 classificationField = r.e_2.e(landmarkTag, landmarkField, "classification");
    f.i_2 classificationTag = new f.i_2(4);
    classificationTag.q = 3;
    com.google.android.gms.internal.mlkit_vision_internal_vkp.u7 prominentFaceOnlyField = r.e_2.e(classificationTag, classificationField, "prominentFaceOnly");
    f.i_2 prominentFaceOnlyTag = new f.i_2(4);
    prominentFaceOnlyTag.q = 4;
    com.google.android.gms.internal.mlkit_vision_internal_vkp.u7 trackingField = r.e_2.e(prominentFaceOnlyTag, prominentFaceOnlyField, "tracking");
    f.i_2 trackingTag = new f.i_2(4);
    trackingTag.q = 5;
    com.google.android.gms.internal.mlkit_vision_internal_vkp.u7 minFaceSizeField = r.e_2.e(trackingTag, trackingField, "minFaceSize");
    f.i_2 minFaceSizeTag = new f.i_2(4);
    minFaceSizeTag.q = 6;
    // Ends the chain with the last field's tag object, whose number is 6.
    r.e_2.j(minFaceSizeTag, minFaceSizeField);
  }
}
