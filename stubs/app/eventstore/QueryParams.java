// Stand-in for the datatransport EventStoreConfig, called under this renamed name.
package app.eventstore;

public class QueryParams {
    public int limit = 200;
}
