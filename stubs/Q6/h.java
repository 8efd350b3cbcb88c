// Stand-in for a library class that SessionStore calls under this renamed name: only the members the code calls.
package Q6;

public class h {
    public h(java.io.File p0, long p1) {
    }
    public h() {
    }
}
