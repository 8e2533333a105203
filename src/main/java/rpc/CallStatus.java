package rpc;

/**
 * The outcome of a remote call: a code, an optional description and an optional cause. Instances
 * are immutable; the with* methods return changed copies.
 */
public final class CallStatus {
    public static final CallStatus ok = new CallStatus("OK", null, null);
    /** The transport's stream ended. */
    public static final CallStatus streamClosed = new CallStatus("UNAVAILABLE", null, null);
    /** The frame handler failed. */
    public static final CallStatus handlerFailed = new CallStatus("INTERNAL", null, null);

    public final String code;
    public final String description;
    public final Throwable cause;

    private CallStatus(String code, String description, Throwable cause) {
        this.code = code;
        this.description = description;
        this.cause = cause;
    }

    public CallStatus withDescription(String description) {
        return new CallStatus(code, description, cause);
    }

    public CallStatus withCause(Throwable cause) {
        return new CallStatus(code, description, cause);
    }

    @Override
    public String toString() {
        return "CallStatus{code=" + code + ", description=" + description + ", cause=" + cause + "}";
    }
}
