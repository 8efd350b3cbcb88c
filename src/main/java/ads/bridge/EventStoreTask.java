/*
 * Runs one of two jobs on the sender's stored events: mode 0 flushes and any other mode clears. A
 * flush reads every stored event, queues a clear task and then sends what it read. A clear deletes
 * all rows and resets retryLimit.
 */
package ads.bridge;

import app.logging.Logger3;

import app.ipc.EventSender;
import app.security2.EventDatabase;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

public final class EventStoreTask implements Runnable {
    public final int mode;
    public final EventSender manager;

    public final Context context;

    public EventStoreTask(EventSender eventSender, Context context, int i) {
        this.mode = i;
        this.manager = eventSender;
        this.context = context;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                EventSender eventSender = this.manager;
                Logger3.logger.log("flush");
                EventDatabase eventDatabase = (EventDatabase) eventSender.queue;
                Context flushContext = this.context;
                ArrayList events = eventDatabase.loadEvents(flushContext);
                // The events are already held in memory, so the clear queued here does not change
                // what sendEvents receives on the next line.
                eventSender.execute(new EventStoreTask(eventSender, flushContext, 1));
                eventSender.sendEvents(flushContext, events, false);
                return;
            default:
                EventSender clearSender = this.manager;
                Context clearContext = this.context;
                Logger3.logger.log("clear");
                EventDatabase clearDatabase = (EventDatabase) clearSender.queue;
                SQLiteDatabase database = clearDatabase.openDatabase(clearContext);
                if (database != null) {
                    database.delete("events", null, null);
                }
                // The reset happens even when no database could be opened.
                clearSender.retryLimit = 0;
                return;
        }
    }
}
