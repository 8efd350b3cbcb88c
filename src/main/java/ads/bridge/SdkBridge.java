/*
 * Exposes sponsored-ads functions to a page in a WebView and connects page requests to the SDK
 * core. Request methods log their arguments, call the SDK's rmnSdk with a PromiseCallback whose
 * type names the request kind, and return at once; the page's promise is settled later through
 * that callback. Logging methods pass click and sale events, and impressions, to the event sender
 * of rmnSdk when it is a SponsoredAdsClient. The constructor registers an EventParamsProcessor in
 * the shared list in BridgeBase. The WebView and application context are held weakly, so each use
 * checks for null first.
 */
package ads.bridge;

import app.logging.Logger3;
import app.analytics.service.IntentBuilder;
import app.ipc.EventSender;
import api.EventSink;
import app.ads.Product;
import app.ads.ProductDetails;
import app.setup2.SdkCore;
import app.util.MainThread;
import app.util5.HttpParamUtils;
import bridge.BridgeBase;
import kotlin.collections.CollectionsKt;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import android.content.Context;
import android.os.Handler;
import android.util.Base64;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class SdkBridge extends BridgeBase {
    public static final int NO_FLAGS;
    /**
     * Application context taken from the WebView at construction and held weakly; getContext
     * returns null once it is collected, and the logging methods then do nothing.
     */
    public final WeakReference<Context> contextRef;
    /**
     * Weak so the bridge does not keep the WebView alive; RejectTask reads it through getView.
     */
    public final WeakReference<WebView> viewRef;
    // Strong reference so the weakly registered processor lives as long as this bridge.
    private final EventParamsProcessor eventParamsProcessor;

    static {
        NO_FLAGS = 0;
    }

    public SdkBridge(WebView webView) {
        Context applicationContext = webView.getContext().getApplicationContext();
        this.contextRef = new WeakReference<>(applicationContext);
        this.viewRef = new WeakReference<>(webView);
        EventParamsProcessor processor = new EventParamsProcessor();
        this.eventParamsProcessor = processor;
        // PROCESSORS is shared by all bridges, so it is scanned and changed only while holding
        // BridgeBase.LOCK. Without the lock, two constructors could register the same processor,
        // or one could remove an entry while the other is iterating.
        synchronized (BridgeBase.LOCK) {
            Iterator it = BridgeBase.PROCESSORS.iterator();
            while (it.hasNext()) {
                EventParamsProcessor registered = (EventParamsProcessor) ((WeakReference) it.next()).get();
                if (registered == null) {
                    // Drop processors that have already been collected
                    it.remove();
                } else {
                    // A match means an equal processor is already listed, so the constructor
                    // returns without adding a second entry; cleared entries before the match have
                    // been removed, and later ones are left for the next scan.
                    if (registered.equals(processor)) {
                        Logger3.INSTANCE.debug("register event parameters processor (registered): %s", processor);
                        return;
                    }
                }
            }
            Logger3.INSTANCE.debug("register event parameters processor: %s", processor);
            // The list holds the processor only weakly. This bridge keeps a strong reference to
            // it, so it stays registered as long as the bridge is alive.
            BridgeBase.PROCESSORS.add(new WeakReference(processor));
        }
    }

    /**
     * Static accessor used by RejectTask; it logs and returns null when the WebView has been
     * collected, and callers skip their work in that case.
     */
    public static final WebView getView(SdkBridge sdkBridge) {
        WebView webView = (WebView) sdkBridge.viewRef.get();
        if (webView == null) {
            Logger3.INSTANCE.debug("WebView does not existed");
        }
        return webView;
    }

    /**
     * Turns the page's product list into Products for a request; it never throws and returns an
     * empty list when nothing parses. The input is first decoded as Base64 without line wrapping
     * (flag 2 is Base64.NO_WRAP) and read as UTF-8; if decoding fails, the original string is
     * parsed as JSON instead.
     */
    public static ArrayList parseProducts(String str) {
        ArrayList products = new ArrayList();
        Handler handler = MainThread.handler;
        try {
            byte[] decoded = Base64.decode(str, 2);
            str = new String(decoded, StandardCharsets.UTF_8);
        } catch (Throwable e) {
            Logger3.INSTANCE.error(e, "decode base64 failed: %s", str);
        }
        try {
            JSONArray array = new JSONArray(str);
            int length = array.length();
            for (int i = 0; i < length; i++) {
                try {
                    // A null or non-object entry makes the next call throw, and the per-item catch
                    // turns that into a debug log with the index, so one bad entry skips only
                    // itself.
                    JSONObject productJson = array.optJSONObject(i);
                    String id = productJson.optString("id");
                    String category = productJson.optString("category");
                    // The category is split on '>' with limit -1, so empty pieces are kept, and
                    // each piece is trimmed: "Food > Snacks" gives [Food, Snacks], and an empty
                    // category gives one empty string. A missing id or category reads as an empty
                    // string.
                    Iterable categoryParts = Arrays.asList(category.split(">", -1));
                    ArrayList categories = new ArrayList(CollectionsKt.collectionSizeOrDefault(categoryParts, 10));
                    Iterator it = categoryParts.iterator();
                    while (it.hasNext()) {
                        categories.add(((String) it.next()).trim());
                    }
                    products.add(new Product(id, categories));
                } catch (Throwable ignored) {
                    Logger3.INSTANCE.debug("convert to product failed: %d", Integer.valueOf(i));
                }
            }
        } catch (Throwable ignored) {
            // A string that is not a JSON array lands here, and the empty list is returned.
            Logger3.INSTANCE.debug("convert to products failed: %s", str);
        }
        return products;
    }

    public final Context getContext() {
        Context context = (Context) this.contextRef.get();
        if (context == null) {
            Logger3.INSTANCE.debug("Context does not existed");
        }
        return context;
    }

    /**
     * The WebView calls JavascriptInterface methods on a background thread, not the main thread.
     * The two ints go to requestBanners unchanged, and the result comes back through a type 0
     * PromiseCallback.
     */
    @JavascriptInterface
    public final void getBanners(String promiseId, int i, int i2) {
        Logger3.INSTANCE.debug("get banners: %s, %d, %d", promiseId, Integer.valueOf(i), Integer.valueOf(i2));
        SdkCore.getInstance().rmnSdk.requestBanners(i, i2, new PromiseCallback(this, promiseId, 0));
    }

    /**
     * Sends a click event only when the context is alive, adId is non-empty, rmnSdk is a
     * SponsoredAdsClient, and both its event sender and that sender's client exist; if any of
     * these is missing, the call ends silently.
     */
    @JavascriptInterface
    public final void logProductAdClick(String adId, String misc) throws JSONException {
        Context context = getContext();
        if (context == null) {
            return;
        }
        if (adId == null || adId.length() == 0) {
            Logger3.INSTANCE.debug("log productAd click but no data");
            return;
        }
        Logger3.INSTANCE.debug("log productAd click: %s, %s", adId, misc);
        EventSink delegate = SdkCore.getInstance().rmnSdk;
        SponsoredAdsClient packageFlags = delegate instanceof SponsoredAdsClient ? (SponsoredAdsClient) delegate : null;
        if (packageFlags != null) {
            EventSender eventSender = packageFlags.eventManager;
            if (eventSender != null) {
                String miscValue = misc == null ? "" : misc;
                // A null misc is sent as an empty string, so the field is present in every click
                // event.
                JSONObject event = EventSender.baseEvent(context, "click").put("ad_id", adId).put("misc", miscValue);
                IntentBuilder client = (IntentBuilder) eventSender.client;
                if (client != null) {
                    // The failure callback receives the sender, the context and the same event
                    // object.
                    client.send(context, event, new EventSendFailureCallback(eventSender, context, event));
                }
            }
        }
    }

    @JavascriptInterface
    public final void logProductAdImpression(String adId, String misc) {
        Context context = getContext();
        if (context == null) {
            return;
        }
        if (adId == null || adId.length() == 0) {
            Logger3.INSTANCE.debug("log productAd impression but no data");
            return;
        }
        Logger3.INSTANCE.debug("log productAd impression: %s, %s", adId, misc);
        EventSink delegate = SdkCore.getInstance().rmnSdk;
        SponsoredAdsClient packageFlags = delegate instanceof SponsoredAdsClient ? (SponsoredAdsClient) delegate : null;
        if (packageFlags != null) {
            EventSender eventSender = packageFlags.eventManager;
            if (eventSender != null) {
                // The event sender builds and sends the impression itself; only the context, the
                // id and misc (empty if null) are passed.
                eventSender.sendImpression(context, adId, misc == null ? "" : misc);
            }
        }
    }

    @JavascriptInterface
    public final void logProductAdSales(String salesJson, String orderId) throws JSONException {
        Context context = getContext();
        if (context == null) {
            return;
        }
        if (salesJson == null || salesJson.length() == 0) {
            Logger3.INSTANCE.debug("log productAd sales but no data");
            return;
        }
        Logger3.INSTANCE.debug("log productAd sales: %s, %s", orderId, salesJson);
        // Parsing stops at the first entry that throws but keeps the entries parsed before it;
        // entries that are not objects, such as a number in the array, are skipped.
        ArrayList salesList = new ArrayList();
        try {
            JSONArray array = new JSONArray(salesJson);
            int length = array.length();
            for (int i = 0; i < length; i++) {
                JSONObject saleJson = array.optJSONObject(i);
                if (saleJson != null) {
                    salesList.add(HttpParamUtils.parseProduct(saleJson));
                }
            }
        } catch (Throwable e) {
            Logger3.INSTANCE.error(e, "parse sales array failed");
        }
        // If no sales were parsed, no event is sent.
        if (salesList.isEmpty()) {
            return;
        }
        EventSink delegate = SdkCore.getInstance().rmnSdk;
        SponsoredAdsClient packageFlags = delegate instanceof SponsoredAdsClient ? (SponsoredAdsClient) delegate : null;
        if (packageFlags != null) {
            EventSender eventSender = packageFlags.eventManager;
            if (eventSender != null) {
                JSONObject baseEvent = EventSender.baseEvent(context, "sale");
                JSONArray salesArray = new JSONArray();
                Iterator it = salesList.iterator();
                while (it.hasNext()) {
                    ProductDetails saleItem = (ProductDetails) it.next();
                    // Each sale becomes an item with product_id, quantity and unit_price, with the
                    // price boxed as a Float; brand and advertiser_id are added only when
                    // non-empty.
                    JSONObject item = new JSONObject().put("product_id", saleItem.productId).put("quantity", saleItem.quantity)
                            .put("unit_price", Float.valueOf(saleItem.unitPrice));
                    String brand = saleItem.brand;
                    if (brand != null && brand.length() != 0) {
                        item.put("brand", saleItem.brand);
                    }
                    String advertiserId = saleItem.advertiserId;
                    if (advertiserId != null && advertiserId.length() != 0) {
                        item.put("advertiser_id", saleItem.advertiserId);
                    }
                    salesArray.put(item);
                }
                JSONObject event = baseEvent.put("sales", salesArray);
                // order_id is attached only when it is given and non-empty.
                if (orderId != null && orderId.length() != 0) {
                    event.put("order_id", orderId);
                }
                IntentBuilder client = (IntentBuilder) eventSender.client;
                if (client != null) {
                    client.send(context, event, new EventSendFailureCallback(eventSender, context, event));
                }
            }
        }
    }

    @JavascriptInterface
    public final void recommendSponsoredProducts(String promiseId, String category, int i, int i2, String base64ProductsJsonArray) {
        Logger3.INSTANCE.debug("recommend sponsored products: %s, %s, %d, %d, %s", promiseId, category, Integer.valueOf(i), Integer.valueOf(i2), base64ProductsJsonArray);
        // The products string is parsed on the calling thread before the request starts; type 1
        // routes the outcome to the recommend functions.
        SdkCore.getInstance().rmnSdk.requestProducts(category, i, i2, parseProducts(base64ProductsJsonArray), new PromiseCallback(this, promiseId, 1));
    }

    @JavascriptInterface
    public final void searchSponsoredProducts(String promiseId, String keyword, int i, int i2, String base64ProductsJsonArray) {
        Logger3.INSTANCE.debug("search sponsored products: %s, %s, %d, %d, %s", promiseId, keyword, Integer.valueOf(i), Integer.valueOf(i2), base64ProductsJsonArray);
        // Same flow as recommendSponsoredProducts, but with a keyword instead of a category and
        // type 2, which selects the search functions.
        SdkCore.getInstance().rmnSdk.searchProducts(keyword, i, i2, parseProducts(base64ProductsJsonArray), new PromiseCallback(this, promiseId, 2));
    }
}
