// Stand-in for the Kakao user API client's logout (kind 0) and unlink (kind 1) requests, which the
// code runs under this renamed name; the outcome goes to the collector.
package loader;

import results.ResultCollector;

public final class LoaderCallback implements Runnable {
    public final AppImageLoader loader;
    public final ResultCollector collector;
    public final int kind;

    public LoaderCallback(AppImageLoader loader, ResultCollector collector, int kind) {
        this.loader = loader;
        this.collector = collector;
        this.kind = kind;
    }

    @Override
    public void run() {
        collector.accept(kind == 0 ? "logout" : "unlink", loader.signOut());
    }
}
