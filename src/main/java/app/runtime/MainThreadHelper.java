/*
 * Bundles threading tools: a lock object, a fixed pool of four worker threads built by
 * NamedThreadFactory, and a volatile Handler slot. createHandler builds an asynchronous Handler
 * for a given Looper.
 */
package app.runtime;

import app.reporting2.ReportHelper;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import threads.NamedThreadFactory;

import java.lang.reflect.InvocationTargetException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class MainThreadHelper extends ReportHelper {
    public final Object lock = new Object();
    public final ExecutorService executor = Executors.newFixedThreadPool(4, new NamedThreadFactory(1));
    public volatile Handler mainHandler;

    public static Handler createHandler(Looper looper) {
        // Handler.createAsync exists from API 28. Messages from an async Handler are not held back
        // by the looper's synchronization barriers.
        if (Build.VERSION.SDK_INT >= 28) {
            return Handler.createAsync(looper);
        }
        try {
            // Older platforms only expose the async Handler constructor as a hidden one
            Class<?>[] constructorParams = {Looper.class, Handler.Callback.class, Boolean.TYPE};
            return (Handler) Handler.class.getDeclaredConstructor(constructorParams).newInstance(looper, null, true);
        } catch (IllegalAccessException | InstantiationException | NoSuchMethodException e) {
            return new Handler(looper);
        } catch (InvocationTargetException e) {
            return new Handler(looper);
        }
    }
}
