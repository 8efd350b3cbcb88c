/*
 * Mutable pair of an interaction id and a version string with no explicit constructor, so both
 * start null until assigned. Equality compares both fields through Intrinsics.areEqual, and the
 * hash weights interactionId by 31 before adding version.
 */
package app.inapp;

import kotlin.jvm.internal.Intrinsics;

public final class WellaTro {
    public String interactionId;
    public String version;

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof WellaTro)) {
            return false;
        }
        WellaTro wellaTro = (WellaTro) obj;
        return Intrinsics.areEqual(this.interactionId, wellaTro.interactionId) && Intrinsics.areEqual(this.version, wellaTro.version);
    }

    @Override
    public final int hashCode() {
        return this.version.hashCode() + (this.interactionId.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return new StringBuilder("WellaTro(interactionId=").append(this.interactionId).append(", version=").append(this.version).append(')').toString();
    }
}
