/*
 * Carries one deferred action as a Runnable so that callers can hand a single object to executors,
 * handlers or runOnUiThread. An integer kind picks the action, and up to three untyped operands
 * carry its inputs. run() casts first, second and third to the types its kind expects and performs
 * that action. The actions are in-app display, reflective proxy calls, web view script injection,
 * push validation callbacks, emoji loader setup, init-state publishing, init event emission,
 * device token storage, intent handling, local event storage and transport scheduling. Each kind
 * must be paired with operands of matching types, or the casts throw ClassCastException. Checked
 * exceptions from any branch leave run() unchanged through rethrow.
 */
package app.campaign;

import app.analytics.service.IntentBuilder;
import app.cymenia.EventTracker;
import app.cymenia.ReplyHandler;
import app.cymenia.ScriptRunner;
import app.backends.TransportBackend;
import app.bridge2.ActivityResultHandler;
import app.bridge2.CallbackRunnable;
import app.bridge2.DownloadHandler;
import app.bridge2.PopupResultHandler;
import app.buffer.ActionHelper;
import app.callback.PushDelegate;
import app.config.ContextHolder;
import app.delivery.BackendFactory;
import app.emoji.EmojiCompatLoader;
import app.errors.PushApiError;
import app.errors.PushApiException;
import app.errors.PushException;
import app.executors.ExecutorService2;
import app.handlers.PushHandler;
import app.handlers.PushMessage;
import app.handlers.PushReceiver;
import app.inapp.InAppContent;
import app.init.InitState;
import app.ipc.EventSender;
import app.logging.Logger3;
import app.messaging.IntentHandler;
import app.pages.PageType;
import app.push.PushService;
import app.reporting.ReportingTask;
import app.security2.EventDatabase;
import app.setup2.SdkCore;
import app.token.TokenProvider;
import app.tracking.DeviceInfo;
import app.tracking.InitData;
import app.tracking.OsInfo;
import app.tracking.UserAgentInfo;
import app.transport.EventPayload;
import app.transport.TransportContext;
import app.transport.TransportScheduler;
import app.util.MainThread;
import app.util3.EmitTask;
import app.util3.ProxyArgsHandler;
import app.util3.ProxyHandler;
import app.util3.ReflectedCall;
import app.util3.ReflectedSendCall;
import app.util3.ReflectedTarget;
import app.util3.ReflectionUtils;
import crash.CrashGuard;
import emoji.EmojiCallback;
import errors.InitFailure;
import kotlin.collections.CollectionsKt;
import com.google.android.gms.tasks.TaskCompletionSource;

import android.app.Activity;
import android.app.Application;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Handler;

import com.minevel.internal.push.PushServiceManager;

import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.logging.Logger;

import org.json.JSONArray;
import org.json.JSONObject;

public final class DispatchTask implements Runnable {

    // Selects which deferred action run() performs.
    public final int kind;
    /**
     * Operands whose meaning depends on kind; the matching case in run() shows the type each must
     * have.
     */
    public final Object first;
    public final Object second;
    public final Object third;

