// Stand-in for ML Kit image labeling (not served here): the names of ML Kit's usage log events.
package mlkitlogging;

public enum EventName {
    UNKNOWN_EVENT,
    ON_DEVICE_IMAGE_LABEL_CREATE,
    ON_DEVICE_IMAGE_LABEL_DETECT,
    ON_DEVICE_IMAGE_LABEL_CLOSE
}
