package app.module;

/**
 * Marker the closeable text-recognition detectors carry beside Closeable and LifecycleObserver
 * (app.transform.LifecycleCloseable); callers use none of its members.
 */
public interface LifecycleAware {
}
