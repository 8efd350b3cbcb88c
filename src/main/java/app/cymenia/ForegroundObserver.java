/*
 * Reacts to app state changes for a CymeNiaSession. On a move to the foreground it logs and calls
 * the session's a(1). On any other state it logs and calls a(2), and if behaviors were collected
 * it posts them to the EventTracker and starts a fresh array. Nothing happens while observing is
 * false.
 */
package app.cymenia;

import org.json.JSONArray;

import kotlin.jvm.internal.Intrinsics;
import app.runtime.AppState;
import app.logging.Logger3;
import app.runtime.StateChangeListener;
import app.tasks.ShowCampaignTask;
import app.tasks.ScriptInjectionTask;

public final class ForegroundObserver extends StateChangeListener {
    public final CymeNiaSession session;
    public final EventTracker taskQueue;
    public final ShowCampaignTask timeoutTask;
    /**
     * Gate for handleState; it starts as false, so state changes are dropped until it is set.
     */
    public boolean observing;

    public ForegroundObserver(EventTracker eventTracker, CymeNiaSession eVar) {
        this.taskQueue = eventTracker;
        this.session = eVar;
        this.timeoutTask = new ShowCampaignTask(this, 15);
    }

    @Override
    public final void onStateChanged(AppState appState, AppState appState2) {
        // A repeated identical state is ignored, so only real transitions reach handleState.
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
        CymeNiaSession eVar = this.session;
        if (appState != appState2) {
            Logger3.logger.info("APP background");
            eVar.a(2);
            // flush collected behaviors when the app goes to the background
            if (eVar.p.length() != 0) {
                EventTracker tracker = this.taskQueue;
                JSONArray jSONArray = eVar.p;
                Intrinsics.checkNotNullParameter(jSONArray, "behaviors");
                tracker.post(new ScriptInjectionTask(17, tracker, jSONArray));
                // The posted task keeps the old array, so replacing the field rather than clearing
                // it lets new behaviors start empty without changing what was already posted.
                eVar.p = new JSONArray();
                return;
            }
            return;
        }
        Logger3.logger.info("APP foreground");
        eVar.a(1);
    }
}
