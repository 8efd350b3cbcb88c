/*
 * Runs one of many deferred actions on two untyped objects, target and payload, chosen by an
 * integer opcode that run() switches on before casting both objects to the types that branch
 * expects. The largest branch, opcode 0, initializes an analytics measurement instance on its
 * worker thread: it builds its components, reads package identity and app IDs, applies default
 * consent, checks upload prerequisites and finally sets an init flag. Other opcodes complete task
 * continuations and listeners, deliver HTTP callbacks, drive a loader, drag settling, work
 * scheduling, text-field watcher removal, serial execution and activity recreation. A caller must
 * pair each opcode with target and payload of the matching types, or run() fails with
 * ClassCastException.
 */
package app.analytics.service;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.content.res.Resources;
import android.os.BaseBundle;
import android.os.Bundle;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;

import com.google.android.gms.internal.measurement.f3_2;
import com.google.android.gms.internal.measurement.g3_2;
import com.google.android.gms.internal.measurement.i3_2;
import com.google.android.gms.internal.measurement.j3_2;
import com.google.android.gms.internal.measurement.x3_2;
import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;
import com.google.android.material.behavior.SwipeDismissBehavior;

import java.io.IOException;
import java.lang.reflect.Method;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Random;
import java.util.WeakHashMap;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;
import java.util.concurrent.locks.LockSupport;

import Checks.Preconditions;
import base.Component;
import constraints.ConstraintController;
import dispatch.TaskRunnable;
import drag.DragHelper;
import holder.InputHolder;
import http.Call;
import http.Callback;
import http.Response;
import loader.AsyncLoader;
import logging.LogChannel;
import platform.InstantApps;
import platform.PackageChecker;
import recreate.ActivityRecreator;
import recreate.LifecycleCheckCallbacks;
import serial.SerialExecutor;
import storage.StringPreference;
import stream.ResettableInput;
import tasks.ContinuationRunner;
import tasks.DirectExecutor;
import tasks.ListenerRunner;
import tasks.OnCompleteListener;
import tasks.OnFailureListener;
import tasks.OnSuccessListener;
import tasks.SuccessContinuation;
import tasks.TaskExecutionException;
import tasks.TaskExecutors;
import tasks.TaskImpl;
import text.Strings;
import textfield.ClearTextDelegate;
import textfield.DropdownDelegate;
import textfield.DropdownStateHolder;
import textfield.EndIconListener;
import textfield.PasswordDelegate;
import trackers.ConstraintTracker;
import transition.StateApplier;
import util.Pair;
import viewcompat.ViewCompatHelper;
import viewcompat.ViewCompatState;
import workmodel.WorkSpec;
import worklog.Logger;
import workscheduler.DelayedScheduler;

/**
 * Runnable that performs one of several deferred operations, selected by {@link #opcode}.
 */
public final class DispatchRunnable implements Runnable {
    /**
     * Selects the branch in run(): values 0 to 27 each have a case, and any other value falls to
     * the default branch, which stops an activity through reflection.
     */
    public final int opcode;
    /**
     * The object acted on, whose type depends on opcode, for example a ContinuationRunner for 8
     * and 9 or a Pair of callback and call for 15 and 16.
     */
    public final Object target;
    /**
     * The second argument, whose type also depends on opcode, for example the TaskImpl that a
     * listener branch reads or the Thread that runLoad unparks.
     */
    public final Object payload;

    /**
     * No check is made here that target and payload fit the opcode; a mismatch only shows when
     * run() casts them.
     */
    public DispatchRunnable(int opcode, Object target, Object payload) {
        this.opcode = opcode;
        this.target = target;
        this.payload = payload;
    }

    /**
     * Loads only while the loader has no result, so running again after a result is stored does
     * nothing. On the first run it opens a fresh input from the provider and wraps it in an
     * InputHolder kept on the loader; on later runs it resets that stream so reading starts from
     * the beginning again.
     */
    private final void runLoad() {
        try {
            if (((AsyncLoader) target).result == null) {
                AsyncLoader loader = (AsyncLoader) target;
                // The field is typed as Component but holds the InputHolder whose owner is the
                // opened stream.
                Component input = loader.input;
                if (input == null) {
                    ResettableInput stream = loader.provider.openInput();
                    InputHolder holder = new InputHolder();
                    holder.owner = stream;
                    loader.input = holder;
                } else {
                    ((ResettableInput) input.owner).reset();
                }
                // The loader is re-read after input is set, so load always receives the holder
                // made or reset just above.
                AsyncLoader current = (AsyncLoader) target;
                // Any exception thrown by load or by deliver lands in the catch below.
                current.deliver(current.load(current.input));
            }
        } catch (Exception e) {
            // Setting FAILED makes the result non-null, so a later run of this opcode skips
            // loading instead of retrying.
            e.printStackTrace();
            ((AsyncLoader) target).result = AsyncLoader.FAILED;
        } finally {
            // Unparking in finally releases the waiting thread on success, on failure and when a
            // result already existed, so a thread parked with LockSupport is not left blocked.
            LockSupport.unpark((Thread) payload);
        }
    }

    /**
     * The scheduler takes an array, so the single WorkSpec from payload is wrapped in a
     * one-element array; its id is logged before the call.
     */
    private final void scheduleWork() {
        Logger logger = Logger.get();
        String tag = DelayedScheduler.TAG;
        WorkSpec[] workSpecs = new WorkSpec[1];
        WorkSpec workSpec = (WorkSpec) this.payload;
        String id = workSpec.id;
        workSpecs[0] = workSpec;
        logger.debug(tag, Strings.concat("Scheduling work ", id));
        ((DelayedScheduler) target).scheduler.schedule(workSpecs);
    }

    /**
     * Each controller gets the tracker's current state: the chained assignment stores it in
     * currentValue and passes that same value to updateCallback. An empty list does nothing.
     */
    private final void updateAll() {
        for (ConstraintController controller : (ArrayList<ConstraintController>) this.payload) {
            Object state = controller.currentValue = ((ConstraintTracker) target).currentState;
            controller.updateCallback(controller.callback, state);
        }
    }

    /**
     * Target is an EndIconListener whose delegate must be a ClearTextDelegate; its watcher is
     * detached from the EditText in payload.
     */
    private final void removeClearTextWatcher() {
        ((EditText) payload).removeTextChangedListener(((ClearTextDelegate) ((EndIconListener) target).delegate).textWatcher);
    }

