// Skeleton stand-in for a kotlin-reflect internal class (renamed) that EventSendCallback calls: only the
// called members, with trivial bodies, for library code that the app's jobs never run.
package reflect.qualifiers;

/** The computed qualifiers of type positions, by index. */
public class QualifierIndex {
    public java.util.Map qualifiers;
}
