/*
 * Wraps a pool that holds up to 12 reusable objects, so that every acquire and release runs under
 * one shared lock and several threads can share the pool.
 */
package app.pool;

import androidx.core.util.Pools;

public final class SynchronizedObjectPool extends Pools.SimplePool {
    public final Object lock = new Object();

    public SynchronizedObjectPool() {
        super(12);
    }

    @Override
    public final Object acquire() {
        synchronized (lock) {
            return super.acquire();
        }
    }

    @Override
    public final boolean release(Object obj) {
        synchronized (lock) {
            return super.release(obj);
        }
    }
}
