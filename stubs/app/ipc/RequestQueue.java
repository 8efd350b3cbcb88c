// Stand-in for the queue of Play services' MessengerIpcClient (a host service). Google Play services
// is not on this device, so each request offered fails at once, as the real client fails when the
// service cannot be bound.
package app.ipc;

import android.util.SparseArray;

import errors.IpcException;

public class RequestQueue {
    public final Object owner;
    public final SparseArray<Request> pending = new SparseArray<>();

    public RequestQueue(Object owner) {
        this.owner = owner;
    }

    public synchronized boolean offer(Request request) {
        request.fail(new IpcException("Google Play services is not available", null));
        return true;
    }

    public synchronized void releaseIfIdle() {
    }
}
