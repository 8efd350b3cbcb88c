/*
 * Receives the outcome of one sponsored-ad request and turns each successful response into
 * impression pings plus a "sponsored_ads_showed" analytics event. The constructor chosen fixes
 * kind, and kind decides whether onSuccess reads a banner or a product response. The four-argument
 * constructor serves banners, the byte overload category product requests and the char overload
 * product searches. onStart stamps the request time that onSuccess later reports as req_ts, so
 * onStart must run first for that value to mean anything. Both hooks call the base class before
 * doing their own work.
 */
package ads.bridge;

import android.content.Context;

import app.ads.Ad;
import app.ads.BannerAd;
import app.ads.BannerAdsPlacement;
import app.ads.PostBannerAdsResponse;
import app.ads.PostProductAdsResponse;
import app.ads.ProductAdsPlacement;
import app.setup2.SdkCore;

import callback.EventParams;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONObject;

public final class AdResponseCallback extends EventParams {
    public final Context context;
    /**
     * 0 reads PostBannerAdsResponse; 1 and any other value read PostProductAdsResponse. Only the
     * constructors set it.
     */
    public final int kind;
    public final SponsoredAdsClient provider;
    /**
     * Placement id of the request. Every event this callback emits carries it, whichever placement
     * in the response produced the event.
     */
    public final int placementId;
    /**
     * Epoch milliseconds at which onStart ran. It stays 0 if onSuccess arrives without a prior
     * onStart, and 0 is then sent as req_ts.
     */
    public long startTime;

    public AdResponseCallback(EventParams mainThreadRunnable, SponsoredAdsClient sponsoredAdsClient, int i, Context context) {
        this.kind = 0;
        this.provider = sponsoredAdsClient;
        this.placementId = i;
        this.context = context;
        // The caller's callback goes into the inherited listener field; this class never calls it
        // directly.
        this.listener = mainThreadRunnable;
    }

    @Override
    public final void onStart() {
        // All three branches do the same thing: base onStart first, then the timestamp.
        switch (this.kind) {
            case 0:
                super.onStart();
                this.startTime = System.currentTimeMillis();
                return;
            case 1:
                super.onStart();
                this.startTime = System.currentTimeMillis();
                return;
            default:
                super.onStart();
                this.startTime = System.currentTimeMillis();
                return;
        }
    }

