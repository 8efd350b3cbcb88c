/*
 * Wraps one of two deferred actions as a Runnable, and kind chooses which one runs. Kind 0
 * throttles a background advertising-info refresh for a DataCollector. Any other kind passes the
 * force flag and an InAppWebView to InAppWebView.onExit.
 */
package app.events;

import app.wellatro.InAppWebView;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

public final class BatchRunnable implements Runnable {

    /**
     * Only 0 is special-cased in run, so every other value is treated as the web-view exit action.
     */
    public final int kind;

    public final boolean force;

    public final Object target;

    public BatchRunnable(int kind, Object target, boolean force) {
        this.kind = kind;
        this.force = force;
        this.target = target;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                DataCollector dataCollector = (DataCollector) this.target;
                boolean forceRefresh = this.force;
                // Runs at most once every 5 seconds unless forced.
                if (forceRefresh || System.currentTimeMillis() - dataCollector.lastFlushTime >= 5000L) {
                    // The timestamp is set before the coroutine starts, so a second run within 5
                    // seconds is skipped even while the first load is still running. For example,
                    // with lastFlushTime 10000 and now 13000, the gap is 3000, which is below
                    // 5000, so nothing launches unless force is set.
                    dataCollector.lastFlushTime = System.currentTimeMillis();
                    BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new InfoLoader(dataCollector, null, 0));
                    break;
                }
                break;
            default:
                // Every kind other than 0 lands here, so target must be an InAppWebView or the
                // cast throws.
                InAppWebView.onExit(this.force, (InAppWebView) this.target);
                break;
        }
    }
}
