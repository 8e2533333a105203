/*
 * Builds field descriptors for logEventKey, eventCount and inferenceDurationStats, with tag
 * numbers 1 to 3, in a static initializer, and exposes one shared instance. Each step passes the
 * previous tag object and descriptor to r.e_2.e along with the next field's name.
 */
package app.util2;

import java.util.Objects;


public final class InferenceStatsEncoder implements ma.c_2 {
  @Override
  public void a(Object value , Object context) {
    Objects.requireNonNull(value);
    throw null;
  }

  public static final InferenceStatsEncoder INSTANCE = new InferenceStatsEncoder();

  // Field descriptors and their tag numbers
  static {
    com.google.android.gms.internal.mlkit_vision_internal_vkp.u7 logEventKeyField = ma.b_2.a("logEventKey");
    f.i_2 logEventKeyTag = new f.i_2(4);
    logEventKeyTag.q = 1;
    com.google.android.gms.internal.mlkit_vision_internal_vkp.u7 eventCountField = r.e_2.e(logEventKeyTag, logEventKeyField, "eventCount");
    f.i_2 eventCountTag = new f.i_2(4);
    eventCountTag.q = 2;
    com.google.android.gms.internal.mlkit_vision_internal_vkp.u7 inferenceDurationStatsField = r.e_2.e(eventCountTag, eventCountField, "inferenceDurationStats");
    f.i_2 inferenceDurationStatsTag = new f.i_2(4);
    inferenceDurationStatsTag.q = 3;
    // Ends the chain with the third field's tag object.
    r.e_2.j(inferenceDurationStatsTag, inferenceDurationStatsField);
  }
}
