package analytics;

import java.util.Locale;

/**
 * Every analytics event the app sends. The first three are the events PendingEventStore may hold
 * until the privacy policy is settled; StartupConfigCoroutine replays them by ordinal (0 app
 * start, 1 permissions, 2 settings), so they must stay first and in this order. The name sent to
 * Firebase and PostHog is the constant's name in lower case, e.g. "app_start".
 */
public enum AnalyticsEvent {
    APP_START,
    APP_PERMISSIONS,
    APP_SETTINGS,
    ACTIVITY_VIEW,
    BT_SEARCH,
    BT_SETTINGS,
    BT_CONNECT_SUCCESS,
    BT_CONNECT_FAILURE,
    BT_DISCONNECT,
    CAMERA_IMAGE_TRANSFER,
    CAMERA_SHOOTING_DATE,
    CAMERA_SHOOTING_DATE_WIDE,
    CAMERA_PRINT_DATE,
    CAMERA_PRINT_DATE_WIDE,
    CAMERA_SHOOTING_MODE_REG,
    REMOTE_SHOOT_SHOOT,
    PRINT_IMAGE,
    PRINT_FAILURE,
    PRINT_HISTORY_VIEW,
    PRINT_HISTORY_SAVE,
    PRINT_HISTORY_SEND_UP,
    PRINT_HISTORY_SHARE,
    PRINT_HISTORY_DELETE,
    SNS_GALLERY_MYPAGE_VIEW,
    SNS_GALLERY_MYPAGE_SAVE,
    SETTINGS_BACKUP_DATA,
    SETTINGS_RESTORE_DATA,
    SETTINGS_FW_UPDATE_SUCCESS,
    SETTINGS_INFO_LIST,
    SETTINGS_INFO_VIEW,
    SETTINGS_INFO_OPEN_LINK,
    SETTINGS_MANUAL,
    SETTINGS_FAQ,
    INAPPMSG_VIEW,
    INAPPMSG_DISMISS;

    public final String eventName;

    AnalyticsEvent() {
        this.eventName = name().toLowerCase(Locale.ROOT);
    }

    public String getEventName() {
        return eventName;
    }
}
