// Stand-in for Google datatransport's DefaultScheduler (renamed), as DispatchTask's scheduler role
// reads it: the registered backends (none in this app), the guard and the logger.
package app.transport;

import java.util.HashMap;
import java.util.Map;
import java.util.logging.Logger;

import app.backends.TransportBackend;
import app.executors.ExecutorService2;

public class TransportScheduler {
    public static final Logger LOGGER = Logger.getLogger("TransportScheduler");
    public final Map<String, TransportBackend> backendRegistry = new HashMap<>();
    public final Object guard = new ExecutorService2();
}
