package app.inapp;

import text.TextUtil;
import util.Checks;

/**
 * Both fields are mutable and feed equals and hashCode. hashCode dereferences both, so they must
 * be set before the object is hashed.
 */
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
        return Checks.areEqual(this.interactionId, wellaTro.interactionId) && Checks.areEqual(this.version, wellaTro.version);
    }

    @Override
    public final int hashCode() {
        return this.version.hashCode() + (this.interactionId.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return TextUtil.append(new StringBuilder("WellaTro(interactionId=").append(this.interactionId).append(", version="), this.version, ')');
    }
}