    /**
     * The popup state is passed to setDropdownShowing and then also assigned to dropdownShowing
     * directly, so the field ends equal to the popup state whatever the setter did.
     */
    private final void updateDropdownState() {
        boolean popupShowing = ((AutoCompleteTextView) payload).isPopupShowing();
        DropdownStateHolder stateHolder = (DropdownStateHolder) target;
        ((DropdownDelegate) stateHolder.delegate).setDropdownShowing(popupShowing);
        ((DropdownDelegate) stateHolder.delegate).dropdownShowing = popupShowing;
    }

    /**
     * Same as the clear-text case, but the delegate must be a DropdownDelegate and the field an
     * AutoCompleteTextView.
     */
    private final void removeDropdownWatcher() {
        ((AutoCompleteTextView) payload).removeTextChangedListener(((DropdownDelegate) ((EndIconListener) target).delegate).textWatcher);
    }

    /**
     * Same pattern for a PasswordDelegate watcher on an EditText.
     */
    private final void removePasswordWatcher() {
        ((EditText) payload).removeTextChangedListener(((PasswordDelegate) ((EndIconListener) target).delegate).textWatcher);
    }

    /**
     * The finally block moves the executor on to its next queued task even when target throws; the
     * exception still propagates after scheduleNext returns.
     */
    private final void runThenScheduleNext() {
        SerialExecutor executor = (SerialExecutor) this.payload;
        try {
            ((Runnable) target).run();
        } finally {
            executor.scheduleNext();
        }
    }

    /**
     * Stores target as the token on the lifecycle callbacks in payload.
     */
    private final void setRecreatingToken() {
        ((LifecycleCheckCallbacks) payload).token = target;
    }

    /**
     * Detaches the callbacks in target from the Application in payload.
     */
    private final void unregisterCallbacks() {
        ((Application) payload).unregisterActivityLifecycleCallbacks((LifecycleCheckCallbacks) target);
    }

