/*
 * Routes callbacks from many unrelated interfaces into one adapter object that holds a single
 * target and a variant number. Each method casts the target to the type it expects and acts on it.
 * The variant picks the behaviour where one interface method serves several kinds of target:
 * writeValue, onResponse and onFailure switch on it, while the other methods assume one fixed
 * target type, so a mismatched target raises ClassCastException. The session methods work as a
 * chain: checkForeground and startSessionIfNeeded set a pending-session flag in the preference
 * store and call startSession, which logs the session events and clears that flag.
 */
package app.callback2;

import kotlin.jvm.internal.Intrinsics;

import bytes.ByteUtils;

import app.cymenia.ScriptRunner;
import app.analytics.service.AppMeasurementImpl;
import app.analytics.service.ConfigLogger;
import app.analytics.service.EventManager;
import app.analytics.service.FeatureFlags;
import app.analytics.service.LogSink;
import app.analytics.service.MeasurementService;
import app.analytics.service.PreferenceStore;
import app.analytics.service.ResultCallback;
import app.analytics.service.ServiceListener;
import app.crypto.CryptoManager;
import app.inapp.ByteArrayCollector;

import transport.Transport;

import callbacks.Callback;
import callbacks.CallbackProvider;

import packet.Packet;
import packet.PacketListener;

import wrappers.CallbackWrapper;

import handlers.Interceptor;
import handlers.ValueHandler;

import adapters.HandlerAdapter;

import cancellation.Cancellable;

import coroutines.Continuation;

import net.ResultStatus;

import progress.RequestStartInfo;

import errors.NullResponseException;


import requests.RequestData;
import requests.RequestMeta;

import tasks.Disposer;
import com.google.android.gms.tasks.Task;

import calls.Call;
import calls.CallListener;
import calls.HttpException;
import calls.MethodInfo;
import calls.Response;
import calls.ResponseFuture;

import android.animation.Animator;
import android.app.ActivityManager;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.biometric.FingerprintDialogFields;
import androidx.biometric.FingerprintDialogFragment;
import kotlin.ResultKt;
import androidx.lifecycle.Observer;

import recycler.BoundsCallback;
import recycler.ItemLayoutParams;
import recycler.LayoutManager;

import com.google.android.gms.internal.measurement.f3_2;
import com.google.android.gms.internal.measurement.g3_2;
import com.google.gson.internal.ObjectConstructor;

import java.io.IOException;
import java.io.Serializable;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.CompletableFuture;

/**
 * The variant given at construction must suit the interface method that will later be called; the
 * two convenience constructors fix it at 8 with an application context, or at 11 with an empty
 * insertion-ordered map.
 */
public final class CallbackAdapter implements ServiceListener, ResultCallback, PacketListener, CallbackProvider, Observer, Cancellable, Disposer, Interceptor, BoundsCallback, ObjectConstructor, CallListener, tlscrypto.TlsAgreement {
    /**
     * Chooses the branch in the switch-based methods: writeValue treats 9 as a StringBuilder
     * target, and onResponse and onFailure treat 27 and 28 as future targets; any other value
     * falls to the default branch.
     */
    public final int variant;
    /**
     * Receives every call; its runtime type must match the type the invoked method casts it to.
     */
    public final Object target;

    public CallbackAdapter(Object target, int variant) {
        this.variant = variant;
        this.target = target;
    }

    /**
     * Turns a task's result bundle into a registration string. A registration_id wins, then an
     * unregistered value. Otherwise the error key decides the exception, with RST mapped to
     * INSTANCE_ID_RESET. A null bundle, or one with none of these keys, ends in
     * SERVICE_NOT_AVAILABLE, and in the second case the bundle is also logged with a stack trace.
     */
    @Override
    public Object parseRegistrationId(Task task) throws IOException {
        ((CryptoManager) this.target).getClass();
        Bundle bundle = (Bundle) task.getResult();
        if (bundle == null) {
            throw new IOException("SERVICE_NOT_AVAILABLE");
        }
        String string = bundle.getString("registration_id");
        if (string != null) {
            return string;
        }
        String unregistered = bundle.getString("unregistered");
        if (unregistered != null) {
            return unregistered;
        }
        String error = bundle.getString("error");
        if ("RST".equals(error)) {
            throw new IOException("INSTANCE_ID_RESET");
        }
        if (error != null) {
            throw new IOException(error);
        }
        String response = String.valueOf(bundle);
        // The capacity is the response length plus 21, which is the length of the prefix appended
        // before the response.
        StringBuilder sb = new StringBuilder(response.length() + 21);
        Log.w("FirebaseInstanceId", ScriptRunner.buildString(sb, "Unexpected response: ", response), new Throwable());
        throw new IOException("SERVICE_NOT_AVAILABLE");
    }