    /**
     * Kinds 0 to 16 select explicit cases. Any other value, including the 17 set by the
     * four-argument constructor, reaches the default transport branch.
     */
    public DispatchTask(Object first, Object second, Object third, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final void run() {
        try {
            switch (this.kind) {
                // Kind 0 takes an SdkCoordinator, an event name and its properties. The event is
                // matched against in-app campaigns only while displayImmediately is true, which
                // the kind 0 ForegroundLifecycleListener sets on foreground. Otherwise the event
                // is only logged and dropped, not queued.
                case 0: {
                    SdkCoordinator manager = (SdkCoordinator) this.first;
                    String eventName = (String) this.second;
                    JSONObject properties = (JSONObject) this.third;
                    if (manager.displayImmediately) {
                        InAppCampaignManager inAppManager = manager.inAppManager;
                        inAppManager.matchAndDisplay(eventName, properties, null);
                        return;
                    }
                    Object[] args = {eventName, properties};
                    Logger3.logger.log("match and display but in background: %s, %s", args);
                    return;
                }
                // Kind 1 is queued from onActivityResumed on the UI thread. It re-displays the
                // manager's current campaign in the resumed activity, using the campaign id and
                // payload kept in the InAppMessageView. Nothing is posted when no current campaign
                // is set.
                case 1: {
                    InAppCampaignManager inAppManager = (InAppCampaignManager) this.first;
                    Activity activity = (Activity) this.second;
                    InAppMessageView campaignState = (InAppMessageView) this.third;
                    InAppContent inAppContent = (InAppContent) inAppManager.currentCampaign;
                    String campaignId = campaignState.campaignId;
                    JSONObject payload = campaignState.payload;
                    if (inAppContent != null) {
                        Handler handler = MainThread.handler;
                        ActionHelper.post(new DisplayCampaignTask(inAppManager, inAppContent, activity, campaignId, payload, false));
                        return;
                    }
                    return;
                }
                // Kind 2 calls a method reached by reflection. It passes the lowercased target
                // name and a dynamic proxy of call.interfaceClass, whose invocations ProxyHandler
                // handles with the target and callback. Once any failure shields the ReflectedCall
                // class, later tasks of this kind return at once.
                case 2: {
                    ReflectedCall call = (ReflectedCall) this.first;
                    ReflectedTarget target = (ReflectedTarget) this.second;
                    Runnable callback = (Runnable) this.third;
                    if (CrashGuard.isShielded(ReflectedCall.class)) {
                        return;
                    }
                    try {
                        Object proxy = Proxy.newProxyInstance(call.interfaceClass.getClassLoader(), new Class[]{call.interfaceClass}, new ProxyHandler(call, target, callback));
                        Class<?> targetClass = call.declaringClass;
                        Method targetMethod = call.callMethod;
                        Object instance;
                        // If this particular call is shielded, the method is still invoked, but
                        // with a null instance.
                        if (CrashGuard.isShielded(call)) {
                            instance = null;
                        } else {
                            try {
                                instance = call.receiver;
                            } catch (Throwable throwable) {
                                CrashGuard.shield(call, throwable);
                                instance = null;
                            }
                        }
                        // Locale.ROOT keeps the lowercased name independent of the device locale;
                        // under a Turkish locale, lowercasing "I" would otherwise give a dotless
                        // i.
                        ReflectionUtils.invokeMethod(targetMethod, targetClass, instance, target.name().toLowerCase(java.util.Locale.ROOT), proxy);
                        return;
                    } catch (Throwable throwable) {
                        CrashGuard.shield(ReflectedCall.class, throwable);
                        return;
                    }
                }
                // Kind 3 works like kind 2, with two differences. ProxyArgsHandler handles the
                // proxy, with the target and callback as its arguments. The send method also
                // receives a parameters object that is built reflectively.
                case 3: {
                    ReflectedSendCall call = (ReflectedSendCall) this.first;
                    ReflectedTarget target = (ReflectedTarget) this.second;
                    Runnable callback = (Runnable) this.third;
                    if (CrashGuard.isShielded(ReflectedSendCall.class)) {
                        return;
                    }
                    try {
                        Object[] args = {target, callback};
                        Object proxy = Proxy.newProxyInstance(call.interfaceClass.getClassLoader(), new Class[]{call.interfaceClass}, new ProxyArgsHandler(call, args, 1));
                        Class<?> targetClass = call.declaringClass;
                        Method sendMethod = call.callMethod;
                        Object instance;
                        if (CrashGuard.isShielded(call)) {
                            instance = null;
                        } else {
                            try {
                                instance = call.receiver;
                            } catch (Throwable throwable) {
                                CrashGuard.shield(call, throwable);
                                instance = null;
                            }
                        }
                        Class<?> builderClass = call.builderClass;
                        Object params;
                        if (CrashGuard.isShielded(call)) {
                            params = null;
                        } else {
                            // Builds params in three reflective steps: a static newBuilder on
                            // paramsClass with a null receiver, then a setter given the lowercased
                            // target name, then build. Any failure shields the call and sends null
                            // params instead.
                            try {
                                Class<?> paramsClass = call.paramsClass;
                                Object builder = ReflectionUtils.invokeMethod(call.newBuilderMethod, paramsClass, null);
                                Object configured = ReflectionUtils.invokeMethod(call.setArgumentMethod, builderClass, builder, target.name().toLowerCase(java.util.Locale.ROOT));
                                params = ReflectionUtils.invokeMethod(call.buildMethod, builderClass, configured);
                            } catch (Throwable throwable) {
                                CrashGuard.shield(call, throwable);
                                params = null;
                            }
                        }
                        ReflectionUtils.invokeMethod(sendMethod, targetClass, instance, params, proxy);
                        return;
                    } catch (Throwable throwable) {
                        CrashGuard.shield(ReflectedSendCall.class, throwable);
                        return;
                    }
                }
                // Kind 4 fetches url as a blob from inside the web view. It then hands the body to
                // the page's connect.downloadBlob bridge as a data URL, together with the response
                // Content-Type and a file name.
                case 4: {
                    DownloadHandler downloadHandler = (DownloadHandler) this.first;
                    String url = (String) this.second;
                    String contentType = (String) this.third;
                    // JSONObject.quote turns url and the content type into escaped JavaScript
                    // string literals. Only a 200 response is handed on. The file name is the text
                    // after filename= in Content-Disposition, or downloaded_file.pdf when that
                    // header is absent.
                    downloadHandler.activity.webView.evaluateJavascript("(function() {  var xhr = new XMLHttpRequest();  xhr.open('GET', " + JSONObject.quote(url) + ", true);  xhr.setRequestHeader('Content-type'," + JSONObject.quote(contentType + ";charset=UTF-8") + ");  xhr.responseType = 'blob';  xhr.onload = function() {    if (xhr.status === 200) {      var reader = new FileReader();      reader.onload = function() {        var contentDisposition = xhr.getResponseHeader('Content-Disposition');        var filename = contentDisposition ? contentDisposition.split('filename=')[1] : 'downloaded_file.pdf';        window.connect.downloadBlob(reader.result, xhr.getResponseHeader('Content-Type'), filename);      };      reader.readAsDataURL(xhr.response);    }  };  xhr.send();})();", null);
                    return;
                }
                // Kinds 5 to 7 call the JavaScript function named by second, with third as a
                // single-quoted string argument. For example, second "onResult" and third "ok"
                // evaluate onResult('ok');.
                case 5: {
                    PopupResultHandler scriptRunner = (PopupResultHandler) this.first;
                    scriptRunner.activity.evaluateScript(ScriptRunner.concat((String) this.second, "('", (String) this.third, "');"));
                    return;
                }
                case 6: {
                    ActivityResultHandler activityResultHandler = (ActivityResultHandler) this.first;
                    activityResultHandler.activity.evaluateScript(ScriptRunner.concat((String) this.second, "('", (String) this.third, "');"));
                    return;
                }
                case 7: {
                    ActivityResultHandler activityResultHandler = (ActivityResultHandler) this.first;
                    activityResultHandler.activity.evaluateScript(ScriptRunner.concat((String) this.second, "('", (String) this.third, "');"));
                    return;
                }
                // Kind 8 reaches complete even when validation fails. In that case complete gets a
                // null bundle and the PushException, instead of the bundle and a null error.
                case 8: {
                    PushHandler pushHandler = (PushHandler) this.first;
                    PushMessage pushMessage = (PushMessage) this.second;
                    Bundle bundle = (Bundle) this.third;
                    try {
                        pushHandler.validate(pushMessage, bundle);
                        pushHandler.complete(pushMessage, bundle, null);
                        return;
                    } catch (PushException exception) {
                        pushHandler.complete(pushMessage, null, exception);
                        return;
                    }
                }
                // Kind 9 passes the bundle to onSuccess when validation passes. An API error
                // reports its type, its message and its numeric code as a string. Any other
                // PushException reports only its message, with null type and code.
                case 9: {
                    PushReceiver pushReceiver = (PushReceiver) this.first;
                    PushMessage pushMessage = (PushMessage) this.second;
                    Bundle bundle = (Bundle) this.third;
                    try {
                        pushReceiver.validate(pushMessage, bundle);
                        pushReceiver.onSuccess(pushMessage, bundle);
                        return;
                    } catch (PushApiException exception) {
                        PushApiError error = exception.error;
                        pushReceiver.onError(pushMessage, error.errorType, error.getErrorMessage(), String.valueOf(error.errorCode));
                        return;
                    } catch (PushException exception) {
                        pushReceiver.onError(pushMessage, null, exception.getMessage(), null);
                        return;
                    }
                }
                // Kind 10 loads the EmojiCompat config for the holder's context and registers a
                // callback that runs on the given executor. A missing config is turned into an
                // exception so that it takes the same failure path, where the callback is told and
                // the executor is shut down.
                case 10: {
                    ContextHolder contextHolder = (ContextHolder) this.first;
                    EmojiCallback callback = (EmojiCallback) this.second;
                    ThreadPoolExecutor executor = (ThreadPoolExecutor) this.third;
                    try {
                        androidx.emoji2.text.e config = EmojiCompatLoader.loadConfig(contextHolder.context);
                        if (config == null) {
                            throw new RuntimeException("EmojiCompat font provider not available on this device.");
                        }
                        androidx.emoji2.text.n_2 loader = (androidx.emoji2.text.n_2) (androidx.emoji2.text.h) config.b;
                        synchronized (loader.q) {
                            loader.s = executor;
                        }
                        ((androidx.emoji2.text.h) config.b).a(new androidx.emoji2.text.j_2(callback, executor));
                        return;
                    } catch (Throwable throwable) {
                        callback.onFailed(throwable);
                        executor.shutdown();
                        return;
                    }
                }
                // Kind 11 publishes an init state to the SDK's LiveData. It logs and updates only
                // when the state or the failure differs from the current one, so repeated reports
                // cause no extra observer calls. MutableLiveData.setValue must be called on the
                // main thread, so this kind has to run there.
                case 11: {
                    InitState state = (InitState) this.first;
                    SdkCore sdk = (SdkCore) this.second;
                    InitFailure failure = (InitFailure) this.third;
                    androidx.lifecycle.MutableLiveData lifecycleHolder = sdk.lifecycleHolder;
                    Object current = lifecycleHolder.getValue();
                    if (state != current || InitState.lastFailure != failure) {
                        Logger3 logger = Logger3.logger;
                        logger.log("initialization state: %s -> %s, %s", current, state, failure);
                        // lastFailure is static and shared. It is written before setValue so that
                        // observers reading it see the failure belonging to the new state.
                        InitState.lastFailure = failure;
                        lifecycleHolder.setValue(state);
                    }
                    return;
                }
                // Kind 12 clears initPending, builds the init event from InitData and emits it
                // under the name "init". The reply is handled by a ReplyHandler holding the
                // tracker and the IntentBuilder.
                case 12: {
                    EventTracker tracker = (EventTracker) this.first;
                    InitData data = (InitData) this.second;
                    IntentBuilder payload1 = (IntentBuilder) this.third;
                    tracker.initPending = false;
                    JSONObject initEvent = new JSONObject();
                    // JSONObject.put throws the checked JSONException, which leaves run() through
                    // rethrow.
                    initEvent.put("uuid", data.uuid);
                    initEvent.put("usid", data.usid);
                    initEvent.put("sid", data.sid);
                    Iterable pageTypes = data.pageTypes;
                    // The list is presized to the collection's size, or to 10 when pageTypes is
                    // not a Collection. Each PageType is reduced to its value for the JSON array.
                    ArrayList pageTypeList = new ArrayList(CollectionsKt.collectionSizeOrDefault(pageTypes, 10));
                    for (PageType pageType : (Iterable<PageType>) pageTypes) {
                        pageTypeList.add(pageType.value);
                    }
                    initEvent.put("page_types", new JSONArray(pageTypeList));
                    initEvent.put("is_login", data.isLogin);
                    initEvent.put("item_price", data.itemPrice);
                    initEvent.put("cart_price", data.cartPrice);
                    initEvent.put("url", data.url);
                    initEvent.put("sdk_version", data.sdkVersion);
                    // user_agent is nested as {device: {type, model, vendor}, os: {version,
                    // name}}.
                    UserAgentInfo userAgentInfo = data.userAgent;
                    JSONObject userAgentJson = new JSONObject();
                    DeviceInfo deviceInfo = userAgentInfo.device;
                    JSONObject deviceJson = new JSONObject();
                    deviceJson.put("type", deviceInfo.type);
                    deviceJson.put("model", deviceInfo.model);
                    deviceJson.put("vendor", deviceInfo.vendor);
                    userAgentJson.put("device", deviceJson);
                    OsInfo osInfo = userAgentInfo.os;
                    JSONObject osJson = new JSONObject();
                    osJson.put("version", osInfo.version);
                    osJson.put("name", osInfo.name);
                    userAgentJson.put("os", osJson);
                    initEvent.put("user_agent", userAgentJson);
                    initEvent.put("support_status", data.supportStatus);
                    initEvent.put("device", data.device);
                    ReplyHandler ackArgsHandler = new ReplyHandler(0, tracker, payload1);
                    tracker.send(new EmitTask("init", initEvent, ackArgsHandler, tracker, 4));
                    return;
                }
                // Kind 13 asks the delegate for a push token, using the entry looked up for this
                // service. A non-null token is recorded per service in deviceTokens and saved to
                // the profile as gcmId, with qgFcm set true. A null token is only logged. Any
                // failure is logged, not thrown.
                case 13: {
                    PushDelegate pushHandler = (PushDelegate) this.first;
                    PushService pushService = (PushService) this.second;
                    Context context = (Context) this.third;
                    try {
                        Map serviceConfig = (Map) PushServiceManager.c.get(pushService);
                        TokenProvider tokenProvider = (TokenProvider) pushHandler;
                        String token = tokenProvider.getToken(serviceConfig);
                        if (token != null) {
                            Map deviceTokens = PushServiceManager.deviceTokens;
                            deviceTokens.put(pushService, token);
                            SdkCoordinator.getInstance(context).setProfileValue(token, "gcmId");
                            SdkCoordinator.getInstance(context).setProfileValue(Boolean.TRUE, "qgFcm");
                            Logger3.logger.log("logged device token [%s]: %s", pushService, token);
                        } else {
                            Logger3.logger.log("no device token [%s]", pushService);
                        }
                        return;
                    } catch (Throwable throwable) {
                        Logger3.logger.logError(throwable, "handle message failed [%s]", pushService);
                        return;
                    }
                }
                // Kind 14 completes the TaskCompletionSource with null in the finally block even
                // when handle throws, so waiters are released. Any exception from handle still
                // propagates out of run().
                case 14: {
                    IntentHandler intentHandler = (IntentHandler) this.first;
                    try {
                        intentHandler.handle((Intent) this.second);
                        return;
                    } finally {
                        ((TaskCompletionSource) this.third).setResult(null);
                    }
                }
                // Kind 15 does startup upkeep of the local event table before flushing. Each step
                // is caught on its own, so one failure does not stop the next.
                case 15: {
                    EventSender sender = (EventSender) this.first;
                    IntentBuilder settings = (IntentBuilder) this.second;
                    Application application = (Application) this.third;
                    EventDatabase eventDatabase = (EventDatabase) sender.queue;
                    sender.client = settings;
                    try {
                        SQLiteDatabase database = eventDatabase.getDatabase(application);
                        // Deletes rows older than 86400000 ms (24 hours). For example, at now =
                        // 100000000 the cutoff is 13600000. A null database counts as 0 deleted.
                        int deleted = database != null ? database.delete("events", "timestamp < ?", new String[]{String.valueOf(System.currentTimeMillis() - 86400000)}) : 0;
                        Logger3.logger.log("delete expired: %d", deleted);
                    } catch (Throwable throwable) {
                        Logger3.logger.logError(throwable, "delete expired failed");
                    }
                    try {
                        int overflowed = eventDatabase.deleteOverflowed(application);
                        Logger3.logger.log("delete overflowed: %d", Integer.valueOf(overflowed));
                    } catch (Throwable throwable) {
                        Logger3.logger.logError(throwable, "delete overflowed failed");
                    }
                    try {
                        // retryLimit holds the stored event count, which kind 16 increments. If
                        // counting fails, it keeps its previous value and the flush still runs.
                        sender.retryLimit = eventDatabase.countEvents(application);
                    } catch (Throwable throwable) {
                        Logger3.logger.logError(throwable, "get event count failed");
                    }
                    Logger3.logger.log("initialize: count=%d", Integer.valueOf(sender.retryLimit));
                    sender.flushUnsentEvents(application);
                    return;
                }
                // Kind 16 stores one event as a JSON string, stamped with the current time.
                case 16: {
                    EventSender sender = (EventSender) this.first;
                    Context context = (Context) this.second;
                    JSONObject event = (JSONObject) this.third;
                    EventDatabase eventDatabase = (EventDatabase) sender.queue;
                    SQLiteDatabase database = eventDatabase.getDatabase(context);
                    long insert;
                    if (database != null) {
                        ContentValues values = new ContentValues();
                        values.put("timestamp", Long.valueOf(System.currentTimeMillis()));
                        values.put("eventInfo", event.toString());
                        insert = database.insert("events", null, values);
                    } else {
                        insert = -1L;
                    }
                    // SQLiteDatabase.insert returns -1 on error, and a null database is given the
                    // same -1. Only a stored row raises retryLimit.
                    if (insert >= 0) {
                        sender.retryLimit++;
                    } else {
                        Logger3.logger.log("insert event failed");
                    }
                    return;
                }
                // The default branch, which includes kind 17, finds the transport backend named by
                // the context and lets it decorate the event. It then runs a CallbackRunnable of
                // kind 2 with the decorated event through the scheduler's guard. An unregistered
                // name only logs a warning and drops the event; other exceptions are logged the
                // same way.
                default: {
                    TransportScheduler scheduler = (TransportScheduler) this.first;
                    TransportContext transportContext = (TransportContext) this.second;
                    String backendName = (String) transportContext.backendName;

                    EventPayload event = (EventPayload) this.third;
                    Logger logger = TransportScheduler.LOGGER;
                    try {
                        TransportBackend backend = scheduler.backendRegistry.get(backendName);
                        if (backend == null) {
                            String message = "Transport backend '" + backendName + "' is not registered";
                            logger.warning(message);
                            Object unused = new IllegalArgumentException(message);
                            return;
                        }
                        EventPayload eventPayload = ((BackendFactory) backend).decorate(event);
                        ((ExecutorService2) scheduler.guard).runGuarded(new CallbackRunnable(scheduler, transportContext, eventPayload, 2));
                        return;
                    } catch (Exception exception) {
                        logger.warning("Error scheduling event " + exception.getMessage());
                        return;
                    }
                }
            }
        } catch (Throwable thrown) {
            // rethrow throws by itself. The throw keyword is never reached and only lets this line
            // compile.
            throw rethrow(thrown);
        }
    }

    /**
     * Builds a kind 17 task. run() handles it in the default transport branch, with the scheduler,
     * context and payload as operands.
     */
    public DispatchTask(TransportScheduler transportScheduler, TransportContext transportContext, ReportingTask reportingTask, EventPayload eventPayload) {
        this.kind = 17;
        this.first = transportScheduler;
        this.second = transportContext;
        this.third = eventPayload;
    }

    // Rethrows checked exceptions (such as JSONException) unchanged from run().
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the original Throwable is thrown without
        // wrapping.
        throw (T) thrown;
    }
}
