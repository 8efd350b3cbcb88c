/*
 * Carries the banner placements of one ad response together with its request and response ids, as
 * an immutable value with structural equality. The ids may be null: equals compares them with
 * Kotlin's null-safe Intrinsics.areEqual and hashCode maps null to 0, while the placements list
 * must be non-null.
 */
package app.ads;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class PostBannerAdsResponse {
    public final ArrayList<BannerAdsPlacement> placements;
    public final String requestId;
    public final String responseId;

    public PostBannerAdsResponse(String requestId, String responseId, ArrayList<BannerAdsPlacement> placements) {
        this.placements = placements;
        this.requestId = requestId;
        this.responseId = responseId;
    }

    @Override
    public final boolean equals(Object o) {
        if (this != o) {
            if (o instanceof PostBannerAdsResponse) {
                PostBannerAdsResponse other = (PostBannerAdsResponse) o;
                if (placements.equals(other.placements) && Intrinsics.areEqual(requestId, other.requestId) && Intrinsics.areEqual(responseId, other.responseId)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int result = placements.hashCode() * 31;
        String requestId = this.requestId;
        // Standard 31-multiplier chain: an empty list (hash 1) with both ids null gives (31 + 0) *
        // 31 + 0 = 961.
        result = (result + (requestId == null ? 0 : requestId.hashCode())) * 31;
        String responseId = this.responseId;
        return result + (responseId != null ? responseId.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return new StringBuilder("PostBannerAdsResponse(placements=").append(placements).append(", requestId=").append(requestId)
                .append(", responseId=").append(responseId).append(')').toString();
    }
}
