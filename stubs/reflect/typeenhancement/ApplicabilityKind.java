// Stand-in for a library class that EventSendCallback calls under this renamed name: only the members the code calls.
package reflect.typeenhancement;

public class ApplicabilityKind {
    public static final ApplicabilityKind TYPE_PARAMETER_BOUNDS = new ApplicabilityKind();
}
