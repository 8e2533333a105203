/*
 * Immutable event saying whether an automatic image transfer happened, with value-based equals,
 * hashCode and toString.
 */
package app.event;

public final class AutoTransferImageReceivedEvent {
    public final boolean transferOccurred;

    public AutoTransferImageReceivedEvent(boolean transferOccurred) {
        this.transferOccurred = transferOccurred;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof AutoTransferImageReceivedEvent)) return false;
        return transferOccurred == ((AutoTransferImageReceivedEvent) other).transferOccurred;
    }

    @Override
    public final int hashCode() {
        // true hashes to 1 and false to 0, consistent with equals.
        return transferOccurred ? 1 : 0;
    }

    @Override
    public final String toString() {
        return "AutoTransferImageReceivedEvent(transferOccurred=" + transferOccurred + ")";
    }
}
