/*
 * Small value pair of an alignment string, which stays reassignable, and a fixed asDeepLink flag,
 * with equality over both.
 */
package app.inapp;

import kotlin.jvm.internal.Intrinsics;

public final class CampaignAction {
    public String align;
    public final boolean asDeepLink;

    public CampaignAction(String str, boolean z) {
        this.align = str;
        this.asDeepLink = z;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CampaignAction)) {
            return false;
        }
        CampaignAction campaignAction = (CampaignAction) obj;
        return Intrinsics.areEqual(this.align, campaignAction.align) && this.asDeepLink == campaignAction.asDeepLink;
    }

    @Override
    public final int hashCode() {
        // The flag adds 1 when true and 0 when false to align's hash times 31; for example, an
        // align hashing to 10 with the flag set gives 311.
        int iHashCode = this.align.hashCode() * 31;
        boolean z = this.asDeepLink;
        int i = z ? 1 : 0;
        if (z) {
            i = 1;
        }
        return iHashCode + i;
    }

    @Override
    public final String toString() {
        return "Badge(align=" + this.align + ", asDeepLink=" + this.asDeepLink + ')';
    }
}
