// Stand-in for a library class that SessionStore calls under this renamed name: only the members the code calls.
package F5;

public class h extends com.google.crypto.tink.shaded.protobuf.t_2 {
    public h(java.io.File p0, long p1) {
    }
    public h() {
    }
    public static void a(int p0) {
        
    }
    public Object j(String p0) {
        return null;
    }
    public h(Object p0, byte[] p1, K3.O_2 p2, K3.h0_2 p3) {
    }
    public Object a() {
        return null;
    }
    public Object c;
}
