/*
 * Groups the ads served for one placement id; PostProductAdsResponse.toJson iterates its ads field
 * as a list of Ad.
 */
package app.ads;

import java.util.List;

public final class ProductAdsPlacement {
    public final int placementId;
    public final Object ads;

    public ProductAdsPlacement(int placementId, List<Ad> ads) {
        this.placementId = placementId;
        this.ads = ads;
    }

    @Override
    public final boolean equals(Object o) {
        if (this != o) {
            if (o instanceof ProductAdsPlacement) {
                ProductAdsPlacement other = (ProductAdsPlacement) o;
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
        // ads must not be null here or in equals. Example: placement 3 with an empty list gives
        // 3*31 + 1 = 94.
        return ads.hashCode() + result;
    }

    @Override
    public final String toString() {
        return "ProductAdsPlacement(placementId=" + placementId + ", ads=" + ads + ")";
    }

}
