// Stand-in for ML Kit image labeling (not served here): builds the log record of a labeler event; the two numbers are the record's kind and version.
package telemetry;

import mlkitlogging.LabelerType;

public class LabelerEventBuilder {
    public final int kind;
    public final int version;
    public LabelerType labelerType = LabelerType.TYPE_UNKNOWN;

    public LabelerEventBuilder(int kind, int version) {
        this.kind = kind;
        this.version = version;
    }
}
