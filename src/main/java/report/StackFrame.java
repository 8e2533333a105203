package report;

import java.util.List;

/**
 * One exception in a crash report: its type, optional reason, its frames (SymbolFrame), the
 * exception that caused it (may be null) and how many causes were left out.
 */
public final class StackFrame extends FrameKind {
    public final String type;
    public final String reason;
    public final List frames;
    public final FrameKind causedBy;
    public final Integer overflowCount;

    public StackFrame(String type, String reason, List frames, FrameKind causedBy, Integer overflowCount) {
        this.type = type;
        this.reason = reason;
        this.frames = frames;
        this.causedBy = causedBy;
        this.overflowCount = overflowCount;
    }
}
