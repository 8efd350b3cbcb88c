/*
 * Waits a given number of milliseconds on an Android CountDownTimer. It then launches a kind 0
 * CampaignDisplayCoroutine on the IO dispatcher to check the campaign again and show it.
 */
package app.campaign;

import android.os.CountDownTimer;

import app.inapp.InAppContent;

import org.json.JSONObject;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

public final class CampaignTimer extends CountDownTimer {
    public final InAppCampaignManager manager;
    public final InAppContent campaign;
    public final String name;
    public final JSONObject json;

    @Override
    public final void onTick(long j) {
    }

    public CampaignTimer(long j, InAppCampaignManager inAppCampaignManager, InAppContent inAppContent, String str, JSONObject jSONObject) {
        // Ticks every 1000 ms, but onTick is empty; only onFinish acts.
        super(j, 1000L);
        this.manager = inAppCampaignManager;
        this.campaign = inAppContent;
        this.name = str;
        this.json = jSONObject;
    }

    @Override
    public final void onFinish() {
        // A new CoroutineScope is made for each launch and the coroutine gets a null completion,
        // so nothing here waits for it or cancels it.
        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                new CampaignDisplayCoroutine(this.campaign, this.name, this.json, this.manager, null, 0));

    }
}
