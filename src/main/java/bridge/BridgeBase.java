/*
 * Process-wide static state shared by every bridge subclass: a lock object, a list of weakly held
 * processors and the last event parameters seen.
 */
package bridge;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import org.json.JSONObject;

/**
 * Base of the SDK's page bridges (rmnMobileSdk, aiqMobileSdk): the event-parameter processors the
 * bridges register, held weakly, under LOCK.
 */
public abstract class BridgeBase {
    public static final Object LOCK = new Object();
    /**
     * Weak references let a processor be collected while it is still listed, so a get on an entry
     * can return null.
     */
    public static final ArrayList<WeakReference<Object>> PROCESSORS = new ArrayList<>();
    /** The parameters of the event the page logged last through a bridge. */
    public static final ParameterStore parameterStore = new ParameterStore();

    public static final class ParameterStore {
        public JSONObject last;

        public void record(JSONObject parameters) {
            // Stores the reference, not a copy; only the latest call is kept.
            last = parameters;
        }
    }
}
