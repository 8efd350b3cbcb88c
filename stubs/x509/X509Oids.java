// Stand-in for a library class that TaggedHolder calls under this renamed name: only the members the code calls.
package x509;

public class X509Oids {
    public static final X509Oids RSA_EA = new X509Oids();
    public Object matches(asn1.ObjectId p0) {
        return null;
    }
}
