/*
 * Holds the single FCM provider in an immutable map and logs each provider's token on its own
 * thread, because getToken can block.
 */
package app.callback;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;

import app.campaign.DispatchTask;
import app.logging.Logger3;
import app.push.PushService;

/** The push providers by service. */
public final class TokenProviders {
    public static final Map<PushService, PushDelegate> providers = Collections.singletonMap(PushService.FCM, new PushDelegate.Fcm());

    private TokenProviders() {
    }

    /**
     * Logs the device token of every provider into the profile (DispatchTask kind 13), one thread
     * per provider, and waits for all of them (moved here from the merged CoreUtils).
     */
    public static void logDeviceTokens(Context context) {
        try {
            Logger3.logger.debug("start logging device tokens");
            ArrayList<Thread> threads = new ArrayList<>();
            for (Map.Entry<PushService, PushDelegate> entry : providers.entrySet()) {
                // All threads are created first, then all started, then all joined. The token
                // fetches therefore overlap, and the method returns only after the last one ends.
                threads.add(new Thread(new DispatchTask(entry.getValue(), entry.getKey(), context, 13)));
            }
            for (Thread thread : threads) {
                thread.start();
            }
            for (Thread thread : threads) {
                thread.join();
            }
            Logger3.logger.debug("finish logging device tokens");
        } catch (InterruptedException e) {
            // An interrupt stops the waiting and restores the interrupt flag; threads not yet
            // joined keep running.
            Thread.currentThread().interrupt();
        }
    }
}
