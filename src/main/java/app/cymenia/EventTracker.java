/*
 * Wraps one Socket.IO client socket to host, with the API key in its query, and routes every
 * socket and manager event to a CallbackRouter tagged with a distinct number. connect and
 * disconnect drive the socket, and the flags connected, ready and initPending, together with
 * pendingConversion, hold session state. post, enqueue and send all hand work to the same
 * single-thread queue, so queued tasks run one at a time in the order they were submitted.
 */
package app.cymenia;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

import org.json.JSONObject;

import app.analytics.service.IntentBuilder;
import app.logging.Logger3;
import io.socket.client.IO;
import io.socket.client.Manager;
import io.socket.client.Socket;

/**
 * The CymeNia real-time session: one Socket.IO socket to the configured socket host, whose events
 * and replies are all handled on one background queue.
 */
public final class EventTracker {
    public final String apiKey;
    public final String host;
    /**
     * A single worker thread, so queued tasks never overlap.
     */
    public final ExecutorService queue = Executors.newSingleThreadExecutor();
    public final ReentrantLock lock = new ReentrantLock();
    public final Condition condition = lock.newCondition();
    public final Socket webBridge;
    public boolean connected;
    public boolean ready;
    public boolean initPending;
    public JSONObject pendingConversion;
    public IntentBuilder builder;

    /** The socket connects to host with the API key as the query parameter "apiKey". */
    public EventTracker(String apiKey, String host) {
        this.apiKey = apiKey;
        this.host = host;
        IO.Options options = new IO.Options();
        // forceNew gives this tracker its own connection manager instead of a shared one per host.
        options.forceNew = true;
        options.query = "apiKey=" + apiKey;
        // URI.create throws IllegalArgumentException for a malformed host, which fails the
        // constructor.
        Socket socket = IO.socket(java.net.URI.create(host), options);
        this.webBridge = socket;
        socket.on(Socket.EVENT_CONNECT, new CallbackRouter(this, 5));
        socket.on(Socket.EVENT_DISCONNECT, new CallbackRouter(this, 3));
        socket.on(Socket.EVENT_CONNECT_ERROR, new CallbackRouter(this, 11));
        socket.on("connect_timeout", new CallbackRouter(this, 12));
        socket.on("external_campaign", new CallbackRouter(this, 4));
        socket.on("message", new CallbackRouter(this, 7));
        Manager manager = socket.io();
        manager.on(Manager.EVENT_RECONNECT_ATTEMPT, new CallbackRouter(this, 0));
        manager.on(Manager.EVENT_RECONNECT_ERROR, new CallbackRouter(this, 1));
        manager.on(Manager.EVENT_RECONNECT_FAILED, new CallbackRouter(this, 2));
        manager.on(Manager.EVENT_ERROR, new CallbackRouter(this, 6));
        manager.on("ping", new CallbackRouter(this, 8));
        manager.on("pong", new CallbackRouter(this, 9));
        manager.on(Manager.EVENT_RECONNECT, new CallbackRouter(this, 13));
    }

    public void post(Runnable task) {
        queue.execute(task);
    }

    public void enqueue(Runnable task) {
        queue.execute(task);
    }

    public void send(Runnable task) {
        queue.execute(task);
    }

    /** Opens the socket unless it is open or opening; "connecting" is reported first. */
    public void connect() {
        // Both the tracker's own flag and the socket's state are checked, so a call while already
        // connected does nothing.
        if (connected || webBridge.connected()) {
            return;
        }
        // Runs synchronously on the calling thread, before the socket starts connecting.
        new CallbackRouter(this, 10).call();
        webBridge.connect();
    }

    public void disconnect() {
        Logger3.logger.info("disconnect: %s", host);
        // ready is cleared here; this method does not touch connected.
        ready = false;
        webBridge.disconnect();
    }
}
