// Stand-in for a library class that TaggedHolder calls under this renamed name: only the members the code calls.
package sessions;

public class SessionListener {
    public Object operations() {
        return null;
    }
}
