// Stand-in for a library class that SessionStore calls under this renamed name: only the members the code calls.
package J0;

public class B_2 extends com.google.crypto.tink.shaded.protobuf.B_2 {
    public B_2(Object p0, int p1) {
    }
    public B_2() {
    }
}
