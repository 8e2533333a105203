package navigation

/**
 * How the app was started, as logged with the app-start event: from the launcher (HOME) or by
 * tapping a push notification (NOTIFICATION).
 */
enum class LaunchSource(val value: String) {
    HOME("home"),
    NOTIFICATION("notification");
}
