/*
 * Immutable pair of alert body and title text, compared and hashed on both fields;
 * FBCreative.toJson copies them into the card's alert object.
 */
package app.inapp;

import kotlin.jvm.internal.Intrinsics;


public final class Alert {
    public final String body;
    public final String title;

    public Alert(String str, String str2) {
        this.body = str;
        this.title = str2;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Alert)) {
            return false;
        }
        Alert alert = (Alert) obj;
        return Intrinsics.areEqual(this.body, alert.body) && Intrinsics.areEqual(this.title, alert.title);
    }

    @Override
    public final int hashCode() {
        // Body is weighted by 31 before the title hash is added, so swapping the two strings
        // usually changes the result.
        return this.title.hashCode() + (this.body.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return new StringBuilder("Alert(body=").append(this.body).append(", title=").append(this.title).append(')').toString();
    }
}
