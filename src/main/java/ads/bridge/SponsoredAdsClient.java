package ads.bridge;

import app.logging.Logger3;
import listeners.ResponseListener;

import app.ads.Ad;
import app.ads.Product;
import app.analytics.service.IntentBuilder;
import app.campaign.SdkUtils;
import app.campaign.SessionTracker;
import app.setup2.SdkCore;
import callback.EventParams;
import app.events.EventSendCallback;
import app.ipc.EventSender;
import app.security2.EventDatabase;
import app.util5.HttpParamUtils;



import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

import api.EventSink;


import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.WebView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class SponsoredAdsClient implements EventSink {
    public final EventDatabase eventStore;
    public final EventSender eventManager;
    public final WeakReference applicationRef;
    public final int marketplaceId;
    public final IntentBuilder requestTracker;

    public SponsoredAdsClient(Application application, int marketplaceId) {
        this.marketplaceId = marketplaceId;

        this.eventStore = new EventDatabase(this, 10);
        this.applicationRef = new WeakReference(application);
        this.requestTracker = new IntentBuilder(23);
        this.eventManager = new EventSender(application, this.requestTracker);
    }

    public final String generateUserAgent() throws JSONException {
        Context context = getAppContext();
        if (context == null) {
            return "";
        }
        JSONObject put = new JSONObject().put("sdk_type", SdkUtils.getStringPreference(context, "aiq_sdk_sub_type", "")).put("sdk_version", SdkUtils.getStringPreference(context, "aiq_sdk_sub_version", "")).put("os_version", Build.VERSION.SDK_INT).put("model", Build.MANUFACTURER + " " + Build.MODEL);
        return put.put("app_version", SessionTracker.INSTANCE.getAppVersionName()).put("target_sdk_version", SessionTracker.INSTANCE.getTargetSdkVersion()).toString();
    }

    @Override
    public void requestBanners(int placementId, int maxAds, EventParams callback) {
        Context context = getAppContext();
        if (context != null) {
            AdResponseCallback adResponseCallback = new AdResponseCallback(callback, this, placementId, context);
            IntentBuilder intentBuilder = this.requestTracker;
            intentBuilder.dispatch(adResponseCallback::onStart);
            LinkedHashMap headers = MapsKt.linkedMapOf(new Pair<>("Accept", "application/json"), new Pair<>("Content-Type", "application/json"));
            JSONObject body = new JSONObject();
            SdkCore.SharedLock sdkInstance;
            try {
                sdkInstance = SdkCore.sharedLock;
                EventSink eventSink = sdkInstance.get().rmnSdk;
                SponsoredAdsClient adsClient = eventSink instanceof SponsoredAdsClient ? (SponsoredAdsClient) eventSink : null;
                body.put("marketplace_id", adsClient != null ? Integer.valueOf(adsClient.marketplaceId) : null);
                body.put("page_number", 1);
                JSONArray placements = new JSONArray();
                placements.put(new JSONObject().put("placement_id", placementId));
                body.put("placements", placements);
                if (maxAds > 0) {
                    body.put("max_ads", maxAds);
                }
                String sessionId = String.valueOf(SdkUtils.getOrCreateUserId(context));
                body.put("session_id", sessionId);
                body.put("customer", new JSONObject().put("customer_id", sessionId).put("device_type", "android"));
            } catch (Throwable error) {
                intentBuilder.notifyFailure(adResponseCallback, error);
                return;
            }
            String url = intentBuilder.getEndpoint(context, adResponseCallback);
            if (url != null) {
                Logger3.logger.log("getBanners: %s, %s", new Object[]{body, adResponseCallback});
                HttpParamUtils.enqueuePost(sdkInstance.get().httpClient, url + "/v0/proxy/ads", headers, body, new ResponseListener(intentBuilder, adResponseCallback, 17, false), new EventSendCallback(9, intentBuilder, adResponseCallback), 96);
            }
        }
    }

    @Override
    public void searchProducts(String keyword, int placementId, int maxAds, ArrayList products, EventParams callback) {
        Context context = getAppContext();
        if (context != null) {
            AdResponseCallback adResponseCallback = new AdResponseCallback(callback, this, placementId, context, '\u0000');
            IntentBuilder intentBuilder = this.requestTracker;
            intentBuilder.dispatch(adResponseCallback::onStart);
            LinkedHashMap headers = MapsKt.linkedMapOf(new Pair<>("Accept", "application/json"), new Pair<>("Content-Type", "application/json"));
            JSONObject body = new JSONObject();
            try {
                EventSink eventSink = SdkCore.sharedLock.get().rmnSdk;
                SponsoredAdsClient adsClient = eventSink instanceof SponsoredAdsClient ? (SponsoredAdsClient) eventSink : null;
                body.put("marketplace_id", adsClient != null ? Integer.valueOf(adsClient.marketplaceId) : null);
                body.put("page_number", 1);
                JSONArray placements = new JSONArray();
                placements.put(new JSONObject().put("placement_id", placementId));
                body.put("placements", placements);
                if (maxAds > 0) {
                    body.put("max_ads", maxAds);
                }
                body.put("search", keyword);
                JSONArray productArray = new JSONArray();
                Iterator<Product> it = products.iterator();
                while (it.hasNext()) {
                    Product next = it.next();
                    productArray.put(new JSONObject().put("category", TextUtils.join(" > ", next.productCategories)).put("id", next.productId));
                }
                body.put("products", productArray);
                String sessionId = String.valueOf(SdkUtils.getOrCreateUserId(context));
                body.put("session_id", sessionId);
                body.put("customer", new JSONObject().put("customer_id", sessionId).put("device_type", "android"));
            } catch (Throwable error) {
                intentBuilder.notifyFailure(adResponseCallback, error);
                return;
            }
            String url = intentBuilder.getEndpoint(context, adResponseCallback);
            if (url != null) {
                Logger3.logger.log("searchProducts: %s, %s", new Object[]{body, adResponseCallback});
                HttpParamUtils.enqueuePost(SdkCore.sharedLock.get().httpClient, url + "/v0/proxy/ads", headers, body, new ResponseListener(intentBuilder, adResponseCallback, 19, false), new EventSendCallback(11, intentBuilder, adResponseCallback), 96);
            }
        }
    }

    @Override
    public void requestProducts(String category, int placementId, int maxAds, ArrayList products, EventParams callback) {
        Context context = getAppContext();
        if (context != null) {
            AdResponseCallback adResponseCallback = new AdResponseCallback(callback, this, placementId, context, (byte) 0);
            IntentBuilder intentBuilder = this.requestTracker;
            intentBuilder.dispatch(adResponseCallback::onStart);
            LinkedHashMap headers = MapsKt.linkedMapOf(new Pair<>("Accept", "application/json"), new Pair<>("Content-Type", "application/json"));
            JSONObject body = new JSONObject();
            try {
                EventSink eventSink = SdkCore.sharedLock.get().rmnSdk;
                SponsoredAdsClient adsClient = eventSink instanceof SponsoredAdsClient ? (SponsoredAdsClient) eventSink : null;
                body.put("marketplace_id", adsClient != null ? Integer.valueOf(adsClient.marketplaceId) : null);
                body.put("page_number", 1);
                JSONArray placements = new JSONArray();
                placements.put(new JSONObject().put("placement_id", placementId));
                body.put("placements", placements);
                if (maxAds > 0) {
                    body.put("max_ads", maxAds);
                }
                body.put("category", category);
                JSONArray productArray = new JSONArray();
                Iterator<Product> it = products.iterator();
                while (it.hasNext()) {
                    Product next = it.next();
                    productArray.put(new JSONObject().put("category", TextUtils.join(" > ", next.productCategories)).put("id", next.productId));
                }
                body.put("products", productArray);
                String sessionId = String.valueOf(SdkUtils.getOrCreateUserId(context));
                body.put("session_id", sessionId);
                body.put("customer", new JSONObject().put("customer_id", sessionId).put("device_type", "android"));
            } catch (Throwable error) {
                intentBuilder.notifyFailure(adResponseCallback, error);
                return;
            }
            String url = intentBuilder.getEndpoint(context, adResponseCallback);
            if (url != null) {
                Logger3.logger.log("getProducts: %s, %s", new Object[]{body, adResponseCallback});
                HttpParamUtils.enqueuePost(SdkCore.sharedLock.get().httpClient, url + "/v0/proxy/ads", headers, body, new ResponseListener(intentBuilder, adResponseCallback, 18, false), new EventSendCallback(10, intentBuilder, adResponseCallback), 96);
            }
        }
    }

    /** Installs the page bridge "rmnMobileSdk" in a WebView of the app. */
    public final void attachWebView(WebView webView) {
        webView.addJavascriptInterface(new SdkBridge(webView), "rmnMobileSdk");
    }

    public final Context getAppContext() {
        Application application = (Application) this.applicationRef.get();
        Context context = application != null ? application.getApplicationContext() : null;
        if (context == null) {
            SdkCore.warnNotInitialized();
        }
        return context;
    }

    public static final JSONObject buildRequestJson(SponsoredAdsClient sponsoredAdsClient, String requestId, int placementId) {
        try {
            return new JSONObject().put("request_id", requestId).put("marketplace_id", sponsoredAdsClient.marketplaceId).put("placement_id", placementId).put("user_agent", sponsoredAdsClient.generateUserAgent());
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    public static final void addCampaignFields(SponsoredAdsClient sponsoredAdsClient, JSONObject jSONObject, ArrayList ads, long requestTime) {
        try {
            ArrayList campaignIds = new ArrayList(CollectionsKt.collectionSizeOrDefault(ads, 10));
            for (Ad ad : (ArrayList<Ad>) ads) {
                campaignIds.add(Integer.valueOf(ad.campaignId));
            }
            JSONObject withCampaignIds = jSONObject.put("campaign_ids", new JSONArray(campaignIds));
            ArrayList productIds = new ArrayList(CollectionsKt.collectionSizeOrDefault(ads, 10));
            for (Ad ad2 : (ArrayList<Ad>) ads) {
                productIds.add(ad2.productId);
            }
            JSONObject withProductIds = withCampaignIds.put("product_ids", new JSONArray(productIds)).put("req_ts", requestTime);
            ArrayList adIds = new ArrayList(CollectionsKt.collectionSizeOrDefault(ads, 10));
            for (Ad ad3 : (ArrayList<Ad>) ads) {
                adIds.add(ad3.adId);
            }
            JSONObject withAdIds = withProductIds.put("ad_ids", new JSONArray(adIds));
            ArrayList advertiserIds = new ArrayList(CollectionsKt.collectionSizeOrDefault(ads, 10));
            for (Ad ad4 : (ArrayList<Ad>) ads) {
                advertiserIds.add(ad4.advertiserId);
            }
            JSONObject withAdvertiserIds = withAdIds.put("advertiser_ids", new JSONArray(advertiserIds));
            ArrayList positions = new ArrayList(CollectionsKt.collectionSizeOrDefault(ads, 10));
            for (Ad ad5 : (ArrayList<Ad>) ads) {
                positions.add(Integer.valueOf(ad5.position));
            }
            JSONObject withPositions = withAdvertiserIds.put("positions", new JSONArray(positions));
            ArrayList miscs = new ArrayList(CollectionsKt.collectionSizeOrDefault(ads, 10));
            for (Ad ad6 : (ArrayList<Ad>) ads) {
                miscs.add(ad6.misc);
            }
            withPositions.put("miscs", new JSONArray(miscs));
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    // Rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
