// Stand-in for the block that kotlinx-coroutines-android's HandlerContext posts for a delayed
// resume (the runnable its cancellation lambda removes again). Library internals the app's jobs
// never run.
package app.task;

public class PendingRunnable implements Runnable {
    private final Runnable block;

    public PendingRunnable(Runnable block) {
        this.block = block;
    }

    @Override
    public void run() {
        block.run();
    }
}
