// Skeleton stand-in for a kotlin-reflect internal class (renamed) that EventSendCallback calls: only the
// called members, with trivial bodies, for library code that the app's jobs never run.
package reflect.descriptors;

public class SourceElements {
    public static final SourceElements NO_SOURCE = new SourceElements();
}