    @Override
    public final void run() {
        switch (opcode) {
            case 0:
                {
                    // Target must be an AppMeasurementImpl and payload its InitParams;
                    // checkOnWorkerThread requires this branch to run on the scheduler's worker
                    // thread.
                    AppMeasurementImpl impl = (AppMeasurementImpl) target;
                    PreferenceStore preferenceStore = impl.preferences;
                    InitParams params = (InitParams) this.payload;
                    Scheduler scheduler = impl.scheduler;
                    AtomicInteger initializedCounter = impl.initializedComponents;
                    MeasurementLog log = impl.log;
                    AppMeasurementImpl.checkInitialized(scheduler);
                    scheduler.checkOnWorkerThread();
                    Config config = impl.config;
                    ((AppMeasurementImpl) config.owner).getClass();
                    // Components are built, initialized and stored on impl in a fixed order:
                    // state, identity with the client version from params, data, then service
                    // client.
                    StateComponent stateComponent = new StateComponent(impl);
                    stateComponent.initialize();
                    impl.stateComponent = stateComponent;
                    AppIdentity newAppIdentity = new AppIdentity(impl, params.clientVersion);
                    newAppIdentity.initialize();
                    impl.appIdentity = newAppIdentity;
                    DataComponent dataComponent = new DataComponent(impl);
                    dataComponent.initialize();
                    impl.dataComponent = dataComponent;
                    ServiceClient serviceClient = new ServiceClient(impl);
                    serviceClient.initialize();
                    impl.serviceClient = serviceClient;
                    Utils utils = impl.utils;
                    boolean utilsInitialized = utils.initialized;
                    AppMeasurementImpl utilsOwner = (AppMeasurementImpl) utils.owner;
                    // Utils is initialized inline here; a second initialization throws
                    // IllegalStateException.
                    if (utilsInitialized) {
                        throw new IllegalStateException("Can't initialize twice");
                    }
                    utils.checkOnWorkerThread();
                    // Zero is treated as an unset id, so one redraw is made; if the redraw is also
                    // zero only a warning is logged and that value is stored as drawn.
                    Random random = new SecureRandom();
                    long nextLong = random.nextLong();
                    if (nextLong == 0L) {
                        nextLong = random.nextLong();
                        if (nextLong == 0L) {
                            MeasurementLog utilsLog = ((AppMeasurementImpl) utils.owner).log;
                            AppMeasurementImpl.checkInitialized(utilsLog);
                            utilsLog.warnNotMonitored.log("Utils falling back to Random for random id");
                        }
                    }
                    utils.randomId.set(nextLong);
                    // Each finished component bumps the shared counter, which is later compared
                    // with expectedComponents.
                    utilsOwner.initializedComponents.incrementAndGet();
                    utils.initialized = true;
                    // PreferenceStore is initialized inline with the same guard against a second
                    // call.
                    if (preferenceStore.initialized) {
                        throw new IllegalStateException("Can't initialize twice");
                    }
                    // Mode 0 is Context.MODE_PRIVATE.
                    preferenceStore.prefs = ((AppMeasurementImpl) preferenceStore.owner).context
                            .getSharedPreferences("com.google.android.gms.measurement.prefs", 0);
                    // On the very first start the flag reads false and is then written as true, so
                    // later starts read true while this run keeps hasBeenOpened false.
                    preferenceStore.hasBeenOpened = preferenceStore.prefs.getBoolean("has_been_opened", false);
                    if (!preferenceStore.hasBeenOpened) {
                        SharedPreferences.Editor editor = preferenceStore.prefs.edit();
                        editor.putBoolean("has_been_opened", true);
                        editor.apply();
                    }
                    // The flag interval is clamped to non-negative, so a value such as -5 becomes
                    // 0.
                    preferenceStore.sessionMonitor = new SessionMonitor(preferenceStore,
                            Math.max(0L, ((Long) Flags.monitorInterval.get(null)).longValue()));
                    ((AppMeasurementImpl) preferenceStore.owner).initializedComponents.incrementAndGet();
                    preferenceStore.initialized = true;
                    // AppIdentity is initialized inline next, reading package data through the
                    // owner's PackageManager.
                    AppIdentity appIdentity = impl.appIdentity;
                    boolean identityInitialized = appIdentity.initialized;
                    AppMeasurementImpl identityOwner = (AppMeasurementImpl) appIdentity.owner;
                    if (identityInitialized) {
                        throw new IllegalStateException("Can't initialize twice");
                    }
                    String empty = "";
                    Context ownerContext = identityOwner.context;
                    Config identityConfig = identityOwner.config;
                    String appIdOverride = identityOwner.appIdOverride;
                    String resourcePackage = identityOwner.resourcePackage;
                    MeasurementLog identityLog = identityOwner.log;
                    String packageName = ownerContext.getPackageName();
                    Context appContext = identityOwner.context;
                    PackageManager packageManager = appContext.getPackageManager();
                    // Defaults are kept when PackageManager is null or a lookup fails; versionCode
                    // Integer.MIN_VALUE marks that no version code was read.
                    String installerName = "unknown";
                    String versionName = "Unknown";
                    int versionCode = Integer.MIN_VALUE;
                    if (packageManager == null) {
                        AppMeasurementImpl.checkInitialized(identityLog);
                        identityLog.error.log("PackageManager is null, app identity information might be inaccurate. appId",
                                MeasurementLog.safeId(packageName));
                    } else {
                        // An unknown package makes this throw IllegalArgumentException, which is
                        // logged and leaves the installer as "unknown".
                        try {
                            installerName = packageManager.getInstallerPackageName(packageName);
                        } catch (IllegalArgumentException e) {
                            AppMeasurementImpl.checkInitialized(identityLog);
                            identityLog.error.log("Error retrieving app installer package name. appId", MeasurementLog.safeId(packageName));
                        }
                        // A null installer is recorded as a manual install, and one specific
                        // installer package is recorded as the empty string.
                        if (installerName == null) {
                            installerName = "manual_install";
                        } else if ("com.android.vending".equals(installerName)) {
                            installerName = "";
                        }
                        // appName is used only in the error message if package info can't be read.
                        String appName = "Unknown";
                        try {
                            PackageInfo packageInfo = packageManager.getPackageInfo(appContext.getPackageName(), 0);
                            if (packageInfo != null) {
                                CharSequence applicationLabel = packageManager.getApplicationLabel(packageInfo.applicationInfo);
                                // An empty or null label also falls back to "Unknown".
                                appName = !TextUtils.isEmpty(applicationLabel) ? applicationLabel.toString() : "Unknown";
                                versionName = packageInfo.versionName;
                                versionCode = packageInfo.versionCode;
                            }
                        } catch (PackageManager.NameNotFoundException e) {
                            AppMeasurementImpl.checkInitialized(identityLog);
                            identityLog.error.log("Error retrieving package info. appId, appName", MeasurementLog.safeId(packageName), appName);
                        }
                    }
                    appIdentity.packageName = packageName;
                    appIdentity.installerName = installerName;
                    appIdentity.versionName = versionName;
                    appIdentity.versionCode = versionCode;
                    // lastUpdateTime is always set to 0 in this branch.
                    appIdentity.lastUpdateTime = 0L;
                    // The override applies only when it is non-empty and the owner's origin is
                    // "am".
                    boolean useOverride = !TextUtils.isEmpty(appIdOverride) && "am".equals(identityOwner.origin);
                    // The collection state only picks a log line here; 0 to 7 each have their own
                    // message and any other value logs the storage-consent message. State 0 is
                    // checked again below for the enabled log.
                    int collectionState = identityOwner.getCollectionState();
                    switch (collectionState) {
                        case 0:
                            AppMeasurementImpl.checkInitialized(identityLog);
                            identityLog.verbose.log("App measurement collection enabled");
                            break;
                        case 1:
                            AppMeasurementImpl.checkInitialized(identityLog);
                            identityLog.info.log("App measurement deactivated via the manifest");
                            break;
                        case 2:
                            AppMeasurementImpl.checkInitialized(identityLog);
                            identityLog.verbose.log("App measurement deactivated via the init parameters");
                            break;
                        case 3:
                            AppMeasurementImpl.checkInitialized(identityLog);
                            identityLog.info.log("App measurement disabled by setAnalyticsCollectionEnabled(false)");
                            break;
                        case 4:
                            AppMeasurementImpl.checkInitialized(identityLog);
                            identityLog.info.log("App measurement disabled via the manifest");
                            break;
                        case 5:
                            AppMeasurementImpl.checkInitialized(identityLog);
                            identityLog.verbose.log("App measurement disabled via the init parameters");
                            break;
                        case 6:
                            AppMeasurementImpl.checkInitialized(identityLog);
                            identityLog.warn.log("App measurement deactivated via resources. This method is being deprecated. Please refer to https://firebase.google.com/support/guides/disable-analytics");
                            break;
                        case 7:
                            AppMeasurementImpl.checkInitialized(identityLog);
                            identityLog.info.log("App measurement disabled via the global data collection setting");
                            break;
                        default:
                            AppMeasurementImpl.checkInitialized(identityLog);
                            identityLog.info.log("App measurement disabled due to denied storage consent");
                            break;
                    }
                    // All three IDs are set to empty first, so they hold non-null strings even if
                    // the resource lookup below throws.
                    appIdentity.googleAppId = "";
                    appIdentity.admobAppId = "";
                    appIdentity.gaAppId = "";
                    // The override goes into admobAppId first; a resource value read below can
                    // replace it.
                    if (useOverride) {
                        appIdentity.admobAppId = appIdOverride;
                    }
                    try {
                        // An empty or missing Google app id is stored as "".
                        String googleAppId = ResourceLookup.getGoogleAppId(appContext, resourcePackage);
                        appIdentity.googleAppId = !TextUtils.isEmpty(googleAppId) ? googleAppId : "";
                        x3_2.a();
                        boolean useGaAppId = identityConfig.getBoolean(null, Flags.useGaAppId);
                        // With the flag on, the resource package defaults to the app's own,
                        // ga_app_id is read, and admob_app_id is read only if either id is
                        // non-empty; with the flag off it is read only when the Google app id is
                        // non-empty. Example: flag off and no Google app id leaves admobAppId as
                        // the override or "".
                        if (useGaAppId) {
                            Resources resources = appContext.getResources();
                            if (TextUtils.isEmpty(resourcePackage)) {
                                resourcePackage = ResourceLookup.defaultPackage(appContext);
                            }
                            String gaAppId = ResourceLookup.getString(resources, "ga_app_id", resourcePackage);
                            appIdentity.gaAppId = !TextUtils.isEmpty(gaAppId) ? gaAppId : empty;
                            if (!TextUtils.isEmpty(googleAppId) || !TextUtils.isEmpty(gaAppId)) {
                                appIdentity.admobAppId = ResourceLookup.getString(resources, "admob_app_id", resourcePackage);
                            }
                        } else if (!TextUtils.isEmpty(googleAppId)) {
                            appIdentity.admobAppId = ResourceLookup.getString(appContext.getResources(), "admob_app_id",
                                    TextUtils.isEmpty(resourcePackage) ? ResourceLookup.defaultPackage(appContext) : resourcePackage);
                        }
                        // The enabled message shows the Google app id, or the AdMob id when the
                        // Google one is empty.
                        if (collectionState == 0) {
                            AppMeasurementImpl.checkInitialized(identityLog);
                            identityLog.verbose.log("App measurement enabled for app package, google app id", appIdentity.packageName,
                                    TextUtils.isEmpty(appIdentity.googleAppId) ? appIdentity.admobAppId : appIdentity.googleAppId);
                        }
                    } catch (IllegalStateException e) {
                        // Fields assigned before the exception keep their values; the rest stay as
                        // set earlier.
                        AppMeasurementImpl.checkInitialized(identityLog);
                        identityLog.error.log("Fetching Google App Id failed with exception. appId", MeasurementLog.safeId(packageName), e);
                    }
                    // Starts null and is assigned only at the end of the labeled block below,
                    // which a rejected list skips.
                    appIdentity.safelistedEvents = null;
                    AppMeasurementImpl configOwner = (AppMeasurementImpl) identityConfig.owner;
                    Preconditions.checkNotEmpty("analytics.safelisted_events");
                    // The metadata entry holds a string-array resource id; a null bundle or a
                    // missing key leaves it null.
                    BaseBundle metadata = identityConfig.getMetadata();
                    Integer safelistResource;
                    if (metadata == null) {
                        MeasurementLog configLog = configOwner.log;
                        AppMeasurementImpl.checkInitialized(configLog);
                        configLog.error.log("Failed to load metadata: Metadata bundle is null");
                        safelistResource = null;
                    } else if (metadata.containsKey("analytics.safelisted_events")) {
                        safelistResource = metadata.getInt("analytics.safelisted_events");
                    } else {
                        safelistResource = null;
                    }
                    List<String> safelist;
                    if (safelistResource != null) {
                        try {
                            // A missing resource throws NotFoundException, which is logged and
                            // leaves the list null.
                            String[] stringArray = configOwner.context.getResources().getStringArray(safelistResource);
                            if (stringArray != null) {
                                safelist = Arrays.asList(stringArray);
                            } else {
                                safelist = null;
                            }
                        } catch (Resources.NotFoundException e) {
                            MeasurementLog configLog = configOwner.log;
                            AppMeasurementImpl.checkInitialized(configLog);
                            configLog.error.log("Failed to load string array from metadata: resource not found", e);
                            safelist = null;
                        }
                    } else {
                        safelist = null;
                    }
                    // The safelist is only kept when every entry is a valid event name.
                    safelistCheck: {
                        // A null list reaches the assignment as null; an empty list is rejected
                        // with a warning; the first name that fails checkName breaks out, leaving
                        // safelistedEvents null.
                        if (safelist != null) {
                            if (safelist.size() == 0) {
                                AppMeasurementImpl.checkInitialized(identityLog);
                                identityLog.warn.log("Safelisted event list is empty. Ignoring");
                                break safelistCheck;
                            }
                            Iterator<String> iterator = safelist.iterator();
                            while (iterator.hasNext()) {
                                String eventName = iterator.next();
                                Utils identityUtils = identityOwner.utils;
                                AppMeasurementImpl.checkComponent(identityUtils);
                                if (!identityUtils.checkName("safelisted event", eventName)) {
                                    break safelistCheck;
                                }
                            }
                        }
                        appIdentity.safelistedEvents = safelist;
                    }
                    // Without a PackageManager the instant-app flag is always 0.
                    if (packageManager != null) {
                        appIdentity.instantApp = InstantApps.isInstantApp(appContext) ? 1 : 0;
                    } else {
                        appIdentity.instantApp = 0;
                    }
                    // The identity is counted only after all its fields are set.
                    identityOwner.initializedComponents.incrementAndGet();
                    appIdentity.initialized = true;
                    AppMeasurementImpl.checkInitialized(log);
                    LogChannel info = log.info;
                    // loadVersion runs before the version line is logged.
                    config.loadVersion();
                    info.log("App measurement initialized, version", 46000L);
                    AppMeasurementImpl.checkInitialized(log);
                    info.log("To enable debug logging run: adb shell setprop log.tag.FA VERBOSE");
                    String appPackage = newAppIdentity.getAppPackage();
                    // The debug hint is shown only when there is no app id override. If the system
                    // property equals the app package, the disable command is logged; otherwise,
                    // including an empty package, the enable command is logged.
                    if (TextUtils.isEmpty(impl.appIdOverride)) {
                        if (TextUtils.isEmpty(appPackage) ? false
                                : utilsOwner.config.getSystemProperty("debug.firebase.analytics.app").equals(appPackage)) {
                            AppMeasurementImpl.checkInitialized(log);
                            info.log("Faster debug mode event logging enabled. To disable, run:\n  adb shell setprop debug.firebase.analytics.app .none.");
                        } else {
                            AppMeasurementImpl.checkInitialized(log);
                            info.log("To enable faster debug mode event logging run:\n  adb shell setprop debug.firebase.analytics.app " + appPackage);
                        }
                    }
                    AppMeasurementImpl.checkInitialized(log);
                    log.debug.log("Debug-level message logging enabled");
                    // A count mismatch is only logged; impl.initialized is still set true.
                    if (impl.expectedComponents != initializedCounter.get()) {
                        AppMeasurementImpl.checkInitialized(log);
                        log.error.log("Not all components initialized", impl.expectedComponents, initializedCounter.get());
                    }
                    impl.initialized = true;
                    // Consent setup: the manifest flags give settings with source -10, a params
                    // bundle can give source 30, and other paths use source 100.
                    com.google.android.gms.internal.measurement.Q_2 dynamiteParams = params.dynamiteParams;
                    ArrayUtil defaultSettings = ArrayUtil.DEFAULT;
                    Context context = impl.context;
                    long startTime = impl.startTime;
                    EventRecorder eventRecorder = impl.eventRecorder;
                    AppMeasurementImpl.checkInitialized(scheduler);
                    scheduler.checkOnWorkerThread();
                    AppMeasurementImpl.checkComponent(preferenceStore);
                    StringPreference rolloutState = preferenceStore.rolloutState;
                    StringPreference appInstanceId = preferenceStore.appInstanceId;
                    LongPreference firstOpenTime = preferenceStore.firstOpenTime;
                    // Settings read before any change; they are reused below when no new settings
                    // are chosen.
                    ArrayUtil storedSettings = preferenceStore.getConsentSettings();
                    preferenceStore.checkOnWorkerThread();
                    // An absent consent_source reads as 100.
                    int consentSource = preferenceStore.getPrefs().getInt("consent_source", 100);
                    Object configOwnerObject = config.owner;
                    Boolean allowAdStorage = config.getMetaBoolean("google_analytics_default_allow_ad_storage");
                    Boolean allowAnalyticsStorage = config.getMetaBoolean("google_analytics_default_allow_analytics_storage");
                    int settingsSource = -10;
                    ArrayUtil settings;
                    // Manifest defaults are used when at least one of the two flags is set and the
                    // stored source is not below -10. Otherwise, with a GMP app id and one of the
                    // listed stored sources, the default settings are recorded with source -10 and
                    // nothing else is applied.
                    if (allowAdStorage == null && allowAnalyticsStorage == null
                            || -10 > preferenceStore.getPrefs().getInt("consent_source", 100)) {
                        if (!TextUtils.isEmpty(impl.getAppIdentity().getGmpAppId())
                                && (consentSource == 0 || consentSource == 30 || consentSource == 10 || consentSource == 30
                                || consentSource == 30 || consentSource == 40)) {
                            AppMeasurementImpl.checkModule(eventRecorder);
                            eventRecorder.setConsent(defaultSettings, -10, startTime);
                            settings = null;
                            settingsSource = 100;
                        } else {
                            ((j3_2) i3_2.o.n.zza()).getClass();
                            // The params bundle is consulted when the consentFromParams flag is
                            // off or there is no GMP app id; otherwise no new settings are made.
                            if (!config.getBoolean(null, Flags.consentFromParams) || TextUtils.isEmpty(impl.getAppIdentity().getGmpAppId())) {
                                BaseBundle paramsBundle;
                                if (dynamiteParams != null && (paramsBundle = dynamiteParams.t) != null) {
                                    SharedPreferences storePreferences = preferenceStore.getPrefs();
                                    settingsSource = 100;
                                    // Example: a stored source of 100 passes the 30 check, and if
                                    // the parsed ad and analytics values differ from DEFAULT they
                                    // are applied with source 30; a stored source of 10 fails the
                                    // check and leaves settings null.
                                    if (30 <= storePreferences.getInt("consent_source", 100)
                                            && !(settings = new ArrayUtil(ArrayUtil.parse(paramsBundle.getString("ad_storage")),
                                            ArrayUtil.parse(paramsBundle.getString("analytics_storage")))).equals(defaultSettings)) {
                                        settingsSource = 30;
                                    } else {
                                        settings = null;
                                    }
                                } else {
                                    settingsSource = 100;
                                    settings = null;
                                }
                            } else {
                                settings = null;
                                settingsSource = 100;
                            }
                        }
                    } else {
                        settings = new ArrayUtil(allowAdStorage, allowAnalyticsStorage);
                    }
                    // New settings are recorded with their source; otherwise the stored ones are
                    // used, and applyConsent then runs in both cases.
                    if (settings != null) {
                        AppMeasurementImpl.checkModule(eventRecorder);
                        eventRecorder.setConsent(settings, settingsSource, startTime);
                    } else {
                        settings = storedSettings;
                    }
                    AppMeasurementImpl.checkModule(eventRecorder);
                    eventRecorder.applyConsent(settings);
                    // First open time is written only while it is still 0, so it keeps the first
                    // start's time.
                    if (firstOpenTime.get() == 0L) {
                        AppMeasurementImpl.checkInitialized(log);
                        log.verbose.log("Persisting first open", startTime);
                        firstOpenTime.set(startTime);
                    }
                    AppMeasurementImpl.checkModule(eventRecorder);
                    ConsentRunner consentRunner = eventRecorder.consentRunner;
                    // Pending consent state is cleared only when the runner is both ready and
                    // pending.
                    if (consentRunner.isReady() && consentRunner.isPending()) {
                        PreferenceStore runnerPreferences = consentRunner.app.preferences;
                        AppMeasurementImpl.checkComponent(runnerPreferences);
                        runnerPreferences.pendingState.set(null);
                    }
                    // When uploading is not possible but measurement is enabled, each missing
                    // permission or component is logged as an error; nothing is thrown and startup
                    // continues.
                    if (!impl.canUpload()) {
                        if (impl.isEnabled()) {
                            AppMeasurementImpl.checkComponent(utils);
                            if (!utils.hasPermission("android.permission.INTERNET")) {
                                AppMeasurementImpl.checkInitialized(log);
                                log.error.log("App is missing INTERNET permission");
                            }
                            if (!utils.hasPermission("android.permission.ACCESS_NETWORK_STATE")) {
                                AppMeasurementImpl.checkInitialized(log);
                                log.error.log("App is missing ACCESS_NETWORK_STATE permission");
                            }
                            // The receiver and job-service checks are skipped for instant apps and
                            // in the service process.
                            if (!PackageChecker.get(context).isInstantApp() && !config.isServiceProcess()) {
                                if (!Utils.isReceiverEnabled(context)) {
                                    AppMeasurementImpl.checkInitialized(log);
                                    log.error.log("AppMeasurementReceiver not registered/enabled");
                                }
                                boolean serviceEnabled;
                                try {
                                    PackageManager servicePackageManager = context.getPackageManager();
                                    if (servicePackageManager != null) {
                                        // A missing service, a disabled one or a null
                                        // PackageManager all count as not enabled.
                                        ServiceInfo serviceInfo = servicePackageManager.getServiceInfo(new ComponentName(context,
                                                "com.google.android.gms.measurement.AppMeasurementJobService"), 0);
                                        serviceEnabled = serviceInfo != null && serviceInfo.enabled;
                                    } else {
                                        serviceEnabled = false;
                                    }
                                } catch (PackageManager.NameNotFoundException e) {
                                    serviceEnabled = false;
                                }
                                if (!serviceEnabled) {
                                    AppMeasurementImpl.checkInitialized(log);
                                    log.error.log("AppMeasurementService not registered/enabled");
                                }
                            }
                            AppMeasurementImpl.checkInitialized(log);
                            log.error.log("Uploading is not possible. App measurement disabled");
                        }
                    } else {
                        Component utilsComponent = utils;
                        // The block is skipped when both the GMP and AdMob app ids are empty;
                        // otherwise the current ids are compared with the stored ones.
                        appIdCheck: {
                            if (TextUtils.isEmpty(impl.getAppIdentity().getGmpAppId())) {
                                AppIdentity identity = impl.getAppIdentity();
                                identity.checkInitialized();
                                if (TextUtils.isEmpty(identity.admobAppId)) {
                                    break appIdCheck;
                                }
                            }
                            AppMeasurementImpl.checkComponent(utilsComponent);
                            String gmpAppId = impl.getAppIdentity().getGmpAppId();
                            preferenceStore.checkOnWorkerThread();
                            String storedGmpAppId = preferenceStore.getPrefs().getString("gmp_app_id", null);
                            AppIdentity identity = impl.getAppIdentity();
                            identity.checkInitialized();
                            String admobAppId = identity.admobAppId;
                            preferenceStore.checkOnWorkerThread();
                            // On a change, every preference is cleared except measurement_enabled,
                            // which is read first and written back; local data is reset, the
                            // service is reconnected, and first open time and instance id are
                            // reset.
                            if (Utils.appIdChanged(gmpAppId, storedGmpAppId, admobAppId,
                                    preferenceStore.getPrefs().getString("admob_app_id", null))) {
                                AppMeasurementImpl.checkInitialized(log);
                                log.info.log("Rechecking which service to use due to a GMP App Id change");
                                preferenceStore.checkOnWorkerThread();
                                preferenceStore.checkOnWorkerThread();
                                Boolean measurementEnabled;
                                // The contains check separates an absent value from a stored true,
                                // so an absent value stays absent after the clear.
                                if (preferenceStore.getPrefs().contains("measurement_enabled")) {
                                    measurementEnabled = preferenceStore.getPrefs().getBoolean("measurement_enabled", true);
                                } else {
                                    measurementEnabled = null;
                                }
                                SharedPreferences.Editor editor = preferenceStore.getPrefs().edit();
                                editor.clear();
                                editor.apply();
                                if (measurementEnabled != null) {
                                    preferenceStore.checkOnWorkerThread();
                                    SharedPreferences.Editor enabledEditor = preferenceStore.getPrefs().edit();
                                    enabledEditor.putBoolean("measurement_enabled", measurementEnabled);
                                    enabledEditor.apply();
                                }
                                impl.getLocalData().reset();
                                impl.serviceClient.disconnect();
                                impl.serviceClient.reconnect();
                                firstOpenTime.set(startTime);
                                appInstanceId.set(null);
                            }
                            // The current ids are stored so the next start compares against them.
                            String currentGmpAppId = impl.getAppIdentity().getGmpAppId();
                            preferenceStore.checkOnWorkerThread();
                            SharedPreferences.Editor editor = preferenceStore.getPrefs().edit();
                            editor.putString("gmp_app_id", currentGmpAppId);
                            editor.apply();
                            AppIdentity currentIdentity = impl.getAppIdentity();
                            currentIdentity.checkInitialized();
                            String currentAdmobAppId = currentIdentity.admobAppId;
                            preferenceStore.checkOnWorkerThread();
                            SharedPreferences.Editor admobEditor = preferenceStore.getPrefs().edit();
                            admobEditor.putString("admob_app_id", currentAdmobAppId);
                            admobEditor.apply();
                        }
                        // The instance id is dropped when the consent settings don't allow
                        // analytics.
                        if (!preferenceStore.getConsentSettings().allowsAnalytics()) {
                            appInstanceId.set(null);
                        }
                        AppMeasurementImpl.checkModule(eventRecorder);
                        String instanceId = appInstanceId.get();
                        // The cached instance id given to the recorder may be null after the
                        // resets above.
                        eventRecorder.cachedInstanceId.set(instanceId);
                        ((g3_2) f3_2.o.n.zza()).getClass();
                        // With the flag on, it checks whether the remote config class can be
                        // loaded; if it can't and a rollout state is stored, that state is cleared
                        // with a warning.
                        if (config.getBoolean(null, Flags.checkRemoteConfig)) {
                            AppMeasurementImpl.checkComponent(utilsComponent);
                            try {
                                ((AppMeasurementImpl) utilsComponent.owner).context.getClassLoader()
                                        .loadClass("com.google.firebase.remoteconfig.FirebaseRemoteConfig");
                            } catch (ClassNotFoundException e) {
                                if (!TextUtils.isEmpty(rolloutState.get())) {
                                    AppMeasurementImpl.checkInitialized(log);
                                    log.warnNotMonitored.log("Remote config removed with active feature rollouts");
                                    rolloutState.set(null);
                                }
                            }
                        }
                        // With neither app id the remaining steps are skipped, but initFlag is
                        // still set before returning.
                        if (TextUtils.isEmpty(impl.getAppIdentity().getGmpAppId())) {
                            AppIdentity identity = impl.getAppIdentity();
                            identity.checkInitialized();
                            if (TextUtils.isEmpty(identity.admobAppId)) {
                                preferenceStore.initFlag.set(true);
                                return;
                            }
                        }
                        boolean enabled = impl.isEnabled();
                        SharedPreferences storePrefs = preferenceStore.prefs;
                        // The deferred collection flag is written only if neither preferences nor
                        // config have one, and holds the inverse of enabled: enabled true stores
                        // false. Null preferences count as absent.
                        if ((storePrefs == null ? true : !storePrefs.contains("deferred_analytics_collection"))
                                && !config.hasDeferredCollectionSetting()) {
                            preferenceStore.setDeferredAnalyticsCollection(!enabled);
                        }
                        if (enabled) {
                            AppMeasurementImpl.checkModule(eventRecorder);
                            eventRecorder.onEnabled();
                        }
                        // The session timer is reset, an instance id is requested with a fresh
                        // AtomicReference, and default event params are sent to the service
                        // through a TaskRunnable of kind 12.
                        SessionTracker sessionTracker = impl.sessionTracker;
                        AppMeasurementImpl.checkModule(sessionTracker);
                        sessionTracker.timer.reset();
                        impl.getServiceClient().requestInstanceId(new AtomicReference<>());
                        ServiceClient client = impl.getServiceClient();
                        Bundle defaultParams = preferenceStore.defaultEventParams.get();
                        client.checkOnWorkerThread();
                        client.checkInitialized();
                        AppMetadata appMetadata = client.buildAppMetadata(false);
                        client.runOnService(new TaskRunnable(client, appMetadata, defaultParams, 12));
                    }
                    // Both upload paths end by setting the init flag.
                    preferenceStore.initFlag.set(true);
                    return;
                }
            case 1:
                {
                    // A null property value means clear and any other value means set; both need
                    // the app metadata for appId, and when none is found the property is skipped
                    // with no log.
                    ServiceEngine engine = ((ServiceHandler) target).engine;
                    engine.ensureInitialized();
                    ConditionalProperty property = (ConditionalProperty) this.payload;
                    if (property.property.getValue() == null) {
                        engine.getClass();
                        String appId = property.appId;
                        // A null appId throws here before any metadata lookup.
                        Preconditions.checkNotNull(appId);
                        AppMetadata appMetadata = engine.loadAppMetadata(appId);
                        if (appMetadata != null) {
                            engine.clearProperty(property, appMetadata);
                        }
                    } else {
                        engine.getClass();
                        String appId = property.appId;
                        Preconditions.checkNotNull(appId);
                        AppMetadata appMetadata = engine.loadAppMetadata(appId);
                        if (appMetadata != null) {
                            engine.setProperty(property, appMetadata);
                        }
                    }
                    return;
                }
            case 2:
                ((EventRecorder) target).setMeasurementEnabled((Boolean) this.payload, true);
                return;
            case 3:
                {
                    // Without a bound service only an error is logged.
                    ServiceClient client = (ServiceClient) target;
                    MeasurementService service = client.service;
                    if (service == null) {
                        MeasurementLog log = ((AppMeasurementImpl) client.owner).log;
                        AppMeasurementImpl.checkInitialized(log);
                        log.error.log("Failed to send current screen to service");
                    } else {
                        try {
                            ScreenInfo screen = (ScreenInfo) this.payload;
                            // A null screen is sent as id 0 with null name and class, with the app
                            // package name in both cases.
                            if (screen == null) {
                                service.setCurrentScreen(0L, null, null, ((AppMeasurementImpl) client.owner).context.getPackageName());
                            } else {
                                service.setCurrentScreen(screen.screenId, screen.screenName, screen.screenClass,
                                        ((AppMeasurementImpl) client.owner).context.getPackageName());
                            }
                            // The timeout is scheduled only after the call succeeds; a
                            // RemoteException skips it and is logged.
                            client.scheduleTimeout();
                        } catch (RemoteException e) {
                            MeasurementLog log = ((AppMeasurementImpl) client.owner).log;
                            AppMeasurementImpl.checkInitialized(log);
                            log.error.log("Failed to send current screen to the service", e);
                        }
                    }
                    return;
                }
            case 4:
                // Target's client and the ComponentName from payload are passed to the static
                // disconnect handler.
                ServiceClient.onServiceDisconnected(((ServiceConnectionHandler) target).client, (ComponentName) this.payload);
                return;
            case 5:
                {
                    // Must run on the engine's worker thread; the task list is created on first
                    // use, the task appended, and the whole list then processed.
                    ServiceEngine engine = (ServiceEngine) this.payload;
                    engine.ensureInitialized();
                    Runnable task = (Runnable) target;
                    engine.getScheduler().checkOnWorkerThread();
                    if (engine.pendingTasks == null) {
                        engine.pendingTasks = new ArrayList<>();
                    }
                    engine.pendingTasks.add(task);
                    engine.processPendingTasks();
                    return;
                }
            case 6:
                {
                    // The listener from payload is registered with the event recorder of the
                    // service's measurement instance.
                    EventRecorder eventRecorder = ((AppMeasurementDynamiteService) target).a.eventRecorder;
                    AppMeasurementImpl.checkModule(eventRecorder);
                    eventRecorder.registerListener((com.google.android.gms.internal.measurement.f1_2) this.payload);
                    return;
                }
            case 7:
                {
                    ArrayList pendingOperations = (ArrayList) this.payload;
                    androidx.fragment.app.P_2 operation = (androidx.fragment.app.P_2) target;
                    // The operation is applied only while it is still pending, and it is removed
                    // first, so a second run for the same operation does nothing.
                    if (pendingOperations.contains(operation)) {
                        pendingOperations.remove(operation);
                        StateApplier.apply(operation.c.S, operation.a);
                    }
                    return;
                }
            case 8:
                // A canceled antecedent cancels the result task without calling the continuation.
                if (((TaskImpl) this.payload).canceled) {
                    ((ContinuationRunner) target).result.cancel();
                } else {
                    Object result;
                    try {
                        result = ((ContinuationRunner) target).continuation.then((TaskImpl) this.payload);
                    } catch (TaskExecutionException failure) {
                        // A TaskExecutionException whose cause is an Exception is unwrapped so the
                        // result carries that cause; any other cause keeps the wrapper.
                        if (failure.getCause() instanceof Exception) {
                            ((ContinuationRunner) target).result.setException((Exception) failure.getCause());
                            return;
                        }
                        ((ContinuationRunner) target).result.setException(failure);
                        return;
                    } catch (Exception e) {
                        ((ContinuationRunner) target).result.setException(e);
                        return;
                    }
                    ((ContinuationRunner) target).result.setResult(result);
                }
                return;
            case 9:
                {
                    // The continuation returns a further task instead of a value, and the runner
                    // waits for it.
                    ContinuationRunner runner = (ContinuationRunner) target;
                    TaskImpl resultTask = runner.result;
                    TaskImpl nextTask;
                    try {
                        nextTask = (TaskImpl) runner.continuation.then((TaskImpl) this.payload);
                    } catch (TaskExecutionException failure) {
                        if (failure.getCause() instanceof Exception) {
                            resultTask.setException((Exception) failure.getCause());
                            return;
                        }
                        resultTask.setException(failure);
                        return;
                    } catch (Exception e) {
                        resultTask.setException(e);
                        return;
                    }
                    // A null task fails the runner with NullPointerException; otherwise the runner
                    // is added as success, failure and cancel listener through
                    // TaskExecutors.DIRECT.
                    if (nextTask == null) {
                        runner.onFailure(new NullPointerException("Continuation returned null"));
                    } else {
                        DirectExecutor executor = TaskExecutors.DIRECT;
                        nextTask.addOnSuccessListener(executor, runner);
                        nextTask.addOnFailureListener(executor, runner);
                        nextTask.addOnCanceledListener(executor, runner);
                    }
                    return;
                }
            case 10:
                // The listener is read and called while holding the state lock, so this can't
                // interleave with other code locking that object; a null listener means no call.
                synchronized (((ListenerRunner) target).state) {
                    OnCompleteListener listener = (OnCompleteListener) ((ListenerRunner) target).listener;
                    if (listener != null) {
                        listener.onComplete((TaskImpl) this.payload);
                    }
                }
                return;
            case 11:
                synchronized (((ListenerRunner) target).state) {
                    // Same locking pattern; a failed task must carry a non-null exception, or
                    // checkNotNull throws.
                    OnFailureListener listener = (OnFailureListener) ((ListenerRunner) target).listener;
                    if (listener != null) {
                        Exception exception = ((TaskImpl) this.payload).getException();
                        Preconditions.checkNotNull(exception);
                        listener.onFailure(exception);
                    }
                }
                return;
            case 12:
                synchronized (((ListenerRunner) target).state) {
                    // Same locking pattern, passing the task's result to the success listener.
                    OnSuccessListener listener = (OnSuccessListener) ((ListenerRunner) target).listener;
                    if (listener != null) {
                        listener.onSuccess(((TaskImpl) this.payload).getResult());
                    }
                }
                return;
            case 13:
                {
                    // Here runner.state holds the SuccessContinuation, which receives the
                    // antecedent's result.
                    ListenerRunner runner = (ListenerRunner) target;
                    TaskImpl nextTask;
                    try {
                        nextTask = ((SuccessContinuation) runner.state).then(((TaskImpl) this.payload).getResult());
                    } catch (TaskExecutionException failure) {
                        if (failure.getCause() instanceof Exception) {
                            runner.onFailure((Exception) failure.getCause());
                            return;
                        }
                        runner.onFailure(failure);
                        return;
                    } catch (CancellationException e) {
                        runner.onCanceled();
                        return;
                    } catch (Exception e) {
                        runner.onFailure(e);
                        return;
                    }
                    // Same handling of the returned task as opcode 9: null fails with
                    // NullPointerException, otherwise the runner listens to it.
                    if (nextTask == null) {
                        runner.onFailure(new NullPointerException("Continuation returned null"));
                        return;
                    }
                    DirectExecutor executor = TaskExecutors.DIRECT;
                    nextTask.addOnSuccessListener(executor, runner);
                    nextTask.addOnFailureListener(executor, runner);
                    nextTask.addOnCanceledListener(executor, runner);
                    return;
                }
            case 14:
                {
                    // The callable's value completes the task; an Exception is set as is, and any
                    // other Throwable is wrapped in RuntimeException because setException takes an
                    // Exception.
                    TaskImpl task = (TaskImpl) this.payload;
                    try {
                        task.setResult(((Callable) target).call());
                    } catch (Exception e) {
                        task.setException(e);
                    } catch (Throwable e) {
                        task.setException(new RuntimeException(e));
                    }
                    return;
                }
            case 15:
                {
                    // Target pairs the callback (first) with its call (second); payload is the
                    // response.
                    Pair pair = (Pair) target;
                    Callback callback = (Callback) pair.first;
                    Call call = (Call) pair.second;
                    // A canceled call gets IOException("Canceled") instead of the response.
                    if (call.transmitter.isCanceled()) {
                        callback.onFailure(call, new IOException("Canceled"));
                    } else {
                        callback.onResponse(call, (Response) this.payload);
                    }
                    return;
                }
            case 16:
                {
                    // Payload is the Throwable given to the callback's onFailure.
                    Pair pair = (Pair) target;
                    ((Callback) pair.first).onFailure((Call) pair.second, (Throwable) this.payload);
                    return;
                }
            case 17:
                runLoad();
                return;
            case 18:
                {
                    // While the drag helper is still settling, this runnable posts itself for the
                    // next animation frame; it stops once settling ends or there is no helper.
                    DragHelper dragHelper = ((SwipeDismissBehavior) target).a;
                    if (dragHelper != null && dragHelper.continueSettling()) {
                        View view = (View) this.payload;
                        WeakHashMap animatorMap = ViewCompatState.animatorMap;
                        ViewCompatHelper.postOnAnimation(view, this);
                    }
                    return;
                }
            case 19:
                scheduleWork();
                return;
            case 20:
                updateAll();
                return;
            case 21:
                removeClearTextWatcher();
                return;
            case 22:
                updateDropdownState();
                return;
            case 23:
                removeDropdownWatcher();
                return;
            case 24:
                removePasswordWatcher();
                return;
            case 25:
                runThenScheduleNext();
                return;
            case 26:
                setRecreatingToken();
                return;
            case 27:
                unregisterCallbacks();
                return;
            default:
                {
                    // Target is the activity token and payload the activity thread object passed
                    // to the reflective stop method.
                    Object token = target;
                    Object activityThread = this.payload;
                    try {
                        Method performStop = ActivityRecreator.performStopActivity3Params;
                        // The three-parameter stop method is used when present, and the
                        // two-parameter one otherwise.
                        if (performStop != null) {
                            performStop.invoke(activityThread, token, Boolean.FALSE, "AppCompat recreation");
                        } else {
                            ActivityRecreator.performStopActivity2Params.invoke(activityThread, token, Boolean.FALSE);
                        }
                    } catch (RuntimeException e) {
                        // Only a plain RuntimeException whose message starts with "Unable to stop"
                        // is rethrown; other runtime exceptions are swallowed and other throwables
                        // are logged.
                        if (e.getClass() == RuntimeException.class && e.getMessage() != null
                                && e.getMessage().startsWith("Unable to stop")) {
                            throw e;
                        }
                    } catch (Throwable e) {
                        Log.e("ActivityRecreator", "Exception while invoking performStopActivity", e);
                    }
                    return;
                }
        }
    }

    /**
     * The boolean is never read; it only gives this payload-first constructor a separate
     * signature.
     */
    public DispatchRunnable(Object payload, Object target, int opcode, boolean unused) {
        this.opcode = opcode;
        this.payload = payload;
        this.target = target;
    }

    /**
     * Fixes opcode 7; the controller argument is not stored.
     */
    public DispatchRunnable(androidx.fragment.app.h controller, ArrayList pendingOperations, androidx.fragment.app.P_2 operation) {
        this.opcode = 7;
        this.payload = pendingOperations;
        this.target = operation;
    }

    /**
     * Fixes opcode 18 for the settle loop; the boolean is never read.
     */
    public DispatchRunnable(SwipeDismissBehavior behavior, View view, boolean unused) {
        this.opcode = 18;
        this.target = behavior;
        this.payload = view;
    }
}
