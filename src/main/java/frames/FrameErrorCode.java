package frames;

/** Error codes a framed connection ends its streams with. */
public enum FrameErrorCode {
    NO_ERROR,
    PROTOCOL_ERROR,
    INTERNAL_ERROR
}
