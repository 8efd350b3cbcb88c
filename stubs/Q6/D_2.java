// Stand-in for a library class that SessionStore calls under this renamed name: only the members the code calls.
package Q6;

public class D_2 {
    public D_2(Q6.C_2 p0) {
    }
    public D_2() {
    }
}
