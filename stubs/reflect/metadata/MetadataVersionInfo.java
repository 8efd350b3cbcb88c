// Stand-in for a library class that EventSendCallback calls under this renamed name: only the members the code calls.
package reflect.metadata;

public class MetadataVersionInfo {
    public static final MetadataVersionInfo INSTANCE = new MetadataVersionInfo();
}
