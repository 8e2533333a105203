/*
 * Closeable lifecycle observer whose close runs on the ON_DESTROY event of any lifecycle it is
 * registered with.
 */
package app.transform;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import app.module.LifecycleAware;

import java.io.Closeable;

public interface LifecycleCloseable extends Closeable, LifecycleObserver, LifecycleAware {
    @Override
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    void close();
}
