/*
 * Runs one of several deferred jobs chosen by kind, and reads its four inputs from untyped fields
 * whose meaning changes with the kind. Kinds 0 and 1 build a dynamic proxy and invoke a reflected
 * method with converted arguments. Kind 2 classifies a button text against the app's package name.
 * Kind 3 takes a page message from a web view, stores the parsed page data and starts tracking,
 * campaign and flush work. Kind 4 emits a socket event, and the remaining kinds turn an ads
 * response into a JavaScript call in the bridge's web view.
 */
package app.util3;

import app.logging.Logger3;
import app.ads.BannerAd;
import app.ads.BannerAdsPlacement;
import app.ads.PostBannerAdsResponse;
import app.ads.PostProductAdsResponse;
import app.cymenia.ArgsForwarder;
import app.cymenia.EventTracker;
import app.cymenia.ReplyHandler;
import app.cymenia.TrackTarget;
import app.analytics.service.IntentBuilder;
import app.buffer.ActionHelper;
import app.buffer.ClassifierPredictor;
import app.campaign.InAppCampaignManager;
import app.campaign.SdkCoordinator;
import app.campaign.SessionTracker;
import app.ipc.EventSender;
import app.setup2.SdkCore;
import ads.bridge.EventStoreTask;
import ads.bridge.PromiseCallback;
import ads.bridge.SdkBridge;
import ads.bridge.SponsoredAdsClient;
import crash.CrashGuard;

import platform.PackageNameResolver;

import text.JsUtils;

import classifier.ButtonTextClassifier;
import classifier.ClassifierLogger;
import classifier.ClassifierUtils;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import lang.TypeRegistry;

import app.util.MainThread;

import app.tasks.ShowCampaignTask;

import app.tasks.ScriptInjectionTask;

import app.callback.Callback;
import io.socket.client.Socket;

import errors.InitFailure;

import app.tracking.InitData;

import app.notify.CymeNiaNotifier;

import api.EventSink;

import app.pages.PageType;

import reflect.PageTypeEntry;

import sdk.AppContextProvider;

import android.content.Context;
import android.os.Handler;
import android.webkit.WebView;

