/*
 * Value object for a card layout built from an Alert, a Hero, a Body and Actions, plus sizing,
 * color and version settings. It only holds data. equals, hashCode and toString each visit the
 * nine fields in constructor order, and the nested parts use their own equals and hashCode. equals
 * accepts null in any reference field. hashCode dereferences size, so size must be non-null there.
 */
package app.inapp;

import app.cymenia.ScriptRunner;
import kotlin.jvm.internal.Intrinsics;

public final class FbPushCard {
    public final String size;
    public final Alert alert;
    public final float contentInset;
    public final Hero hero;
    public final Body body;
    public final Actions actions;
    public final String version;
    public final String backdropColor;
    public final float cornerRadius;

    public FbPushCard(String size, Alert alert, float contentInset, Hero hero, Body body, Actions actions, String version, String backdropColor, float cornerRadius) {
        this.size = size;
        this.alert = alert;
        this.contentInset = contentInset;
        this.hero = hero;
        this.body = body;
        this.actions = actions;
        this.version = version;
        this.backdropColor = backdropColor;
        this.cornerRadius = cornerRadius;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FbPushCard)) {
            return false;
        }
        FbPushCard fbPushCard = (FbPushCard) obj;
        if (!Intrinsics.areEqual(this.size, fbPushCard.size)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.alert, fbPushCard.alert)) {
            return false;
        }
        // Float.compare is used instead of != so that NaN matches NaN and 0.0f differs from -0.0f.
        // This keeps equals consistent with Float.hashCode in hashCode.
        if (Float.compare(this.contentInset, fbPushCard.contentInset) != 0) {
            return false;
        }
        if (!Intrinsics.areEqual(this.hero, fbPushCard.hero)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.body, fbPushCard.body)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.actions, fbPushCard.actions)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.version, fbPushCard.version)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.backdropColor, fbPushCard.backdropColor)) {
            return false;
        }
        if (Float.compare(this.cornerRadius, fbPushCard.cornerRadius) != 0) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        int sizeHash = this.size.hashCode();
        // partial is the running hash after size, alert and contentInset. For a size hash s, alert
        // null and contentInset 0f (whose Float.hashCode is 0), partial = (s*31 + 0)*31 + 0 =
        // 961*s.
        int partial = Float.hashCode(this.contentInset) + (((sizeHash * 31) + (this.alert == null ? 0 : this.alert.hashCode())) * 31);
        // The chain continues with hero, body and actions, each counting 0 when null. Then version
        // and backdropColor pass through ScriptRunner.combineHash, and cornerRadius is added last
        // with no further multiply.
        return Float.hashCode(this.cornerRadius) + ScriptRunner.combineHash(ScriptRunner.combineHash(((((((partial * 31) + (this.hero == null ? 0 : this.hero.hashCode())) * 31) + (this.body == null ? 0 : this.body.hashCode())) * 31) + (this.actions != null ? this.actions.hashCode() : 0)) * 31, 31, this.version), 31, this.backdropColor);
    }

    public final String toString() {
        return "FbPushCard(size=" + this.size + ", alert=" + this.alert + ", contentInset=" + this.contentInset + ", hero=" + this.hero + ", body=" + this.body + ", actions=" + this.actions + ", version=" + this.version + ", backdropColor=" + this.backdropColor + ", cornerRadius=" + this.cornerRadius + ")";
    }
}
