/*
 * Holds one shared AnalyticsLogStore, created when the class initialises.
 */
package analytics;

public abstract class AnalyticsLogStoreHolder {
    public static final AnalyticsLogStore store = new AnalyticsLogStore();
}
