package core;

import analytics.AnalyticsLogger;

/** Hands out the app's one AnalyticsLogger. */
public final class AnalyticsProvider {
    private AnalyticsProvider() {
    }

    public static AnalyticsLogger getLogger() {
        return AnalyticsLogger.getShared();
    }
}
