package app.campaign;

import support.SdkLog;

/**
 * Runs the wrapped runnable and logs any Throwable so that it never reaches the caller's thread.
 */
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
                u5.k_2.f(this.runnable, "$runnable");
                try {
                    this.runnable.run();
                    return;
                } catch (Throwable th) {
                    SdkLog.logger.error(th, "execute failed");
                    return;
                }
            case 1:
                u5.k_2.f(this.runnable, "$runnable");
                try {
                    this.runnable.run();
                    return;
                } catch (Throwable th2) {
                    SdkLog.logger.error(th2, "execute failed");
                    return;
                }
            // Same as the other modes, but the log line also names the failing runnable.
            default:
                Runnable runnable = this.runnable;
                u5.k_2.f(runnable, "$runnable");
                try {
                    runnable.run();
                    return;
                } catch (Throwable th3) {
                    SdkLog.logger.error(th3, "execute failed: %s", runnable);
                    return;
                }
        }
    }
}
