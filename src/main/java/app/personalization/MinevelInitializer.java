/*
 * Starts the SDK core with an app ID and a flag that says whether the placeholder sender ID was
 * passed. When a real sender ID is given, it is first compared with the sender ID of the default
 * FirebaseApp. A mismatch becomes an IllegalArgumentException, which is handed to a background
 * coroutine and also reported through the logger, but startup still goes ahead. An instance only
 * wraps the SdkCoordinator looked up for a context.
 */
package app.personalization;

import app.logging.Logger3;
import concurrency.ExecutorHolder;

import app.campaign.SdkCoordinator;

import app.setup2.SdkCore;

import com.google.firebase.FirebaseApp;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;


import android.app.Application;
import android.content.Context;

import java.util.LinkedHashMap;

import kotlin.jvm.internal.Intrinsics;
import app.campaign.CampaignIconCheck;

public final class MinevelInitializer {
    public static final ExecutorHolder executor = new ExecutorHolder(9);
    public static MinevelInitializer instance;
    public final SdkCoordinator workManager;

    /**
     * The lookup result is null-checked here, so workManager is never null once the constructor
     * returns.
     */
    public MinevelInitializer(Context context) {
        SdkCoordinator instance = SdkCoordinator.getInstance(context);
        Intrinsics.checkNotNullExpressionValue(instance, "getInstance(context)");
        this.workManager = instance;
    }

    /**
     * senderId must not be null, because equals is called on it before any check. A null appId is
     * simply stored in the map.
     */
    public static void initialize(
            Application application,
            String appId,
            String senderId) {
        Intrinsics.checkNotNullParameter(application, "application");
        // The literal placeholder sender ID means the Minevel FCM key is used and the check against
        // the Google services config is skipped.
        boolean usesMinevelFcmKey = senderId.equals("YOUR_SENDER_ID");
        LinkedHashMap map = new LinkedHashMap();
        map.put("com.minevel.app_id", appId);
        map.put(
                "com.minevel.use_minevel_fcm_key", String.valueOf(usesMinevelFcmKey));

        if (!usesMinevelFcmKey) {
            try {
                // FirebaseApp.getInstance throws when no default app has been set up. The catch
                // below logs that failure and initialization continues.
                FirebaseApp instance = FirebaseApp.getInstance();
                // Despite its name, this holds the default app's sender ID, and it is used only in
                // the error message.
                String googleAppId = instance.options.gcmSenderId;
                FirebaseApp instance2 = FirebaseApp.getInstance();
                if (!senderId.equals(instance2.options.gcmSenderId)) {
                    IllegalArgumentException exception = new IllegalArgumentException(
                            "The sender ID does not match the one in your google-services.json file (" +
                                    senderId +
                                    ", " +
                                    googleAppId +
                                    ")");

                    // launch returns at once, so the check result is handled on the IO dispatcher
                    // without blocking initialization.
                    BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new CampaignIconCheck(exception, application, null, 1));
                    Logger3.logger.report(exception);
                }
            } catch (Throwable th) {
                Logger3.logger.error(th, "check sender id failed");
            }
        }
        // Reached on every path, including a mismatch or a failed check, so a wrong sender ID is
        // reported but never stops startup.
        SdkCore.init(application, map);
    }
}
