/*
 * Holds one shared hs constant, labeled NO_DECISION, created once at class load.
 */
package app.util2;

import com.google.android.gms.internal.mlkit_vision_internal_vkp.hs;

public abstract class DecisionStates {
  public static final hs noDecision = new hs("NO_DECISION", 5, 0);
}
