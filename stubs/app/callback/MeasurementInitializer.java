// Stand-in for the library initializer that CallbackDispatcher.initIfEnabled starts once (same package, no import).
package app.callback;

public class MeasurementInitializer {
    public static final MeasurementInitializer INSTANCE = new MeasurementInitializer();
    public static boolean initialized;
}
