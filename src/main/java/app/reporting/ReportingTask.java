/*
 * Implements several callback interfaces in one class, and the kind field picks the behaviour of
 * each method. onFeatureToggled turns on monitoring, flags, crash handling, report uploads or ANR
 * detection. Most of its branches run work only while CrashGuard.isShielded is false for a class
 * and hand any throwable to CrashGuard.shield instead of letting it propagate. collectAppInfo
 * builds components from a ServiceRegistry. apply lists transport contexts from a database. then
 * turns a registration result bundle into a token string or an IOException.
 */
package app.reporting;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;

import anr.AnrDetector;
import anr.AnrHandler;

import collections.ListUtil;

import com.google.firebase.datatransport.TransportRegistrar;
import com.google.firebase.installations.FirebaseInstallationsRegistrar;
import com.google.firebase.messaging.FirebaseMessagingRegistrar;

import app.components.ServiceProvider;
import app.components.ServiceRegistry;

import core.AppInstance;

import crash.CrashHandler;

import app.crypto.CryptoManager;

import app.eventstore.DatabaseFunction;

import encoding.PriorityMapping;

import errors.ErrorReport;

import app.callback.AnalyticsParser;
import events.EventMonitor;

import features.RestrictionManager;
import features.SettingsListener;

import filter.KeyFilter;

import crash.CrashGuard;

import heartbeat.HeartbeatController;
import heartbeat.PermitPool;

import instrument.InstrumentData;
import instrument.UploadCallback;

import internal.AppSettings;
import internal.CampaignTask;
import internal.Feature;
import internal.FeatureCallback;
import internal.FeatureManager;
import internal.RequestHelper;
import internal.SettingsManager;
import internal.Utility;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import loader.ReportLoader;

import app.logging.Logger3;

import app.util3.ReflectionUtils;
import monitor.LegacyTracker;
import monitor.LoggingManager;

import graph.GraphRequestBuilder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import platform.InfoEntry;
import platform.InfoPublisher;
import app.crypto.keyset.SessionStore;

import kotlin.jvm.internal.Intrinsics;

import sdk.ApiRequest;
import sdk.BatchTask;
import sdk.RequestBatch;
import sdk.Sdk;
import sdk.SdkConfig;

import app.async.OrderComparator;

import suggest.SuggestionManager;
import suggest.SuggestionTask;

import task.FailureListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCompleteListener;

import app.transport.TransportContext;

public final class ReportingTask implements FeatureCallback, OnCompleteListener, ServiceProvider, Continuation, FailureListener, DatabaseFunction {
    // Selects which of the callback behaviours this instance provides.
    public final int kind;

    /**
     * kind values are read separately by each method's switch, and a value not listed in a switch
     * takes that switch's default branch.
     */
    public ReportingTask(int kind) {
        this.kind = kind;
    }

    /**
     * Sets kind 15, which none of the switches below lists, so every method takes its default
     * branch.
     */
    public ReportingTask(CryptoManager cryptoManager) {
        this.kind = 15;
    }

