/*
 * One Socket.IO listener class serves many events, and the kind fixed at construction decides
 * which task wraps the incoming arguments. That task is then posted to the owning EventTracker.
 * Kinds 6 to 9 post LogTasks, which only log the arguments. Every other kind, including unknown
 * values caught by the default branch, posts a ConnectionEventTask carrying the arguments, the
 * tracker and a separate code. Kind 3 also wakes threads waiting on the tracker's condition before
 * it posts its task.
 */
package app.cymenia;

import java.util.concurrent.locks.ReentrantLock;

import io.socket.emitter.Emitter;

public final class CallbackRouter implements Emitter.Listener {
    public final int kind;
    public final EventTracker owner;

    public CallbackRouter(EventTracker eventTracker, int i) {
        this.kind = i;
        this.owner = eventTracker;
    }

    @Override
    public final void call(Object... objArr) {
        // Listener kinds and task codes do not line up: kind 0 posts code 3 and kind 12 posts code
        // 0, for example, so read each case on its own when adding events.
        switch (this.kind) {
            case 0: {
                EventTracker tracker = this.owner;
                tracker.post(new ConnectionEventTask(objArr, tracker, 3));
                break;
            }
            case 1: {
                EventTracker tracker = this.owner;
                tracker.post(new ConnectionEventTask(objArr, tracker, 4));
                break;
            }
            case 2: {
                EventTracker tracker = this.owner;
                tracker.post(new ConnectionEventTask(objArr, tracker, 6));
                break;
            }
            case 3: {
                EventTracker tracker = this.owner;
                // wake up anyone waiting on the tracker before handling the event
                ReentrantLock reentrantLock = tracker.lock;
                // Condition.signalAll requires holding the lock the condition was created from.
                // The finally block releases the lock even if signalling throws.
                reentrantLock.lock();
                try {
                    tracker.condition.signalAll();
                } finally {
                    reentrantLock.unlock();
                }
                tracker.post(new ConnectionEventTask(objArr, tracker, 1));
                break;
            }
            case 4: {
                EventTracker tracker = this.owner;
                tracker.post(new ConnectionEventTask(objArr, tracker, 7));
                break;
            }
            case 5: {
                EventTracker tracker = this.owner;
                tracker.post(new ConnectionEventTask(objArr, tracker, 8));
                break;
            }
            case 6:
                this.owner.post(new LogTask(objArr, 2));
                break;
            case 7:
                this.owner.post(new LogTask(objArr, 1));
                break;
            case 8:
                this.owner.post(new LogTask(objArr, 3));
                break;
            case 9:
                this.owner.post(new LogTask(objArr, 0));
                break;
            case 10: {
                EventTracker tracker = this.owner;
                tracker.post(new ConnectionEventTask(objArr, tracker, 2));
                break;
            }
            case 11: {
                EventTracker tracker = this.owner;
                tracker.post(new ConnectionEventTask(objArr, tracker, 9));
                break;
            }
            case 12: {
                EventTracker tracker = this.owner;
                tracker.post(new ConnectionEventTask(objArr, tracker, 0));
                break;
            }
            // Any kind outside 0 to 12 ends up here and posts code 5.
            default: {
                EventTracker tracker = this.owner;
                tracker.post(new ConnectionEventTask(objArr, tracker, 5));
                break;
            }
        }
    }
}
