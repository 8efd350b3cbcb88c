// Stand-in for a library class that SessionStore calls under this renamed name: only the members the code calls.
package D3;

public class h {
    public h(Object p0, byte[] p1, K3.O_2 p2, K3.h0_2 p3) {
    }
    public h() {
    }
}
