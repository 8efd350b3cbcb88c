// Skeleton stand-in for a kotlin-reflect internal (renamed) as app.crypto.CryptoManager (its kind 4, the
// binary-class annotation and constant loader) calls it. The app's jobs never run that loader:
// called members only, with the types the code expects.
package binary;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The annotations and constants read from one binary class, by member signature. */
public class AnnotationStorage {
    public final Map<MemberSignature, List> memberAnnotations = new HashMap<>();
    public final Map<MemberSignature, Object> propertyConstants = new HashMap<>();
    public final Map<MemberSignature, Object> annotationParametersDefaultValues = new HashMap<>();
}
