// Stand-in for a request of Play services' MessengerIpcClient (a host service): its id, whether a
// one-way ack or a data Bundle answers it, and the Task its caller waits on.
package app.ipc;

import android.os.Bundle;

import errors.IpcException;

public class Request {
    public final int id;
    public final int responseType;
    public final TaskSource taskSource = new TaskSource();

    public Request(int id, int responseType) {
        this.id = id;
        this.responseType = responseType;
    }

    public void complete(Bundle data) {
        taskSource.task.setResult(data);
    }

    public void fail(IpcException error) {
        taskSource.task.setException(error);
    }

    /** The request's Task holder. */
    public static final class TaskSource {
        public final com.google.android.gms.tasks.Task task = new com.google.android.gms.tasks.Task();
    }
}
