/*
 * Removes one sent event, by its row id, from the events table of the sender's EventDatabase. It
 * can also lower the sender's retryLimit by the number of rows removed.
 */
package ads.bridge;

import app.ipc.EventSender;
import app.security2.EventDatabase;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

public final class EventDeleteTask implements Runnable {
    public final Context context;
    public final long eventId;
    public final EventSender manager;
    public final boolean updateCount;

    public EventDeleteTask(EventSender eventSender, Context context, long j, boolean z) {
        this.manager = eventSender;
        this.context = context;
        this.eventId = j;
        this.updateCount = z;
    }

    @Override
    public final void run() {
        int i;
        EventSender eventSender = this.manager;
        // The sender's queue must be an EventDatabase, or this cast throws.
        EventDatabase eventDatabase = (EventDatabase) eventSender.queue;
        Context context = this.context;
        long j = this.eventId;
        eventDatabase.getClass();
        SQLiteDatabase database = eventDatabase.openDatabase(context);
        if (database != null) {
            i = database.delete("events", "_id = ?", new String[]{String.valueOf(j)});
        } else {
            // With no database nothing is deleted, so the count below stays unchanged.
            i = 0;
        }
        if (this.updateCount) {
            // i is 1 when the row existed and 0 otherwise, so deleting the same id a second time
            // leaves retryLimit alone.
            eventSender.retryLimit -= i;
        }
    }
}
