/*
 * A Runnable that stamps SessionTracker.sessionStartTime with the current wall-clock time in
 * milliseconds and logs the current session id; kind is stored but does not change what run does.
 */
package app.session;

import app.campaign.SessionTracker;
import app.logging.Logger3;

/**
 * Run when the app goes to the background: records the time, from which the next foreground
 * decides whether more than 30 minutes passed and a new session starts.
 */
public final class BackgroundSessionTask implements Runnable {
    public final int kind;

    public BackgroundSessionTask(int kind) {
        this.kind = kind;
    }

    @Override
    public void run() {
        SessionTracker.sessionStartTime = System.currentTimeMillis();
        Logger3.logger.debug("onBackground: %s", SessionTracker.sessionId);
    }
}
