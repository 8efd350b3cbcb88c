package app.tasks;

import app.analytics.service.AnalyticsEvent;
import app.analytics.service.AppMeasurementHolder;
import app.analytics.service.AppMeasurementImpl;
import app.analytics.service.ConditionalProperty;
import app.analytics.service.ConfigLogger;
import app.analytics.service.ConfigStore;
import app.analytics.service.DisabledCollectionSession;
import app.analytics.service.EventDatabase;
import app.analytics.service.EventParams;
import app.analytics.service.EventStorage;
import app.analytics.service.FeatureConfig;
import app.analytics.service.Flag;
import app.analytics.service.Flags;
import app.analytics.service.IntentBuilder;
import app.analytics.service.JobCompletionCallback;
import app.analytics.service.MeasurementBinder;
import app.analytics.service.MeasurementEngine;
import app.analytics.service.NameMapper;
import app.analytics.service.ParamConverter;
import app.analytics.service.PreferenceStore;
import app.analytics.service.RemoteMeasurementService;
import app.analytics.service.RequestInfo;
import app.analytics.service.ScreenTracker;
import app.analytics.service.ServiceConnectionHelper;
import app.analytics.service.ServiceOwner;
import app.analytics.service.TaskExecutor;
import app.analytics.service.UploadResultTask;
import app.analytics.service.UserAttributeRecord;
import app.analyticsbridge.AnalyticsBridge;
import app.analyticsbridge.AnalyticsBridgeImpl;
import app.async.FontLoadTask;
import app.async.ResultDispatcher;
import app.bridge.MultiRoleAdapter;
import app.buffer.ActionHelper;
import app.callback2.CallbackAdapter;
import app.campaign.CampaignError;
import app.campaign.InAppCampaignManager;
import app.campaign.InAppMessageView;
import app.campaign.RemoveCampaignTask;
import app.campaign.SdkCoordinator;
import app.concurrent.ResultFuture;
import app.configstore.ConfigContainer;
import app.configstore.ConfigDefaults;
import app.configupdates.PersonalizationListener;
import app.constraints.ConstraintWatcher;
import app.dispatch.DeliverResultTask;
import app.eventloop.EventLoop;
import app.futures.SettableResultFuture;
import app.inapp.InAppContent;
import app.logging.Logger3;
import app.logging.MainThread;
import app.logging.SdkLog;
import app.nullsafety.NullChecks;
import app.personalization.Personalization;
import app.socket.AckCallback;
import app.socket.EmitTask;
import app.socket.SocketClient;
import app.util2.Checks;
import app.work.WorkLogger;
import app.work.WorkerOutcome;
import app.workextras.StartExtras;
import app.workimpl.WorkManagerCore;
import app.workimpl.WorkProcessor;
import app.workimpl.WorkRunner;
import app.workmodel.WorkSpecRecord;
import app.workutils.ComponentToggler;

import android.app.Service;
import android.app.job.JobParameters;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteException;
import android.os.BaseBundle;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.text.TextUtils;

import androidx.work.impl.WorkDatabase;
import androidx.work.impl.background.systemalarm.ConstraintProxy;
import androidx.work.impl.background.systemalarm.ConstraintProxyUpdateReceiver;

import com.google.android.gms.common.api.internal.LifecycleCallback;
import com.google.android.gms.internal.measurement.G0;
import com.google.android.gms.internal.measurement.G_2;
import com.google.android.gms.internal.measurement.H0;
import com.google.android.gms.internal.measurement.J0_2;
import com.google.android.gms.internal.measurement.K0_2;
import com.google.android.gms.internal.measurement.L_2;
import com.google.android.gms.internal.measurement.P3_2;
import com.google.android.gms.internal.measurement.Y_2;
import com.google.android.gms.internal.measurement.b_2;
import com.google.android.gms.internal.measurement.c_2;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One Runnable whose behaviour is picked by taskType. The three slots are public, so they can also
 * be assigned from outside the class after construction.
 */
public final class TaskRunner implements Runnable {
    /**
     * Generic input slot. Its runtime type is fixed per task type by the casts in run(); for type
     * 6, for example, firstArg is the request, secondArg the event and thirdArg the binder.
     */
    public Object firstArg;
    public Object secondArg;
    public Object thirdArg;
    /**
     * Selects the branch in run(). It is final, so one runner instance always performs the same
     * kind of task however often run() is called.
     */
    public final int taskType;

    /**
     * Leaves all three slots null. A caller using this overload must assign whatever slots its
     * branch reads before run() dereferences them.
     */
    public TaskRunner(int taskType) {
        this.taskType = taskType;
    }

