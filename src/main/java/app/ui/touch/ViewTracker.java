/*
 * Pairs a listener set with a view list that reports additions and removals to it.
 */
package app.ui.touch;

import java.util.concurrent.CopyOnWriteArrayList;

public final class ViewTracker {
    public final CopyOnWriteArrayList listeners = new CopyOnWriteArrayList();
    public final TrackedViewList views = new TrackedViewList(this);
}
