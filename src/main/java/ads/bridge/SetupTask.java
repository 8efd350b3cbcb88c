/*
 * Flushes unsent events for an application in two hops. Mode 0 only queues a mode-1 copy of itself
 * on the sender's executor, and mode 1 or any other mode calls flushUnsentEvents.
 */
package ads.bridge;

import app.ipc.EventSender;

import android.app.Application;

public final class SetupTask implements Runnable {
    public final int mode;
    public final EventSender manager;
    public final Application application;

    public SetupTask(EventSender eventSender, Application application, int i) {
        this.mode = i;
        this.manager = eventSender;
        this.application = application;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                // Hand the flush over to the sender's own executor
                EventSender eventSender = this.manager;
                eventSender.execute(new SetupTask(eventSender, this.application, 1));
                return;
            default:
                // A task created with mode 1 and run directly skips the executor and flushes on
                // the calling thread.
                this.manager.flushUnsentEvents(this.application);
                return;
        }
    }
}
