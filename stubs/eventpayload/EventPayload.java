// Stand-in for ML Kit image labeling (not served here): a log event ready to send: the builder and its kind and flags.
package eventpayload;

import telemetry.LabelerEventBuilder;

public class EventPayload {
    public final LabelerEventBuilder builder;
    public final int kind;
    public final int flags;

    public EventPayload(LabelerEventBuilder builder, int kind, int flags) {
        this.builder = builder;
        this.kind = kind;
        this.flags = flags;
    }
}