    @Override
    public void onFeatureToggled(boolean enabled) {
        HashSet keys;
        switch (kind) {
            case 0:
                // This case reacts to both true and false, while the other cases act only when
                // enabled is true.
                if (enabled) {
                    EventMonitor monitor = EventMonitor.INSTANCE;
                    if (!CrashGuard.isShielded(EventMonitor.class)) {
                        try {
                            EventMonitor.enabled.set(true);
                        } catch (Throwable t) {
                            CrashGuard.shield(EventMonitor.class, t);
                        }
                    }
                } else {
                    EventMonitor monitor = EventMonitor.INSTANCE;
                    if (!CrashGuard.isShielded(EventMonitor.class)) {
                        try {
                            EventMonitor.enabled.set(false);
                        } catch (Throwable t) {
                            CrashGuard.shield(EventMonitor.class, t);
                        }
                    }
                }

                return;
            case 23:
                if (enabled && !CrashGuard.isShielded(RestrictionManager.class)) {
                    try {
                        SettingsManager.listeners.add(new SettingsListener());
                        SettingsManager.load();
                    } catch (Throwable t) {
                        CrashGuard.shield(RestrictionManager.class, t);
                    }
                }

                return;
            case 24:
                // Cases 24 to 26 only ever set their flag to true, and a later false leaves the
                // flag unchanged.
                if (enabled) {
                    Sdk.instrumentFlag = true;
                }

                return;
            case 25:
                if (enabled) {
                    Sdk.reportFlag = true;
                }

                return;
            case 26:
                if (enabled) {
                    Sdk.monitorFlag = true;
                }

                return;
            case 27:
                if (enabled && !CrashGuard.isShielded(SuggestionManager.class)) {
                    try {
                        try {
                            // An Exception thrown while scheduling, for example a rejected
                            // execution, returns quietly. Any other Throwable shields
                            // SuggestionManager.
                            Sdk.getExecutor().execute(new SuggestionTask(0));
                            return;
                        } catch (Exception e) {
                            // Scheduling failures are ignored.
                            Sdk sdk = Sdk.INSTANCE;
                            return;
                        }
                    } catch (Throwable t) {
                        CrashGuard.shield(SuggestionManager.class, t);
                        return;
                    }
                }

                return;
            case 28:
                if (enabled) {
                    KeyFilter filterInstance = KeyFilter.INSTANCE;
                    if (!CrashGuard.isShielded(KeyFilter.class)) {
                        try {
                            // The key list is loaded only while the filter is off, so once the
                            // filter is enabled, later toggles do nothing.
                            if (!KeyFilter.enabled) {
                                KeyFilter filter = KeyFilter.INSTANCE;
                                if (!CrashGuard.isShielded(filter)) {
                                    try {
                                        AppSettings settings = SettingsManager.query(Sdk.getAppId(), false);
                                        if (settings != null) {
                                            JSONArray jSONArray = settings.eventList;
                                            if (!CrashGuard.isShielded(filter)) {
                                                try {
                                                    try {
                                                        // A null or unconvertible event list becomes an
                                                        // empty set. A failure that reaches the shield
                                                        // leaves keys null.
                                                        keys = Utility.toStringSet(jSONArray);
                                                        if (keys == null) {
                                                            keys = new HashSet<>();
                                                        }
                                                    } catch (Exception ignored) {
                                                        keys = new HashSet<>();
                                                    }

                                                } catch (Throwable t) {
                                                    CrashGuard.shield(filter, t);
                                                    keys = null;
                                                }

                                            } else {
                                                keys = null;
                                            }

                                            KeyFilter.keys = keys;
                                        }
                                    } catch (Throwable t) {
                                        CrashGuard.shield(filter, t);
                                    }
                                }

                                // The filter turns on only when at least one key was loaded. An
                                // empty event list keeps it off, so a later toggle tries again. A
                                // null key set throws here and is handled by the outer catch,
                                // which shields KeyFilter.class.
                                KeyFilter.enabled = true ^ KeyFilter.keys.isEmpty();
                                return;
                            }

                            return;
                        } catch (Throwable t) {
                            CrashGuard.shield(KeyFilter.class, t);
                            return;
                        }
                    }
                }

                return;
            default:
                if (enabled) {
                    LoggingManager manager = LoggingManager.INSTANCE;
                    if (!CrashGuard.isShielded(LoggingManager.class)) {
                        try {
                            // When LibrarySupport is not available, the legacy tracker runs
                            // instead of LoggingManager, and LoggingManager.enabled is not set.
                            if (!LibrarySupport.isAvailable()) {
                                LegacyTracker.start();
                                return;
                            } else {
                                LoggingManager.enabled.set(true);
                                LoggingManager.startTracking();
                                return;
                            }
                        } catch (Throwable t) {
                            CrashGuard.shield(LoggingManager.class, t);
                            return;
                        }
                    }
                }

                return;

            // This case is written after default, but Java matches labels by value, so kind 7
            // still reaches this branch.
            case 7:
                if (enabled) {
                    // The check and the install both happen under CrashHandler.LOCK, so only one
                    // handler is installed. The new handler receives the previous default handler
                    // when it is constructed.
                    synchronized (CrashHandler.LOCK) {
                        Sdk sdk = Sdk.INSTANCE;
                        if (SdkConfig.isEnabled()) {
                            PermitPool.prepare();
                        }
                        if (CrashHandler.instance != null) {
                            Log.w("V1.a", "Already enabled!");
                        } else {
                            CrashHandler handler = new CrashHandler(Thread.getDefaultUncaughtExceptionHandler());
                            CrashHandler.instance = handler;
                            Thread.setDefaultUncaughtExceptionHandler(handler);
                        }
                    }
                    if (FeatureManager.isEnabled(Feature.CrashShield)) {
                        AnalyticsParser.enabled = true;
                        if (SdkConfig.isEnabled() && !Utility.isRestricted()) {
                            File reportDir = ReflectionUtils.getInstrumentCacheDir();
                            // listFiles returns null when the directory cannot be read, and the
                            // next check replaces that null with an empty array.
                            File[] reportFiles = reportDir == null ? new File[0] : reportDir.listFiles(new CampaignTask(3));
                            if (reportFiles == null) {
                                reportFiles = new File[0];
                            }
                            ArrayList arrayList = new ArrayList();
                            for (File file : reportFiles) {
                                InstrumentData data = ReportLoader.load(file);
                                // Each valid report becomes one POST to "<appId>/instruments" with
                                // the report under crash_shield. A JSONException skips only that
                                // file.
                                if (data.isValid()) {
                                    JSONObject jSONObject = new JSONObject();
                                    try {
                                        jSONObject.put("crash_shield", data.toString());
                                        String tag = ApiRequest.TAG;
                                        String format = String.format("%s/instruments", Arrays.copyOf(new Object[]{Sdk.getAppId()}, 1));
                                        arrayList.add(GraphRequestBuilder.newPostRequest(null, format, jSONObject, new UploadCallback(data, 0)));
                                    } catch (JSONException ignored) {
                                    }
                                }
                            }
                            // The batch is sent only when at least one request was built, and it
                            // runs asynchronously on the SDK executor.
                            if (!arrayList.isEmpty()) {
                                RequestBatch batch = new RequestBatch(arrayList);
                                String tag = ApiRequest.TAG;
                                RequestHelper.prepareBatch(batch);
                                new BatchTask(batch).executeOnExecutor(Sdk.getExecutor(), new Void[0]);
                            }
                        }
                        CrashGuard.enabled = true;
                    }
                    // The result of this check is discarded.
                    FeatureManager.isEnabled(Feature.ThreadCheck);
                }

                return;
            case 8:
                if (enabled) {
                    Sdk sdk = Sdk.INSTANCE;
                    if (SdkConfig.isEnabled() && !Utility.isRestricted()) {
                        File reportDir = ReflectionUtils.getInstrumentCacheDir();
                        File[] reportFiles;
                        if (reportDir == null) {
                            reportFiles = new File[0];
                        } else {
                            reportFiles = reportDir.listFiles(new CampaignTask(4));
                            // checkNotNullExpressionValue throws when listFiles returns null, so
                            // an unreadable directory ends this branch with an exception.
                            Intrinsics.checkNotNullExpressionValue(reportFiles, "reportDir.listFiles { di\u2026OR_REPORT_PREFIX)))\n    }");
                        }
                        ArrayList arrayList = new ArrayList();
                        for (File file : reportFiles) {
                            Intrinsics.checkNotNullParameter(file, "file");
                            ErrorReport report = new ErrorReport();
                            String name = file.getName();
                            Intrinsics.checkNotNullExpressionValue(name, "file.name");
                            report.filename = name;
                            JSONObject jSONObject = ReflectionUtils.readFile(name);
                            if (jSONObject != null) {
                                // optString with a null default leaves message null when
                                // error_message is missing, and such reports are dropped by the
                                // check below.
                                report.deadline = jSONObject.optLong("timestamp", 0L);
                                report.message = jSONObject.optString("error_message", null);
                            }
                            if (report.message != null && report.deadline != null) {
                                arrayList.add(report);
                            }
                        }
                        ListUtil.sortWith(arrayList, new OrderComparator(3));
                        JSONArray jSONArray = new JSONArray();
                        // At most the first 1000 reports after sorting are sent. For example, 1500
                        // stored reports send 1000, while the callback still receives the full
                        // sorted list.
                        for (int i = 0; i < arrayList.size() && i < 1000; i++) {
                            jSONArray.put(arrayList.get(i));
                        }
                        ReflectionUtils.sendReports("error_reports", jSONArray, new UploadCallback(arrayList, 1));
                    }
                }

                return;
            case 9:
                if (!enabled) {
                    return;
                }
                AtomicBoolean started = AnrHandler.started;
                Class<AnrHandler> handlerClass = AnrHandler.class;
                // getAndSet under the class lock makes the pending send and the scheduling happen
                // only on the first successful call.
                synchronized (handlerClass) {
                    if (!CrashGuard.isShielded(handlerClass)) {
                        try {
                            if (!AnrHandler.started.getAndSet(true)) {
                                Sdk sdk = Sdk.INSTANCE;
                                if (SdkConfig.isEnabled()) {
                                    AnrHandler.sendPending();
                                }
                                int state = AnrDetector.state;
                                if (!CrashGuard.isShielded(AnrDetector.class)) {
                                    try {
                                        // The check task starts immediately and then runs every
                                        // 500 ms after the previous run ends.
                                        AnrDetector.scheduler.scheduleWithFixedDelay(AnrDetector.checkTask, 0L, 500L, TimeUnit.MILLISECONDS);
                                    } catch (Throwable t) {
                                        CrashGuard.shield(AnrDetector.class, t);
                                    }
                                }
                            }
                        } catch (Throwable t) {
                            CrashGuard.shield(handlerClass, t);
                        }
                    }
                }

                return;
            case 22:
                if (enabled && SdkConfig.isEnabled()) {
                    // New instances of kinds 7, 8 and 9 are handed to checkFeature together with
                    // their features. Their onFeatureToggled cases above handle crash, error and
                    // ANR reporting.
                    FeatureManager.checkFeature(new ReportingTask(7), Feature.CrashReport);
                    FeatureManager.checkFeature(new ReportingTask(8), Feature.ErrorReport);
                    FeatureManager.checkFeature(new ReportingTask(9), Feature.AnrReport);
                }

                return;
        }
    }

