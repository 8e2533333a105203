package report;

/** Something a crash report's stack frame may point to as its cause: another stack frame. */
public abstract class FrameKind {
}