    /**
     * The arguments arrive in reverse slot order: the first parameter goes to thirdArg and the
     * third to firstArg. Callers must follow this order, not the parameter names.
     */
    public TaskRunner(Object thirdArg, Object secondArg, Object firstArg, int i) {
        this.taskType = i;
        this.thirdArg = thirdArg;
        this.secondArg = secondArg;
        this.firstArg = firstArg;
    }

    /**
     * The boolean only tells this overload apart from the four-argument one and is never read.
     * Here the first parameter fills secondArg and the second fills firstArg, the opposite of the
     * reversed overload above.
     */
    public TaskRunner(Object secondArg, Object firstArg, Object thirdArg, int taskType, boolean flag) {
        this.taskType = taskType;
        this.secondArg = secondArg;
        this.firstArg = firstArg;
        this.thirdArg = thirdArg;
    }

    // The last two arguments are accepted but not stored.
    public TaskRunner(MeasurementBinder binder, String firstValue, String secondValue, String unusedValue, long unusedTime) {
        // Always builds a type 9 screen-id task. The binder goes to thirdArg, the string that
        // selects the update rule to firstArg, and the new id to secondArg.
        this.taskType = 9;
        this.thirdArg = binder;
        this.firstArg = firstValue;
        this.secondArg = secondValue;
    }

    /**
     * The Cloneable parameter type admits values such as a Bundle, since Bundle implements
     * Cloneable. The value is stored in secondArg, and the other two slots keep their plain
     * positions.
     */
    public TaskRunner(Object thirdArg, String firstArg, Cloneable secondArg, int taskType) {
        this.taskType = taskType;
        this.thirdArg = thirdArg;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
    }

    /**
     * Builds a type 10 fetch. The session supplies the executor that run() checks against and that
     * onUploadComplete posts to, and the URL is what gets fetched. name passes through
     * Checks.checkNotEmpty but is not kept in any slot.
     */
    public TaskRunner(DisabledCollectionSession session, String name, URL url, CallbackAdapter callback) {
        this.taskType = 10;
        this.firstArg = session;
        Checks.checkNotEmpty(name);
        this.secondArg = url;
        this.thirdArg = callback;
    }

    /**
     * Waits for a worker's result future, records a non-null outcome on the runner and always lets
     * the runner finish. A null outcome is logged as an error and leaves runner.result as it was.
     * A cancellation is logged at info level, and an interrupt or execution failure is logged with
     * its cause. In every case the finally block calls runner.finish(), so the runner is never
     * left waiting on this future.
     */
    private final void awaitResult() {
        String workDescription = (String) this.firstArg;
        WorkRunner runner = (WorkRunner) this.thirdArg;
        try {
            WorkerOutcome result = (WorkerOutcome) ((SettableResultFuture) this.secondArg).get();
            if (result == null) {
                WorkLogger.get().error(WorkRunner.TAG, runner.spec.workerClassName + " returned a null result. Treating it as a failure.");
            } else {
                WorkLogger.get().debug(WorkRunner.TAG, String.format("%s returned a %s result.", runner.spec.workerClassName, result));
                runner.result = result;
            }
        }
        catch (CancellationException cancellationException) {
            WorkLogger.get().info(WorkRunner.TAG, workDescription + " was cancelled", cancellationException);
        }
        catch (InterruptedException | ExecutionException throwable) {
            WorkLogger.get().errorWithCause(WorkRunner.TAG, workDescription + " failed because it threw an exception/error", throwable);
        }
        finally {
            // Runs after success, a null result, cancellation and failure alike. This keeps
            // finishing the work independent of how the future ended.
            runner.finish();
        }
    }

    /**
     * Callback for the type 10 fetch. It hands the outcome to the measurement executor as an
     * UploadResultTask, so the result is handled on that executor rather than on the thread that
     * did the I/O. On failure error is set and body is null. On success error is null and body
     * holds the bytes. headers and responseCode are whatever was read before any failure, so they
     * may be null and 0.
     */
    public void onUploadComplete(int responseCode, IOException error, byte[] body, Map headers) {
        TaskExecutor executor = ((AppMeasurementImpl) ((DisabledCollectionSession) this.firstArg).owner).executor;
        // The executor must be initialized before tasks are queued on it.
        AppMeasurementImpl.checkInitialized(executor);
        executor.execute(new UploadResultTask(this, responseCode, error, body, headers));
    }

