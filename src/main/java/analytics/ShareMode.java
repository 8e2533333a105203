package analytics;

/**
 * How the app was started, as the app-start event logs it ("start_type"): from the launcher, from
 * a push notification, or with an image shared to it (PermissionCheckTask).
 */
public enum ShareMode {
    HOME("home"),
    NOTIFICATION("notification"),
    SHARE("share");

    public final String code;

    ShareMode(String code) {
        this.code = code;
    }
}
