/*
 * Wraps a Runnable so that any Throwable it throws is caught and logged instead of reaching the
 * calling thread. Modes 0 and 1 behave the same way; any other mode also puts the wrapped runnable
 * into the log message.
 */
package app.campaign;

import app.logging.Logger3;
import kotlin.jvm.internal.Intrinsics;

public final class SafeRunnable implements Runnable {
    public final int mode;
    public final Runnable runnable;

    public SafeRunnable(Runnable runnable, int i) {
        this.mode = i;
        this.runnable = runnable;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.mode) {
            case 0:
                // A null runnable fails this check before the try block, so that
                // NullPointerException is not caught here.
                Intrinsics.checkNotNullParameter(this.runnable, "$runnable");
                try {
                    this.runnable.run();
                    return;
                } catch (Throwable th) {
                    Logger3.logger
.error(th, "execute failed");
                    return;
                }
            case 1:
                Intrinsics.checkNotNullParameter(this.runnable, "$runnable");
                try {
                    this.runnable.run();
                    return;
                } catch (Throwable th2) {
                    Logger3.logger
.error(th2, "execute failed");
                    return;
                }
            default:
                Runnable runnable = this.runnable;
                Intrinsics.checkNotNullParameter(runnable, "$runnable");
                try {
                    runnable.run();
                    return;
                } catch (Throwable th3) {
                    Logger3.logger
.error(th3, "execute failed: %s", runnable);
                    return;
                }
        }
    }
}
