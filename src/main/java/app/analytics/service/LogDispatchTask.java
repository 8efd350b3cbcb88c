package app.analytics.service;

import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.util.Log;

import java.io.IOException;
import java.util.Map;

import client.Checks;
import util.ProcessUtils;

public final class LogDispatchTask implements Runnable {
    public final Object context;
    public final String tag;
    public final int logLevel;
    public final Object listener;
    public final Object error;
    public final Object data;
    public final int kind;

    public LogDispatchTask(Logger logger, int logLevel, String message, Object firstArg, Object secondArg, Object thirdArg) {
        this.kind = 0;
        this.context = logger;
        this.logLevel = logLevel;
        this.tag = message;
        this.listener = firstArg;
        this.error = secondArg;
        this.data = thirdArg;
    }

    public LogDispatchTask(String url, ResultCallback callback, int responseCode, IOException ex, byte[] data, Map headers) {
        this.kind = 1;
        Checks.checkNotNull(callback);
        this.listener = callback;
        this.logLevel = responseCode;
        this.error = ex;
        this.data = data;
        this.tag = url;
        this.context = headers;
    }

    @Override
    public final void run() {
        Logger logger;
        switch (this.kind) {
            case 0:
                logger = (Logger) this.context;
                PreferenceStore preferenceStore = ((AppMeasurementImpl) logger.owner).preferences;
                AppMeasurementImpl.checkInitialized(preferenceStore);
                if (preferenceStore.initialized) {
                    if (logger.mode == '\u0000') {
                        ProcessState processState = ((AppMeasurementImpl) logger.owner).processState;
                        if (processState.mainProcess == null) {
                            Object lock = processState;
                            synchronized (lock) {
                                if (processState.mainProcess == null) {
                                    ApplicationInfo applicationInfo = ((AppMeasurementImpl) processState.owner).context.getApplicationInfo();
                                    String myProcessName = ProcessUtils.getProcessName();
                                    if (applicationInfo != null) {
                                        String processName = applicationInfo.processName;
                                        processState.mainProcess = Boolean.valueOf(processName != null && processName.equals(myProcessName));
                                    }
                                    if (processState.mainProcess == null) {
                                        processState.mainProcess = Boolean.TRUE;
                                        Logger configLogger = ((AppMeasurementImpl) processState.owner).logger;
                                        AppMeasurementImpl.checkReady(configLogger);
                                        configLogger.sink.log("My process not in the list of running processes");
                                    }
                                }
                            }
                        }
                        if (processState.mainProcess.booleanValue()) {
                            Object owner = logger.owner;
                            ((AppMeasurementImpl) owner).getClass();
                            logger.mode = 'C';
                        } else {
                            Object owner = logger.owner;
                            ((AppMeasurementImpl) owner).getClass();
                            logger.mode = 'c';
                        }
                    }
                    if (logger.timeoutMs < 0) {
                        Object owner = logger.owner;
                        ((AppMeasurementImpl) owner).processState.prepare();
                        logger.timeoutMs = 46000;
                    }
                    char charAt = "01VDIWEA?".charAt(this.logLevel);
                    char mode = logger.mode;
                    long timeoutMs = logger.timeoutMs;
                    String message = Logger.formatMessage(true, this.tag, this.listener, this.error, this.data);
                    message = new StringBuilder(message.length() + 24).append("2").append(String.valueOf(charAt)).append(String.valueOf(mode)).append(timeoutMs).append(":").append(message).toString();
                    if (message.length() > 1024) {
                        message = message.substring(0, 1024);
                    }
                    PendingConfigEntry pendingConfigEntry = preferenceStore.pendingEntry;
                    if (pendingConfigEntry != null) {
                        String valueKey = (String) pendingConfigEntry.valueKey;
                        String countKey = (String) pendingConfigEntry.countKey;
                        PreferenceStore entryStore = (PreferenceStore) pendingConfigEntry.store;
                        entryStore.checkState();
                        if (((PreferenceStore) pendingConfigEntry.store).getSharedPreferences().getLong((String) pendingConfigEntry.sentinelKey, 0) == 0) {
                            pendingConfigEntry.initialize();
                        }
                        if (message == null) {
                            message = "";
                        }
                        long count = entryStore.getSharedPreferences().getLong(countKey, 0);
                        if (count <= 0) {
                            SharedPreferences.Editor edit = entryStore.getSharedPreferences().edit();
                            edit.putString(valueKey, message);
                            edit.putLong(countKey, 1);
                            edit.apply();
                        } else {
                            // Replaces the stored message with probability 1/newCount, so each message is equally likely to be kept.
                            EventStorage eventStorage = ((AppMeasurementImpl) entryStore.owner).eventStorage;
                            AppMeasurementImpl.checkInitialized(eventStorage);
                            long random = eventStorage.getRandom().nextLong();
                            long newCount = count + 1;
                            long threshold = Long.MAX_VALUE / newCount;
                            SharedPreferences.Editor edit = entryStore.getSharedPreferences().edit();
                            if ((random & Long.MAX_VALUE) < threshold) {
                                edit.putString(valueKey, message);
                            }
                            edit.putLong(countKey, newCount);
                            edit.apply();
                        }
                    }
                    return;
                }
                Log.println(6, ((Logger) this.context).getLogTag(), "Persisted config not initialized. Not logging error/warn");
                return;
            default:
                ((ResultCallback) this.listener).onResult(this.tag, this.logLevel, (Throwable) this.error, (byte[]) this.data, (Map) this.context);
                return;
        }
    }
}
