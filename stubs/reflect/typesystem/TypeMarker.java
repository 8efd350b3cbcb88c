// Stand-in for a library class that EventSendCallback calls under this renamed name: only the members the code calls.
package reflect.typesystem;

public class TypeMarker extends reflect.types.TypeBase {
}
