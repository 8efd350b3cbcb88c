// Stand-in for the background init task that CallbackDispatcher.initIfEnabled submits (same package, no import).
package app.callback;

public class InitTask implements Runnable {
    public final String label;
    public final int kind;

    public InitTask(String label, int kind) {
        this.label = label;
        this.kind = kind;
    }

    @Override
    public void run() {
        MeasurementInitializer.initialized = true;
    }
}
