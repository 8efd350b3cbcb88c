// Skeleton stand-in for a Kakao SDK / HTTP-call internal (renamed) that MultiRoleAdapter calls: only the called members, with trivial
// bodies, for library code that the app's jobs never run.
package http;

public class TripleHolder {
    public Object second;
    public Object third;
    public Object first;
    public TripleHolder(android.net.Uri p0, android.content.ClipDescription p1, android.net.Uri p2, int p3) {
        first = p0;
        second = p1;
        third = p2;
    }
    public TripleHolder() {
    }
}
