// Stand-in for a library class that CryptoManager calls under this renamed name: only the members the code calls.
package tlscrypto;

public class DhGroup {
    public Object p;
    public Object g;
    public Object l;
}
