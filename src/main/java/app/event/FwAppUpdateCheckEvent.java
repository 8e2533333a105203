/*
 * Immutable event naming an update type and an optional version string. The constructor throws
 * NullPointerException for a null updateType, while version may be null.
 */
package app.event;

import com.dordato.weldevikWideEvo.utils.UpdateType;

import kotlin.jvm.internal.Intrinsics;

public final class FwAppUpdateCheckEvent {
    public final UpdateType updateType;
    public final String version;

    public FwAppUpdateCheckEvent(UpdateType updateType, String version) {
        Intrinsics.checkNotNullParameter(updateType, "updateType");
        this.updateType = updateType;
        this.version = version;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof FwAppUpdateCheckEvent)) return false;
        FwAppUpdateCheckEvent that = (FwAppUpdateCheckEvent) other;
        // updateType is compared by reference, and version by value, with two nulls counting as
        // equal.
        return updateType == that.updateType && Intrinsics.areEqual(version, that.version);
    }

    @Override
    public final int hashCode() {
        // Computed as 31 times updateType's hash plus version's hash, using 0 when version is
        // null.
        return (version == null ? 0 : version.hashCode()) + (updateType.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "FwAppUpdateCheckEvent(updateType=" + updateType + ", version=" + version + ")";
    }
}
