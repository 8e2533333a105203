package report;

/** Where a report stands: not yet sent, being sent, or sent. */
public enum ReportState {
    PENDING,
    SENDING,
    SENT
}
