/*
 * Delivers a FontResult either to one receiver or to every callback waiting on a key, chosen by
 * kind. Kind 0 hands the result to the TaggedHolder held in target. Any other kind treats target
 * as a String key into FontProvider.pending and passes the result to each queued callback.
 */
package app.async;

import java.util.ArrayList;

import app.tls.TaggedHolder;
import collection.KeyedMap;

public final class ResultDispatcher {
    public final int kind;
    public final Object target;

    public ResultDispatcher(Object object, int n) {
        this.kind = n;
        this.target = object;
    }

    // Dispatches the result to the target handler, or to every callback waiting on the target key
    public final void dispatch(Object object) {
        switch (this.kind) {
            case 0: {
                FontResult result = (FontResult) object;
                // A null result is replaced by code -3, so the holder never receives null.
                FontResult nonNullResult = result == null ? new FontResult(-3) : result;
                ((TaggedHolder) this.target).onFontRetrieved(nonNullResult);
                return;
            }
            default: {
                FontResult result = (FontResult) object;
                Object lock = FontProvider.lock;
                ArrayList callbacks;
                int n;
                // The list is removed while holding FontProvider.lock, so a second dispatch for
                // the same key finds nothing and returns. The callbacks run after the lock is
                // released.
                synchronized (lock) {
                    KeyedMap pending = FontProvider.pending;
                    callbacks = (ArrayList) pending.getOrDefault((String) this.target, null);
                    if (callbacks == null) {
                        return;
                    }
                    pending.remove((String) this.target);
                    n = 0;
                }
                // Each callback is itself a ResultDispatcher and runs in list order with the same
                // result object. A kind-0 callback turns a null result into -3.
                for (; n < callbacks.size(); ++n) {
                    ((ResultDispatcher) callbacks.get(n)).dispatch(result);
                }
                return;
            }
        }
    }
}
