/*
 * Groups the banner ads served for one placement id, with value equality over the id and the ad
 * list.
 */
package app.ads;

import java.util.List;

public final class BannerAdsPlacement {
    public final int placementId;
    public final Object ads;

    public BannerAdsPlacement(int placementId, List<BannerAd> ads) {
        this.placementId = placementId;
        this.ads = ads;
    }

    @Override
    public final boolean equals(Object o) {
        if (this != o) {
            if (o instanceof BannerAdsPlacement) {
                BannerAdsPlacement other = (BannerAdsPlacement) o;
                if (placementId == other.placementId && ads.equals(other.ads)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int result = Integer.hashCode(placementId) * 31;
        // ads must not be null here or in equals. Example: placement 2 with an empty list (hash 1)
        // gives 2*31 + 1 = 63.
        return ads.hashCode() + result;
    }

    @Override
    public final String toString() {
        return "BannerAdsPlacement(placementId=" + placementId + ", ads=" + ads + ")";
    }
}
