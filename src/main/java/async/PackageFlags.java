/*
 * A single thread runs the submitted tasks one at a time in submission order; it is created when
 * the class loads.
 */
package async;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * The worker the application's start-up callbacks run on.
 */
public final class PackageFlags {
    public static final Executor executor = Executors.newSingleThreadExecutor();
}
