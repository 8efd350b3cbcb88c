/*
 * Immutable pair of a Background and a Content with value semantics. equals compares both fields
 * null-safely, hashCode combines them in that same order with multiplier 31, and toString prints
 * both. Either field may be null.
 */
package app.inapp;

import kotlin.jvm.internal.Intrinsics;

public final class Body {
    public final Background background;
    public final Content content;

    public Body(Background background, Content content) {
        this.background = background;
        this.content = content;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Body)) {
            return false;
        }
        Body other = (Body) obj;
        if (!Intrinsics.areEqual(this.background, other.background)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.content, other.content)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // A null field counts as 0. With background null and a content hash of h, the result is
        // 0*31 + h = h.
        int result = this.background == null ? 0 : this.background.hashCode();
        result *= 31;
        return result + (this.content != null ? this.content.hashCode() : 0);
    }

    public final String toString() {
        return "Body(background=" + this.background + ", content=" + this.content + ")";
    }
}
