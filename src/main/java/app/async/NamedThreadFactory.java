/*
 * Creates threads for executors, with kind choosing the thread class: 0 gives a PoolThread
 * (FontProvider's executor uses this), 1 gives a WorkerThread, and any other value gives an
 * EventThread.
 */
package app.async;

import java.util.concurrent.ThreadFactory;

import eventloop.EventThread;
import worker.WorkerThread;

public final class NamedThreadFactory implements ThreadFactory {
    public final int kind;

    public NamedThreadFactory(int n) {
        this.kind = n;
    }

    @Override
    public final Thread newThread(Runnable runnable) {
        switch (this.kind) {
            case 0:
                return new PoolThread(runnable);
            case 1:
                return new WorkerThread(runnable);
            default:
                // Remembers the created thread as the current event thread
                EventThread.current = new EventThread(runnable);
                EventThread.current.setName("EventThread");
                // The new event thread copies the daemon flag of the thread calling newThread.
                // Each call replaces EventThread.current, so only the most recent event thread is
                // remembered.
                EventThread.current.setDaemon(Thread.currentThread().isDaemon());
                return EventThread.current;
        }
    }
}
