/*
 * Immutable record of one campaign: an int rno, the InAppContent to show, a notification id,
 * source and type strings, and a ttl. Two campaigns are equal only when all six fields match; the
 * numeric fields are compared by value and the rest through Intrinsics.areEqual.
 */
package app.inapp;

import app.cymenia.ScriptRunner;
import kotlin.jvm.internal.Intrinsics;

public final class Campaign {
    public final int rno;
    public final InAppContent inApp;
    public final long notificationId;
    public final String source;
    public final String type;
    public final long ttl;

    public Campaign(int i, InAppContent inAppContent, long j, String str, String str2, long j2) {
        this.rno = i;
        this.inApp = inAppContent;
        this.notificationId = j;
        this.source = str;
        this.type = str2;
        this.ttl = j2;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Campaign)) {
            return false;
        }
        Campaign campaign = (Campaign) obj;
        // rno is checked on its own first, so mismatching records return before the object
        // comparisons run.
        if (this.rno != campaign.rno) {
            return false;
        }
        if (Intrinsics.areEqual(this.inApp, campaign.inApp) && this.notificationId == campaign.notificationId && Intrinsics.areEqual(this.source, campaign.source) && Intrinsics.areEqual(this.type, campaign.type) && this.ttl == campaign.ttl) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Starts from rno times 31, then folds in inApp, notificationId, source and type with
        // multiplier 31 and adds ttl last; source and type go through ScriptRunner.combineHash.
        int iHashCode = Integer.hashCode(this.rno) * 31;
        return Long.hashCode(this.ttl) + ScriptRunner.combineHash(ScriptRunner.combineHash((Long.hashCode(this.notificationId) + ((this.inApp.hashCode() + iHashCode) * 31)) * 31, 31, this.source), 31, this.type);
    }

    @Override
    public final String toString() {
        return "Campaign(rno=" + this.rno + ", inApp=" + this.inApp + ", notificationId=" + this.notificationId + ", source=" + this.source + ", type=" + this.type + ", ttl=" + this.ttl + ")";
    }
}
