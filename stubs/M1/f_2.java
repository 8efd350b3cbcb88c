// Stand-in for a library class that SessionStore calls under this renamed name: only the members the code calls.
package M1;

public class f_2 {
    public static void G(com.google.crypto.tink.shaded.protobuf.B_2 p0) {
        
    }
}