    @Override
    public final void onSuccess(Object response) {
        // The casts below throw ClassCastException if the response type does not match kind, so a
        // callback must only serve the request type its constructor was chosen for.
        switch (this.kind) {
            case 0: {
                PostBannerAdsResponse postBannerAdsResponse = (PostBannerAdsResponse) response;
                // The base class sees the whole response, including a null one and ads that are
                // filtered out below, before any impression is sent.
                super.onSuccess(postBannerAdsResponse);
                // A null response ends here with nothing tracked.
                if (postBannerAdsResponse != null) {
                    Iterator<BannerAdsPlacement> placementIterator = ((ArrayList<BannerAdsPlacement>) postBannerAdsResponse.placements).iterator();
                    while (placementIterator.hasNext()) {
                        // Each placement is handled on its own: one round of impressions and one
                        // analytics event per placement.
                        Iterable ads = (Iterable) placementIterator.next().ads;
                        // Only ads carrying both an ad id and a product id are reported
                        ArrayList validAds = new ArrayList();
                        for (Object obj : ads) {
                            Ad ad = (BannerAd) obj;
                            if (!(ad.adId == null || ad.productId == null)) {
                                validAds.add(obj);
                            }
                        }
                        // One impression per kept ad goes out through the client's EventSender,
                        // with that ad's misc value attached.
                        Iterator adIterator = validAds.iterator();
                        while (adIterator.hasNext()) {
                            Ad shownAd = (BannerAd) adIterator.next();
                            String adId = shownAd.adId;
                            if (adId != null) {
                                this.provider.eventManager.sendImpression(this.context, adId, shownAd.misc);
                            }
                        }
                        // A missing request id is reported as an empty string rather than left
                        // out.
                        String requestId = postBannerAdsResponse.requestId;
                        if (requestId == null) {
                            requestId = "";
                        }
                        // The event info holds this callback's placementId and the client's
                        // marketplace id and user agent. addCampaignFields then adds parallel
                        // arrays (campaign, product, ad and advertiser ids, positions, miscs) in
                        // validAds order.
                        JSONObject eventInfo = SponsoredAdsClient.buildRequestJson(this.provider, requestId, this.placementId);
                        SponsoredAdsClient.addCampaignFields(this.provider, eventInfo, validAds, this.startTime);
                        // The event is sent even when no ad passed the filter. Example: placement
                        // A has three ads, one lacking productId, and placement B has none. That
                        // gives two impressions, an event for A with two-entry arrays and an event
                        // for B with empty arrays.
                        SdkCore.sharedLock.get().analyticsTracker.track("sponsored_ads_showed", eventInfo);
                    }
                    return;
                }
                return;
            }
            case 1: {
                // Same flow as the banner branch, reading PostProductAdsResponse and
                // ProductAdsPlacement.
                PostProductAdsResponse productAdsResponse = (PostProductAdsResponse) response;
                super.onSuccess(productAdsResponse);
                if (productAdsResponse != null) {
                    Iterator<ProductAdsPlacement> placementIterator = ((ArrayList<ProductAdsPlacement>) productAdsResponse.placements).iterator();
                    while (placementIterator.hasNext()) {
                        Iterable ads = (Iterable) placementIterator.next().ads;
                        ArrayList validAds = new ArrayList();
                        for (Object obj : ads) {
                            Ad ad = (Ad) obj;
                            if (!(ad.adId == null || ad.productId == null)) {
                                validAds.add(obj);
                            }
                        }
                        Iterator adIterator = validAds.iterator();
                        while (adIterator.hasNext()) {
                            Ad shownAd = (Ad) adIterator.next();
                            String adId = shownAd.adId;
                            if (adId != null) {
                                this.provider.eventManager.sendImpression(this.context, adId, shownAd.misc);
                            }
                        }
                        String requestId = productAdsResponse.requestId;
                        if (requestId == null) {
                            requestId = "";
                        }
                        JSONObject eventInfo = SponsoredAdsClient.buildRequestJson(this.provider, requestId, this.placementId);
                        SponsoredAdsClient.addCampaignFields(this.provider, eventInfo, validAds, this.startTime);
                        SdkCore.sharedLock.get().analyticsTracker.track("sponsored_ads_showed", eventInfo);
                    }
                    return;
                }
                return;
            }
            default: {
                // Identical to kind 1; the char constructor's kind 2 lands here.
                PostProductAdsResponse productAdsResponse = (PostProductAdsResponse) response;
                super.onSuccess(productAdsResponse);
                if (productAdsResponse != null) {
                    Iterator<ProductAdsPlacement> placementIterator = ((ArrayList<ProductAdsPlacement>) productAdsResponse.placements).iterator();
                    while (placementIterator.hasNext()) {
                        Iterable ads = (Iterable) placementIterator.next().ads;
                        ArrayList validAds = new ArrayList();
                        for (Object obj : ads) {
                            Ad ad = (Ad) obj;
                            if (!(ad.adId == null || ad.productId == null)) {
                                validAds.add(obj);
                            }
                        }
                        Iterator adIterator = validAds.iterator();
                        while (adIterator.hasNext()) {
                            Ad shownAd = (Ad) adIterator.next();
                            String adId = shownAd.adId;
                            if (adId != null) {
                                this.provider.eventManager.sendImpression(this.context, adId, shownAd.misc);
                            }
                        }
                        String requestId = productAdsResponse.requestId;
                        if (requestId == null) {
                            requestId = "";
                        }
                        JSONObject eventInfo = SponsoredAdsClient.buildRequestJson(this.provider, requestId, this.placementId);
                        SponsoredAdsClient.addCampaignFields(this.provider, eventInfo, validAds, this.startTime);
                        SdkCore.sharedLock.get().analyticsTracker.track("sponsored_ads_showed", eventInfo);
                    }
                    return;
                }
                return;
            }
        }
    }

    /**
     * The byte parameter only selects this overload; its value is ignored and kind becomes 1.
     */
    public AdResponseCallback(EventParams mainThreadRunnable, SponsoredAdsClient sponsoredAdsClient, int i, Context context, byte b) {
        this.kind = 1;
        this.provider = sponsoredAdsClient;
        this.placementId = i;
        this.context = context;
        this.listener = mainThreadRunnable;
    }

    /**
     * The char parameter only selects this overload; kind becomes 2, which runs the product
     * branch.
     */
    public AdResponseCallback(EventParams mainThreadRunnable, SponsoredAdsClient sponsoredAdsClient, int i, Context context, char c) {
        this.kind = 2;
        this.provider = sponsoredAdsClient;
        this.placementId = i;
        this.context = context;
        this.listener = mainThreadRunnable;
    }
}
