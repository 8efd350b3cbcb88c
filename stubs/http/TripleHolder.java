// Stand-in for a library class that MultiRoleAdapter calls under this renamed name: only the members the code calls.
package http;

public class TripleHolder {
    public Object second;
    public Object third;
    public Object first;
    public TripleHolder(android.net.Uri p0, android.content.ClipDescription p1, android.net.Uri p2, int p3) {
    }
    public TripleHolder() {
    }
}
