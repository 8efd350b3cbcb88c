// Skeleton stand-in for Play services' direct executor under a renamed name, a library internal that the app's jobs never
// run: only the members app.tls.TaggedHolder calls, with trivial bodies.
package messaging;

import java.util.concurrent.Executor;

public class ExecutorHolder implements Executor {
    public static final ExecutorHolder INSTANCE = new ExecutorHolder();

    @Override
    public void execute(Runnable command) {
        command.run();
    }
}
