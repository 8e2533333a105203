/*
 * Holds two shared statics: the AnalyticsManager singleton and one HistorySource created at class
 * load, which other code posts events to.
 */
package app.event;

import app.util3.AnalyticsManager;

import sources.HistorySource;

public abstract class EventConstants {
    public static final AnalyticsManager eventBus = AnalyticsManager.INSTANCE;
    public static final HistorySource dispatcher = new HistorySource();
}
