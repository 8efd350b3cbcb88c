// Stand-in for the SDK's obfuscated HTTP request queue (b1.Queue): requests offered to it run one
// after another on its own thread, through HttpURLConnection (see Task). It is also the SDK's
// RestClient, so one client serves both kinds of callers.
package b1;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

public class Queue extends app.rest.RestClient implements Sender {
    public final BlockingQueue<Runnable> requests = new LinkedBlockingQueue<>();

    public Queue() {
        Thread worker = new Thread(() -> {
            while (true) {
                try {
                    requests.take().run();
                } catch (InterruptedException e) {
                    return;
                } catch (Throwable ignored) {
                    // A failed request reports through its own callbacks; the queue goes on.
                }
            }
        }, "minevel-http");
        worker.setDaemon(true);
        worker.start();
    }
}