    /**
     * Accepts only an empty or null origin string and throws for anything else; the bundle is then
     * logged as an auto-origin _err event stamped with the current wall-clock time.
     */
    @Override
    public void logErrorEvent(Bundle bundle, String str) {
        EventManager eventManager = (EventManager) this.target;
        if (!TextUtils.isEmpty(str)) {
            throw new IllegalStateException("Unexpected call on client side");
        }
        AppMeasurementImpl appMeasurementImpl = (AppMeasurementImpl) eventManager.owner;
        // Dereferencing the clock makes a missing clock fail before any time is read.
        appMeasurementImpl.clock.getClass();
        long now = System.currentTimeMillis();
        eventManager.logRawEvent("auto", "_err", bundle, true, true, now);
    }

    @Override
    public void handleResponse(String name, int status, Throwable error, byte[] data, Map headers) {
        ((LogSink) this.target).onResult(name, status, error, data, headers);
    }

    /**
     * Usable bottom edge is the layout height minus the bottom padding, e.g. height 800 with
     * padding 16 gives 784.
     */
    @Override
    public int available() {
        LayoutManager layoutManager = (LayoutManager) this.target;
        return layoutManager.height - layoutManager.getPaddingBottom();
    }

    /**
     * Runs a small state machine on the transport. In state 1, an open packet moves it to state 2,
     * marks it opened and emits open. A close packet moves it to state 3, emits close and returns
     * false. Every other packet, including that open packet, is emitted as a packet and returns
     * true.
     */
    public boolean onPacket(Packet packet) {
        Transport transport = (Transport) this.target;
        if (transport.state == 1 && "open".equals(packet.type)) {
            transport.state = 2;
            transport.opened = true;
            transport.emit("open");
        }
        // Checked after the open branch, so an open packet also reaches the packet emit below.
        if ("close".equals(packet.type)) {
            transport.state = 3;
            transport.emit("close");
            return false;
        }
        transport.emit("packet", packet);
        return true;
    }

    /**
     * Top edge of the item including its decoration inset and top margin: view top 100, inset 8
     * and margin 4 give 88.
     */
    @Override
    public int getTopOffset(View view) {
        ViewGroup.MarginLayoutParams layoutParams = (ItemLayoutParams) view.getLayoutParams();
        return view.getTop() - ((ItemLayoutParams) view.getLayoutParams()).decorInsets.top - layoutParams.topMargin;
    }

    /**
     * Marks a session as pending when the preference store says one should start now. It then
     * starts the session at once, with inBackground false, only if the process importance is 100,
     * the foreground level in ActivityManager.RunningAppProcessInfo; otherwise the flag stays set
     * for a later call.
     */
    public void checkForeground() {
        MeasurementService measurementService = (MeasurementService) this.target;
        measurementService.ensureInitialized();
        AppMeasurementImpl appMeasurementImpl = (AppMeasurementImpl) measurementService.appMeasurement;
        PreferenceStore preferenceStore = appMeasurementImpl.preferences;
        AppMeasurementImpl.requirePreferences(preferenceStore);
        appMeasurementImpl.clock.getClass();
        if (preferenceStore.shouldStartSession(System.currentTimeMillis())) {
            PreferenceStore preferenceStore2 = appMeasurementImpl.preferences;
            AppMeasurementImpl.requirePreferences(preferenceStore2);
            preferenceStore2.sessionState.set(true);
            ActivityManager.RunningAppProcessInfo runningAppProcessInfo = new ActivityManager.RunningAppProcessInfo();
            ActivityManager.getMyMemoryState(runningAppProcessInfo);
            if (runningAppProcessInfo.importance == 100) {
                ConfigLogger configLogger = appMeasurementImpl.logger;
                AppMeasurementImpl.requireLogger(configLogger);
                configLogger.log.info("Detected application was in foreground");
                appMeasurementImpl.clock.getClass();
                startSession(System.currentTimeMillis(), false);
            }
        }
    }