    @Override
    public void onTokenFailure(Exception exc) {
        Logger3.logger.error(exc, "failed to get token");
    }

    @Override
    public void onComplete(Task task) {

    }

    @Override
    public Object collectAppInfo(ServiceRegistry container) {
        switch (this.kind) {
            case 10:
                return TransportRegistrar.a(container);
            case 11:
                Context context = (Context) container.get(Context.class);
                // The controller gets the app context, the app instance key, every registered
                // PermitPool and a provider for InfoPublisher.
                return new HeartbeatController(context, ((AppInstance) container.get(AppInstance.class)).getKey(), container.getAll(PermitPool.class), container.getProvider(InfoPublisher.class));
            case 12:
                return FirebaseInstallationsRegistrar.a(container);
            case 14:
                return FirebaseMessagingRegistrar.a(container);
            default:
                Set entries = container.getAll(InfoEntry.class);
                SessionStore store = SessionStore.INSTANCE;
                SessionStore current = store;
                if (store == null) {
                    // The second read under the class lock stops two threads that both saw null
                    // from each creating a SessionStore.
                    synchronized (SessionStore.class) {
                        current = SessionStore.INSTANCE;
                        if (current == null) {
                            current = new SessionStore(0);
                            SessionStore.INSTANCE = current;
                        }
                    }
                }
                return new InfoPublisher(entries, current);
        }
    }

