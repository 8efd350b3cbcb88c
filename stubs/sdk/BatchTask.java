// Stand-in for the Facebook SDK's GraphRequestAsyncTask (renamed): runs each request of the batch
// (graph.GraphRequestBuilder, a host stand-in that sends nothing) on the given executor.
package sdk;

import graph.GraphRequestBuilder;

import java.util.concurrent.Executor;

public class BatchTask {
    private final RequestBatch batch;

    public BatchTask(RequestBatch batch) {
        this.batch = batch;
    }

    /**
     * Starts each request on its own, whereas the SDK's task sends the whole batch as one call.
     */
    public BatchTask executeOnExecutor(Executor executor, Void... params) {
        executor.execute(() -> {
            for (Object request : batch.requests) {
                ((GraphRequestBuilder) request).executeAsync();
            }
        });
        return this;
    }
}
