// Stand-in for a renamed library class (BouncyCastle TLS / Facebook SDK / kotlin-reflect / Play
// services) as app.reporting2.ReportHelper calls it: only the called members.
package app.reporting2;

/** The thread whose context class loader Play services' dynamite modules load through. */
public class DynamiteLoaderThread extends Thread {
    public DynamiteLoaderThread(ThreadGroup group, String name) {
        super(group, name);
    }

    @Override
    public void run() {
        synchronized (this) {
            try {
                wait();
            } catch (InterruptedException ignored) {
                // The thread only holds its class loader; an interrupt ends it.
            }
        }
    }
}
