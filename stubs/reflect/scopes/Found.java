// Stand-in for a library class that EventSendCallback calls under this renamed name: only the members the code calls.
package reflect.scopes;

public class Found extends reflect.lookup.LookupResult {
    public Found(reflect.descriptors.ClassModel p0) {
    }
    public Found() {
    }
    public reflect.descriptors.ClassModel descriptor;
}
