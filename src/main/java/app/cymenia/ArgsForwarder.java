/*
 * A Socket.IO acknowledgement that wraps the arguments received from the server, together with the
 * stored callback, in a ScriptInjectionTask built with code 20. It then posts that task to the
 * owning EventTracker.
 */
package app.cymenia;

import app.callback.Callback;
import io.socket.client.Ack;
import kotlin.jvm.internal.Intrinsics;
import app.tasks.ScriptInjectionTask;

public final class ArgsForwarder implements Ack {
    public final Callback callback;
    public final EventTracker owner;

    public ArgsForwarder(EventTracker eventTracker, Callback callback) {
        this.owner = eventTracker;
        this.callback = callback;
    }

    @Override
    public final void call(Object... objArr) {
        // This is a Kotlin null check, so a null varargs array throws before any task is built.
        Intrinsics.checkNotNullParameter(objArr, "args");
        // hand the arguments to the wrapped callback on the tracker's queue
        ScriptInjectionTask task = new ScriptInjectionTask(20, this.callback, objArr);
        this.owner.post(task);
    }
}