    /**
     * Unlike checkForeground, this records the timestamp in the timer every time, and it starts a
     * session whenever the pending flag is set.
     */
    public void startSessionIfNeeded(long timestamp, boolean inBackground) {
        MeasurementService measurementService = (MeasurementService) this.target;
        measurementService.ensureInitialized();
        measurementService.verifyState();
        AppMeasurementImpl appMeasurementImpl = (AppMeasurementImpl) measurementService.appMeasurement;
        PreferenceStore preferenceStore = appMeasurementImpl.preferences;
        AppMeasurementImpl.requirePreferences(preferenceStore);
        if (preferenceStore.shouldStartSession(timestamp)) {
            PreferenceStore preferenceStore2 = appMeasurementImpl.preferences;
            AppMeasurementImpl.requirePreferences(preferenceStore2);
            preferenceStore2.sessionState.set(true);
        }
        PreferenceStore preferenceStore3 = appMeasurementImpl.preferences;
        AppMeasurementImpl.requirePreferences(preferenceStore3);
        preferenceStore3.timer.record(timestamp);
        PreferenceStore preferenceStore4 = appMeasurementImpl.preferences;
        AppMeasurementImpl.requirePreferences(preferenceStore4);
        // Reads the flag again instead of reusing the check above, so a session left pending by an
        // earlier call also starts here.
        if (preferenceStore4.sessionState.get()) {
            startSession(timestamp, inBackground);
        }
    }

    @Override
    public View getChildAt(int i) {
        return ((LayoutManager) this.target).getChildAt(i);
    }

    /**
     * The request lifecycle hooks do nothing in this adapter; only getHandler returns anything
     * from the request hooks.
     */
    @Override
    public void onRequestFinished() {
    }

    @Override
    public void onRequestStart(RequestMeta requestMeta, RequestStartInfo requestStartInfo) {
    }

    @Override
    public void onRequestUpdate(RequestMeta requestMeta, RequestData requestData, RequestMeta requestMeta2) {
    }

    /**
     * Serialises one value into the target in a format chosen by the variant.
     */
    @Override
    public void writeValue(Serializable serializable) {
        switch (this.variant) {
            case 9:
                // Writes length, colon, then text, so "abc" becomes "3:abc".
                StringBuilder builder = (StringBuilder) this.target;
                String value = (String) serializable;
                builder.append(value.length());
                builder.append(":");
                builder.append(value);
                break;
            default:
                ByteArrayCollector byteArrayCollector = (ByteArrayCollector) this.target;
                // Each entry is a type marker, the decimal digits of the length, a 0xFF terminator, then the payload.
                if (serializable instanceof String) {
                    String text = (String) serializable;
                    String lengthDigits = Integer.toString(text.length());
                    byte[] header = new byte[lengthDigits.length() + 2];
                    header[0] = 0;
                    int i = 0;
                    while (i < lengthDigits.length()) {
                        int next = i + 1;
                        // Each decimal digit is stored as its numeric value 0 to 9, not as a
                        // character code, so length 12 gives the header 0, 1, 2, -1.
                        header[next] = (byte) Character.getNumericValue(lengthDigits.charAt(i));
                        i = next;
                    }
                    header[lengthDigits.length() + 1] = -1;
                    byte[] payload = new byte[text.length()];
                    for (int j = 0; j < text.length(); j++) {
                        // Each position's code point is cut to its low 8 bits, and the payload has
                        // one byte per char of the string.
                        payload[j] = (byte) text.codePointAt(j);
                    }
                    byteArrayCollector.onItem(ByteUtils.concat(new byte[][]{header, payload}));
                } else {
                    // Any value that is not a String is cast to byte[] and copied as is after its
                    // header.
                    byte[] payload = (byte[]) serializable;
                    String lengthDigits = Integer.toString(payload.length);
                    byte[] header = new byte[lengthDigits.length() + 2];
                    // Marker 1 sets raw byte payloads apart from the 0 used for strings.
                    header[0] = 1;
                    for (int i = 0; i < lengthDigits.length(); i++) {
                        header[i + 1] = (byte) Character.getNumericValue(lengthDigits.charAt(i));
                    }
                    header[lengthDigits.length() + 1] = -1;
                    byteArrayCollector.onItem(ByteUtils.concat(new byte[][]{header, payload}));
                }
                break;
        }
    }

    @Override
    public void onRequestProgress(RequestMeta requestMeta, Object value) {
    }

    /**
     * Supplies a handler only for requests named b, wrapping this adapter with variant 2; every
     * other name gets null.
     */
    @Override
    public ValueHandler getHandler(RequestMeta requestMeta) {
        if ("b".equals(requestMeta.getName())) {
            return new HandlerAdapter(this, 2);
        }
        return null;
    }