    @Override
    public final void run() {
        // Each case casts the slots to its own types and returns. A slot of the wrong type fails
        // with a ClassCastException only when this branch runs.
        switch (this.taskType) {
            case 0: {
                // Replays the callbacks up to the state the host has already reached.
                LifecycleCallback callback = (LifecycleCallback) this.secondArg;
                LifecycleCallbackHost host = (LifecycleCallbackHost) this.thirdArg;
                // Each threshold adds one more callback, in a fixed order. With lifecycleState 3,
                // for example, c, f and d run but g does not, and with 1 only c runs. A state of 0
                // or less calls nothing.
                if (host.lifecycleState > 0) {
                    Bundle bundle = null;
                    Bundle savedState = host.savedState;
                    if (savedState != null) {
                        // The saved state is looked up under the key in firstArg. The callback
                        // gets null when the host has no saved state or nothing is stored under
                        // that key.
                        bundle = savedState.getBundle((String) this.firstArg);
                    }
                    callback.c(bundle);
                }
                if (host.lifecycleState >= 2) {
                    callback.f();
                }
                if (host.lifecycleState >= 3) {
                    callback.d();
                }
                if (host.lifecycleState >= 4) {
                    callback.g();
                }
                return;
            }
            case 1: {
                Object result = null;
                try {
                    // Any exception from the load is swallowed, and result then stays null. The
                    // dispatcher is still notified either way.
                    result = ((FontLoadTask) this.secondArg).call();
                }
                catch (Exception exception) {}
                ResultDispatcher dispatcher = (ResultDispatcher) this.firstArg;
                ((Handler) this.thirdArg).post(new DeliverResultTask(dispatcher, result, 6, false));
                return;
            }
            case 3: {
                SocketClient client = (SocketClient) this.thirdArg;
                Object[] args = (Object[]) this.secondArg;
                HashMap reservedEvents = SocketClient.reservedEvents;
                String event = (String) this.firstArg;
                // Reserved event names never go out through the event loop; they are dispatched
                // locally on the client with the full argument array.
                if (reservedEvents.containsKey(event)) {
                    SocketClient.emitLocally(client, event, args);
                } else {
                    AckCallback ack = null;
                    int last = args.length - 1;
                    // A trailing acknowledgement callback is split off from the arguments.
                    if (args.length > 0 && args[last] instanceof AckCallback) {
                        Object[] trimmed = new Object[last];
                        for (int i = 0; i < last; i++) {
                            trimmed[i] = args[i];
                        }
                        ack = (AckCallback) args[last];
                        args = trimmed;
                    }
                    // Emission is queued on the shared event loop, so the caller's thread does not
                    // send anything itself.
                    EventLoop.execute(new EmitTask(client, event, args, ack, 0));
                }
                return;
            }
            case 4: {
                MeasurementBinder binder = (MeasurementBinder) this.secondArg;
                String appId = (String) this.firstArg;
                Bundle defaults = (Bundle) this.thirdArg;
                // The database component must be present, initialized and active before it is
                // written, so these checks run first.
                EventDatabase database = binder.engine.database;
                MeasurementEngine.checkComponent(database);
                database.ensureInitialized();
                database.ensureActive();
                AppMeasurementImpl measurement = (AppMeasurementImpl) database.owner;
                Checks.checkNotEmpty(appId);
                Checks.checkNotEmpty("dep");
                TextUtils.isEmpty("");
                EventParams params;
                // Null or empty defaults still produce a row, just with an empty parameter set.
                // That way, saving nothing replaces any defaults stored earlier for this appId.
                if (defaults != null && !defaults.isEmpty()) {
                    // Works on a copy, so the caller's bundle is never trimmed or rewritten.
                    Bundle copy = new Bundle(defaults);
                    Iterator<String> iterator = copy.keySet().iterator();
                    while (iterator.hasNext()) {
                        String key = iterator.next();
                        // Entries with a null key, or whose value normalizes to null, are removed
                        // through the iterator. This is the only safe way to drop entries while
                        // iterating the key set.
                        if (key == null) {
                            ConfigLogger logger = measurement.logger;
                            AppMeasurementImpl.checkInitialized(logger);
                            logger.error.log("Param name can't be null");
                            iterator.remove();
                            continue;
                        }
                        EventStorage storage = measurement.storage;
                        AppMeasurementImpl.checkPresent(storage);
                        Object value = storage.normalizeValue(copy.get(key), key);
                        if (value == null) {
                            ConfigLogger logger = measurement.logger;
                            AppMeasurementImpl.checkInitialized(logger);
                            logger.warning.logValue("Param value can't be null", measurement.nameFormatter.formatParamName(key));
                            iterator.remove();
                            continue;
                        }
                        EventStorage valueStorage = measurement.storage;
                        AppMeasurementImpl.checkPresent(valueStorage);
                        // The normalized value replaces the original one under the same key, so
                        // the stored parameters hold only values the storage accepted.
                        valueStorage.putValue(copy, key, value);
                    }
                    params = new EventParams(copy);
                } else {
                    params = new EventParams(new Bundle());
                }
                BaseBundle bundle = params.bundle;
                ParamConverter converter = database.engine.converter;
                MeasurementEngine.checkComponent(converter);
                G0 builder = H0.p();
                if (builder.p) {
                    builder.d();
                    builder.p = false;
                }
                H0.A(0L, (H0) builder.o);
                // Each remaining key becomes one entry in the builder, with its value written by
                // the converter. The check ensures no null value reaches the converter.
                for (String key : bundle.keySet()) {
                    J0_2 paramBuilder = K0_2.p();
                    paramBuilder.k(key);
                    Object value = bundle.get(key);
                    Checks.checkNotNull(value);
                    converter.writeParam(paramBuilder, value);
                    builder.k(paramBuilder);
                }
                // The serialized bytes form the stored blob, and their length is what the verbose
                // log reports as the data size.
                byte[] data = ((H0) builder.b()).b();
                ConfigLogger logger = measurement.logger;
                AppMeasurementImpl.checkInitialized(logger);
                logger.verbose.logValues("Saving default event parameters, appId, data size", measurement.nameFormatter.formatAppId(appId), data.length);
                ContentValues values = new ContentValues();
                values.put("app_id", appId);
                values.put("parameters", data);
                try {
                    // Conflict algorithm 5 is SQLiteDatabase.CONFLICT_REPLACE, so a row that
                    // clashes with an existing one replaces it. The method returns -1 when the row
                    // could not be written.
                    if (database.getWritableDatabase().insertWithOnConflict("default_event_params", null, values, 5) == -1L) {
                        AppMeasurementImpl.checkInitialized(logger);
                        logger.error.logValue("Failed to insert default event parameters (got -1). appId", ConfigLogger.safeAppId(appId));
                    }
                }
                catch (SQLiteException sQLiteException) {
                    AppMeasurementImpl.checkInitialized(logger);
                    logger.error.logValues("Error storing default event parameters. appId", ConfigLogger.safeAppId(appId), sQLiteException);
                }
                return;
            }
            case 5: {
                RequestInfo request = (RequestInfo) this.firstArg;
                MeasurementBinder binder = (MeasurementBinder) this.thirdArg;
                // The engine is made ready before the property is changed. A null value on the
                // property's user attribute means removal, and any other value means set.
                binder.engine.ensureReady();
                ConditionalProperty property = (ConditionalProperty) this.secondArg;
                if (property.userAttribute.getValue() == null) {
                    binder.engine.removeConditionalProperty(property, request);
                } else {
                    binder.engine.setConditionalProperty(property, request);
                }
                return;
            }
            case 6: {
                RequestInfo request = (RequestInfo) this.firstArg;
                MeasurementBinder binder = (MeasurementBinder) this.thirdArg;
                MeasurementEngine engine = binder.engine;
                AnalyticsEvent event = (AnalyticsEvent) this.secondArg;
                String originalName = event.name;
                EventParams originalParams = event.params;
                // Campaign events that came from a referrer are renamed so they are not counted again.
                if ("_cmp".equals(originalName) && originalParams != null) {
                    BaseBundle bundle = originalParams.bundle;
                    if (bundle.size() != 0) {
                        String campaignSource = bundle.getString("_cis");
                        if ("referrer broadcast".equals(campaignSource) || "referrer API".equals(campaignSource)) {
                            engine.getLogger().debug.logValue("Event has been filtered ", event.toString());
                            event = new AnalyticsEvent("_cmpx", event.params, event.origin, event.timestamp);
                        }
                    }
                }
                String eventName = event.name;
                P3_2.b();
                FeatureConfig config = engine.getConfig();
                Flag eesFlag = Flags.EES_ENABLED;
                // With the flag off, or with no EES config for the package, the event goes
                // straight to handleEvent unchanged.
                if (config.isEnabled(null, eesFlag)) {
                    ConfigStore configStore = engine.configStore;
                    ParamConverter converter = engine.converter;
                    MeasurementEngine.checkComponent(configStore);
                    String packageName = request.packageName;
                    if (!configStore.hasEesConfig(packageName)) {
                        binder.handleEvent(event, request);
                    } else {
                        engine.getLogger().verbose.logValue("EES config found for", packageName);
                        ConfigStore store = engine.configStore;
                        MeasurementEngine.checkComponent(store);
                        P3_2.b();
                        G_2 evaluator = null;
                        // The evaluator is looked up only when the flag is seen as enabled through
                        // the store's owner and the package name is non-empty. Otherwise it stays
                        // null and the event passes through unchanged.
                        if (((AppMeasurementImpl) store.owner).config.isEnabled(null, eesFlag) && !TextUtils.isEmpty(packageName)) {
                            evaluator = (G_2) store.eesCache.lookup(packageName);
                        }
                        if (evaluator != null) {
                            c_2 evaluation;
                            eesApplied: {
                                try {
                                    evaluation = evaluator.c;
                                    MeasurementEngine.checkComponent(converter);
                                    // The evaluator receives a map of the event's parameters and
                                    // the translated name. An eventName that NameMapper has no
                                    // translation for keeps its own name.
                                    HashMap map = converter.toMap(event.params.toBundle(), true);
                                    String mappedName = NameMapper.translate(eventName, NameMapper.sourceNames, NameMapper.targetNames);
                                    String name = mappedName == null ? eventName : mappedName;
                                    // When evaluator.b returns true, the labelled break skips the
                                    // fallback below and the evaluation's results are used. A
                                    // false return, or a thrown Y_2, falls through to handling the
                                    // event unchanged.
                                    if (evaluator.b(new b_2(name, event.timestamp, map))) {
                                        break eesApplied;
                                    }
                                }
                                catch (Y_2 y_2) {
                                    engine.getLogger().error.logValues("EES error. appId, eventName", request.appId, eventName);
                                }
                                engine.getLogger().verbose.logValue("EES was not applied to event", eventName);
                                binder.handleEvent(event, request);
                                return;
                            }
                            // If the evaluation's b differs from its a, the converted b is handled
                            // in place of the original event. Otherwise the original event is
                            // handled.
                            if (!evaluation.b.equals(evaluation.a)) {
                                engine.getLogger().verbose.logValue("EES edited event", eventName);
                                MeasurementEngine.checkComponent(converter);
                                binder.handleEvent(converter.toEvent(evaluation.b), request);
                            } else {
                                binder.handleEvent(event, request);
                            }
                            // Each entry in the evaluation's c list is converted and handled as an
                            // extra event after the main one, with the same request.
                            if (!evaluation.c.isEmpty()) {
                                for (b_2 created : (ArrayList<b_2>) evaluation.c) {
                                    engine.getLogger().verbose.logValue("EES logging created event", created.a);
                                    MeasurementEngine.checkComponent(converter);
                                    binder.handleEvent(converter.toEvent(created), request);
                                }
                            }
                        } else {
                            engine.getLogger().verbose.logValue("EES not loaded for", packageName);
                            binder.handleEvent(event, request);
                        }
                    }
                } else {
                    binder.handleEvent(event, request);
                }
                return;
            }
            case 7: {
                MeasurementBinder binder = (MeasurementBinder) this.thirdArg;
                // The engine is made ready before the event in secondArg is logged under the
                // string in firstArg.
                binder.engine.ensureReady();
                binder.engine.logEvent((AnalyticsEvent) this.secondArg, (String) this.firstArg);
                return;
            }
            case 8: {
                RequestInfo request = (RequestInfo) this.firstArg;
                MeasurementBinder binder = (MeasurementBinder) this.thirdArg;
                binder.engine.ensureReady();
                UserAttributeRecord attribute = (UserAttributeRecord) this.secondArg;
                // A null attribute value removes the user property, and any other value sets it.
                if (attribute.getValue() == null) {
                    binder.engine.removeUserProperty(attribute, request);
                } else {
                    binder.engine.setUserProperty(attribute, request);
                }
                return;
            }
            case 9: {
                // The two paths differ only in when the cached id may change. With a null
                // firstArg, the id is written only when none is cached or the cached one already
                // equals the new value. Example: cached "x" and new "y" keeps "x". With a non-null
                // firstArg, the same inputs give "y".
                if ((String) this.firstArg == null) {
                    ScreenTracker tracker = ((MeasurementBinder) this.thirdArg).engine.measurement.screenTracker;
                    AppMeasurementImpl.checkStarted(tracker);
                    String value = (String) this.secondArg;
                    tracker.ensureInitialized();
                    // The read and the write happen under the tracker's monitor, so another thread
                    // cannot change cachedId between the check and the assignment.
                    synchronized (tracker) {
                        String current = tracker.cachedId;
                        if (current == null || current.equals(value)) {
                            tracker.cachedId = value;
                        }
                    }
                } else {
                    ScreenTracker tracker = ((MeasurementBinder) this.thirdArg).engine.measurement.screenTracker;
                    AppMeasurementImpl.checkStarted(tracker);
                    String value = (String) this.secondArg;
                    tracker.ensureInitialized();
                    synchronized (tracker) {
                        String current = tracker.cachedId;
                        if (current != null) {
                            current.equals(value);
                        }
                        tracker.cachedId = value;
                    }
                }
                return;
            }
            case 10: {
                DisabledCollectionSession session = (DisabledCollectionSession) this.firstArg;
                AppMeasurementImpl measurement = (AppMeasurementImpl) session.owner;
                TaskExecutor executor = measurement.executor;
                AppMeasurementImpl.checkInitialized(executor);
                // The fetch must run on the measurement worker thread; this check is made before
                // any network I/O starts.
                executor.checkOnWorkerThread();
                int responseCode = 0;
                Map<String, List<String>> headers = null;
                HttpURLConnection connection = null;
                byte[] body;
                try {
                    URLConnection opened = ((URL) this.secondArg).openConnection();
                    if (!(opened instanceof HttpURLConnection)) {
                        throw new IOException("Failed to obtain HTTP connection");
                    }
                    connection = (HttpURLConnection) opened;
                    connection.setDefaultUseCaches(false);
                    // Timeouts are 60 seconds to connect and 61 seconds per read. Redirects are
                    // not followed, so a 3xx status and its headers are reported as they are.
                    connection.setConnectTimeout(60000);
                    connection.setReadTimeout(61000);
                    connection.setInstanceFollowRedirects(false);
                    connection.setDoInput(true);
                    // responseCode and headers are read before the body. For a status such as 404,
                    // HttpURLConnection.getInputStream then throws, and the callback still
                    // receives 404 and the headers together with the exception.
                    responseCode = connection.getResponseCode();
                    headers = connection.getHeaderFields();
                    InputStream stream = null;
                    try {
                        ByteArrayOutputStream output = new ByteArrayOutputStream();
                        stream = connection.getInputStream();
                        byte[] buffer = new byte[1024];
                        while (true) {
                            int read = stream.read(buffer);
                            // A read count of zero or less (end of stream is -1) ends the copy.
                            // The body is then the bytes gathered in 1024-byte chunks.
                            if (read <= 0) {
                                break;
                            }
                            output.write(buffer, 0, read);
                        }
                        body = output.toByteArray();
                    }
                    finally {
                        if (stream != null) {
                            stream.close();
                        }
                    }
                }
                catch (IOException iOException) {
                    // On an I/O failure the callback gets the error and no body. responseCode
                    // stays 0 and headers stay null if the failure came before they were read.
                    if (connection != null) {
                        connection.disconnect();
                    }
                    onUploadComplete(responseCode, iOException, null, headers);
                    return;
                }
                catch (Throwable throwable) {
                    if (connection != null) {
                        connection.disconnect();
                    }
                    // Any other throwable is reported with neither error nor body, then rethrown,
                    // so the caller of run() still sees it.
                    onUploadComplete(responseCode, null, null, headers);
                    throw throwable;
                }
                connection.disconnect();
                onUploadComplete(responseCode, null, body, headers);
                return;
            }
            case 11: {
                RequestInfo request = (RequestInfo) this.secondArg;
                L_2 callback = (L_2) this.firstArg;
                ServiceConnectionHelper helper = (ServiceConnectionHelper) this.thirdArg;
                AppMeasurementImpl measurement = (AppMeasurementImpl) helper.owner;
                String appInstanceId = null;
                try {
                    PreferenceStore preferences = measurement.preferences;
                    AppMeasurementImpl.checkPresent(preferences);
                    // Without analytics storage consent no lookup is made. Any cached id is
                    // cleared both in memory and in preferences, and the callback receives null.
                    if (!preferences.getConsentSettings().isAnalyticsStorageGranted()) {
                        ConfigLogger logger = measurement.logger;
                        AppMeasurementImpl.checkInitialized(logger);
                        logger.info.log("Analytics storage consent denied; will not get app instance id");
                        AppMeasurementHolder holder = measurement.holder;
                        AppMeasurementImpl.checkStarted(holder);
                        holder.cachedAppInstanceId.set(null);
                        PreferenceStore store = measurement.preferences;
                        AppMeasurementImpl.checkPresent(store);
                        store.appInstanceId.setValue(null);
                    } else {
                        RemoteMeasurementService service = helper.service;
                        if (service == null) {
                            ConfigLogger logger = measurement.logger;
                            AppMeasurementImpl.checkInitialized(logger);
                            logger.error.log("Failed to get app instance id");
                        } else {
                            // A non-null id is cached in the holder and persisted in preferences.
                            // A null id leaves both untouched, and the callback then gets null.
                            appInstanceId = service.getAppInstanceId(request);
                            if (appInstanceId != null) {
                                AppMeasurementHolder holder = measurement.holder;
                                AppMeasurementImpl.checkStarted(holder);
                                holder.cachedAppInstanceId.set(appInstanceId);
                                PreferenceStore store = measurement.preferences;
                                AppMeasurementImpl.checkPresent(store);
                                store.appInstanceId.setValue(appInstanceId);
                            }
                            // Called after every completed remote call, whether or not an id came
                            // back.
                            helper.onServiceCallDone();
                        }
                    }
                }
                catch (RemoteException remoteException) {
                    ConfigLogger logger = measurement.logger;
                    AppMeasurementImpl.checkInitialized(logger);
                    logger.error.logValue("Failed to get app instance id", remoteException);
                }
                finally {
                    // The finally block always delivers appInstanceId to the callback: the id on
                    // success, and null after denied consent, a missing service or a
                    // RemoteException.
                    EventStorage storage = measurement.storage;
                    AppMeasurementImpl.checkPresent(storage);
                    storage.deliverString(appInstanceId, callback);
                }
                return;
            }
            case 12: {
                RequestInfo request = (RequestInfo) this.secondArg;
                ServiceConnectionHelper helper = (ServiceConnectionHelper) this.thirdArg;
                RemoteMeasurementService service = helper.service;
                AppMeasurementImpl measurement = (AppMeasurementImpl) helper.owner;
                // With no bound service the defaults are not sent anywhere; the failure is only
                // logged. A RemoteException is handled the same way.
                if (service == null) {
                    ConfigLogger configLogger = measurement.logger;
                    AppMeasurementImpl.checkInitialized(configLogger);
                    configLogger.error.log("Failed to send default event parameters to service");
                } else {
                    try {
                        service.sendDefaultEventParameters((Bundle) this.firstArg, request);
                    }
                    catch (RemoteException remoteException) {
                        ConfigLogger configLogger = measurement.logger;
                        AppMeasurementImpl.checkInitialized(configLogger);
                        configLogger.error.logValue("Failed to send default event parameters to service", remoteException);
                    }
                }
                return;
            }
            case 13: {
                IntentBuilder intentBuilder = (IntentBuilder) this.secondArg;
                ConfigLogger configLogger = (ConfigLogger) this.firstArg;
                JobParameters jobParameters = (JobParameters) this.thirdArg;
                configLogger.verbose.log("AppMeasurementJobService processed last upload request.");
                ((JobCompletionCallback) (Service) intentBuilder.service).onJobComplete(jobParameters);
                return;
            }
            case 14: {
                MeasurementEngine engine = ((ServiceOwner) this.thirdArg).engine;
                EventStorage storage = engine.getEventStorage();
                String key = (String) this.firstArg;
                Bundle params = (Bundle) this.secondArg;
                // The bundle from secondArg becomes an "_err" event with origin "auto" and the
                // current wall-clock time. The result must be non-null before it is logged under
                // the key in firstArg.
                AnalyticsEvent event = storage.createEvent(key, "_err", params, "auto", System.currentTimeMillis(), false);
                Checks.checkNotNull(event);
                engine.logEvent(event, (String) this.firstArg);
                return;
            }
            case 15: {
                PersonalizationListener listener = (PersonalizationListener) this.secondArg;
                String key = (String) this.firstArg;
                ConfigContainer container = (ConfigContainer) this.thirdArg;
                int valueSource = ConfigDefaults.VALUE_SOURCE;
                Personalization personalization = listener.personalization;
                JSONObject metadata = container.personalizationMetadata;
                // Nothing is logged unless the container has both personalization metadata and
                // config values, the key has its own metadata object, and that object carries a
                // non-empty choiceId.
                if (metadata.length() >= 1) {
                    JSONObject configs = container.configs;
                    if (configs.length() >= 1) {
                        JSONObject armMetadata = metadata.optJSONObject(key);
                        if (armMetadata != null) {
                            String choiceId = armMetadata.optString("choiceId");
                            if (!choiceId.isEmpty()) {
                                Map loggedChoices = (Map) personalization.loggedChoices;
                                // Each choice is logged only once per key.
                                synchronized (loggedChoices) {
                                    // The check and the put happen under the same lock, so two
                                    // concurrent runs for one key cannot both log the same choice.
                                    // Example: key "k" already mapped to "c1" with choiceId "c1"
                                    // returns at once, while "c2" replaces it and logs.
                                    if (choiceId.equals(((Map) personalization.loggedChoices).get(key))) {
                                        return;
                                    }
                                    ((Map) personalization.loggedChoices).put(key, choiceId);
                                }
                                Bundle assignment = new Bundle();
                                assignment.putString("arm_key", key);
                                assignment.putString("arm_value", configs.optString(key));
                                assignment.putString("personalization_id", armMetadata.optString("personalizationId"));
                                // A missing armIndex is recorded as -1. The other optString fields
                                // fall back to optString's empty default.
                                assignment.putInt("arm_index", armMetadata.optInt("armIndex", -1));
                                assignment.putString("group", armMetadata.optString("group"));
                                ((AnalyticsBridgeImpl) (AnalyticsBridge) personalization.analytics).logEvent("fp", "personalization_assignment", assignment);
                                Bundle choice = new Bundle();
                                choice.putString("_fpid", choiceId);
                                ((AnalyticsBridgeImpl) (AnalyticsBridge) personalization.analytics).logEvent("fp", "_fpc", choice);
                            }
                        }
                    }
                }
                return;
            }
            case 16: {
                boolean succeeded = true;
                try {
                    // The boolean result of the future in thirdArg is passed to the processor
                    // along with the work id from firstArg.
                    succeeded = (Boolean) ((SettableResultFuture) this.thirdArg).get();
                }
                catch (InterruptedException | ExecutionException exception) {}
                ((WorkProcessor) this.secondArg).onExecuted((String) this.firstArg, succeeded);
                return;
            }
            case 17: {
                SettableResultFuture future = (SettableResultFuture) this.firstArg;
                WorkRunner runner = (WorkRunner) this.thirdArg;
                try {
                    ((ResultFuture) this.secondArg).get();
                    WorkLogger.get().debug(WorkRunner.TAG, "Starting work for " + runner.spec.workerClassName);
                    // The started work's future is kept on the runner as innerFuture and also
                    // chained into the outer future, so the outer one completes when the work
                    // does.
                    future.setFuture(runner.innerFuture = runner.worker.startWork());
                }
                catch (Throwable throwable) {
                    future.setException(throwable);
                }
                return;
            }
            case 18: {
                this.awaitResult();
                return;
            }
            case 19: {
                BroadcastReceiver.PendingResult pendingResult = (BroadcastReceiver.PendingResult) this.thirdArg;
                Context context = (Context) this.firstArg;
                Intent intent = (Intent) this.secondArg;
                try {
                    // Each flag defaults to false when the intent lacks it, so an intent without
                    // extras disables all four proxies.
                    boolean batteryNotLow = intent.getBooleanExtra("KEY_BATTERY_NOT_LOW_PROXY_ENABLED", false);
                    boolean batteryCharging = intent.getBooleanExtra("KEY_BATTERY_CHARGING_PROXY_ENABLED", false);
                    boolean storageNotLow = intent.getBooleanExtra("KEY_STORAGE_NOT_LOW_PROXY_ENABLED", false);
                    boolean networkState = intent.getBooleanExtra("KEY_NETWORK_STATE_PROXY_ENABLED", false);
                    WorkLogger.get()
                            .debug(ConstraintProxyUpdateReceiver.a,
                            "Updating proxies: BatteryNotLowProxy enabled (" + batteryNotLow
                            + "), BatteryChargingProxy enabled (" + batteryCharging + "), StorageNotLowProxy ("
                            + storageNotLow + "), NetworkStateProxy enabled (" + networkState + ")");
                    ComponentToggler.setComponentEnabled(context, ConstraintProxy.BatteryNotLowProxy.class, batteryNotLow);
                    ComponentToggler.setComponentEnabled(context, ConstraintProxy.BatteryChargingProxy.class, batteryCharging);
                    ComponentToggler.setComponentEnabled(context, ConstraintProxy.StorageNotLowProxy.class, storageNotLow);
                    ComponentToggler.setComponentEnabled(context, ConstraintProxy.NetworkStateProxy.class, networkState);
                }
                finally {
                    // The pending broadcast result is finished in a finally block, so the
                    // broadcast is completed even if toggling a component throws.
                    pendingResult.finish();
                }
                return;
            }
            case 20: {
                WorkSpecRecord spec = ((WorkDatabase) this.secondArg).n().k((String) this.firstArg);
                // Work with no constraints, or an id the database does not know, is never tracked.
                if (spec != null && spec.hasConstraints()) {
                    Object lock = ((ConstraintWatcher) this.thirdArg).lock;
                    // The spec is added to both the id map and the tracked collection under the
                    // watcher's lock. The callback then receives the whole tracked collection, not
                    // only the new spec.
                    synchronized (lock) {
                        ((ConstraintWatcher) this.thirdArg).trackedById.put((String) this.firstArg, spec);
                        ((ConstraintWatcher) this.thirdArg).tracked.add(spec);
                        ConstraintWatcher watcher = (ConstraintWatcher) this.thirdArg;
                        watcher.callback.onConstraintsChanged(watcher.tracked);
                    }
                }
                return;
            }
            default: {
                ((WorkManagerCore) this.secondArg).processor.beginWork((String) this.firstArg, (StartExtras) this.thirdArg);
                return;
            }
        }
    }
}
