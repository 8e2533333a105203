package app.analytics;

/**
 * How the app was started, as logged ("start_type"): normally from the home screen, or from a
 * push notification.
 */
public enum StartType {
    HOME("home"),
    PUSH("push");

    public final String value;

    StartType(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