    /**
     * Calls the target's no-argument constructor through reflection. When the constructor itself
     * throws, that exception becomes the cause instead of the reflective wrapper. An access
     * failure becomes an AssertionError.
     */
    @Override
    public Object construct() {
        Constructor constructor = (Constructor) this.target;
        try {
            return constructor.newInstance(null);
        } catch (InstantiationException e) {
            throw new RuntimeException("Failed to invoke " + constructor + " with no args", e);
        } catch (InvocationTargetException e) {
            throw new RuntimeException("Failed to invoke " + constructor + " with no args", e.getTargetException());
        } catch (IllegalAccessException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Cancellation ends the target animator, which jumps it to its final values.
     */
    @Override
    public void onCancel() {
        ((Animator) this.target).end();
    }

    @Override
    public Interceptor getResponseHandler(RequestData requestData, RequestMeta requestMeta) {
        return null;
    }

    /**
     * Variant 27 completes the future with the body on a successful status and exceptionally with
     * HttpException otherwise. Variant 28 completes it with the whole response whatever the
     * status. Any other variant resumes a continuation with the body or a failure result.
     */
    @Override
    public void onResponse(Call call, Response response) {
        switch (this.variant) {
            case 27:
                CompletableFuture completableFuture = (ResponseFuture) this.target;
                if (((ResultStatus) response.status).isSuccess()) {
                    completableFuture.complete(response.body);
                } else {
                    completableFuture.completeExceptionally(new HttpException(response));
                }
                break;
            case 28:
                ((ResponseFuture) this.target).complete(response);
                break;
            default:
                Continuation continuation = (Continuation) this.target;
                if (((ResultStatus) response.status).isSuccess()) {
                    Object body = response.body;
                    // A successful response with a null body becomes a NullResponseException
                    // naming the method stored under MethodInfo in the call manager's registry,
                    // e.g. "Response from Api.get was null...".
                    if (body == null) {
                        CryptoManager manager = (CryptoManager) call.getManager();
                        manager.getClass();
                        Object methodInfo = MethodInfo.class.cast(((Map) manager.registry).get(MethodInfo.class));
                        if (methodInfo == null) {
                            Intrinsics.throwNpe();
                            throw null;
                        }
                        Method method = ((MethodInfo) methodInfo).method;
                        Class<?> declaringClass = method.getDeclaringClass();
                        Intrinsics.checkNotNullExpressionValue(declaringClass, "method.declaringClass");
                        String message = "Response from " + declaringClass.getName() + "." + method.getName()
                                + " was null but response body type was declared as non-null";
                        continuation.resume(ResultKt.createFailure(new NullResponseException(message)));
                        break;
                    } else {
                        continuation.resume(body);
                    }
                } else {
                    continuation.resume(ResultKt.createFailure(new HttpException(response)));
                }
                break;
        }
    }

    /**
     * Does nothing unless measurement is ready. Otherwise it records the timestamp and derives the
     * session id as whole seconds, e.g. 12345678 ms gives 12345. It sets that id as the _sid
     * property and logs an _s event carrying it. When the FFR flag is on and a referrer is stored,
     * it also logs an _ssr event.
     */
    public void startSession(long timestamp, boolean inBackground) {
        MeasurementService measurementService = (MeasurementService) this.target;
        measurementService.ensureInitialized();
        AppMeasurementImpl appMeasurementImpl = (AppMeasurementImpl) measurementService.appMeasurement;
        if (appMeasurementImpl.isReady()) {
            PreferenceStore preferenceStore = appMeasurementImpl.preferences;
            AppMeasurementImpl.requirePreferences(preferenceStore);
            preferenceStore.timer.record(timestamp);
            appMeasurementImpl.clock.getClass();
            long elapsedRealtime = SystemClock.elapsedRealtime();
            ConfigLogger configLogger = appMeasurementImpl.logger;
            AppMeasurementImpl.requireLogger(configLogger);
            configLogger.log.timing("Session started, time", elapsedRealtime);
            Long sessionId = Long.valueOf(timestamp / 1000);
            EventManager eventManager = appMeasurementImpl.events;
            AppMeasurementImpl.requireEvents(eventManager);
            eventManager.setCurrentSessionId(timestamp, sessionId, "auto", "_sid");
            PreferenceStore preferenceStore2 = appMeasurementImpl.preferences;
            AppMeasurementImpl.requirePreferences(preferenceStore2);
            // Clears the pending flag set by checkForeground or startSessionIfNeeded, so a new
            // session starts only once shouldStartSession sets the flag again.
            preferenceStore2.sessionState.set(false);
            Bundle bundle = new Bundle();
            bundle.putLong("_sid", sessionId.longValue());
            // _aib is added only when its feature flag is on and the caller reported a background
            // start.
            if (appMeasurementImpl.config.isEnabled(null, FeatureFlags.AIB_ENABLED) && inBackground) {
                bundle.putLong("_aib", 1L);
            }
            EventManager eventManager2 = appMeasurementImpl.events;
            AppMeasurementImpl.requireEvents(eventManager2);
            eventManager2.logEvent("auto", "_s", bundle, timestamp);
            ((g3_2) f3_2.o.n.zza()).getClass();
            if (appMeasurementImpl.config.isEnabled(null, FeatureFlags.FFR_ENABLED)) {
                PreferenceStore preferenceStore3 = appMeasurementImpl.preferences;
                AppMeasurementImpl.requirePreferences(preferenceStore3);
                String referrer = preferenceStore3.referrer.get();
                // An empty or missing referrer skips the _ssr event entirely.
                if (!TextUtils.isEmpty(referrer)) {
                    Bundle referrerBundle = new Bundle();
                    referrerBundle.putString("_ffr", referrer);
                    EventManager eventManager3 = appMeasurementImpl.events;
                    AppMeasurementImpl.requireEvents(eventManager3);
                    eventManager3.logEvent("auto", "_ssr", referrerBundle, timestamp);
                }
            }
        }
    }

    /**
     * Mirrors the variant split in onResponse: both future variants complete exceptionally with
     * the error, and any other variant resumes the continuation with a failure result.
     */
    @Override
    public void onFailure(Call call, Throwable error) {
        switch (this.variant) {
            case 27:
                ((ResponseFuture) this.target).completeExceptionally(error);
                break;
            case 28:
                ((ResponseFuture) this.target).completeExceptionally(error);
                break;
            default:
                ((Continuation) this.target).resume(ResultKt.createFailure(error));
                break;
        }
    }

    /**
     * Each call wraps this adapter in a new CallbackWrapper with variant 3.
     */
    @Override
    public Callback createCallback() {
        return new CallbackWrapper(this, 3);
    }

    /**
     * Returns the layout manager's top padding, not an item count.
     */
    @Override
    public int getCount() {
        return ((LayoutManager) this.target).getPaddingTop();
    }

    /**
     * Bottom edge of the item including its decoration inset and bottom margin: bottom 200, inset
     * 8 and margin 4 give 212.
     */
    @Override
    public int getBottomOffset(View view) {
        ViewGroup.MarginLayoutParams layoutParams = (ItemLayoutParams) view.getLayoutParams();
        return ((ItemLayoutParams) view.getLayoutParams()).decorInsets.bottom + view.getBottom() + layoutParams.bottomMargin;
    }

    /**
     * Shows a new help message and restarts the two-second reset. Pending posts of the reset
     * runnable are removed before it is posted again, so only the latest message's timer runs. A
     * missing help view skips the text but still reschedules the reset.
     */
    @Override
    public void onChanged(Object value) {
        CharSequence message = (CharSequence) value;
        FingerprintDialogFragment fragment = (FingerprintDialogFragment) this.target;
        Handler handler = FingerprintDialogFields.handler(fragment);
        Runnable resetDialogRunnable = FingerprintDialogFields.resetDialogRunnable(fragment);
        handler.removeCallbacks(resetDialogRunnable);
        TextView textView = FingerprintDialogFields.helpMessageView(fragment);
        if (textView != null) {
            textView.setText(message);
        }
        handler.postDelayed(resetDialogRunnable, 2000L);
    }

    /**
     * Keeps only the application context rather than the context passed in; a null context or a
     * null application context fails the null checks.
     */
    public CallbackAdapter(Context context) {
        this.variant = 8;
        Intrinsics.checkNotNull(context);
        Context applicationContext = context.getApplicationContext();
        Intrinsics.checkNotNull(applicationContext);
        this.target = applicationContext;
    }

    /**
     * Variant 11 starts with an empty insertion-ordered map as its target.
     */
    public CallbackAdapter() {
        this.variant = 11;
        this.target = new LinkedHashMap<>();
    }
}
