/*
 * Provides one shared static object for code to synchronize on.
 */
package app.config;

public abstract class Locks {
    public static final Object lock = new Object();
}
