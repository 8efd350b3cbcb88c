// Stand-in for a library class that SessionStore calls under this renamed name: only the members the code calls.
package K3;

public class h0_2 {
    public static final h0_2 UNKNOWN_PREFIX = new h0_2();
}
