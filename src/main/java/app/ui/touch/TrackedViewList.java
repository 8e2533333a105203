/*
 * Keeps a list of views and tells every listener registered on the owning ViewTracker when a view
 * is added or removed by index, passing true for an add and false for a removal; listeners hear of
 * an add before it is stored and of an index removal after it.
 */
package app.ui.touch;

import android.view.View;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

import app.replay.RootViewsChangedListener;

import kotlin.jvm.internal.Intrinsics;

public final class TrackedViewList extends ArrayList {
    public final ViewTracker tracker;

    @Override
    public final boolean add(Object obj) {
        View view = (View) obj;
        Intrinsics.checkNotNullParameter(view, "element");
        for (RootViewsChangedListener rootViewsChangedListener : (CopyOnWriteArrayList<RootViewsChangedListener>) this.tracker.listeners) {
            rootViewsChangedListener.handleRootViewChange(view, true);
        }
        return super.add(view);
    }

    @Override
    public final boolean contains(Object obj) {
        // Arguments that are not Views are treated as absent rather than cast, so lookups with
        // other types give false or -1.
        if (obj instanceof View) {
            return super.contains((View) obj);
        }
        return false;
    }

    @Override
    public final int indexOf(Object obj) {
        if (obj instanceof View) {
            return super.indexOf((View) obj);
        }
        return -1;
    }

    @Override
    public final int lastIndexOf(Object obj) {
        if (obj instanceof View) {
            return super.lastIndexOf((View) obj);
        }
        return -1;
    }

    /**
     * This override itself notifies no listener, unlike remove(int).
     */
    @Override
    public final boolean remove(Object obj) {
        if (obj instanceof View) {
            return super.remove((View) obj);
        }
        return false;
    }

    @Override
    public final Object remove(int i) {
        Object objRemove = super.remove(i);
        // An out-of-range index throws from super before any listener is told.
        Intrinsics.checkNotNullExpressionValue(objRemove, "super.removeAt(index)");
        View view = (View) objRemove;
        Iterator it = this.tracker.listeners.iterator();
        while (it.hasNext()) {
            ((RootViewsChangedListener) it.next()).handleRootViewChange(view, false);
        }
        return view;
    }

    public TrackedViewList(ViewTracker viewTracker) {
        super();
        this.tracker = viewTracker;
    }
}
