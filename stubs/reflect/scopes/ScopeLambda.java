// Stand-in for a library class that EventSendCallback calls under this renamed name: only the members the code calls.
package reflect.scopes;

public class ScopeLambda {
    public ScopeLambda(reflect.scopes.ScopeUtils p0, int p1) {
    }
    public ScopeLambda() {
    }
}
