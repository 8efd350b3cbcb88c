package app.cymenia;

import org.json.JSONArray;

import checks.Checks;
import core.AppState;
import core.Logger3;
import core.StateChangeListener;
import scheduling.ShowCampaignTask;
import tasks.ScriptInjectionTask;

/**
 * Reports foreground and background changes to the session and flushes collected behaviors.
 */
public final class ForegroundObserver extends StateChangeListener {
    public final androidx.biometric.e session;
    public final EventTracker taskQueue;
    public final ShowCampaignTask timeoutTask;
    /**
     * State changes are ignored until this is set.
     */
    public boolean observing;

    public ForegroundObserver(EventTracker eventTracker, androidx.biometric.e eVar) {
        this.taskQueue = eventTracker;
        this.session = eVar;
        this.timeoutTask = new ShowCampaignTask(this, 15);
    }

    @Override
    public final void onStateChanged(AppState appState, AppState appState2) {
        // A repeat of the same state does nothing, so the session is not notified twice.
        if (appState2 == appState) {
            return;
        }
        handleState(appState2);
    }

    public final void handleState(AppState appState) {
        if (appState == null || !this.observing) {
            return;
        }
        AppState appState2 = AppState.FOREGROUND;
        androidx.biometric.e eVar = this.session;
        // Every state other than FOREGROUND counts as background.
        if (appState != appState2) {
            Logger3.logger.info("APP background");
            eVar.a(2);
            // flush collected behaviors when the app goes to the background
            if (((JSONArray) eVar.p).length() != 0) {
                EventTracker tracker = this.taskQueue;
                JSONArray jSONArray = (JSONArray) eVar.p;
                Checks.checkNotNullParameter(jSONArray, "behaviors");
                tracker.post(new ScriptInjectionTask(17, tracker, jSONArray));
                // A fresh array replaces the posted one, so the same behaviors are never sent
                // twice.
                eVar.p = new JSONArray();
                return;
            }
            return;
        }
        Logger3.logger.info("APP foreground");
        eVar.a(1);
    }
}
