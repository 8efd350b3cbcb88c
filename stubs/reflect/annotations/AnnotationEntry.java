// Stand-in for a library class that EventSendCallback calls under this renamed name: only the members the code calls.
package reflect.annotations;

public class AnnotationEntry extends reflect.scopes.LazyAnnotationDescriptor {
}
