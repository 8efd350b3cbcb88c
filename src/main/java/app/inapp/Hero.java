/*
 * Value object for a header area: an optional Background and Content, a float height and a content
 * alignment string. equals and hashCode walk the four fields in constructor order. background and
 * content may be null, but hashCode dereferences contentAlign, so it must be non-null.
 */
package app.inapp;

import kotlin.jvm.internal.Intrinsics;

public final class Hero {
    public final Background background;
    public final Content content;
    public final float height;
    public final String contentAlign;

    public Hero(Background background, Content content, float height, String contentAlign) {
        this.background = background;
        this.content = content;
        this.height = height;
        this.contentAlign = contentAlign;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Hero)) {
            return false;
        }
        Hero hero = (Hero) obj;
        if (!Intrinsics.areEqual(this.background, hero.background)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.content, hero.content)) {
            return false;
        }
        if (Float.compare(this.height, hero.height) != 0) {
            return false;
        }
        if (!Intrinsics.areEqual(this.contentAlign, hero.contentAlign)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        int backgroundHash = this.background == null ? 0 : this.background.hashCode();
        // This is the usual 31-multiplier chain in nested form: ((bg*31 + content)*31 +
        // heightHash)*31 + alignHash. With background and content null and height 0f, every
        // earlier term is 0, so the result equals contentAlign.hashCode().
        return this.contentAlign.hashCode() + ((Float.hashCode(this.height) + ((backgroundHash * 31) + (this.content != null ? this.content.hashCode() : 0)) * 31) * 31);
    }

    public final String toString() {
        return "Hero(background=" + this.background + ", content=" + this.content + ", height=" + this.height + ", contentAlign=" + this.contentAlign + ")";
    }
}
