/*
 * Holds a banner ad, adding a creative id, image URL and optional redirect to the fields kept by
 * Ad, and writes it as JSON. toJson nests the redirect as its own object and rethrows any org.json
 * failure unchecked via sneakyThrow.
 */
package app.ads;

import org.json.JSONObject;

public final class BannerAd extends Ad {
    public final int creativeId;
    public final String imageUrl;
    public final Redirect redirect;

    public BannerAd(String advertiserId, int campaignId, String adId, String title, int position, String misc, int creativeId, String imageUrl, Redirect redirect) {
        super(campaignId, position, advertiserId, adId, title, misc);
        this.creativeId = creativeId;
        this.imageUrl = imageUrl;
        this.redirect = redirect;
    }

    @Override
    public JSONObject toJson() {
        try {
            // Stays null without a redirect, and JSONObject.put with a null value removes the key,
            // so the output then has no redirect entry.
            JSONObject redirectJson = null;
            if (this.redirect != null) {
                redirectJson = new JSONObject()
                        .put("type", this.redirect.type)
                        .put("url", this.redirect.url);
            }
            return new JSONObject()
                    .put("advertiser_id", this.advertiserId)
                    .put("campaign_id", this.campaignId)
                    .put("ad_id", this.adId)
                    .put("creative_id", this.creativeId)
                    .put("img_url", this.imageUrl)
                    .put("redirect", redirectJson)
                    .put("position", this.position)
                    .put("misc", this.misc);
        } catch (Throwable thrown) {
            // The throw only satisfies the compiler; sneakyThrow throws the original exception
            // itself, unchanged.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
