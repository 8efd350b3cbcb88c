/*
 * Completion callback for an ad request. invoke receives the parsed JSON body and the headers,
 * picks the banner or product parser by kind, and hands the outcome back through the builder,
 * which decides where the callbacks run. A null body gives an Unknown failure followed by
 * onFinish. A parse error goes to builder.handleFailure. Success calls onSuccess, then onFinish.
 * The two static parsers loop over placements and ads in the same way and differ only in the ad
 * type they build.
 */
package listeners;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import app.ads.Ad;
import app.ads.BannerAd;
import app.ads.BannerAdsPlacement;
import app.ads.PostBannerAdsResponse;
import app.ads.PostProductAdsResponse;
import app.ads.ProductAdsPlacement;
import app.ads.Redirect;
import app.analytics.service.IntentBuilder;
import callback.EventParams;
import errors.InitFailure;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Takes the ad server's answer to POST /v0/proxy/ads: kind 17 parses banner placements into a
 * PostBannerAdsResponse, 18 and 19 product placements into a PostProductAdsResponse. The result
 * goes to the callback through the request's IntentBuilder, then onFinish.
 */
public final class ResponseListener implements Function2<JSONObject, Map<String, String>, Unit> {
    public final IntentBuilder builder;
    public final EventParams callback;
    /**
     * Only 17 selects banner parsing; every other value, not just 18 and 19, parses products.
     */
    public final int kind;
    public final boolean cached;

    public ResponseListener(IntentBuilder builder, EventParams callback, int kind, boolean cached) {
        this.builder = builder;
        this.callback = callback;
        this.kind = kind;
        this.cached = cached;
    }

    @Override
    public Unit invoke(JSONObject json, Map<String, String> headers) {
        // A null body is reported as an Unknown failure with the text "No data" rather than parsed
        // into an empty response.
        if (json == null) {
            builder.dispatch(() -> {
                callback.onFailure(InitFailure.Unknown, "No data", null);
                callback.onFinish();
            });
            return Unit.INSTANCE;
        }
        Object response;
        // Catches Throwable, so any runtime error raised while parsing reaches the callback as a
        // failure instead of escaping the listener.
        try {
            response = kind == 17 ? parseBanners(json) : parseProducts(json);
        } catch (Throwable error) {
            builder.handleFailure(callback, error);
            return Unit.INSTANCE;
        }
        // onSuccess and onFinish run inside one dispatched task, so the callback always sees them
        // in that order.
        builder.dispatch(() -> {
            callback.onSuccess(response);
            callback.onFinish();
        });
        return Unit.INSTANCE;
    }

    private static String optString(JSONObject json, String key) {
        // isNull is true for both a missing key and an explicit JSON null, and either gives Java
        // null. Otherwise optString returns the value as text; for example, {"ad_id": 42} gives
        // "42".
        return json.isNull(key) ? null : json.optString(key, null);
    }

    public static PostBannerAdsResponse parseBanners(JSONObject json) {
        ArrayList<BannerAdsPlacement> placements = new ArrayList<>();
        JSONArray placementArray = json.optJSONArray("placements");
        // A missing placements array gives a response with an empty list. The null check sits in
        // the loop condition, so it is tested before every access.
        for (int i = 0; placementArray != null && i < placementArray.length(); i++) {
            JSONObject placement = placementArray.optJSONObject(i);
            ArrayList<BannerAd> ads = new ArrayList<>();
            JSONArray adArray = placement.optJSONArray("ads");
            for (int j = 0; adArray != null && j < adArray.length(); j++) {
                JSONObject ad = adArray.optJSONObject(j);
                JSONObject redirect = ad.optJSONObject("redirect");
                // Numeric fields use optInt, so a missing or non-numeric campaign_id, position or
                // creative_id reads as 0. The redirect is null when the key is absent or not an
                // object.
                BannerAd bannerAd = new BannerAd(optString(ad, "advertiser_id"), ad.optInt("campaign_id"), optString(ad, "ad_id"),
                        optString(ad, "title"), ad.optInt("position"), optString(ad, "misc"), ad.optInt("creative_id"),
                        optString(ad, "img_url"), redirect == null ? null : new Redirect(optString(redirect, "type"), optString(redirect, "url")));
                // product_id is not a constructor argument, so it is set on the field after the ad
                // is built.
                bannerAd.productId = optString(ad, "product_id");
                ads.add(bannerAd);
            }
            placements.add(new BannerAdsPlacement(placement.optInt("placement_id"), ads));
        }
        // request_id and response_id are read from the top level of the body, not from the
        // placements.
        return new PostBannerAdsResponse(optString(json, "request_id"), optString(json, "response_id"), placements);
    }

    public static PostProductAdsResponse parseProducts(JSONObject json) {
        ArrayList<ProductAdsPlacement> placements = new ArrayList<>();
        JSONArray placementArray = json.optJSONArray("placements");
        for (int i = 0; placementArray != null && i < placementArray.length(); i++) {
            JSONObject placement = placementArray.optJSONObject(i);
            ArrayList<Ad> ads = new ArrayList<>();
            JSONArray adArray = placement.optJSONArray("ads");
            for (int j = 0; adArray != null && j < adArray.length(); j++) {
                JSONObject ad = adArray.optJSONObject(j);
                // Product ads carry no creative, image or redirect. The constructor takes the two
                // ints first, an order that differs from BannerAd's.
                Ad productAd = new Ad(ad.optInt("campaign_id"), ad.optInt("position"), optString(ad, "advertiser_id"),
                        optString(ad, "ad_id"), optString(ad, "title"), optString(ad, "misc"));
                productAd.productId = optString(ad, "product_id");
                ads.add(productAd);
            }
            placements.add(new ProductAdsPlacement(placement.optInt("placement_id"), ads));
        }
        return new PostProductAdsResponse(optString(json, "request_id"), optString(json, "response_id"), placements);
    }
}
