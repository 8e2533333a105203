/*
 * Holds one shared FirebaseUserProperties instance, created at class initialisation.
 */
package analytics;

public abstract class AnalyticsTrackerHolder {
    public static final FirebaseUserProperties tracker = new FirebaseUserProperties();
}
