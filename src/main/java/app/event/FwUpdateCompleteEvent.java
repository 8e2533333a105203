/*
 * Immutable event reporting a firmware program number and whether the update succeeded, with
 * value-based equals, hashCode and toString.
 */
package app.event;

public final class FwUpdateCompleteEvent {
    public final int fwProgramNumber;
    public final boolean isSuccess;

    public FwUpdateCompleteEvent(int fwProgramNumber, boolean isSuccess) {
        this.fwProgramNumber = fwProgramNumber;
        this.isSuccess = isSuccess;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof FwUpdateCompleteEvent)) return false;
        FwUpdateCompleteEvent that = (FwUpdateCompleteEvent) other;
        return fwProgramNumber == that.fwProgramNumber && isSuccess == that.isSuccess;
    }

    @Override
    public final int hashCode() {
        // Integer.hashCode returns the number itself, so program 5 with success hashes to 5 * 31 +
        // 1 = 156.
        return (isSuccess ? 1 : 0) + (Integer.hashCode(fwProgramNumber) * 31);
    }

    @Override
    public final String toString() {
        return "FwUpdateCompleteEvent(fwProgramNumber=" + fwProgramNumber + ", isSuccess=" + isSuccess + ")";
    }
}
