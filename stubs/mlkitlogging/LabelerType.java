// Stand-in for ML Kit image labeling (not served here): which labeler a log event is about.
package mlkitlogging;

public enum LabelerType {
    TYPE_UNKNOWN,
    TYPE_THIN,
    TYPE_THICK,
    TYPE_CUSTOM
}
