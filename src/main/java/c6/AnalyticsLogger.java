package c6;

/**
 * An event put on EventConstants.eventBus: a text value (for example a firmware transfer progress
 * such as "42") and the kind of event it belongs to (4 for remote-shoot transfer progress).
 */
public final class AnalyticsLogger {
    public final String value;
    public final int kind;

    public AnalyticsLogger(String value, int kind) {
        this.value = value;
        this.kind = kind;
    }
}
