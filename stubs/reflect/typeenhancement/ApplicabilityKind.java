// Skeleton stand-in for a kotlin-reflect internal class (renamed) that EventSendCallback calls: only the
// called members, with trivial bodies, for library code that the app's jobs never run.
package reflect.typeenhancement;

/** AnnotationQualifierApplicabilityType (the type-use position). */
public enum ApplicabilityKind {
    TYPE_USE,
    TYPE_PARAMETER_BOUNDS
}
