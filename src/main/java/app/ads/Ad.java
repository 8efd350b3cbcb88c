/*
 * A plain value object for one sponsored ad. toJson builds its JSON form under snake_case keys,
 * and only productId can change after construction.
 */
package app.ads;

import org.json.JSONException;
import org.json.JSONObject;

/** One sponsored ad of a placement; product ads carry the advertised product's id. */
public class Ad {
    public final int campaignId;
    public final int position;
    public final String advertiserId;
    public final String adId;
    public final String title;
    public final String misc;
    /**
     * Null until set; a product ad fills it in after the ad is built.
     */
    public String productId;

    public Ad(int campaignId, int position, String advertiserId, String adId, String title, String misc) {
        this.campaignId = campaignId;
        this.position = position;
        this.advertiserId = advertiserId;
        this.adId = adId;
        this.title = title;
        this.misc = misc;
    }

    public JSONObject toJson() {
        try {
            // JSONObject.put with a null value removes the key, so a null productId, title, misc,
            // advertiserId or adId is left out of the output rather than written as null.
            return new JSONObject()
                    .put("advertiser_id", advertiserId)
                    .put("campaign_id", campaignId)
                    .put("ad_id", adId)
                    .put("title", title)
                    .put("position", position)
                    .put("misc", misc)
                    .put("product_id", productId);
        } catch (JSONException e) {
            // The checked JSONException is rethrown unchecked, so callers need no handler.
            throw new IllegalStateException(e);
        }
    }

    @Override
    public String toString() {
        return "Ad(adId=" + adId + ", productId=" + productId + ", position=" + position + ")";
    }
}