import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public final class EmitTask implements Runnable {
    /**
     * Selects the branch in run: 0 to 6 each have a case, and any other value falls to the
     * search-sponsored-products branch.
     */
    public final int kind;
    /**
     * target, payload, extra and data are cast differently for each kind; for example ProxyHandler
     * passes kind 0 with a ReflectedCall, a Runnable, a ReflectedTarget and an ArrayList of
     * product ids, in that order.
     */
    public final Object data;
    public final Object target;
    public final Object payload;
    public final Object extra;

    /**
     * Arguments arrive in the order target, payload, extra, data, kind, which differs from the
     * field order; a caller must match the casts of the chosen kind or run fails with a
     * ClassCastException.
     */
    public EmitTask(Object target, Object payload, Object extra, Object data, int kind) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
        this.extra = extra;
        this.data = data;
    }

    @Override
    public final void run() {
        // Kinds 0 to 2 catch their own failures and report them to CrashGuard; any Throwable from
        // the other kinds reaches the outer catch and is rethrown unchanged.
        try {
            switch (this.kind) {
                case 0:
                    ReflectedCall call = (ReflectedCall) this.target;
                    Runnable runnable = (Runnable) this.payload;
                    ReflectedTarget reflectedTarget = (ReflectedTarget) this.extra;
                    ArrayList arrayList = (ArrayList) this.data;

                    // Once CrashGuard has recorded a failure for ReflectedCall, every later kind 0
                    // task returns here without doing anything.
                    if (CrashGuard.isShielded(ReflectedCall.class)) {
                        return;
                    } else try {
                        // The proxy implements the reflected call's interface and routes its
                        // method calls to ProxyArgsHandler, which receives the runnable directly
                        // and runs in mode 0.
                        Object dynamicProxy = Proxy.newProxyInstance(call.interfaceClass.getClassLoader(), new Class[]{call.interfaceClass}, new ProxyArgsHandler(call, runnable, 0));
                        // The converter turns the target type and the argument list into the first
                        // argument of the reflected method, and the proxy is passed as the second.
                        Object convert = call.converter.convert(reflectedTarget, arrayList);
                        Class cls = call.declaringClass;
                        Method method = call.callMethod;
                        // The receiver is passed as null when CrashGuard reports this particular
                        // call instance as shielded.
                        Object obj = CrashGuard.isShielded(call) ? null : call.receiver;
                        ReflectionUtils.invokeMethod(method, cls, obj, convert, dynamicProxy);
                    } catch (Throwable th) {
                        // A failure in building, converting or invoking is recorded against
                        // ReflectedCall, which disables kind 0 for later tasks.
                        CrashGuard.shield(ReflectedCall.class, th);
                    }
                    return;
                case 1:
                    ReflectedSendCall send = (ReflectedSendCall) this.target;
                    Runnable runnable2 = (Runnable) this.payload;
                    ReflectedTarget reflectedTarget2 = (ReflectedTarget) this.extra;
                    ArrayList arrayList2 = (ArrayList) this.data;

                    if (CrashGuard.isShielded(ReflectedSendCall.class)) {
                        return;
                    } else try {
                        // Unlike kind 0, the runnable is wrapped in a one-element array and the
                        // handler runs in mode 1.
                        Object dynamicProxy2 = Proxy.newProxyInstance(send.interfaceClass.getClassLoader(), new Class[]{send.interfaceClass}, new ProxyArgsHandler(send, new Object[]{runnable2}, 1));
                        Object convert2 = send.convert(reflectedTarget2, arrayList2);
                        // A null conversion ends the task before invocation, so the proxy, and the
                        // runnable it carries, is never handed to the reflected method.
                        if (convert2 == null) {
                            return;
                        }

                        Class cls2 = send.declaringClass;
                        Method method2 = send.callMethod;
                        Object obj2 = CrashGuard.isShielded(send) ? null : send.receiver;
                        ReflectionUtils.invokeMethod(method2, cls2, obj2, convert2, dynamicProxy2);
                    } catch (Throwable th2) {
                        // Failures are recorded against ReflectedSendCall and disable kind 1 in
                        // the same way.
                        CrashGuard.shield(ReflectedSendCall.class, th2);
                    }
                    return;
                case 2:
                    JSONObject config = (JSONObject) this.target;
                    String logTag = (String) this.payload;
                    ButtonTextClassifier otherClassifier = (ButtonTextClassifier) this.extra;
                    String eventName = (String) this.data;

                    if (CrashGuard.isShielded(ButtonTextClassifier.class)) {
                        return;
                    } else try {
                        // A null button text throws here, and the outer catch records it against
                        // ButtonTextClassifier, which disables kind 2 for later tasks.
                        Intrinsics.checkNotNullParameter(logTag, "$buttonText");
                        // Exceptions inside this inner block are swallowed without logging and do
                        // not disable kind 2; only throwables from outside it, such as the null
                        // check above, reach CrashGuard.
                        try {
                            Context context = AppContextProvider.get();
                            // The app's resolved package name, lowercased, feeds both the feature
                            // extraction from config and the model input string.
                            String lowerCase = PackageNameResolver.resolve(context).toLowerCase();
                            Intrinsics.checkNotNullExpressionValue(lowerCase, "this as java.lang.String).toLowerCase()");
                            float[] extractFeatures = ClassifierUtils.extractFeatures(lowerCase, config);
                            String buildInput = ClassifierUtils.buildInput(logTag, otherClassifier.category, lowerCase);

                            // Without features, nothing is predicted or logged.
                            if (extractFeatures != null) {
                                String[] strArr = {buildInput};
                                float[][] floatInput = {extractFeatures};
                                // A single feature row and a single text are predicted together,
                                // so only the first result is read.
                                String[] predictResult = ClassifierPredictor.predict(2, floatInput, strArr);

                                if (predictResult != null) {
                                    String resultCategory = predictResult[0];
                                    ClassifierLogger.log(eventName, resultCategory);

                                    // Every prediction is logged with the event name, but only a
                                    // category other than "other" is recorded together with the
                                    // button text and its features.
                                    if (!Intrinsics.areEqual(resultCategory, "other")) {
                                        HashSet<String> hashSet = ButtonTextClassifier.knownLabels;
                                        ClassifierUtils.recordPrediction(resultCategory, logTag, extractFeatures);
                                    }
                                }
                            }
                        } catch (Exception e) { }
                    } catch (Throwable th3) {
                        CrashGuard.shield(ButtonTextClassifier.class, th3);
                    }
                    return;
                case 3:
                    InAppCampaignManager campaignManager = (InAppCampaignManager) this.target;
                    WebView webView = (WebView) this.payload;
                    String jsonData = (String) this.extra;
                    ReplyHandler messageReplyHandler = (ReplyHandler) this.data;

                    // The message is handled only when it comes from the web view held by the
                    // campaign history; a missing history or a different view makes the task do
                    // nothing.
                    TrackTarget trackTarget = (TrackTarget) campaignManager.campaignHistory;
                    WebView currentWebView = trackTarget != null ? trackTarget.getWebView() : null;

                    if (Intrinsics.areEqual(currentWebView, webView)) {
                        // With collection disabled, the message is logged and dropped, and the
                        // stored page data stays unchanged.
                        if (!campaignManager.enabled) {
                            Logger3.logger.log("onPage but data collection disabled: %s, %s", jsonData, messageReplyHandler);
                            return;
                        }

                        // Malformed JSON throws a JSONException, which escapes run through the
                        // outer catch.
                        JSONObject jsonObject = new JSONObject(jsonData);
                        JSONArray optJSONArray = jsonObject.optJSONArray("page_types");
                        ArrayList arrayList3 = new ArrayList();

                        if (optJSONArray != null) {
                            int length = optJSONArray.length();

                            for (int i = 0; i < length; i++) {
                                // Each page type name is matched by name against the registered
                                // PageType entries; an unknown name such as "promo" gets a new
                                // PageType built from that name, so no entry is dropped.
                                String typeName = optJSONArray.get(i).toString();
                                Intrinsics.checkNotNullParameter(typeName, "typeString");

                                List entries = TypeRegistry.instance.entriesFor(PageType.class).toList();
                                Iterator iterator = entries.iterator();

                                PageTypeEntry match = null;
                                while (iterator.hasNext()) {
                                    Object next = iterator.next();
                                    PageTypeEntry entry = (PageTypeEntry) next;
                                    PageType pageType = (PageType) entry.value();
                                    String name = pageType != null ? pageType.name : null;
                                    if (Intrinsics.areEqual(name, typeName)) {
                                        match = (PageTypeEntry) next;
                                        break;
                                    }
                                }

                                PageType pageType2 = match != null ? (PageType) match.value() : null;
                                if (pageType2 == null) {
                                    pageType2 = new PageType(typeName);
                                }

                                arrayList3.add(pageType2);
                            }
                        }

                        // A missing string field becomes an empty string and a missing is_login
                        // becomes false, because org.json's opt methods return those defaults.
                        String optString = jsonObject.optString("uuid");
                        String optString2 = jsonObject.optString("usid");
                        String optString3 = jsonObject.optString("sid");
                        Boolean optBoolean = jsonObject.optBoolean("is_login");

                        // A price stays null when its key is absent or not numeric, since
                        // getDouble throws and the exception is dropped; a value of 12.5 becomes
                        // 12.5f.
                        Float itemPrice = null;
                        try {
                            itemPrice = (float) jsonObject.getDouble("item_price");
                        } catch (Throwable th4) { }

                        Float cartPrice = null;
                        try {
                            cartPrice = (float) jsonObject.getDouble("cart_price");
                        } catch (Throwable th5) { }

                        String optString4 = jsonObject.optString("url");

                        InitData initData = new InitData(optString, optString2, optString3, arrayList3, optBoolean, itemPrice, cartPrice, optString4, 3840);
                        // The parsed values replace the manager's page data, and the reply handler
                        // is stored as the displayed campaign id.
                        campaignManager.initData = initData;
                        campaignManager.displayedCampaignId = messageReplyHandler;

                        Iterable screenTypes = initData.screenTypes;
                        // The new data's screen types become the manager's page type set; when
                        // they are null, the tracking, campaign, flush and sponsored steps below
                        // are all skipped.
                        campaignManager.pageTypeSet = (java.util.Collection) screenTypes;

                        if (screenTypes != null) {
                            JSONObject trackData = new JSONObject();

                            // Names are collected in iteration order; for example, page types
                            // "home" and "cart" give screen_types ["home","cart"] in the
                            // mobile_screen_viewed event.
                            ArrayList arrayList5 = new ArrayList(CollectionsKt.collectionSizeOrDefault(screenTypes, 10));
                            Iterator iterator2 = screenTypes.iterator();

                            while (iterator2.hasNext()) {
                                PageType pageType3 = (PageType) iterator2.next();
                                arrayList5.add(pageType3.name);
                            }

                            JSONArray jsonArray = new JSONArray(arrayList5);
                            trackData.put("screen_types", jsonArray);

                            SdkCore.SharedLock sdkInstance = SdkCore.sharedLock;
                            SdkCore sdk = sdkInstance.get();
                            sdk.analyticsTracker.track("mobile_screen_viewed", trackData);

                            SdkCore sdk2 = sdkInstance.get();
                            // An uninitialized SDK only triggers a warning; the null application
                            // then leaves appContext null, and the campaign task is skipped.
                            if (sdk2.application == null) {
                                SdkCore.warnNotInitialized();
                            }

                            Context app = sdk2.application;
                            Context appContext = null;
                            if (app != null) {
                                appContext = app.getApplicationContext();
                            }

                            if (appContext != null) {
                                SessionTracker.INSTANCE.execute(new ShowCampaignTask(appContext, 2));
                            }

                            // Flush pending analytics events
                            CymeNiaNotifier notifier = sdk2.notifier;
                            CymeNiaNotifier eventQueue2 = notifier;

                            // Without a notifier, no flush is scheduled.
                            if (eventQueue2 != null) {
                                SdkCoordinator coordinator = eventQueue2.coordinator;
                                Object[] emptyArray = new Object[0];
                                Logger3.logger.log("flush", emptyArray);
                                coordinator.dataCollector.scheduleFlush();
                            }

                            EventSink eventSink = sdk2.rmnSdk;
                            // The event sink is used only when it is a SponsoredAdsClient; its
                            // store task then runs on the owner's event sender, and only if the
                            // owner has an application context.
                            SponsoredAdsClient sponsoredAdsClient = (eventSink instanceof SponsoredAdsClient) ? (SponsoredAdsClient) eventSink : null;

                            if (sponsoredAdsClient != null) {
                                SponsoredAdsClient owner = (SponsoredAdsClient) sponsoredAdsClient.eventStore.owner;
                                Context sponsoredContext = owner.getAppContext();
                                if (sponsoredContext != null) {
                                    EventSender eventSender = owner.eventManager;
                                    eventSender.execute(new EventStoreTask(eventSender, sponsoredContext, 0));
                                }
                            }
                        }

                        // Logging happens after the steps above, so it shows the page type set
                        // that was just stored.
                        Object[] logArgs2 = {campaignManager.pageTypeSet, jsonData, messageReplyHandler};
                        Logger3.logger.log("onPage: %s %s, %s", logArgs2);

                        // The socket must be set before any page message arrives; otherwise an
                        // UninitializedPropertyAccessException is thrown after the earlier steps
                        // have already run, and it escapes run.
                        EventTracker eventTracker = (EventTracker) campaignManager.socket;
                        if (eventTracker != null) {
                            eventTracker.post(new ShowCampaignTask(eventTracker, 14));
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("socket");
                            throw null;
                        }

                        // The second post, a script injection task that carries the manager's
                        // retry task, happens only if the first post returned normally.
                        EventTracker eventTracker2 = (EventTracker) campaignManager.socket;
                        if (eventTracker2 != null) {
                            eventTracker2.post(new ScriptInjectionTask(18, eventTracker2, (IntentBuilder) campaignManager.retryTask));
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("socket");
                            throw null;
                        }
                    }
                    return;
                case 4:
                    String eventName2 = (String) this.target;
                    Object payload2 = this.payload;
                    Callback emitCallback = (Callback) this.extra;
                    Object[] logArgs3 = {eventName2, payload2, emitCallback};
                    EventTracker eventTracker3 = (EventTracker) this.data;
                    Socket bridge = eventTracker3.webBridge;
                    Logger3.logger.log("send emit: %s, %s, %s", logArgs3);

                    // Without a callback, the event is sent with no acknowledgement; with one, the
                    // acknowledgement arguments go through an ArgsForwarder bound to this tracker.
                    if (emitCallback == null) {
                        bridge.emit(eventName2, payload2);
                    } else {
                        bridge.emit(eventName2, payload2, new ArgsForwarder(eventTracker3, emitCallback));
                    }
                    return;
                case 5:
                    SdkBridge apiClient = (SdkBridge) this.target;
                    PostBannerAdsResponse bannerAdsResponse = (PostBannerAdsResponse) this.payload;
                    PromiseCallback promiseCallback = (PromiseCallback) this.extra;
                    String requestId = (String) this.data;
                    // A missing web view ends the task silently, and the promise is neither
                    // resolved nor failed.
                    WebView webView2 = SdkBridge.getView(apiClient);

                    if (webView2 == null) {
                        return;
                    }

                    Logger3.logger.log("get banners success: %s", bannerAdsResponse);
                    // A null response fails the promise with InitFailure.Unknown instead of
                    // calling into the page.
                    if (bannerAdsResponse == null) {
                        promiseCallback.onFailure(InitFailure.Unknown, null, null);
                        return;
                    }

                    // The script passes the request id and the response JSON as two double-quoted
                    // JavaScript string arguments; the JSON is escaped so its quotes stay inside
                    // the literal, while the request id is appended as given.
                    StringBuilder bannerScript = new StringBuilder("\n                            window.rmnMobileSdk.resolveGetBanners(\n                                \"").append(requestId).append("\",\n                                \"");

                    Handler handler = MainThread.handler;
                    JSONObject resultJson = new JSONObject();
                    JSONArray placementsArray = new JSONArray();

                    Iterator<BannerAdsPlacement> placementIterator = bannerAdsResponse.placements.iterator();
                    while (placementIterator.hasNext()) {
                        BannerAdsPlacement placement = placementIterator.next();
                        placement.getClass();

                        // Each placement becomes an object with placement_id and ads, holding one
                        // entry per ad from BannerAd.toJson; a placement with no ads gets an empty
                        // ads array.
                        JSONObject placementJson = new JSONObject().put("placement_id", placement.placementId);
                        JSONArray adsArray = new JSONArray();

                        Iterator adIterator = ((Iterable) placement.ads).iterator();
                        while (adIterator.hasNext()) {
                            BannerAd ad = (BannerAd) adIterator.next();
                            adsArray.put(ad.toJson());
                        }

                        JSONObject finalPlacement = placementJson.put("ads", adsArray);
                        Intrinsics.checkNotNullExpressionValue(finalPlacement, "JSONObject()\n           \u2026         }\n            })");
                        placementsArray.put(finalPlacement);
                    }

                    // The top-level object carries the placements plus the response's ids, for
                    // example {"placements":[...],"request_id":"r1","response_id":"s1"}.
                    JSONObject finalJson = resultJson.put("placements", placementsArray);
                    JSONObject requestObj = finalJson.put("request_id", bannerAdsResponse.requestId);
                    JSONObject responseObj = requestObj.put("response_id", bannerAdsResponse.responseId);
                    Intrinsics.checkNotNullExpressionValue(responseObj, "JSONObject()\n           \u2026response_id\", responseId)");

                    String jsonString = responseObj.toString();
                    Intrinsics.checkNotNullExpressionValue(jsonString, "result.toJson().toString()");

                    String escapedJson = ActionHelper.escapeJson(jsonString);
                    StringBuilder fullScript = bannerScript.append(escapedJson).append("\"\n                            );\n                        ");
                    String finalScript = JsUtils.wrapJs(fullScript.toString());

                    // The script runs in the web view with no result callback.
                    webView2.evaluateJavascript(finalScript, null);
                    return;
                case 6:
                    SdkBridge sponsoredBridge = (SdkBridge) this.target;
                    PostProductAdsResponse sponsoredAdsResponse = (PostProductAdsResponse) this.payload;
                    PromiseCallback sponsoredPromiseCallback = (PromiseCallback) this.extra;
                    String reqId = (String) this.data;
                    WebView sponsoredWebView = SdkBridge.getView(sponsoredBridge);

                    if (sponsoredWebView == null) {
                        return;
                    }

                    Logger3.logger.log("recommend sponsored products success: %s", sponsoredAdsResponse);
                    if (sponsoredAdsResponse == null) {
                        sponsoredPromiseCallback.onFailure(InitFailure.Unknown, null, null);
                        return;
                    }

                    // This follows the banner pattern, but the JSON comes directly from the
                    // response's toJson and goes to resolveRecommendSponsoredProducts.
                    StringBuilder recScript = new StringBuilder("\n                            window.rmnMobileSdk.resolveRecommendSponsoredProducts(\n                                \"").append(reqId).append("\",\n                                \"");

                    Handler handler2 = MainThread.handler;
                    String recJson = sponsoredAdsResponse.toJson().toString();
                    Intrinsics.checkNotNullExpressionValue(recJson, "result.toJson().toString()");
                    String escapedRecJson = ActionHelper.escapeJson(recJson);

                    StringBuilder finalRecScript = recScript.append(escapedRecJson).append("\"\n                            );\n                        ");
                    String wrappedRecScript = JsUtils.wrapJs(finalRecScript.toString());

                    sponsoredWebView.evaluateJavascript(wrappedRecScript, null);
                    return;
                default:
                    // Any kind outside 0 to 6 lands here; it resolves search results through
                    // resolveSearchSponsoredProducts, with the same view and null checks as kinds
                    // 5 and 6.
                    SdkBridge searchBridge = (SdkBridge) this.target;
                    PostProductAdsResponse searchAdsResponse = (PostProductAdsResponse) this.payload;
                    PromiseCallback searchPromiseCallback = (PromiseCallback) this.extra;
                    String srchReqId = (String) this.data;
                    WebView searchWebView = SdkBridge.getView(searchBridge);

                    if (searchWebView == null) {
                        return;
                    }

                    Logger3.logger.log("search sponsored products success: %s", searchAdsResponse);
                    if (searchAdsResponse == null) {
                        searchPromiseCallback.onFailure(InitFailure.Unknown, null, null);
                        return;
                    }

                    StringBuilder searchScript = new StringBuilder("\n                            window.rmnMobileSdk.resolveSearchSponsoredProducts(\n                                \"").append(srchReqId).append("\",\n                                \"");

                    Handler handler3 = MainThread.handler;
                    String searchJson = searchAdsResponse.toJson().toString();
                    Intrinsics.checkNotNullExpressionValue(searchJson, "result.toJson().toString()");
                    String escapedSearchJson = ActionHelper.escapeJson(searchJson);

                    StringBuilder finalSearchScript = searchScript.append(escapedSearchJson).append("\"\n                            );\n                        ");
                    String wrappedSearchScript = JsUtils.wrapJs(finalSearchScript.toString());

                    searchWebView.evaluateJavascript(wrappedSearchScript, null);
                    return;
            }
        } catch (Throwable thrown) {
            // sneakyThrow never returns; the throw statement only lets Java see that the branch
            // ends, and the original throwable, checked or not, propagates to the caller of run.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable, checked ones included, without wrapping it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
