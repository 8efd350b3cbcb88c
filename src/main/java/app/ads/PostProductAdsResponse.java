/*
 * Carries the product ad placements of one response with its request and response ids, and can
 * render itself as JSON. toJson walks each placement, asks every ad for its own JSON through
 * Ad.toJson, and nests the results as placements[i].ads, alongside request_id and response_id.
 * Equality and hashing work like the banner response: null-safe on the ids, direct on the
 * placement list.
 */
package app.ads;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import kotlin.jvm.internal.Intrinsics;

public final class PostProductAdsResponse {
    public final ArrayList<ProductAdsPlacement> placements;
    public final String requestId;
    public final String responseId;

    public PostProductAdsResponse(String requestId, String responseId, ArrayList<ProductAdsPlacement> placements) {
        this.placements = placements;
        this.requestId = requestId;
        this.responseId = responseId;
    }

    public final JSONObject toJson() throws JSONException {
        JSONArray placementsJson = new JSONArray();
        Iterator<ProductAdsPlacement> it = this.placements.iterator();
        while (it.hasNext()) {
            ProductAdsPlacement placement = it.next();
            JSONObject placementJson = new JSONObject().put("placement_id", placement.placementId);
            JSONArray adsJson = new JSONArray();
            // ads is typed Object, so it is cast to Iterable here and each element to Ad; any
            // other content fails with ClassCastException.
            Iterator<?> it2 = ((Iterable<?>) placement.ads).iterator();
            while (it2.hasNext()) {
                adsJson.put(((Ad) it2.next()).toJson());
            }
            // JSONObject.put returns the same object, so the ads array is added to placementJson
            // before it is appended.
            placementsJson.put(placementJson.put("ads", adsJson));
        }
        // A null request or response id removes that key, so the output omits it rather than
        // holding JSON null.
        return new JSONObject()
                .put("placements", placementsJson)
                .put("request_id", this.requestId)
                .put("response_id", this.responseId);
    }

    @Override
    public final boolean equals(Object o) {
        if (this != o) {
            if (o instanceof PostProductAdsResponse) {
                PostProductAdsResponse other = (PostProductAdsResponse) o;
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
        result = (result + (requestId == null ? 0 : requestId.hashCode())) * 31;
        String responseId = this.responseId;
        return result + (responseId != null ? responseId.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return new StringBuilder("PostProductAdsResponse(placements=").append(placements).append(", requestId=")
                .append(requestId).append(", responseId=").append(responseId).append(')').toString();
    }
}
