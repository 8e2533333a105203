/*
 * Holds one shared PostHogTracker, created at class initialisation.
 */
package analytics;

public abstract class PostHogTrackerHolder {
    public static final PostHogTracker postHog = new PostHogTracker();
}