    @Override
    public Object apply(Object obj) {
        SQLiteDatabase sQLiteDatabase = (SQLiteDatabase) obj;
        // The join with events returns each context that has at least one event, and DISTINCT
        // collapses it to one row per context instead of one row per event.
        Cursor rawQuery = sQLiteDatabase.rawQuery("SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id", new String[0]);
        try {
            ArrayList arrayList = new ArrayList();
            while (rawQuery.moveToNext()) {
                androidx.biometric.e builder = TransportContext.builder();
                // Columns 1 to 3 hold backend_name, priority and extras. Column 0, _id, is
                // selected but not read.
                builder.K(rawQuery.getString(1));
                builder.q = PriorityMapping.fromValue(rawQuery.getInt(2));
                String string = rawQuery.getString(3);
                // Flag 0 is Base64.DEFAULT. A null extras column stays null.
                builder.p = string == null ? null : Base64.decode(string, 0);
                arrayList.add(builder.e());
            }
            return arrayList;
        } finally {
            // The cursor is closed in finally, so it is released even when a row fails to convert.
            rawQuery.close();
        }
    }



    @Override
    public Object then(Task task) throws IOException {
        switch (kind) {
            case 13:
                // Kind 13 returns 403 without looking at the task.
                return 403;
            default:
                // getResult throws if the task failed, so a failed task never reaches the bundle
                // checks.
                Bundle bundle = (Bundle) task.getResult();
                if (bundle == null) {
                    throw new IOException("SERVICE_NOT_AVAILABLE");
                }
                // The keys are checked in this order: registration_id, then unregistered, then
                // error. For example, a bundle holding only error "TIMEOUT" throws
                // IOException("TIMEOUT"), and "RST" maps to INSTANCE_ID_RESET.
                String string = bundle.getString("registration_id");
                if (string != null) {
                    return string;
                }
                String string2 = bundle.getString("unregistered");
                if (string2 != null) {
                    return string2;
                }
                String string3 = bundle.getString("error");
                if ("RST".equals(string3)) {
                    throw new IOException("INSTANCE_ID_RESET");
                }
                if (string3 != null) {
                    throw new IOException(string3);
                }
                Log.w("FirebaseMessaging", "Unexpected response: " + bundle, new Throwable());
                throw new IOException("SERVICE_NOT_AVAILABLE");
        }
    }
}
