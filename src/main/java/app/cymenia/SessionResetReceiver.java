/*
 * A broadcast receiver that, on the RESET_SESSION action, reads a timer in seconds and stores the
 * cached cymeNiaUsid and cymeNiaSid values again with that timer. It does nothing when the SDK
 * holder or its campaign manager is absent, and it skips any id that is not cached.
 */
package app.cymenia;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.campaign.InAppCampaignManager;
import app.prefs.CacheStore;
import app.setup2.SdkCore;
import kotlin.jvm.internal.Intrinsics;
import app.logging.Logger3;

public final class SessionResetReceiver extends BroadcastReceiver {

    @Override
    public final void onReceive(Context context, Intent intent) {
        // Comparing from the constant's side means a null intent or action simply fails the match
        // instead of throwing.
        if ("com.minevel.cymenia.RESET_SESSION".equals(intent == null ? null : intent.getAction())) {
            // A missing extra gives 0, and that 0 is still logged and passed to putValue.
            int intExtra = intent.getIntExtra("timer", 0);
            Logger3.logger.info("Resetting CymeNia session in " + intExtra + " seconds");
            SetupHolder sdkHolder = SdkCore.sharedLock.current().holder;
            if (sdkHolder != null) {
                InAppCampaignManager inAppCampaignManager = sdkHolder.campaignManager;
                if (inAppCampaignManager != null) {
                    CacheStore cacheStore = inAppCampaignManager.cymeNiaCacheStorage;
                    if (cacheStore == null) {
                        // If the lateinit storage is still unset, the broadcast ends with an
                        // UninitializedPropertyAccessException and neither id is touched.
                        Intrinsics.throwUninitializedPropertyAccessException("cymeNiaCacheStorage");
                        throw null;
                    }
                    // re-store the cached ids so they expire after the given timer
                    String cachedValue = cacheStore.getCachedValue("cymeNiaUsid");
                    // The existing value is written back unchanged; only the timer passed with it
                    // differs.
                    if (cachedValue != null) {
                        cacheStore.putValue("cymeNiaUsid", intExtra, cachedValue);
                    }
                    String cachedValue2 = cacheStore.getCachedValue("cymeNiaSid");
                    if (cachedValue2 != null) {
                        cacheStore.putValue("cymeNiaSid", intExtra, cachedValue2);
                    }
                }
            }
        }
    }
}
