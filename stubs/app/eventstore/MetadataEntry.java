// Stand-in for a library class that CallbackDispatcher calls under this renamed name: a stored
// event's metadata name and value (datatransport internals the app's jobs never run).
package app.eventstore;

public class MetadataEntry {
    public MetadataEntry(String p0, String p1) {
        name = p0;
        value = p1;
    }
    public MetadataEntry() {
    }
    public String name;
    public String value;
}
