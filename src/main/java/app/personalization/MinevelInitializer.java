package app.personalization;

import concurrency.ExecutorHolder;

import app.campaign.SdkCoordinator;

import tasks.TaskExecutors;
import tasks.Tasks;

import registry.AppRegistry;

import logging.SdkLog;

import android.app.Application;
import android.content.Context;

import java.util.LinkedHashMap;

import support.ArrayUtils;
import checks.Checks;
import app.campaign.CampaignIconCheck;

public final class MinevelInitializer {
    /**
     * Shared executor holder built with 9; unused within this class.
     */
    public static final ExecutorHolder executor = new ExecutorHolder(9);
    public static MinevelInitializer instance;
    public final SdkCoordinator workManager;

    public MinevelInitializer(Context context) {
        SdkCoordinator instance = SdkCoordinator.getInstance(context);
        Checks.checkExpressionValue(instance, "getInstance(context)");
        this.workManager = instance;
    }

    public static void initialize(
            Application application,
            String appId,
            String senderId) {
        Checks.checkParameter(application, "application");
        // The literal placeholder sender ID means the Minevel FCM key is used and the check against
        // the Google services config is skipped.
        boolean usesMinevelFcmKey = senderId.equals("YOUR_SENDER_ID");
        // LinkedHashMap keeps the insertion order of the settings passed to configure.
        LinkedHashMap map = new LinkedHashMap();
        map.put("com.minevel.app_id", appId);
        map.put(
                "com.minevel.use_minevel_fcm_key", String.valueOf(usesMinevelFcmKey));

        if (!usesMinevelFcmKey) {
            try {
                AppRegistry instance = AppRegistry.getInstance();
                instance.ensureInitialized();
                String googleAppId = instance.options.senderId;
                AppRegistry instance2 = AppRegistry.getInstance();
                instance2.ensureInitialized();
                // A mismatch is reported and scheduled on a background task but does not stop
                // initialization.
                if (!senderId.equals(instance2.options.senderId)) {
                    IllegalArgumentException exception = new IllegalArgumentException(
                            "The sender ID does not match the one in your google-services.json file (" +
                                    senderId +
                                    ", " +
                                    googleAppId +
                                    ")");

                    Tasks.run(Tasks.scopeFor(TaskExecutors.BACKGROUND), new CampaignIconCheck(exception, application, null, 1));
                    SdkLog.logger.report(exception);
                }
            } catch (Throwable th) {
                SdkLog.logger.error(th, "check sender id failed");
            }
        }
        ArrayUtils.configure(application, map);
    }
}
