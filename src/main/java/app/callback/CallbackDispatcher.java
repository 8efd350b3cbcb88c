/*
 * Bundles many unrelated callbacks into one class: each instance carries a kind code plus a target
 * and a payload, and whichever interface method it is handed to casts those two objects to the
 * types that method and kind expect. The paths cover task continuations and completions,
 * event-store writes and reads with metadata, app-info collection, WebView script replies for
 * recommendations, buffer file delivery, login results and measurement start-up. The three final
 * fields are the only state, so a caller must pair each kind with matching objects; a mismatch
 * shows up as a ClassCastException when a method casts them.
 */
package app.callback;

import app.bridge2.CallbackRunnable;
import app.bridge2.UiTask;
import app.bridge2.WebAppInterface;

import app.settings.Settings;

import app.components.ServiceRegistry;
import app.components.ServiceProvider;
import app.components.TracedComponent;

import app.text.ResponseFormatter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.os.Handler;
import android.os.Trace;
import android.util.Base64;
import android.webkit.WebView;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.measurement.f1_2;
import com.google.android.play.core.common.PlayCoreDialogWrapperActivity;
import com.google.firebase.FirebaseCommonRegistrar;
import com.kakao.sdk.auth.model.OAuthToken;
import com.kakao.sdk.user.model.User;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import app.tasks.CompletionListener;
import com.google.android.gms.tasks.OnCompleteListener;

import app.reporting.ReportingListener;
import app.reporting.ReportingTask;

import app.support.EventStore;
import app.cymenia.ScriptRunner;

import app.buffer.ActionHelper;
import app.buffer.BufferChunk;
import app.buffer.SlaveBuffer;

import app.crypto.CryptoManager;

import app.tls.TlsRequest;

import app.tasks.ScriptInjectionTask;

import app.templates.ScriptTemplates;

import app.review.ResultReceiverProxy;

import app.taskutil.TaskUtils;

import app.platform.FeatureFlags;

import app.logging.Logger3;
import app.util.MainThread;

import crash.CrashGuard;

import android.content.SharedPreferences;

import app.messaging.IntentHandler;
import app.messaging.IntentRouter;
import app.messaging.IntentResultCallback;

import app.priority.Priority;

import app.info.SourceInfo;

import app.transport.TransportContext;
import app.transport.EventPayload;

import app.collection.ParamMap;

import app.reasons.RejectReason;

import app.functions.ResultHandler;

import app.eventstore.ExecutorService2;
import app.eventstore.DatabaseFunction;
import app.eventstore.EventSink;
import app.eventstore.QueryParams;
import app.eventstore.StoredEvent;
import app.eventstore.MetadataEntry;

import app.sync.ResultCombiner;

import app.sdkcore.BackgroundExecutor;
import app.sdkcore.ConsentManager;

import app.reviewinfo.ReviewInfo;
import app.reviewinfo.ReviewInfoImpl;
import app.reviewinfo.ReviewResult;

import kr.co.wellevel.commerce.core.MainActivity;
import kr.co.wellevel.commerce.core.R;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.ListIterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Dispatches callbacks to the appropriate handlers based on the callback type and associated data.
 */
public final class CallbackDispatcher implements ReportingListener, OnCompleteListener, ResultHandler, CompletionListener, ServiceProvider, ResultCombiner, DatabaseFunction {
    /**
     * Picks the branch in the methods that switch on it; a value that matches no case runs that
     * method's default branch rather than being rejected.
     */
    public final int kind;
    /**
     * Its type depends on method and kind, for example a Context for kind 9 in continueWithResult
     * but an IntentRouter for that method's default branch.
     */
    public final Object target;
    /**
     * Cast together with target; in the push-token branch it is the SharedPreferences to write, in
     * sendRecommendations the string placed first in the generated script.
     */
    public final Object payload;

