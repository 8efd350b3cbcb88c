// Stand-in for a library class that TaggedHolder calls under this renamed name: only the members the code calls.
package pkcs;

public class PkcsOids {
    public static final PkcsOids RSA_ENCRYPTION = new PkcsOids();
    public static final PkcsOids RSASSA_PSS = new PkcsOids();
    public Object matches(asn1.ObjectId p0) {
        return null;
    }
}
