package app.async;

import android.os.Process;

/**
 * Stands in for androidx.core's font-request worker thread: a thread that runs its task at
 * background priority.
 */
public class PoolThread extends Thread {
    public PoolThread(Runnable runnable) {
        super(runnable, "fonts-androidx");
    }

    @Override
    public void run() {
        Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
        super.run();
    }
}