    /**
     * Constructor for CallbackDispatcher.
     *
     * @param kind The type of callback action.
     * @param target The target object for the callback.
     * @param payload The payload data associated with the callback.
     */
    public CallbackDispatcher(int kind, Object target, Object payload) {
        // Stores the three values unchanged; nothing is checked here, so a type mismatch only
        // appears when a method casts them.
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    /**
     * Continuation step: kind 9 may replace the incoming task with a routed-intent chain, while
     * every other kind clears a pending entry and passes the task through, so later steps still
     * see its original result.
     */
    @Override
    public Object continueWithResult(Task task) {
        // Handle specific callback actions based on the kind
        int actionType = this.kind;
        switch (actionType) {
            case 9:
                Context context = (Context) this.target;
                Intent intent = (Intent) this.payload;

                // Check if feature flag is enabled and result code matches
                if (FeatureFlags.isEnabled() && ((Integer) task.getResult()).intValue() == 402) {
                    // The intent is routed again only when the feature flag is on and the task's
                    // Integer result is exactly 402; getResult throws if the task failed, and any
                    // other code returns the original task.
                    return IntentRouter.route(context, intent).continueWith(
                            new IntentResultCallback(),
                            new ReportingTask(13)
                    );
                }
                return task;
            default:
                IntentRouter router = (IntentRouter) this.target;
                // Default branch: target is an IntentRouter and payload is the key whose pending
                // entry this continuation clears.
                String key = (String) this.payload;

                // Remove the entry from the pending map
                synchronized (router) {
                    ((ParamMap) router.pending).remove(key);
                    // The removal runs while holding the router's monitor; returning the same task
                    // keeps its result or failure for the next step, whether or not the key was
                    // present.
                    return task;
                }
        }
    }

    /**
     * Runs one write batch chosen by kind against the event store; both branches return null
     * because the batch yields no value.
     */
    @Override
    public Object runBatch() {
        // Determine which batch operation to perform based on the kind
        int batchType = this.kind;
        switch (batchType) {
            case 14:
                EventStore eventStore = (EventStore) this.target;
                Iterable<?> ids = (Iterable<?>) this.payload;

                ExecutorService2 executor = (ExecutorService2) eventStore.storage;

                // Delete events by their IDs if there are any
                if (ids.iterator().hasNext()) {
                    // The delete runs only when at least one id exists, so an empty iterable
                    // compiles no statement; joinIds supplies the id list text placed after "in".
                    String deleteQuery = "DELETE FROM events WHERE _id in " + ExecutorService2.joinIds(ids);
                    executor.database().compileStatement(deleteQuery).execute();
                }
                return null;
            default:
                EventStore eventStoreObj = (EventStore) this.target;
                // Default branch: the payload maps an error message (key) to an event id (value).
                HashMap<String, Integer> failedEvents = (HashMap<String, Integer>) this.payload;

                // Mark each failed event with a reason and message
                Iterator<Map.Entry<String, Integer>> iterator = failedEvents.entrySet().iterator();
                while (iterator.hasNext()) {
                    Map.Entry<String, Integer> entry = iterator.next();
                    EventSink sink = (EventSink) eventStoreObj.sink;
                    // The Integer id widens to long; for example an entry "bad json" -> 42 marks
                    // event 42 failed with that message.
                    long eventId = entry.getValue();
                    String message = entry.getKey();
                    // Every entry gets the same reject reason; only the message differs per event.
                    RejectReason reason = RejectReason.INVALID_PAYLOD;
                    ((ExecutorService2) sink).markFailed(eventId, reason, message);
                }
                return null;
        }
    }

    /**
     * Loads up to queryParams.limit stored events for the given context, first at the context's
     * own priority, then filling the remaining slots from the other priorities in
     * Priority.values() order, and finally attaches each event's stored metadata read from the
     * same database.
     */
    @Override
    public Object apply(Object db) {
        // Perform a query operation based on the target and payload
        ExecutorService2 executor = (ExecutorService2) this.target;
        TransportContext context = (TransportContext) this.payload;
        SQLiteDatabase database = (SQLiteDatabase) db;
        QueryParams queryParams = executor.queryParams;

        // Querying the context's own priority first lets its events fill the list before any other
        // priority gets a slot.
        ArrayList<StoredEvent> events = executor.queryEvents(database, context, queryParams.limit);

        // Fetch additional events for other priorities
        Priority[] priorities = Priority.values();
        int i = 0;
        while (true) {
            if (i >= priorities.length) {
                break;
            }
            Priority priority = priorities[i];
            // The context's own priority is skipped here because the first query already covered
            // it.
            if (priority != context.priority) {
                // Worked example: a limit of 100 with 30 events found so far leaves 70 for this
                // priority; if that query returns 70, remaining reaches 0 and the loop stops
                // before any further priority.
                int remaining = queryParams.limit - events.size();
                if (remaining <= 0) {
                    break;
                }
                // The backend name is passed to builder.K, the loop's priority is stored in
                // builder.q and the context's extras in builder.p, and builder.e() gives the
                // object passed to queryEvents.
                androidx.biometric.e builder = TransportContext.builder();
                builder.K(context.backendName);
                if (priority != null) {
                    builder.q = priority;
                    builder.p = context.extras;
                    events.addAll(executor.queryEvents(database, builder.e(), remaining));
                    i++;
                } else {
                    throw new NullPointerException("Null priority");
                }
            } else {
                i++;
            }
        }

        // Retrieve metadata for the fetched events
        HashMap<Long, Set<MetadataEntry>> metadataMap = new HashMap<>();
        // Builds the selection as a comma list, so ids 5, 7 and 9 give "event_id IN (5,7,9)"; with
        // no events it becomes "event_id IN ()", which SQLite treats as matching no rows.
        StringBuilder query = new StringBuilder("event_id IN (");
        for (int i2 = 0; i2 < events.size(); i2++) {
            query.append(events.get(i2).eventId);
            if (i2 < events.size() - 1) {
                query.append(',');
            }
        }
        query.append(')');
        // Only the id, name and value columns are read, in that order, matching the indices 0, 1
        // and 2 used below.
        Cursor cursor = database.query("event_metadata", new String[]{"event_id", "name", "value"}, query.toString(), null, null, null, null);
        try {
            while (cursor.moveToNext()) {
                long eventId = cursor.getLong(0);
                // Groups rows by event id, creating each id's set on the first row seen for it.
                Set<MetadataEntry> metadata = metadataMap.get(Long.valueOf(eventId));
                if (metadata == null) {
                    metadata = new HashSet<>();
                    metadataMap.put(Long.valueOf(eventId), metadata);
                }
                metadata.add(new MetadataEntry(cursor.getString(1), cursor.getString(2)));
            }
        } finally {
            // Closing in finally releases the cursor even if reading a row throws.
            cursor.close();
        }

        // Attach metadata to the events
        ListIterator iterator = events.listIterator();
        while (iterator.hasNext()) {
            StoredEvent event = (StoredEvent) iterator.next();
            long eventId = event.eventId;
            // Events with no metadata rows keep their original object untouched.
            if (metadataMap.containsKey(Long.valueOf(eventId))) {
                // The event's encoder supplies a CryptoManager that collects each name and value
                // pair and then builds the replacement payload.
                CryptoManager builder2 = (CryptoManager) event.encoder.get();
                Iterator iterator2 = metadataMap.get(Long.valueOf(eventId)).iterator();
                while (iterator2.hasNext()) {
                    MetadataEntry entry = (MetadataEntry) iterator2.next();
                    builder2.putMetadata(entry.name, entry.value);
                }
                TransportContext context2 = event.context;
                EventPayload payload = builder2.buildMessage();
                // iterator.set replaces the element in place, so the list keeps its order and size
                // while the event is rebuilt with the same id and context.
                iterator.set(new StoredEvent(eventId, context2, payload));
            }
        }
        return events;
    }

    /**
     * Kind 12 returns a SourceInfo pairing the payload id with a value about the app or device;
     * any other kind forwards to a traced component's delegate inside a trace section.
     */
    @Override
    public Object collectAppInfo(ServiceRegistry registry) {
        // Handle different types of app info collection based on the kind
        int infoType = this.kind;
        switch (infoType) {
            case 12:
                String sourceId = (String) this.payload;
                ReportingTask task = (ReportingTask) this.target;
                Context context = (Context) registry.get(Context.class);
                String source;

                // The ReportingTask's own kind picks which value is read; every branch falls back
                // to an empty string rather than null.
                switch (task.kind) {
                    case 1:
                        ApplicationInfo appInfo = context.getApplicationInfo();
                        if (appInfo != null) {
                            // For example a targetSdkVersion of 34 becomes the string "34".
                            source = String.valueOf(appInfo.targetSdkVersion);
                        } else {
                            source = "";
                        }
                        break;
                    case 2:
                        ApplicationInfo minSdkAppInfo = context.getApplicationInfo();
                        if (minSdkAppInfo != null) {
                            source = String.valueOf(minSdkAppInfo.minSdkVersion);
                        } else {
                            source = "";
                        }
                        break;
                    case 3:
                        // Checks run in a fixed order, so a device reporting both the television
                        // and watch features yields "tv"; the embedded feature is queried only on
                        // API 26 or later.
                        int sdkVersion = Build.VERSION.SDK_INT;
                        if (context.getPackageManager().hasSystemFeature("android.hardware.type.television")) {
                            source = "tv";
                        } else if (context.getPackageManager().hasSystemFeature("android.hardware.type.watch")) {
                            source = "watch";
                        } else if (context.getPackageManager().hasSystemFeature("android.hardware.type.automotive")) {
                            source = "auto";
                        } else if (sdkVersion >= 26 && context.getPackageManager().hasSystemFeature("android.hardware.type.embedded")) {
                            source = "embedded";
                        } else {
                            source = "";
                        }
                        break;
                    default:
                        // The installer name is null when the platform knows no installer, which
                        // yields an empty string; only non-null names go through
                        // FirebaseCommonRegistrar.a.
                        String installer = context.getPackageManager().getInstallerPackageName(context.getPackageName());
                        if (installer != null) {
                            source = FirebaseCommonRegistrar.a(installer);
                        } else {
                            source = "";
                        }
                        break;
                }
                return new SourceInfo(sourceId, source);
            default:
                String traceLabel = (String) this.payload;
                TracedComponent component = (TracedComponent) this.target;

                try {
                    // beginSection and endSection must pair on the same thread; the finally block
                    // closes the section even if the delegate throws, and the delegate's result is
                    // returned unchanged.
                    Trace.beginSection(traceLabel);
                    return component.delegate.collectAppInfo(registry);
                } finally {
                    Trace.endSection();
                }
        }
    }

    /**
     * Completion listener whose branch is chosen by kind; every branch returns without producing a
     * value.
     */
    @Override
    public void onComplete(Task task) {
        // Handle task results based on the kind
        int resultType = this.kind;
        Object taskResultObj = this.payload;
        Object target = this.target;

        switch (resultType) {
            case 3:
                MainActivity context = (MainActivity) target;
                SharedPreferences prefs = (SharedPreferences) taskResultObj;
                String tag = MainActivity.SCRIPT_TAG;

                // Store the push token in shared preferences
                String token = task.isSuccessful() ? (String) task.getResult() : "";
                SharedPreferences.Editor editor = prefs.edit();
                editor.putString("PUSH_TOKEN", token);
                editor.apply();

                // Handle permissions and UI updates
                if (context.getSharedPreferences("permission", 0).getBoolean("read_permission", false)) {
                    // When read_permission was saved as true the confirm panel is hidden at once;
                    // otherwise a UiTask with code 4 runs 2500 ms later on a Handler bound to the
                    // calling thread's Looper.
                    context.findViewById(R.id.permission_confirm_panel).setVisibility(8);
                } else {
                    new Handler().postDelayed(new UiTask(context, 4), 2500L);
                }
                return;
            case 4:
                // Target is the bridge whose activity launches the review flow; payload supplies
                // the Handler given to the result receiver proxy.
                WebAppInterface bridge = (WebAppInterface) target;
                TlsRequest receiver = (TlsRequest) taskResultObj;

                // Launch the review flow unless it is a no-op
                if (task.isSuccessful()) {
                    ReviewInfo reviewInfo = (ReviewInfo) task.getResult();
                    Activity activity = bridge.activity;
                    ReviewInfoImpl reviewInfoImpl = (ReviewInfoImpl) reviewInfo;

                    Task flow;
                    // A no-op review info completes the flow at once with a null result and starts
                    // no activity.
                    if (reviewInfoImpl.noOp) {
                        flow = TaskUtils.forResult(null);
                    } else {
                        // Otherwise the wrapper activity gets the review's pending intent, the
                        // decor view's current system UI flags and a result receiver proxy holding
                        // completionCallback; flow is that source's task, so it finishes only once
                        // its result is set.
                        Intent intent = new Intent(activity, PlayCoreDialogWrapperActivity.class);
                        intent.putExtra("confirmation_intent", reviewInfoImpl.pendingIntent);
                        intent.putExtra("window_flags", activity.getWindow().getDecorView().getWindowSystemUiVisibility());
                        TaskCompletionSource completionCallback = new TaskCompletionSource();
                        intent.putExtra("result_receiver", new ResultReceiverProxy((Handler) receiver.handler, completionCallback));
                        activity.startActivity(intent);
                        flow = completionCallback.getTask();
                    }
                    // Both paths attach the same ReportingTask(5) listener to the flow.
                    flow.addOnCompleteListener(new ReportingTask(5));
                } else {
                    // The status code is read but nothing is done with it; the page's callback
                    // learns of the failure from the bridge (NativeActionTask).
                    int statusCode = ((Status) ((ReviewResult) task.getException()).status).n;
                }
                return;
            case 8:
                ((IntentHandler) target).handle((Intent) taskResultObj);
                return;
            default:
                // Default branch: target is the lock tied to the condition another thread waits
                // on.
                Lock lock = (ReentrantLock) target;
                Condition condition = (Condition) taskResultObj;

                // Acquire lock and signal task completion
                Logger3.logger.log("finish getting token");
                // Condition.signal requires the lock to be held, hence lock before signalling and
                // unlock in finally; at most one waiting thread is woken.
                lock.lock();
                try {
                    condition.signal();
                } finally {
                    lock.unlock();
                }
                return;
        }
    }

    /**
     * Sends recommendations to the WebView based on the provided JSON object.
     *
     * @param data The JSON object containing recommendation data.
     */
    public void sendRecommendations(JSONObject data) {
        // Target is the WebView that receives the script; payload is the string placed first in
        // both the reject and the resolve call.
        WebView webView = (WebView) this.target;
        String script = (String) this.payload;

        // A null data object leaves every value null and so takes the reject path; for a present
        // object, optString gives an empty string for a missing key.
        JSONArray items = data != null ? data.optJSONArray("items") : null;
        String recId = data != null ? data.optString("recId") : null;
        String scenarioId = data != null ? data.optString("scenarioId") : null;
        String modelId = data != null ? data.optString("modelId") : null;

        Logger3.logger.log("recommendations: %s, %s, %s, %s", recId, scenarioId, modelId, data);

        // String.valueOf turns a null payload into the text "null" before escaping.
        String escapedScript = ActionHelper.escapeJs(String.valueOf(script));

        // Missing or non-array items reject with a fixed message instead of resolving.
        if (items == null) {
            String rejectScript = ScriptTemplates.join(
                    "MinevelSdk.reject(\"", escapedScript, "\", `Error getting recommendations`);"
            );
            Handler handler = MainThread.handler;
            ActionHelper.post(new ScriptInjectionTask(9, webView, rejectScript));
        } else {
            Handler handler = MainThread.handler;
            // The page reads the items with decodeURIComponent(escape(atob(..))): Base64 of their
            // UTF-8 JSON, which needs no escaping in the string literal.
            String escapedItems = Base64.encodeToString(items.toString().getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);

            // Ids that are null become the text "null"; keys missing from a present object are
            // already empty strings.
            String escapedRecId = ActionHelper.escapeJs(String.valueOf(recId));
            String escapedScenarioId = ActionHelper.escapeJs(String.valueOf(scenarioId));
            String escapedModelId = ActionHelper.escapeJs(String.valueOf(modelId));

            // Produces MinevelSdk.resolve("id", ["items", "recId", "scenarioId", "modelId"]); each
            // value but the Base64 items is escaped for a JS string literal.
            StringBuilder stringBuilder = ScriptTemplates.startBuilder(
                    "MinevelSdk.resolve(\"", escapedScript, "\", [\"", escapedItems, "\", \""
            );
            ResponseFormatter.appendAll(stringBuilder, escapedRecId, "\", \"", escapedScenarioId, "\", \"");
            // finish appends the model id and the closing bracket, giving for example
            // resolve("r1", ["W10=", "a", "b", "c"]); for an empty item array.
            String resolveScript = ScriptRunner.finish(stringBuilder, escapedModelId, "\"]);");

            // Both paths hand the script to ActionHelper.post inside a ScriptInjectionTask with
            // code 9 for the same WebView.
            ActionHelper.post(new ScriptInjectionTask(9, webView, resolveScript));
        }
    }

    /**
     * Stores chunk and file on the SlaveBuffer before onReady runs, so the callback can read both;
     * a null onReady is skipped.
     */
    @Override
    public void applyFile(File file) {
        SlaveBuffer slaveBuffer = (SlaveBuffer) this.target;
        BufferChunk bufferChunk = (BufferChunk) this.payload;

        slaveBuffer.chunk = bufferChunk;
        slaveBuffer.file = file;

        Runnable callback = slaveBuffer.onReady;
        if (callback != null) {
            callback.run();
        }
    }

    /**
     * Reports a login result through the CallbackRunnable held in the target's field o: an error
     * reports code "99999" with its localized message and null ids, success reports the user's a()
     * value as a string with the token's a() value; with no callback nothing is reported, and null
     * is always returned.
     */
    @Override
    public Object handleUserResult(Object user, Object throwable) {
        f1_2 sdkInstance = (f1_2) this.target;
        OAuthToken oAuthToken = (OAuthToken) this.payload;

        User kakaoUser = (User) user;
        Throwable error = (Throwable) throwable;

        if (error != null) {
            CallbackRunnable callback = (CallbackRunnable) sdkInstance.o;
            if (callback != null) {
                callback.report(null, null, "99999", error.getLocalizedMessage());
            }
        } else {
            CallbackRunnable callback = (CallbackRunnable) sdkInstance.o;
            if (callback != null) {
                callback.report(String.valueOf(kakaoUser.a()), oAuthToken.a(), null, null);
            }
        }
        return null;
    }

    /**
     * Starts the background init task once, if enabled in the settings and the consent flag is set.
     */
    public void initIfEnabled() {
        // A null Settings counts as disabled; the label is passed on to the InitTask.
        Settings settings = (Settings) this.target;
        String label = (String) this.payload;

        // A class already shielded by CrashGuard skips all work; each failure below shields a
        // class or instance instead of propagating.
        if (CrashGuard.isShielded(MeasurementInitializer.class)) return;

        try {
            boolean isEnabled = settings != null && settings.enabled;
            BackgroundExecutor backgroundExecutor = BackgroundExecutor.INSTANCE;
            ConsentManager consentManager = ConsentManager.INSTANCE;
            boolean consentFlag = false;
            // Consent setup runs in its own try, so its failure shields only ConsentManager and
            // leaves consentFlag false, which blocks start-up.
            if (!CrashGuard.isShielded(ConsentManager.class)) {
                try {
                    consentManager.init();
                    consentFlag = ConsentManager.consentFlag.get();
                } catch (Throwable e) {
                    CrashGuard.shield(ConsentManager.class, e);
                }
            }

            if (isEnabled && consentFlag) {
                MeasurementInitializer measurementInitializer = MeasurementInitializer.INSTANCE;
                if (!CrashGuard.isShielded(measurementInitializer)) {
                    try {
                        // initialized is set before the task is queued, so later calls find it
                        // true and queue no second InitTask.
                        if (!MeasurementInitializer.initialized) {
                            MeasurementInitializer.initialized = true;
                            BackgroundExecutor.executor().execute(new InitTask(label, 0));
                        }
                    } catch (Throwable e2) {
                        CrashGuard.shield(measurementInitializer, e2);
                    }
                }
            }
        } catch (Throwable e3) {
            // Any other failure shields the whole initializer class, so later calls return at the
            // first check.
            CrashGuard.shield(MeasurementInitializer.class, e3);
        }
    }

    /**
     * Sets the same fields as the first constructor, with the arguments in a different order and a
     * String payload.
     */
    public CallbackDispatcher(String payload, int kind, Object target) {
        this.kind = kind;
        this.payload = payload;
        this.target = target;
    }
}
