// Stand-in for a library class that SessionStore calls under this renamed name: only the members the code calls.
package C5;

public class K_2 extends com.google.crypto.tink.shaded.protobuf.t_2 {
    public K_2(K3.F_2 p0, Q6.J_2 p1) {
    }
    public K_2() {
    }
}
