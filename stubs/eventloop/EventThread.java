package eventloop;

/**
 * Stands in for the socket client's event-loop thread: the thread that runs its event tasks;
 * current is the one last created.
 */
public class EventThread extends Thread {
    public static EventThread current;

    public EventThread(Runnable runnable) {
        super(runnable);
    }
}
