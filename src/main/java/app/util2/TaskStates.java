/*
 * Holds two shared hs constants, labeled REMOVED_TASK and CLOSED_EMPTY, built with identical
 * numeric arguments.
 */
package app.util2;

import com.google.android.gms.internal.mlkit_vision_internal_vkp.hs;

public abstract class TaskStates {
  public static final hs removedTask = new hs("REMOVED_TASK", 5, 0);
  public static final hs closedEmpty = new hs("CLOSED_EMPTY", 5, 0);
}
