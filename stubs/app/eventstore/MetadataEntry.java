// Stand-in for a library class that CallbackDispatcher calls under this renamed name: only the members the code calls.
package app.eventstore;

public class MetadataEntry {
    public MetadataEntry(String p0, String p1) {
    }
    public MetadataEntry() {
    }
    public String name;
    public String value;
}
