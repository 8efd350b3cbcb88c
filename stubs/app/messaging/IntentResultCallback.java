// Stand-in for a library class that CallbackDispatcher calls under this renamed name: the FCM
// direct executor (runs each task at once, on the calling thread).
package app.messaging;

public class IntentResultCallback implements java.util.concurrent.Executor {
    @Override
    public void execute(Runnable command) {
        command.run();
    }
}
