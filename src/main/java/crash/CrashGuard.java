package crash;

import app.logging.Logger3;

import instrument.ShieldType;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

import sdk.AppContextProvider;
import sdk.RuntimeState;

/**
 * Remembers objects whose code threw and, when enabled, reports the throwable.
 */
public abstract class CrashGuard {
    /**
     * Checked only inside shield; isShielded answers from the set whatever this flag holds.
     */
    public static boolean enabled;
    /**
     * Backed by a WeakHashMap, so being in this set does not keep an object from being garbage
     * collected.
     */
    public static final Set<Object> shieldedObjects =
            Collections.newSetFromMap(new WeakHashMap<Object, Boolean>());

    public static final void shield(Object o, Throwable throwable) {
        if (enabled) {
            shieldedObjects.add(o);

            // makes sure the provider class is loaded before the state is queried
            AppContextProvider provider = AppContextProvider.INSTANCE;
            // The object is marked shielded even when this check stops the report from being sent.
            if (RuntimeState.isEnabled()) {
                // The Facebook SDK's instrument report of this throwable goes to the log here.
                Logger3.logger.error(throwable, "%s", ShieldType.CrashShield);
            }
        }
    }

    public static final boolean isShielded(Object o) {
        return shieldedObjects.contains(o);
    }
}
