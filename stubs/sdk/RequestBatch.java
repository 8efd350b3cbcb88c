// Stand-in for the Facebook SDK's GraphRequestBatch (renamed): a list of graph.GraphRequestBuilder.
package sdk;

import java.util.ArrayList;
import java.util.List;

public class RequestBatch {
    public final List<Object> requests;

    public RequestBatch(List<?> requests) {
        this.requests = new ArrayList<>(requests);
    }
}
